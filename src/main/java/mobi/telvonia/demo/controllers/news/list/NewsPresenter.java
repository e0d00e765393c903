/*
 * Holds the news list and drives NewsView through a load cycle. loadItems posts a request with the
 * user token and the current language. A 200 response that SessionManager accepts replaces the
 * item list and renders it. The error and failure branches stop the spinner and hide the progress
 * bar directly, and success does the same through renderItems. The adapter reads rows through
 * getItemCount and bindItem, and animateItem fades rows in once as the list scrolls further down.
 * The controller clears the list in place before a refresh.
 */
package mobi.telvonia.demo.controllers.news.list;

import android.content.Context;
import android.util.Log;
import android.view.animation.AlphaAnimation;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import mobi.telvonia.demo.api.ApiService;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.news.list.model.NewsItem;
import mobi.telvonia.demo.controllers.news.list.recyclerview.NewsHolderView;
import mobi.telvonia.demo.utils.SessionManager;
import mobi.telvonia.malawiosna.R;

public class NewsPresenter extends MvpBasePresenter<NewsView> {

    /**
     * Highest row position already faded in; -1 means none yet, so row 0 is the first to animate.
     */
    private int scrollPosition = -1;
    private ApiService service;
    private List<NewsItem> items;

    public NewsPresenter(List<NewsItem> list, ApiService service) {
        this.items = list;
        this.service = service;
    }

    private void fetchItems(final JsonObject params, final NewsView view) {
        params.add("token", new Gson().toJsonTree(SessionManager.getInstance(view.getContext()).getUserToken(view.getContext())));
        params.add("lang", new Gson().toJsonTree(ThisApplication.getSettings().getCurrentAppLanguage().getName()));
        service.fetchNewsList(params).enqueue(new Callback<List<NewsItem>>() {
            @Override
            public void onResponse(Call<List<NewsItem>> call, Response<List<NewsItem>> response) {
                if (response.code() == 200 && SessionManager.handleResponseCode(response.code(), view.getContext())) {
                    // The response replaces the list object, so a list the controller cleared for
                    // refresh is dropped rather than refilled.
                    items = response.body();
                    showItems();
                } else {
                    view.showError(view.getContext().getString(R.string.api_teapot_response));
                    view.stopRefreshing();
                    view.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<List<NewsItem>> call, Throwable t) {
                Log.e("Error", "failure");
                view.stopRefreshing();
                view.hideProgress();
            }
        });
    }

    private void renderItems(final NewsView view) {
        // A null body and an empty array both lead to showEmpty.
        if (items != null && items.size() > 0) {
            view.showList();
        } else {
            view.showEmpty();
        }
        view.stopRefreshing();
        view.hideProgress();
    }

    public void updateItemView(NewsHolderView holders) {
        holders.stopAnimation();
    }

    public void loadItems() {
        final JsonObject params = new JsonObject();
        // The request goes out only while a view is attached, because that view's context supplies
        // the token and the callbacks report back to it.
        ifViewAttached(view -> {
            fetchItems(params, view);
        });
    }

    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public List<NewsItem> getItems() {
        return items;
    }

    public void showItems() {
        ifViewAttached(this::renderItems);
    }

    public void setRefreshing(boolean refreshing) {

    }

    public void bindItem(int position, NewsHolderView newsHolderView, Context context) {
        // items.get throws when position is at or beyond the list size, so callers must stay
        // within getItemCount.
        NewsItem item = items.get(position);
        newsHolderView.setDate(item.getDate());
        newsHolderView.setImageUrl(item.getImage());
        newsHolderView.setLead(item.getLead());
        newsHolderView.setTitle(item.getTitle());
        newsHolderView.setDetailsClick((long) item.getId().intValue(), context);
        newsHolderView.stripeRow(position);
    }

    public void requestScrollSave() {
        ifViewAttached(view -> {
            view.saveScrollPosition();
        });
    }

    public void setItems(List<NewsItem> items) {
        this.items = items;
    }

    // Fades in rows only the first time they scroll into view
    public void animateItem(int position, NewsHolderView holder) {
        // Example: after rows 0 to 5 have faded in, scrolling back to row 3 shows it without
        // animation, while row 6 fades in over 500 ms and becomes the new mark.
        if (position > scrollPosition) {
            final AlphaAnimation animation = new AlphaAnimation(0, 1);
            animation.setDuration(500);
            // setFillAfter keeps the row at full opacity once the animation ends.
            animation.setFillAfter(true);
            holder.startFadeIn(animation);
            scrollPosition = position;
        }
    }
}
