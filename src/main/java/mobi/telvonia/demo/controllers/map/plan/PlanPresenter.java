/*
 * Fetches plans and plan images from the API and drives a PlanView. selectType keeps a per-type
 * cache in plansByType; on a cache miss it calls fetchPlans, whose response stores the list and
 * re-runs selectType with the latest selectedType, so the cache hit then calls showStateView. Type
 * 3 merges types 0, 1 and 2 and waits until all three are cached. fetchLocations fills locations
 * and then calls onLocationsLoaded to build the image spinner. plans and locations are the same
 * list objects the view's adapters wrap, so they are only changed in place with clear and addAll.
 */
package mobi.telvonia.demo.controllers.map.plan;

import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import mobi.telvonia.demo.api.ApiService;
import mobi.telvonia.demo.api.RetrofitClient;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.places.data.PlaceClusterRenderer;
import mobi.telvonia.demo.controllers.places.data.PlaceCategory;
import mobi.telvonia.demo.controllers.places.data.PlaceDto;
import mobi.telvonia.demo.controllers.places.data.PlaceGroup;
import mobi.telvonia.demo.utils.SessionManager;

public class PlanPresenter extends MvpBasePresenter<PlanView> {

    /**
     * Used by loadPlans only. fetchLocations builds its own service for each call.
     */
    ApiService api;
    private List<PlaceGroup> plans;
    private List<PlaceCategory> locations;
    private Map<Integer, List<PlaceGroup>> plansByType;
    private List<PlaceClusterRenderer> routes;
    private List<LatLng> markers;
    /**
     * The type asked for most recently. Every plan response re-runs it, so a late response for
     * another type only fills the cache. For example, a response for type 0 that arrives after
     * type 2 was chosen is stored under key 0, and then selectType(2) runs.
     */
    private int selectedType;



    public PlanPresenter(List<PlaceGroup> plans, List<PlaceCategory> locations, Map<Integer, List<PlaceGroup>> plansByType, List<PlaceClusterRenderer> routes, List<LatLng> markers, ApiService apiService) {
        this.plans = plans;
        this.locations = locations;
        this.plansByType = plansByType;
        this.routes = routes;
        this.markers = markers;
        this.api = apiService;
    }

    /**
     * Sends lang, token and the numeric type as a JSON body. The callback closes over this view
     * instance.
     */
    private void loadPlans(int type, PlanView view) {
        JsonObject params = new JsonObject();
        params.add("lang", new Gson().toJsonTree(ThisApplication.getSettings().getCurrentAppLanguage().getName()));
        params.add("token", new Gson().toJsonTree(SessionManager.getInstance(view.getContext()).getUserToken(view.getContext())));
        params.add("type", new Gson().toJsonTree(type));

        api.fetchPlansMaps(params).enqueue(new Callback<List<PlaceGroup>>() {
            @Override
            public void onResponse(Call<List<PlaceGroup>> call, Response<List<PlaceGroup>> response) {
                List<PlaceGroup> body = response.body();
                // Success needs HTTP 200 and a true result from handleResponseCode. A null body
                // and a failed status show different error messages.
                if (response.code() == 200 && SessionManager.handleResponseCode(response.code(), view.getContext())) {
                    if (body != null) {
                        // plans takes the body even when another type is selected; the following
                        // selectType call replaces it again when that type is cached.
                        plans.clear();
                        plans.addAll(body);
                        plansByType.put(type, body);
                        // Re-run the current selection now that this type is cached
                        selectType(selectedType);
                    } else {
                        Log.e("Plan", "error");
                        view.showError("Błąd pobierania planów");
                    }
                } else {
                    Log.e("Plan", "Błąd pobierania planów");
                    view.showError("Błąd serwera/Brak planów");
                }
                // Runs on every response path, as in onFailure, so loading always ends.
                view.hideLoading();
            }

            @Override
            public void onFailure(Call<List<PlaceGroup>> call, Throwable t) {
                Log.e("Plan", "Błąd pobierania planów");
                view.showError("Błąd serwera");
                view.hideLoading();

            }
        });
    }


    /**
     * Same request shape as loadPlans but without a type. A good body replaces locations in place
     * before the view is told.
     */
    private void loadLocations(ApiService api, PlanView view) {
        JsonObject params = new JsonObject();
        params.add("token", new Gson().toJsonTree(SessionManager.getInstance(view.getContext()).getUserToken(view.getContext())));
        params.add("lang", new Gson().toJsonTree(ThisApplication.getSettings().getCurrentAppLanguage().getName()));

        api.fetchPlansImages(params).enqueue(new Callback<List<PlaceCategory>>() {
            @Override
            public void onResponse(Call<List<PlaceCategory>> call, Response<List<PlaceCategory>> response) {
                List<PlaceCategory> body = response.body();
                if (response.code() == 200 && SessionManager.handleResponseCode(response.code(), view.getContext())) {
                    if (body != null) {
                        locations.clear();
                        locations.addAll(body);
                        onLocationsLoaded();
                    } else {
                        Log.e("Plan", "error");
                        view.showError("Błąd pobierania planów");
                    }
                } else {
                    Log.e("Plan", "Błąd pobierania planów");
                    view.showError("Błąd serwera/Brak planów");
                }
                view.hideLoading();
            }

            @Override
            public void onFailure(Call<List<PlaceCategory>> call, Throwable t) {
                Log.e("Plan", "Błąd pobierania planów");
                view.showError("Błąd serwera");
                view.hideLoading();

            }
        });
    }

