/*
 * Fetches the device's subscribed tag ids from the API, fills the chip list from locally stored
 * categories, then tells the view to build chips. bindChip marks each chip checked or unchecked by
 * whether its category id is among the subscribed ids. Selecting a tag posts a subscribe request;
 * on failure or a non-success status it reloads the subscriptions. The chips list is shared by
 * reference with the controller, so clear and addAll change the list that addChips reads.
 */
package mobi.telvonia.demo.controllers.tags;

import android.util.Log;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import mobi.telvonia.demo.api.ApiService;
import mobi.telvonia.demo.uploads.responses.BasicResponse;
import mobi.telvonia.demo.controllers.category_coupons.list.i.Category;
import mobi.telvonia.demo.controllers.tags.chips.TagChipView;
import mobi.telvonia.demo.utils.SessionManager;

public class TagPresenter extends MvpBasePresenter<TagView> {

    private ApiService service;

    private List<Category> chips;

    /**
     * Null until the first successful fetch. bindChip calls contains on it, so chips may only be
     * bound after a fetch has succeeded.
     */
    private List<Integer> subpageIds;

    public TagPresenter(List<Category> chips, ApiService apiService) {
        super();
        this.chips = chips;
        this.service = apiService;
    }

    public void load() {
        ifViewAttached((view) -> {
            loadSubpages(view);
        });
    }

    public void setLoading(boolean loading) {
    }

    private void loadSubpages(TagView view) {

        JsonObject body = new JsonObject();
        // Identifies the device by its device id here, while postTag sends the user token under
        // the same "uuid" key.
        body.add("uuid", new Gson().toJsonTree(SessionManager.getInstance(view.getContext()).getDeviceId()));
        body.add("lang", new Gson().toJsonTree("pl"));

        service.fetchTagSubscriptionUsers(body).enqueue(new Callback<List<Integer>>() {
            @Override
            public void onFailure(Call<List<Integer>> call, Throwable t) {
                Log.e("AppInfo", "Subpages fetch failed");
            }

            @Override
            public void onResponse(Call<List<Integer>> call, Response<List<Integer>> response) {
                // Overwritten on every response. A null body leaves it null and the chips
                // untouched.
                subpageIds = response.body();
                if (subpageIds == null) {
                    Log.e("tags", response.message());
                } else {
                    // The list is refilled in place rather than replaced, so the reference the
                    // controller already holds sees the new categories.
                    TagPresenter.this.chips.clear();
                    TagPresenter.this.chips.addAll(SessionManager.loadAll(Category.class));

                    view.addChips();
                }
            }
        });
    }

    public List<Category> getChips(){
        return this.chips;
    }

    public List<Integer> getSubpageIds(){
        return this.subpageIds;
    }

    public void bindChip(int pos, TagChipView chip){

        // pos must lie in 0..chips.size()-1, otherwise List.get throws IndexOutOfBoundsException.
        Category category = chips.get(pos);

        chip.setTitle(category.getName());
        chip.bindClickListener(category.getId(), category.getColorValue());
        chip.applyChipStyle();
        if(subpageIds.contains(category.getId())){
            chip.setChipChecked(category.getColorValue());
        }
        else{
            chip.setChipUnchecked(category.getColorValue());
        }

    }

    private void postTag(Integer idTag, TagView view){

        JsonObject body = new JsonObject();
        body.add("uuid", new Gson().toJsonTree(SessionManager.getInstance(view.getContext()).getUserToken(view.getContext())));
        // The tag id is sent as a JSON string, for example 7 becomes "7".
        body.add("tag_id",new Gson().toJsonTree(idTag.toString()));

        service.subscribeNotificationTag(body).enqueue(new Callback<BasicResponse>() {
            @Override
            public void onFailure(Call<BasicResponse> call, Throwable t) {
                Log.e("tags", "Tag subscribe failed");
                ifViewAttached((v) -> loadSubpages(v));
            }

            @Override
            public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                // Only a non-success HTTP status triggers a reload. A successful response does
                // nothing further.
                if (!response.isSuccessful()) {
                    Log.e("tags", response.message());
                    ifViewAttached((v) -> loadSubpages(v));
                }
            }
        });
    }

    /**
     * Ignored when no view is attached, because postTag needs the view's context.
     */
    public void selectTag(Integer idTag) {
        ifViewAttached((view) -> {
            postTag(idTag, view);
        });
    }


    /**
     * Replaces the reference, unlike the fetch callback, which changes the list in place. The
     * controller passes the list restored from its view state.
     */
    public void setChips(List<Category> chips) {
        this.chips = chips;
    }
}
