/*
 * Loads one news item from the API and pushes it into the attached NewsDetailView. loadDetails
 * posts a request carrying the device id, the item id pageIndex and the current app language. The
 * callback stores the body in the inherited details field and calls updateView. updateView renders
 * the title, the description, a media list headed by the item's image, and a location button when
 * coordinates parse. Both steps run only while a view is attached, and a rejected response or a
 * failed call shows the error string as a toast.
 */
package mobi.telvonia.demo.controllers.news.details;

import android.location.Location;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import mobi.telvonia.demo.api.ApiService;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsPresenter;
import mobi.telvonia.demo.controllers.news.details.model.MediaItem;
import mobi.telvonia.demo.controllers.news.details.model.NewsDetail;
import mobi.telvonia.demo.location.LocationParser;
import mobi.telvonia.demo.utils.SessionManager;
import mobi.telvonia.malawiosna.R;

public class NewsDetailPresenter extends BaseDetailsPresenter<NewsDetailView, NewsDetail>{

    public NewsDetailPresenter(ApiService repository, Integer pageIndex){
        super(repository, pageIndex);
    }

    @Override
    public void loadDetails() {
        ifViewAttached(this::fetchDetails);
    }

    @Override
    public void updateView() {
        ifViewAttached(this::renderDetails);
    }

    private void fetchDetails(final NewsDetailView view) {
        JsonObject params = new JsonObject();
        // The detail request sends the session's device id as token, whereas the list request in
        // NewsPresenter sends the user token.
        params.add("token",new Gson().toJsonTree(SessionManager.getInstance(view.getContext()).getDeviceId()));
        params.add("id",new Gson().toJsonTree(pageIndex));
        params.add("lang", new Gson().toJsonTree(ThisApplication.getSettings().getCurrentAppLanguage().getName()));
        repository.fetchNewsDetails(params).enqueue(new Callback<NewsDetail>() {
            @Override
            public void onResponse(Call<NewsDetail> call, Response<NewsDetail> response) {
                details = response.body();
                // Render only on HTTP 200 and when handleResponseCode also accepts the code; anything
                // else shows the generic error toast.
                if(response.code()==200 && SessionManager.handleResponseCode(response.code(),view.getContext())){
                    updateView();
                }else{
                    view.showToast(view.getContext().getString(R.string.api_teapot_response));
                }
            }
            @Override
            public void onFailure(Call<NewsDetail> call, Throwable t) {
                Log.e("Error", "failure");
                view.showToast(view.getContext().getString(R.string.api_teapot_response));
            }
        });
    }

    private void renderDetails(final NewsDetailView view) {
        // This reads details, so it must run only after fetchDetails has stored a response body.
        NewsDetail d = details;
        view.showDescription(d.getDescription());
        view.setTitle(d.getTitle());
        // The header image is shown as the first media entry
        List<MediaItem> items = new ArrayList<>();
        if(d.getImage() != null){
            MediaItem item = new MediaItem();
            // The header entry gets an empty direction; for an item with an image and two media
            // entries the list has three items, with the image first.
            item.setDirection("");
            item.setUrl(d.getImage());
            items.add(item);
        }
        if(d.getMedia() != null){
            items.addAll(d.getMedia());
        }
        view.showMedia(items);
        // LocationParser reads the coordinates from the latitude string; when it returns null no
        // location button is shown, and otherwise the title becomes the map label.
        Location location = LocationParser.parseLocation(details.getLatitude());
        if(location != null) {
            LatLng c = new LatLng(location.getLatitude(), location.getLongitude());
            view.showLocalization(details.getTitle(), c);
        }
    }
}
