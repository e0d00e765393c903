/*
 * Loads one exhibit's details and drives ItemView from them. loadDetails posts a JSON request
 * built from the device token, the page index, the search flags and the app language. A successful
 * body is stored in details and bound to the view, a network failure falls back to the offline
 * stops saved in Realm, and an error response only shows a toast. Binding shows buttons only for
 * data that is present, and the planner button saves or deletes a QuestItem in Realm. All view
 * work goes through ifViewAttached.
 */
package mobi.telvonia.demo.controllers.nested.details;

import android.location.Location;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import mobi.telvonia.demo.api.ApiService;
import mobi.telvonia.demo.uploads.responses.BasicResponse;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsPresenter;
import mobi.telvonia.demo.controllers.questmap.data.QuestItem;
import mobi.telvonia.demo.controllers.nested.details.state.ExhibitDetailItem;
import mobi.telvonia.demo.controllers.offline.entries.OfflineContent;
import mobi.telvonia.demo.controllers.offline.entries.Stop;
import mobi.telvonia.demo.location.LocationParser;
import mobi.telvonia.demo.utils.SessionManager;
import mobi.telvonia.malawiosna.R;

public class ItemPresenter extends BaseDetailsPresenter<ItemView, ExhibitDetailItem> {

    /**
     * True when no QuestItem with this id is saved, meaning the next planner click adds one;
     * togglePlanner flips it after each click.
     */
    private boolean inPlanner;
    private boolean typeFlag;
    private boolean idSearch;
    private boolean numberSearch;

    public ItemPresenter(ApiService service, Integer pageIndex, boolean idFlag, boolean typeFlag, boolean numberFlag) {
        super(service, pageIndex);
        this.idSearch = idFlag;
        this.typeFlag = typeFlag;
        this.numberSearch = numberFlag;
    }

    //region Internal
    private void fetchDetails(ItemView view) {
        JsonObject json = new JsonObject();
        json.add("token", new Gson().toJsonTree(SessionManager.getInstance(view.getContext()).getDeviceId()));

        // idSearch wins over numberSearch, and only numberSearch alone sends "number". With
        // numberSearch true, typeFlag false and pageIndex 12, the body holds the token, "number":
        // 12, "type": "0" and the language name.
        if(idSearch) {
            json.add("id", new Gson().toJsonTree(pageIndex));
        } else if(numberSearch) {
            json.add("number", new Gson().toJsonTree(pageIndex));
        } else {
            json.add("id", new Gson().toJsonTree(pageIndex));
        }
        json.add("type", new Gson().toJsonTree(typeFlag? "1" : "0"));
        json.add("lang", new Gson().toJsonTree(ThisApplication.getSettings().getCurrentAppLanguage().getName()));

        repository.fetchExhibitsDetails(json).enqueue(new Callback<ExhibitDetailItem>() {
            @Override
            public void onFailure(Call<ExhibitDetailItem> call, Throwable t) {
                Log.e("Error", "failure");
                // Only transport failures reach the offline fallback; an error status from the
                // server never does.
                fallbackToOffline();
            }

            @Override
            public void onResponse(Call<ExhibitDetailItem> call, Response<ExhibitDetailItem> response) {
                if (response.isSuccessful()) {
                    details = response.body();
                    updateView();
                } else {
                    // Any error response ends in a toast and leaves details and the view
                    // unchanged.
                    try {
                        // A missing status makes the switch throw NullPointerException, which the
                        // RuntimeException catch turns into the api_teapot_response toast, as it
                        // does for an unreadable or unparsable error body.
                        String val = new Gson().fromJson(response.errorBody().string(), BasicResponse.class).getStatus();
                        switch (val) {
                            case "1":
                                view.showToast(view.getContext().getString(R.string.api_authorization_error));
                                break;
                            default:
                                view.showToast(view.getContext().getString(R.string.api_authorization_error));
                        }
                    } catch (IOException | RuntimeException e1) {
                        e1.printStackTrace();
                        view.showToast(view.getContext().getString(R.string.api_teapot_response));
                    }
                }
            }
        });
    }

