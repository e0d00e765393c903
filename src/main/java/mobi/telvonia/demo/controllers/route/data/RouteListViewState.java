/*
 * Mosby view state for RoutesListView that holds the route list and a scroll position. The list is
 * stored in the Bundle as JSON and restored with Gson.
 */
package mobi.telvonia.demo.controllers.route.data;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hannesdorfmann.mosby3.mvp.viewstate.RestorableViewState;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import mobi.telvonia.demo.controllers.route.list.RoutesListView;

public class RouteListViewState implements RestorableViewState<RoutesListView> {

    private List<RouteListItem> routes;

    private Integer position;

    /**
     * A missing position reads as 0, so callers can scroll to it without a null check.
     */
    public Integer getPosition() {
        return position == null ? 0 : position;
    }

    public List<RouteListItem> getRoutes() {
        return routes;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public void setRoutes(List<RouteListItem> routes) {
        this.routes = routes;
    }

    @Override
    public RestorableViewState<RoutesListView> restoreInstanceState(Bundle in) {
        // The anonymous TypeToken keeps the element type RouteListItem at runtime, so Gson builds
        // RouteListItem objects instead of generic maps.
        Type type = new TypeToken<Collection<RouteListItem>>() {
        }.getType();
        Collection<RouteListItem> list = new Gson().fromJson(in.getString("Item_LIST"), type);

        // No list is restored if none was saved, since the Gson result is then null.
        this.routes = list == null ? null : new ArrayList<>(list);

        // saveInstanceState writes only the list, so this key holds a value only if other code
        // puts it there; without it Gson returns null and getPosition falls back to 0.
        this.position = new Gson().fromJson(in.getString("RV_POSITION_QUIZ"), Integer.class);

        return this;
    }

    @Override
    public void saveInstanceState(Bundle out) {
        out.putString("Item_LIST", new Gson().toJson(this.routes));
    }

    @Override
    public void apply(RoutesListView view, boolean retained) {

    }
}