    /**
     * With no attached view, no request is sent.
     */
    public void fetchPlans(int type) {
        ifViewAttached(view -> loadPlans(type, view));
    }

    public void fetchLocations() {
        ApiService apiService = RetrofitClient.createService(ApiService.class);
        ifViewAttached(view -> loadLocations(apiService, view));
    }

    public List<PlaceGroup> getPlans() {
        return plans;
    }

    public List<PlaceCategory> getLocations() {
        return locations;
    }

    /**
     * setupPlanSpinner must come first because updateEmptyState reads the spinner's adapter.
     */
    public void onLocationsLoaded() {
        ifViewAttached(view -> {
            view.setupPlanSpinner();
            view.updateEmptyState();
        });
    }

    /**
     * Takes the type number from selectType. Values outside 0 to 3 do nothing.
     */
    public void showStateView(int activeViewIndex) {
        switch (activeViewIndex) {
            case 0:
                ifViewAttached(
                        view -> {
                            showMapView(view);
                        });
                break;
            case 1:
                ifViewAttached(
                        view -> {
                            showPlikView(view);
                        });
                break;
            case 2:
                ifViewAttached(
                        view -> {
                            showDefaultView(view);
                        });
                break;
            case 3:

                ifViewAttached(
                        view -> {
                            showAllPlans(view);
                        });
        }
    }

    /**
     * The only path that shows the map spinner. The first plan of the current type is shown if
     * there is one.
     */
    private void showMapView(PlanView view) {
        view.setupMapSpinner();
        view.setMapSpinnerVisible(true);
        if (plans.size() > 0) {
            view.showPlanDetails(plans.get(0));
        }
    }

    private void showPlikView(PlanView view) {
        view.setupMapSpinner();
        view.setMapSpinnerVisible(false);
        if (plans.size() > 0) {
            view.showPlanDetails(plans.get(0));
        }
    }

    private void showDefaultView(PlanView view) {
        view.setupMapSpinner();
        view.setMapSpinnerVisible(false);
        if (plans.size() > 0) view.showPlanDetails(plans.get(0));
    }

    // Merges the cached plans of types 1, 2 and 0 into a single "All" group
    private void showAllPlans(PlanView view) {
        // From types 1 and 2 only the first group's items are taken. Type 0 contributes every
        // group that has items, but only when its first group has items. For example, type 1
        // groups of 3 and 4 items give 3, and type 0 groups of 5, null and 2 items give 7. The
        // size checks count keys, and selectType only gets here once all three keys exist.
        view.setupMapSpinner();

        view.setMapSpinnerVisible(false);
        PlaceGroup fetched = new PlaceGroup();
        List<PlaceDto> items = new ArrayList<>();
        if (plansByType.size() > 1) {
            if (plansByType.get(1) != null) {
                if (plansByType.get(1).size() > 0) {
                    if (plansByType.get(1).get(0) != null) {
                        if (plansByType.get(1).get(0).getItems() != null) {
                            items.addAll(plansByType.get(1).get(0).getItems());
                        }
                    }
                }
            }
        }
        if (plansByType.size() > 2) {
            if (plansByType.get(2) != null) {
                if (plansByType.get(2).size() > 0) {
                    if (plansByType.get(2).get(0) != null) {
                        if (plansByType.get(2).get(0).getItems() != null) {
                            items.addAll(plansByType.get(2).get(0).getItems());
                        }
                    }
                }
            }
        }
        if (plansByType.size() > 0) {
            if (plansByType.get(0) != null) {
                if (plansByType.get(0).size() > 0) {
                    if (plansByType.get(0).get(0) != null) {
                        if (plansByType.get(0).get(0).getItems() != null) {
                            // Groups without items are skipped.
                            for (PlaceGroup group : plansByType.get(0))
                                if (group.getItems() != null)
                                    items.addAll(group.getItems());
                        }
                    }
                }
            }
        }
        fetched.setItems(items);
        fetched.setName("All");
        view.showPlanDetails(fetched);
    }


    public void selectType(int type) {
        selectedType = type;
        if (type == 3) {

            // Type 3 shows every plan type, so all of them must be fetched first
            boolean somethingsMissing = false;
            // Every missing type is requested. Each response re-runs selectType(3), and
            // showStateView(3) runs only when keys 0, 1 and 2 are all present.
            if (!plansByType.containsKey(0)) {
                somethingsMissing = true;
                fetchPlans(0);
            }
            if (!plansByType.containsKey(1)) {
                somethingsMissing = true;
                fetchPlans(1);
            }
            if (!plansByType.containsKey(2)) {
                somethingsMissing = true;
                fetchPlans(2);
            }
            if (!somethingsMissing) showStateView(3);
        } else {
            // A cache hit copies the list into plans in place and shows it. A miss fetches the
            // type, and the response calls back into this method.
            if (plansByType.containsKey(type)) {
                plans.clear();
                plans.addAll(plansByType.get(type));
                showStateView(type);
                return;
            }
            fetchPlans(type);
        }
    }
}
