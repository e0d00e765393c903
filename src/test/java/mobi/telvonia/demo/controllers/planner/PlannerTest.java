/*
 * Robolectric tests of the planner (module 14). plan writes a QuestItem to Realm the way the
 * guide's planner button does. openPlanner clears all QuestItems, stores Sukiennice (101) and
 * Wieża ratuszowa (102) with "lat,lng" locations, then starts the app and opens the list. With
 * location granted the list shows both items, a row's remove button deletes its item from Realm,
 * and the next button opens a map controller whose child router starts with MapFragmentController.
 * Without the permission the list stays empty and the next button stays hidden.
 */
package mobi.telvonia.demo.controllers.planner;

import static mobi.telvonia.demo.AppDriver.content;
import static mobi.telvonia.demo.AppDriver.findText;
import static mobi.telvonia.demo.AppDriver.top;
import static mobi.telvonia.demo.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.realm.Realm;
import mobi.telvonia.demo.AppDriver;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.controllers.dashboard.base.BaseDashboardController;
import mobi.telvonia.demo.controllers.planner.list.PlannerListController;
import mobi.telvonia.demo.controllers.planner.map.MapFragmentController;
import mobi.telvonia.demo.controllers.planner.map.PlannerMapController;
import mobi.telvonia.demo.controllers.questmap.data.QuestItem;
import mobi.telvonia.demo.controllers.route.RoutesTest;
import mobi.telvonia.malawiosna.R;

@RunWith(RobolectricTestRunner.class)
public class PlannerTest {

    /** What the guide's planner button stores for an item. */
    static void plan(int id, String name, String location) {
        // Each call runs in its own transaction.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        QuestItem item = new QuestItem();
        item.setId(id);
        item.setName(name);
        // Type is set to 1 on every planned item.
        item.setType(1);
        // The location is a single "latitude,longitude" string, for example "50.0617,19.9373".
        item.setLocation(location);
        realm.copyToRealm(item);
        realm.commitTransaction();
    }

    static MainActivity openPlanner() throws Exception {
        AppDriver.backend();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Clears items left by other tests, so the list holds exactly the two stored below.
        realm.where(QuestItem.class).findAll().deleteAllFromRealm();
        realm.commitTransaction();
        plan(101, "Sukiennice", "50.0617,19.9373");
        plan(102, "Wieża ratuszowa", "50.0614,19.9360");
        MainActivity main = AppDriver.startApp();
        ((BaseDashboardController) top(main)).createClickListener(14).onClick(null);
        waitUntil(() -> top(main) instanceof PlannerListController);
        return main;
    }

    @Test
    public void thePlannerListsSavedPlacesRemovesOneAndOpensTheMap() throws Exception {
        // Granted before openPlanner, since without it the planner loads nothing.
        RoutesTest.grantLocationAndStorage();
        MainActivity main = openPlanner();
        // Waits for the second name so the whole list is bound. The remove button is then found in
        // the parent of the Sukiennice text, so it removes that row's item.
        waitUntil(() -> findText(content(main), "Wieża ratuszowa") != null);
        ((View) findText(content(main), "Sukiennice").getParent()).findViewById(R.id.planner_remove_button).performClick();
        waitUntil(() -> findText(content(main), "Sukiennice") == null);
        // Only item 102 is left: removing deletes the Realm row as well as the list row.
        assertEquals(102, (int) Realm.getDefaultInstance().where(QuestItem.class).findFirst().getId());
        assertEquals(1, Realm.getDefaultInstance().where(QuestItem.class).findAll().size());

        main.findViewById(R.id.planner_next_btn).performClick();
        waitUntil(() -> top(main) instanceof PlannerMapController);
        assertTrue(top(main).getChildRouters().get(0).getBackstack().get(0).controller() instanceof MapFragmentController);
        // The map fragment sits in map_container of the activity's fragment manager.
        assertTrue(((SupportMapFragment) main.getSupportFragmentManager().findFragmentById(R.id.map_container)).isAdded());
    }

    @Test
    public void withoutLocationPermissionThePlannerLoadsNothing() throws Exception {
        // No permission is granted in this test, so the list stays empty.
        MainActivity main = openPlanner();
        assertNull(findText(content(main), "Sukiennice"));
        // With nothing listed, the next button stays GONE.
        assertEquals(View.GONE, main.findViewById(R.id.planner_next_btn).getVisibility());
    }
}
