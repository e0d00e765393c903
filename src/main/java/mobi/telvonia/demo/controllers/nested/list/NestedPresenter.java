/*
 * Loads a tour's categories and entries into one NestedContent and renders it to the attached
 * view. The path runs loadExhibits, then fetchExhibits, then the API callback. A network failure
 * falls back to the first OfflineContent stored in Realm, and each successful load ends in refresh
 * and renderView. Counting and binding treat categories followed by entries as one flat list.
 */
package mobi.telvonia.demo.controllers.nested.list;

import android.content.Context;
import android.util.Log;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.realm.Realm;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import mobi.telvonia.demo.api.ApiService;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.nested.list.model.NestedCategory;
import mobi.telvonia.demo.controllers.nested.list.model.NestedContent;
import mobi.telvonia.demo.controllers.nested.list.model.NestedEntry;
import mobi.telvonia.demo.controllers.nested.list.recyclerview.NestedItemView;
import mobi.telvonia.demo.controllers.offline.entries.OfflineContent;
import mobi.telvonia.demo.utils.SessionManager;
import mobi.telvonia.malawiosna.R;

public class NestedPresenter extends MvpBasePresenter<NestedView> {

    /**
     * Must be non-null; it is sent as a string in the request body.
     */
    private Integer tourId;
    /**
     * Null until a load succeeds or setExhibits is called; getExhibitCount and bindItem
     * dereference it without a check.
     */
    private NestedContent exhibits;
    private ApiService apiService;

    public NestedPresenter(Integer tourId, ApiService apiService) {
        this.tourId = tourId;
        this.apiService = apiService;
    }

    /**
     * Sends a JSON body with token, lang and id, the id as its string form. The callback uses the
     * view captured here.
     */
    private void fetchExhibits(NestedView view) {
        JsonObject parameters = new JsonObject();
        parameters.add("token", (new Gson()).toJsonTree(SessionManager.getInstance(view.getContext()).getUserToken(view.getContext())));
        parameters.add("lang", (new Gson()).toJsonTree(ThisApplication.getSettings().getCurrentAppLanguage().getName()));
        parameters.add("id", (new Gson()).toJsonTree(tourId.toString()));
        apiService.fetchCategoriesList(parameters).enqueue(new Callback<NestedContent>() {

            @Override
            public void onFailure(Call<NestedContent> call, Throwable throwable) {
                Log.e("Error", "failure");
                loadOfflineData();
            }

            @Override
            public void onResponse(Call<NestedContent> call, Response<NestedContent> response) {
                // Assigned only after the status check, so an error response leaves exhibits as
                // they were.
                if (response.code() != 200 || !SessionManager.handleResponseCode(response.code(), view.getContext())) {
                    view.showMessage(view.getContext().getString(R.string.api_teapot_response));
                } else {
                    // Missing lists are replaced by empty ones so counting and binding never meet
                    // null.
                    exhibits = response.body();
                    if (exhibits.getCategories() == null) {
                        exhibits.setCategories(new ArrayList<>());
                    }
                    if (exhibits.getItems() == null) {
                        exhibits.setItems(new ArrayList<>());
                    }
                    refresh();
                }
                // Runs on both branches, so indicators stop even after an error message.
                view.stopRefreshing();
                view.hideProgress();
            }
        });
    }

    /**
     * Chooses the empty state when nothing is loaded or both lists are empty; for example, 0
     * categories and 0 entries calls showEmpty.
     */
    private void renderView(NestedView view) {
        if (exhibits != null && getExhibitCount() > 0) {
            view.showContent();
        } else {
            view.showEmpty();
        }

        view.stopRefreshing();
        view.hideProgress();
    }

    /**
     * Reads the first stored OfflineContent and builds content for tourId from it. copyFromRealm
     * detaches the copy so it stays usable after close. With no stored record, exhibits stay
     * unchanged and no render happens, but the indicators still stop.
     */
    private void loadFromRealm(NestedView view) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        OfflineContent offlineTourDetail = realm.where(OfflineContent.class).findFirst();
        if (offlineTourDetail != null) {
            OfflineContent offlineTourDetail1 = realm.copyFromRealm(offlineTourDetail);
            exhibits = new NestedContent(offlineTourDetail1, tourId);
            if (exhibits.getCategories() == null) {
                exhibits.setCategories(new ArrayList<>());
            }

            if (exhibits.getItems() == null) {
                exhibits.setItems(new ArrayList<>());
            }
            refresh();
        }

        realm.commitTransaction();
        realm.close();
        view.stopRefreshing();
        view.hideProgress();
    }

    private void loadOfflineData() {
        ifViewAttached(view -> loadFromRealm(view));
    }

    public void loadExhibits() {
        ifViewAttached(view -> fetchExhibits(view));
    }

    /**
     * Throws if no content has been loaded yet.
     */
    public int getExhibitCount() {
        return exhibits.getItems().size() + exhibits.getCategories().size();
    }

    public NestedContent getExhibits() {
        return exhibits;
    }

    public void refresh() {
        ifViewAttached(this::renderView);
    }

    /**
     * Positions below the category count bind categories; later ones bind entries offset by that
     * count. With 2 categories, position 3 binds entry 1. Categories pass 2 and entries 1 to
     * bindClick.
     */
    public void bindItem(int position, NestedItemView v, Context c) {
        if (position < getExhibits().getCategories().size()) {
            NestedCategory category = (NestedCategory) exhibits.getCategories().get(position);
            v.setPosition(position);
            v.loadImage(category.getImage());
            v.setTitle(category.getTitle());
            v.bindClick((long) category.getId(), category.getTitle(), c, 2);
        } else {
            NestedEntry entry = (NestedEntry) exhibits.getItems().get(position - exhibits.getCategories().size());
            v.setPosition(position);
            // An entry without media keeps whatever image the row already had.
            if (entry.getMedia() != null) {
                v.loadImage(entry.getMedia().getUrl());
            }
            v.setTitle(entry.getTitle());
            v.bindClick((long) entry.getId(), entry.getTitle(), c, 1);
        }
    }

    /**
     * Only saves the scroll position; it does not reload.
     */
    public void onRefresh() {
        ifViewAttached(view -> view.saveScrollPosition());
    }

    public void setSwipeRefreshing(boolean swiperRefreshing) {
        // No-op.
    }

    /**
     * Used on restore to reinstate content cached in the view state.
     */
    public void setExhibits(NestedContent exhibits) {
        this.exhibits = exhibits;
    }
}
