/*
 * Declares what RouteMapPresenter needs from its screen: the map and chart widgets, a Context, and
 * callbacks for messages, stop notifications, alert text, the route name and out-of-route state.
 */
package mobi.telvonia.demo.controllers.route.map;

import android.content.Context;

import com.github.mikephil.charting.charts.LineChart;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import org.osmdroid.views.MapView;

public interface RouteMapView extends MvpView {

    MapView getMapView();

    void showMessage(String text);

    void setOutOfRoute(boolean outOfRoute);

    Context getContext();

    LineChart getChart();

    void showPointNotification(String title);

    void showAlertText(String route);

    void showRouteName(String title);
}
