/*
 * Builds a dashboard screen from three parts: a header frame sized to three fifths of the display
 * height, a three-column staggered grid of the configured module tiles, and a horizontal, snapping
 * strip of news items fetched from the server. The base controller binds the views and fills
 * schemaItems before it calls setupLayout. setupLayout sizes the header, attaches the grid adapter
 * and then starts the asynchronous news request, whose callback fills the news strip or hides it
 * on failure.
 */
package mobi.telvonia.demo.controllers.dashboard;

import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Response;

import mobi.telvonia.demo.api.ApiService;
import mobi.telvonia.demo.api.RetrofitClient;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.dashboard.base.BaseDashboardController;
import mobi.telvonia.demo.controllers.dashboard.layout_schemas.SchemaListAdapter;
import mobi.telvonia.demo.controllers.dashboard.layout_schemas.layoutS.NewsAdapter;
import mobi.telvonia.demo.controllers.news.list.model.NewsItem;
import mobi.telvonia.demo.utils.SessionManager;
import mobi.telvonia.malawiosna.R;

public class LayoutSController extends BaseDashboardController {


    @BindView(R.id.layout_main_recycler_view)
    protected RecyclerView recyclerView;
    /**
     * Holds the last response body, which is assigned before the status code is checked; the news
     * adapter is built on this list.
     */
    private List<NewsItem> newsItems;
    @BindView(R.id.layout_news_recycler)
    protected RecyclerView newsRecycler;
    @BindView(R.id.layout_d_frame)
    protected FrameLayout layoutDFrameLayout;

    private void loadNews() {
        JsonObject body = new JsonObject();


        ApiService client = RetrofitClient.createService(ApiService.class);

        // The request body is a JSON object holding the session token and the name of the current
        // app language, each serialized through Gson.
        body.add("token", new Gson().toJsonTree(SessionManager.getInstance(getContext()).getUserToken(getContext())));
        body.add("lang", new Gson().toJsonTree(ThisApplication.getSettings().getCurrentAppLanguage().getName()));
        retrofit2.Call<List<NewsItem>> fetchNews = client.fetchNewsList(body);
        fetchNews.enqueue(new retrofit2.Callback<List<NewsItem>>() {
            @Override
            public void onFailure(retrofit2.Call<List<NewsItem>> call, Throwable t) {
                Log.e("Error", "failure");
                // A network or conversion failure removes the news strip from the layout entirely
                // instead of leaving an empty row.
                newsRecycler.setVisibility(View.GONE);

            }

            @Override
            public void onResponse(retrofit2.Call<List<NewsItem>> call, Response<List<NewsItem>> response) {
                newsItems = response.body();
                // Only a 200 response that SessionManager also accepts builds the strip; any other
                // code leaves the recycler without an adapter.
                if (response.code() == 200) {
                    if (SessionManager.handleResponseCode(response.code(), getContext())) {

                        NewsAdapter newsAdapter = new NewsAdapter(newsItems, getActivity());
                        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                        newsRecycler.setAdapter(newsAdapter);
                        newsRecycler.setLayoutManager(layoutManager);
                        // After a fling or drag, the snap helper settles the nearest news item at
                        // the centre of the strip.
                        new LinearSnapHelper().attachToRecyclerView(newsRecycler);
                    }

                }


            }
        });
    }

    @Override
    protected void setupLayout(){


        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // The header frame takes three fifths of the screen height
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutDFrameLayout.getLayoutParams();
        // Multiplying before dividing keeps integer precision: a 1920 px tall display gives
        // 1920*3/5 = 1152, and 1281 gives 3843/5 = 768 after truncation.
        params.height = (size.y*3) / 5;


        StaggeredGridLayoutManager gaggeredGridLayoutManager = new StaggeredGridLayoutManager(3,StaggeredGridLayoutManager.VERTICAL );
        recyclerView.setLayoutManager(gaggeredGridLayoutManager);

        SchemaListAdapter schemaListAdapter = new SchemaListAdapter(schemaItems, 4);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(schemaListAdapter);
        // The news request starts only after the grid is attached, so the tiles appear whatever
        // the request's outcome.
        loadNews();




    }



    @Override
    protected void onDestroyView(View view) {
        super.onDestroyView(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_layout_schema_s;
    }
}