    private void bindDetails(ItemView view) {
        view.showDescription(details.getDescription());
        view.setTitle(details.getTitle());
        view.showMedia(((ExhibitDetailItem)details).getMedia());
        if(details.getAudioGuide() != null && !details.getAudioGuide().isEmpty()) {
            view.showAudioButton(details.getAudioGuide(), details.getTitle());
        }
        if(details.getYoutubeUrl() != null && !details.getYoutubeUrl().isEmpty()) {
            view.showYoutubeButton(details.getYoutubeUrl());
        }
        // Coordinates are parsed from the value getLatitude returns; a null result hides both the
        // map button and the planner button.
        Location location = LocationParser.parseLocation(details.getLatitude());
        if(location != null) {
            LatLng searchLocation = new LatLng(location.getLatitude(), location.getLongitude());
            view.showLocalizationButton(details.getTitle(), searchLocation);
        }

        // The planner button needs both the app-info setting enabled and a parsed location.
        if(ThisApplication.getSettings().getAppInfo().isEnabled()) {
            if(location != null) {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                RealmQuery<QuestItem> query = realm.where(QuestItem.class);
                query.equalTo("id", details.getId());
                // inPlanner only becomes true here, when no saved QuestItem has this id; the
                // button is shown either way.
                if (query.findAll().isEmpty()) {
                    inPlanner = true;
                }
                view.showPlannerButton(inPlanner);
                realm.commitTransaction();
                realm.close();
            }
        }
    }

    private void loadOffline(ItemView view) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Only the first OfflineContent row is searched, and copyFromRealm gives detached stops to
        // iterate.
        OfflineContent content = realm.where(OfflineContent.class).findFirst();
        if(content != null) {
            for(Stop item : realm.copyFromRealm(content).getItems()) {
                // In number mode the typed number is looked up among the stops' numbers.
                if((numberSearch ? item.realmGet$number() : item.getId()).equals(pageIndex)) {
                    // The first matching stop wins, and the transaction is committed and the realm
                    // closed before updateView binds it.
                    details = new ExhibitDetailItem(item, item.getId());
                    realm.commitTransaction();
                    realm.close();
                    updateView();
                    return;
                }
            }
        }
        // When no stop matches, details stays as it was and the view is not updated.
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Adds or removes the planner entry by the item's id and flips inPlanner, so the button's icon
     * always matches the new state.
     */
    private void togglePlanner(ItemView view) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        if (inPlanner) {
            QuestItem newFav = new QuestItem();
            // The first media entry's URL becomes the saved image; with no media the image is left
            // unset.
            if(((ExhibitDetailItem)details).getMedia().size() > 0) {
                newFav.setImage(((ExhibitDetailItem)details).getMedia().get(0).getUrl());
            }
            newFav.setId(details.getId());
            newFav.setName(details.getTitle());
            newFav.setType(1);
            newFav.setLocation(details.getLatitude());
            realm.copyToRealm(newFav);

            view.showToast(view.getContext().getString(R.string.add_planner_text));
            inPlanner = false;
        } else {
            // Deletes every saved QuestItem with this id, so duplicates are removed too.
            RealmQuery<QuestItem> query = realm.where(QuestItem.class);
            query.equalTo("id", details.getId());
            query.findAll().deleteAllFromRealm();

            view.showToast(view.getContext().getString(R.string.remove_planner_text));
            inPlanner = true;
        }

        // The button is refreshed inside the open transaction, before the commit.
        view.showPlannerButton(inPlanner);
        realm.commitTransaction();
        realm.close();
    }
    //endregion

    //region Loading
    private void fallbackToOffline() {
        // Runs loadOffline only if a view is still attached when the failure callback arrives.
        ifViewAttached(view -> {
            loadOffline(view);
        });
    }

    @Override
    public void loadDetails() {
        // As in every entry point here, a detached view makes the call a no-op.
        ifViewAttached(view -> {
            fetchDetails(view);
        });
    }

    @Override
    public void updateView() {
        ifViewAttached(view -> {
            bindDetails(view);
        });
    }
    //endregion

    //region View->Presenter
    public void onPlannerClicked() {
        ifViewAttached(view -> {
            togglePlanner(view);
        });
    }
    //endregion
}
