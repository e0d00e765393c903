/*
 * Loads route categories and routes for one route id and binds them into list rows. reload fetches
 * from the server with the id, user token and app language. On a network failure it falls back to
 * the first RouteBundle cached in Realm. routesData and items together back getItemCount and
 * bindHolder, with categories placed before routes, and the location set by the controller is used
 * to show each route's distance.
 */
package mobi.telvonia.demo.controllers.route.list;

import android.location.Location;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import mobi.telvonia.demo.api.ApiService;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.base.base_list.BaseListPresenter;
import mobi.telvonia.demo.controllers.nested.list.model.Item;
import mobi.telvonia.demo.controllers.offline.model.route.RouteBundle;
import mobi.telvonia.demo.controllers.route.data.RouteListItem;
import mobi.telvonia.demo.controllers.route.data.RouteSummary;
import mobi.telvonia.demo.controllers.route.list.recyclerview.RouteView;
import mobi.telvonia.demo.utils.SessionManager;
import mobi.telvonia.malawiosna.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RoutesListPresenter extends BaseListPresenter<RoutesListView, RouteListItem, RouteView> {
    /**
     * Must be non-null before getItemCount or bindHolder run; it is set by a successful fetch or
     * by the offline load.
     */
    private RouteSummary routesData;
    /**
     * Route id sent with the request
     */
    private Integer routeId;
    /**
     * Last fix from the controller; when it is null, rows are shown without a distance.
     */
    private Location location;

    public RoutesListPresenter(List<RouteListItem> items, ApiService repository, Integer routeId) {
        super(items, repository);
        this.routeId = routeId;
    }

    private void loadRoutes(final RoutesListView view) {
        // Clearing first means a failed or slow request shows an empty list rather than stale
        // rows.
        items.clear();
        view.showLoading();

        JsonObject params = new JsonObject();
        params.add("id", new Gson().toJsonTree(routeId));
        params.add("token", new Gson().toJsonTree(SessionManager.getInstance(view.getContext()).getUserToken(view.getContext())));
        params.add("lang", new Gson().toJsonTree(ThisApplication.getSettings().getCurrentAppLanguage().getName()));

        repository.fetchRouteList(params).enqueue(new Callback<RouteSummary>() {
            @Override
            public void onFailure(Call<RouteSummary> call, Throwable t) {
                fallbackToOffline();
            }

            @Override
            public void onResponse(Call<RouteSummary> call, Response<RouteSummary> response) {
                // Both a 200 status and a passing SessionManager check are needed; anything else
                // shows the error string.
                if (response.code() == 200 && SessionManager.handleResponseCode(response.code(), view.getContext())) {
                    routesData = response.body();
                    // Replaces the list given to the constructor with the list from the response
                    // body.
                    items = routesData.getItems();
                    reloadItems();
                } else {
                    view.showError(view.getContext().getString(R.string.api_teapot_response));
                }
            }
        });
    }

    /**
     * Load cached offline data when there was a failure
     */
    private void loadOfflineRoutes(final RoutesListView view) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Only the first cached bundle is used, and routeId selects within it through the
        // RouteSummary constructor.
        RouteBundle routeBundle = realm.where(RouteBundle.class).findFirst();

        if (routeBundle != null) {
            // The detached copy stays usable after the realm is closed below.
            routeBundle = realm.copyFromRealm(routeBundle);
            RouteSummary summary = new RouteSummary(routeBundle, routeId);

            // Null lists become empty so getItemCount and bindHolder can call size() on them.
            if (summary.getCategories() == null) {
                summary.setCategories(new ArrayList<>());
            }
            if (summary.getItems() == null) {
                summary.setItems(new ArrayList<>());
            }

            items = summary.getItems();
            routesData = summary;
            reloadItems();
        } else { // Nothing cached?
            view.hideLoading();
            view.hideContent();
            view.showError(view.getContext().getString(R.string.api_teapot_response));
        }

        realm.commitTransaction();
        realm.close();

        // The paired calls end by hiding the progress bar in both branches.
        view.showLoading();
        view.hideLoading();
    }

    private void fallbackToOffline() {
        ifViewAttached(view -> loadOfflineRoutes(view));
    }

    // Getters
    public Location getLocation() {
        return location;
    }

    /**
     * Counts categories and routes together; for example, 2 categories and 3 routes give 5 rows.
     */
    public int getItemCount() {
        return routesData.getCategories().size() + routesData.getItems().size();
    }

    public RouteSummary getRoutesData() {
        return routesData;
    }

    public void reload() {
        ifViewAttached(view -> loadRoutes(view));
    }

    @Override
    public void bindHolder(int position, RouteView holder) {
        // Categories fill the first rows. With 2 categories, positions 0 and 1 are categories and
        // position 2 maps to items[0].
        if (position < getRoutesData().getCategories().size()) {
            Item categoryItem = getRoutesData().getCategories().get(position);
            holder.setTitle(categoryItem.getTitle());
            holder.setImage(categoryItem.getImage());
            holder.setRouteAction(categoryItem.getId(), 0);
        } else {
            RouteListItem routeItem = items.get(position - getRoutesData().getCategories().size());
            holder.setIconsBackgroundColor(routeItem.getParsedColor());
            holder.setDuration(routeItem.getDuration());
            holder.setLength(routeItem.getLength());
            holder.setTitle(routeItem.getTitle());
            holder.setImage(routeItem.getImage());
            if (location != null && routeItem.getStartPoint() != null) {
                Location marker = new Location("gps");
                marker.setLongitude(routeItem.getStartPoint().getLongitude());
                marker.setLatitude(routeItem.getStartPoint().getLatitude());
                // distanceTo returns metres, so for example 2500 m becomes 2.5.
                holder.setDistance(marker.distanceTo(location) / 1000.0F);  // in kilometers
            }
            // The second argument is 1 for route rows and 0 for category rows.
            holder.setRouteAction(routeItem.getId(), 1);
        }
    }

    public void setLocation(Location location) {
        this.location = location;
    }
}
