/*
 * Robolectric tests that open a map dashboard tile and check the screen that results. openTile is
 * the shared entry point, and PlanTest reuses it: it gets the backend, grants location and
 * storage, starts MainActivity and fires the dashboard's click listener for one module number. One
 * test checks a plain map with its distance sheet hidden. The other reaches a quiz map through the
 * quiz location button, feeds it fixes through onLocationChanged and reads the distance header
 * until it empties.
 */
package mobi.telvonia.demo.controllers.map;

import static mobi.telvonia.demo.AppDriver.findText;
import static mobi.telvonia.demo.AppDriver.top;
import static mobi.telvonia.demo.AppDriver.waitUntil;
import static mobi.telvonia.demo.controllers.route.RoutesTest.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mobi.telvonia.demo.AppDriver;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.controllers.ControllerMap;
import mobi.telvonia.demo.controllers.dashboard.base.BaseDashboardController;
import mobi.telvonia.demo.controllers.route.RoutesTest;
import mobi.telvonia.malawiosna.R;

@RunWith(RobolectricTestRunner.class)
public class MapTest {

    /**
     * The listener is called with a null view, so it must not read its argument. The cast needs a
     * BaseDashboardController on top right after startApp.
     */
    static MainActivity openTile(int module) throws Exception {
        AppDriver.backend();
        RoutesTest.grantLocationAndStorage();
        MainActivity main = AppDriver.startApp();
        ((BaseDashboardController) top(main)).createClickListener(module).onClick(null);
        return main;
    }

    @Test
    public void theMapTileOpensTheGoogleMapWithoutTheDistanceSheet() throws Exception {
        MainActivity main = openTile(7);
        waitUntil(() -> top(main) instanceof ControllerMap);
        // The fragment is looked up by the container id, so the map screen must have placed it in
        // map_container.
        SupportMapFragment map = (SupportMapFragment) main.getSupportFragmentManager().findFragmentById(R.id.map_container);
        assertTrue(map.isAdded());
        // with no Play services here the map never comes and the code shows the services' error dialog
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("Location Updates"));
        // A plain map tile keeps bottom_sheet GONE; only the quiz path below makes it VISIBLE.
        assertEquals(View.GONE, top(main).getView().findViewById(R.id.bottom_sheet).getVisibility());
    }

    @Test
    public void aQuizMapShowsTheDistanceLeftToTheQuizRadius() throws Exception {
        MainActivity main = openTile(9);
        // Module 9 opens the quiz screen first, and its location button leads on to the map.
        waitUntil(() -> main.findViewById(R.id.quiz_location_button) != null);
        main.findViewById(R.id.quiz_location_button).performClick();
        waitUntil(() -> top(main) instanceof ControllerMap);
        ControllerMap map = (ControllerMap) top(main);
        TextView distance = map.getView().findViewById(R.id.bottom_sheet_header_distance);
        assertEquals(View.VISIBLE, map.getView().findViewById(R.id.bottom_sheet).getVisibility());
        // 2.51 km east of the quiz spot, whose radius is 500 m
        map.onLocationChanged(at(50.0614, 19.9716));
        // Worked number: 2.51 km away minus the 500 m radius leaves 2.01 km, shown with a decimal
        // comma and an upper-case unit.
        waitUntil(() -> "2,01 KM".equals(distance.getText().toString()));
        // This fix lies inside the radius, so the header clears instead of showing a distance.
        map.onLocationChanged(at(50.0630, 19.9366));
        waitUntil(() -> distance.getText().length() == 0);
        // Once inside, the reached message takes the place of the distance.
        assertNotNull(findText(map.getView(), main.getString(R.string.map_location_reached)));
    }
}
