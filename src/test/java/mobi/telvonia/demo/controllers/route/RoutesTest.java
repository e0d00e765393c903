/*
 * Walks the routes feature from the dashboard list through a route's details to its map. Locations
 * reach the screens by calling their onLocationChanged directly, or, on the map, the GPS provider
 * behind the my-location overlay, each location built by at. Distances are shown with a comma as
 * decimal separator and durations as hours and minutes. Server failures are staged with failNext
 * before the request they should hit, and the tests then watch the resulting toasts.
 */
package mobi.telvonia.demo.controllers.route;

import static mobi.telvonia.demo.AppDriver.content;
import static mobi.telvonia.demo.AppDriver.findText;
import static mobi.telvonia.demo.AppDriver.top;
import static mobi.telvonia.demo.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.mylocation.GpsMyLocationProvider;
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import mobi.telvonia.demo.AppDriver;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.controllers.dashboard.base.BaseDashboardController;
import mobi.telvonia.demo.controllers.route.details.RouteDetailsController;
import mobi.telvonia.demo.controllers.route.list.RoutesListController;
import mobi.telvonia.demo.controllers.route.map.OpenMapController;
import mobi.telvonia.malawiosna.R;

@RunWith(RobolectricTestRunner.class)
public class RoutesTest {

    /** The Main Square: 0.59 km from the Barbakan, where the first route starts, 0.82 km from the Wawel. */
    public static Location at(double lat, double lng) {
        // Each location carries the current wall-clock time, so its time is set and not the
        // default zero.
        Location location = new Location("gps");
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    public static void tap(MainActivity main, String text) {
        // Waits for the text, then clicks its parent, which is taken as the clickable row.
        waitUntil(() -> findText(content(main), text) != null);
        ((View) findText(content(main), text).getParent()).performClick();
    }

    public static void grantLocationAndStorage() {
        // Both location levels and both storage permissions are granted together, so the list,
        // details and map all run with every one of them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** With location and storage granted: dashboard tile 15, then the walking routes category. */
    static MainActivity openWalkingRoutes() throws Exception {
        grantLocationAndStorage();
        MainActivity main = AppDriver.startApp();
        ((BaseDashboardController) top(main)).createClickListener(15).onClick(null);
        // The bike category title shows that the category list has loaded.
        waitUntil(() -> top(main) instanceof RoutesListController && findText(content(main), "Trasy rowerowe") != null);
        tap(main, "Trasy piesze");
        // A walking route title shows that this category's routes have loaded.
        waitUntil(() -> findText(content(main), "Wokół Plant") != null);
        return main;
    }

    static void openRoyalRoute(MainActivity main) {
        tap(main, "Droga Królewska");
        // The duration text shows that the details have loaded.
        waitUntil(() -> top(main) instanceof RouteDetailsController && findText(top(main).getView(), "1 H 30 MIN") != null);
    }

    @Test
    public void routesShowTheirFiguresAndDistanceToStartThenTheDetails() throws Exception {
        // openWalkingRoutes does not prepare the backend, so each test does that first.
        AppDriver.backend();
        MainActivity main = openWalkingRoutes();
        ((RoutesListController) top(main)).onLocationChanged(at(50.0614, 19.9366));
        // The first check waits, because the rows update after the location arrives.
        waitUntil(() -> findText(content(main), "0,82 KM") != null);
        assertNotNull(findText(content(main), "0,59 KM"));
        // Exactly two hours still shows its zero minutes.
        assertNotNull(findText(content(main), "2 H 0 MIN"));
        // behind a subcategory row the route still shows its own distance
        main.onBackPressed();
        tap(main, "Trasy rowerowe");
        waitUntil(() -> findText(content(main), "Trasy górskie") != null && findText(content(main), "Bulwary wiślane") != null);
        ((RoutesListController) top(main)).onLocationChanged(at(50.0614, 19.9366));
        // Asserted without waiting, so rows already shown pick up the new location at once.
        assertNotNull(findText(content(main), "0,97 KM"));
        main.onBackPressed();
        tap(main, "Trasy piesze");
        waitUntil(() -> findText(content(main), "Droga Królewska") != null);
        openRoyalRoute(main);
        // Trimmed, as the description text may carry surrounding whitespace.
        assertEquals("Od Barbakanu do Rynku.", ((TextView) main.findViewById(R.id.description)).getText().toString().trim());
        // Shown before any location arrives.
        assertNotNull(findText(top(main).getView(), "1,20 KM"));
        ((RouteDetailsController) top(main)).onLocationChanged(at(50.0614, 19.9366));
        // Once a location arrives, the distance to the start shows here as it does on the list.
        assertNotNull(findText(top(main).getView(), "0,59 KM"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.audio_floating_button).getVisibility());
        main.findViewById(R.id.youtube_floating_button).performClick();
        Intent youtube = shadowOf(main).getNextStartedActivity();
        // The video button starts an activity whose data is the route's YouTube link.
        assertEquals("https://www.youtube.com/watch?v=krolewska", youtube.getDataString());
        main.findViewById(R.id.route_start_btn).performClick();
        // Start opens the route map.
        waitUntil(() -> top(main) instanceof OpenMapController);
    }

    @Test
    public void theRouteMapDrawsTheRouteAndAlertsAtAStopAndOffTheRoute() throws Exception {
        AppDriver.backend();
        MainActivity main = openWalkingRoutes();
        openRoyalRoute(main);
        main.findViewById(R.id.route_start_btn).performClick();
        waitUntil(() -> top(main) instanceof OpenMapController);
        MapView map = main.findViewById(R.id.map_view);
        MyLocationNewOverlay me = null;
        int pins = 0;
        // A single pass over the overlays counts titled markers, keeps the my-location overlay and
        // checks every polyline; markers without a title do not count as stops.
        for (Object overlay : map.getOverlays()) {
            pins += overlay instanceof Marker && ((Marker) overlay).getTitle() != null ? 1 : 0;
            me = overlay instanceof MyLocationNewOverlay ? (MyLocationNewOverlay) overlay : me;
            if (overlay instanceof Polyline) {
                // Each drawn line holds one point per stop.
                assertEquals(3, ((Polyline) overlay).getActualPoints().size());
            }
        }
        // Three stops, each pinned with a title.
        assertEquals(3, pins);
        // The chart's first data set has one entry per stop.
        List<Entry> chart = ((OpenMapController) top(main)).getChart().getData().getDataSets().get(0).getEntries();
        // x is the distance walked to each stop: legs of 267 m and 263 m
        assertEquals(Arrays.asList(0f, 267f, 530f), chart.stream().map(Entry::getX).collect(Collectors.toList()));

        // the GPS fix goes to the listener the route map gave the location provider
        GpsMyLocationProvider gps = (GpsMyLocationProvider) me.getMyLocationProvider();
        // A location at a stop shows the stop alert naming that stop and keeps the off-route info
        // hidden.
        gps.onLocationChanged(at(50.0655, 19.9419));
        waitUntil(() -> main.findViewById(R.id.route_alert_container).getVisibility() == View.VISIBLE);
        assertNotNull(findText(top(main).getView(), "Barbakan"));
        assertEquals(View.GONE, main.findViewById(R.id.route_info_container).getVisibility());
        // A location away from the route shows the off-route info and its toast.
        gps.onLocationChanged(at(50.0541, 19.9354));
        waitUntil(() -> main.findViewById(R.id.route_info_container).getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.out_of_route_text), ShadowToast.getTextOfLatestToast());
        // Back on the route, the off-route info hides again.
        gps.onLocationChanged(at(50.0636, 19.9395));
        waitUntil(() -> main.findViewById(R.id.route_info_container).getVisibility() == View.GONE);
    }

    @Test
    public void serverErrorsShowTheMessageAndYoutubeNeedsTheNetwork() throws Exception {
        // Only the route list request fails, so the first open shows the error and no categories.
        AppDriver.backend().failNext("route/list", 500);
        MainActivity main = AppDriver.startApp();
        ((BaseDashboardController) top(main)).createClickListener(15).onClick(null);
        waitUntil(() -> main.getString(R.string.api_teapot_response).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(findText(content(main), "Trasy piesze"));
        main.onBackPressed();

        ((BaseDashboardController) top(main)).createClickListener(15).onClick(null);
        waitUntil(() -> findText(content(main), "Trasy piesze") != null);
        tap(main, "Trasy piesze");
        waitUntil(() -> findText(content(main), "Droga Królewska") != null);
        openRoyalRoute(main);
        // With no active network, the video button answers with the no-connection toast.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main.findViewById(R.id.youtube_floating_button).performClick();
        assertEquals(main.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
        main.onBackPressed();

        // The next route details request fails.
        AppDriver.backend().failNext("route", 500);
        tap(main, "Wokół Plant");
        waitUntil(() -> main.getString(R.string.api_teapot_response).equals(ShadowToast.getTextOfLatestToast())
                && ShadowToast.shownToastCount() == 3);
        // The failed route's details never appear.
        assertNull(findText(top(main).getView(), "2 H 0 MIN"));
    }
}
