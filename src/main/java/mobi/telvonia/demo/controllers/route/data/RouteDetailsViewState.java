/*
 * Mosby view state for RouteMapView that holds a RouteDetails. It survives recreation by writing
 * the details to the Bundle as JSON under "ITEM_DETAILS" and reading them back with Gson.
 */
package mobi.telvonia.demo.controllers.route.data;

import android.os.Bundle;

import com.google.gson.Gson;
import com.hannesdorfmann.mosby3.mvp.viewstate.RestorableViewState;

import mobi.telvonia.demo.controllers.route.map.RouteMapView;

public class RouteDetailsViewState implements RestorableViewState<RouteMapView> {

    private RouteDetails details;

    public RouteDetails getDetails() {
        return details;
    }

    public void setDetails(RouteDetails details) {
        this.details = details;
    }

    @Override
    public RestorableViewState<RouteMapView> restoreInstanceState(Bundle bundle) {
        // With no "ITEM_DETAILS" entry the string is null, Gson returns null, and details is
        // cleared.
        this.details = new Gson().fromJson(bundle.getString("ITEM_DETAILS"), RouteDetails.class);
        return this;
    }

    @Override
    public void saveInstanceState(Bundle out) {
        String string = new Gson().toJson(details);
        out.putString("ITEM_DETAILS", string);
    }

    @Override
    public void apply(RouteMapView view, boolean retained) {

    }
}
