/*
 * Robolectric tests of the plans screen behind dashboard module 3, entered through
 * MapTest.openTile. With map-type plans the screen lists place groups in map_spinner above a child
 * map controller. The bottom navigation switches the plan type, which reloads the groups or shows
 * a toast when the request fails. With plans of type "plik" the screen shows images through
 * plan_spinner and hides the map container and the navigation. The second test changes the
 * backend's plan type and resets it in finally, so other tests get the default.
 */
package mobi.telvonia.demo.controllers.map;

import static mobi.telvonia.demo.AppDriver.content;
import static mobi.telvonia.demo.AppDriver.findText;
import static mobi.telvonia.demo.AppDriver.top;
import static mobi.telvonia.demo.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import mobi.telvonia.demo.AppDriver;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.controllers.ControllerMap;
import mobi.telvonia.demo.controllers.map.plan.PlanController;
import mobi.telvonia.demo.controllers.places.data.PlaceGroup;
import mobi.telvonia.malawiosna.R;

@RunWith(RobolectricTestRunner.class)
public class PlanTest {

    /**
     * Spinner items are PlaceGroup objects, and the cast fails if the adapter holds any other
     * type.
     */
    static PlaceGroup group(Spinner spinner, int position) {
        return (PlaceGroup) spinner.getItemAtPosition(position);
    }

    @Test
    public void mapPlansListTheGuideGroupsAndFilterByType() throws Exception {
        MainActivity main = MapTest.openTile(3);
        // Waits for both the controller and a group name, because the groups arrive after the
        // screen is pushed.
        waitUntil(() -> top(main) instanceof PlanController && findText(content(main), "Zabytki") != null);
        Spinner groups = main.findViewById(R.id.map_spinner);
        assertEquals(3, groups.getCount());
        assertEquals("Sukiennice", group(groups, 0).getItems().get(0).getName());
        PlanController plans = (PlanController) top(main);
        // The plan screen hosts the map in its first child router, not on the main backstack.
        assertTrue(plans.getChildRouters().get(0).getBackstack().get(0).controller() instanceof ControllerMap);

        BottomNavigationView types = main.findViewById(R.id.bottom_navigation);
        // Selecting a navigation item by id runs the same listener as a tap; item 101 yields the
        // single "Kalendarz" group.
        types.setSelectedItemId(101);
        waitUntil(() -> groups.getCount() == 1 && "Kalendarz".equals(group(groups, 0).toString()));
        // With only one group there is nothing to choose, so the spinner is hidden.
        assertEquals(View.GONE, groups.getVisibility());
        assertEquals("Koncert na Rynku", group(groups, 0).getItems().get(0).getName());

        // The failure is set up before the selection, so the reload caused by item 102 is the
        // request that gets the 500.
        AppDriver.backend().failNext("plans/maps", 500);
        types.setSelectedItemId(102);
        waitUntil(() -> "Błąd serwera/Brak planów".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void filePlansShowTheirImagesInASpinner() throws Exception {
        AppDriver.backend().setPlansType("plik");
        try {
            MainActivity main = MapTest.openTile(3);
            waitUntil(() -> top(main) instanceof PlanController && findText(content(main), "Plan Starego Miasta") != null);
            Spinner plans = main.findViewById(R.id.plan_spinner);
            assertEquals(2, plans.getCount());
            // Image plans use the map view and hide both the map container and the type
            // navigation.
            assertEquals(View.VISIBLE, main.findViewById(R.id.map).getVisibility());
            assertEquals(View.GONE, main.findViewById(R.id.map_container).getVisibility());
            assertEquals(View.GONE, main.findViewById(R.id.bottom_navigation).getVisibility());
        } finally {
            // Resetting to null in finally restores the default plan type even when an assertion
            // above fails.
            AppDriver.backend().setPlansType(null);
        }
    }
}
