/*
 * Loads one route's details and pushes them to the view. loadDetails posts a request with the user
 * token, route id and app language. A 200 response that the session manager accepts gets the cover
 * image appended to its media and is rendered, any other response shows a toast, and a failed call
 * falls back to the route stored in Realm. renderRoute fills the view in a fixed order and ends
 * with applyStyles.
 */
package mobi.telvonia.demo.controllers.route.details;

import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.realm.Realm;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import mobi.telvonia.demo.api.ApiService;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsPresenter;
import mobi.telvonia.demo.controllers.news.details.model.MediaItem;
import mobi.telvonia.demo.controllers.offline.model.route.RouteBundle;
import mobi.telvonia.demo.controllers.route.data.RouteDetails;
import mobi.telvonia.demo.storage.AppFileManager;
import mobi.telvonia.demo.utils.SessionManager;
import mobi.telvonia.malawiosna.R;

public class RouteDetailsPresenter extends BaseDetailsPresenter<RouteDetailsView, RouteDetails> {

    public RouteDetailsPresenter(ApiService repository, Integer pageIndex) {
        super(repository, pageIndex);
    }

    private void fetchRoute(JsonObject requestBody, RouteDetailsView view) {

        // The token lookup needs a context, which is why the request is built only while a view is
        // attached.
        requestBody.add("token", new Gson().toJsonTree(SessionManager.getInstance(view.getContext()).getUserToken(view.getContext())));
        requestBody.add("id", new Gson().toJsonTree(this.pageIndex));
        requestBody.add("lang", new Gson().toJsonTree(ThisApplication.getSettings().getCurrentAppLanguage().getName()));
        repository.fetchRoute(requestBody).enqueue(new Callback<RouteDetails>() {
            @Override
            public void onFailure(Call<RouteDetails> call, Throwable t) {
                Log.e("Error", "failure");
                fallbackToOffline();
            }

            @Override
            public void onResponse(Call<RouteDetails> call, Response<RouteDetails> response) {
                details = response.body();
                if (response.code() == 200 && SessionManager.handleResponseCode(response.code(), view.getContext())) {

                    // The cover image is added after the other media items, with an empty
                    // direction.
                    MediaItem image = new MediaItem();
                    image.setDirection("");
                    image.setUrl(details.getImageUrl());
                    ((RouteDetails) details).getMedia().add(image);
                    updateView();

                } else {
                    ifViewAttached(attachedView -> {
                        attachedView.showToast(attachedView.getContext().getString(R.string.api_teapot_response));
                    });
                }
            }

        });
    }

    @Override
    public void loadDetails() {
        JsonObject requestBody = new JsonObject();
        ifViewAttached(view -> fetchRoute(requestBody, view));
    }

    public void onLocationUpdate(Location location) {

    }

    @Override
    public void updateView() {
        ifViewAttached(view -> {
            renderRoute(view);
        });
    }

    private void renderRoute(RouteDetailsView view) {
        // isEmpty is called directly on the audio and YouTube URLs, so both getters are expected
        // to return non-null values.
        if (!details.getAudioguideUrl().isEmpty()) {
            final ConnectivityManager connectivityManager = (ConnectivityManager) view.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
                view.setAudioUrl(details.getAudioguideUrl());
            } else {
                // Without a connection the audio guide is played from the downloaded file
                String fileName = details.getAudioguideUrl().substring(details.getAudioguideUrl().lastIndexOf('/') + 1);
                String localFileName = AppFileManager.getInstance().getFile(fileName, AppFileManager.FolderType.Movies).getAbsolutePath();
                view.setAudioUrl(localFileName);
            }
        }
        if (!details.getYoutubeUrl().isEmpty()) {
            view.setYoutubeUrl(details.getYoutubeUrl());
        }
        view.showDescription(details.getDescription2());
        view.setTitle(details.getTitle());
        view.showMedia(((RouteDetails) details).getMedia());

        // The route length feeds both setDistance and setLength.
        view.setDistance(details.getLength());

        view.setIconsBackground(details.getParsedColor());

        view.setLength(details.getLength());
        view.setTime(details.getDuration());

        view.applyStyles();
    }

    private void loadOfflineRoute(RouteDetailsView view) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Takes the first stored RouteBundle. The copy is detached from Realm so it stays usable
        // after close. If none is stored, the view is left as it was.
        RouteBundle route = realm.where(RouteBundle.class).findFirst();
        if (route != null) {
            RouteBundle routeCopy = realm.copyFromRealm(route);
            this.details = new RouteDetails(routeCopy, pageIndex);
            updateView();
        }
        realm.commitTransaction();
        realm.close();
    }

    private void fallbackToOffline() {
        // Runs only while a view is attached; otherwise the failure is dropped.
        ifViewAttached((invoke) -> {
            this.loadOfflineRoute(invoke);
        });
    }

}
