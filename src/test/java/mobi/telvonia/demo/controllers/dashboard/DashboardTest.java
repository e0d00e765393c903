/*
 * Checks the dashboard's layouts and tiles. start configures the backend with a layout letter and
 * an optional module count, then launches the app. hasIcon searches the dashboard's views for a
 * tile drawable. Tests walk every layout letter and check the controller class, the QR scanner
 * tile and an icon. They click each of the 20 module tiles, return to the paged layouts after
 * closing a module, time the picture slider, and open a card from the news strip. One test also
 * makes sure a failed news list leaves the strip without an adapter.
 */
package mobi.telvonia.demo.controllers.dashboard;

import static mobi.telvonia.demo.AppDriver.content;
import static mobi.telvonia.demo.AppDriver.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.StandInBackend;
import mobi.telvonia.demo.AppDriver;
import mobi.telvonia.demo.activities.HelpActivity;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.controllers.news.details.NewsDetailController;
import mobi.telvonia.demo.controllers.news.list.NewsController;
import mobi.telvonia.demo.utils.PressedEffectDrawable;
import mobi.telvonia.malawiosna.R;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /** A view showing a module icon: the tile drawable built from the module's downloaded SVG. */
    private static boolean hasIcon(View view) {
        // A PressedEffectDrawable background with at least one state counts as an icon. Any other
        // view is searched depth-first through its children.
        if (view.getBackground() instanceof PressedEffectDrawable && ((PressedEffectDrawable) view.getBackground()).getStateCount() > 0) {
            return true;
        }
        // The instanceof test in the loop condition makes plain views end the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (hasIcon(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Passing null for either value hands null to the backend, as eachTileOpensItsModule does for
     * both.
     */
    private static MainActivity start(String layout, Integer modules) throws Exception {
        StandInBackend backend = AppDriver.backend();
        backend.setLayout(layout);
        backend.setModuleCount(modules);
        return AppDriver.startApp();
    }

    @Test
    public void eachLayoutLetterShowsTheModuleTiles() throws Exception {
        // 20 modules (F has 14 slots); then 6 modules: the "less" variants of A and B, and F with its scroll blocked.
        String[] walk = {"a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "z", "a6", "b6", "f6"};
        String[] expected = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "A", "ALess", "BLess", "F"};
        for (int i = 0; i < walk.length; i++) {
            // The first letter is the layout. Any longer entry means 6 modules, otherwise null.
            // For example, "b6" gives layout b with 6 modules and expects LayoutBLessController,
            // while "z" expects LayoutAController.
            MainActivity main = start(walk[i].substring(0, 1), walk[i].length() > 1 ? 6 : null);
            // The entry from walk is the assertion message, so a failure names the layout that
            // broke.
            assertEquals(walk[i], "Layout" + expected[i] + "Controller", AppDriver.top(main).getClass().getSimpleName());
            assertNotNull(walk[i], findText(content(main), "Skaner QR"));
            assertTrue(walk[i], hasIcon(AppDriver.top(main).getView()));
            // Each layout starts a fresh app, so the previous activity is finished first.
            main.finish();
        }
    }

    @Test
    public void eachTileOpensItsModule() throws Exception {
        MainActivity main = start(null, null);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // Indexed by module id minus one. Slot 13 is null because that tile starts HelpActivity
        // instead of pushing a controller.
        String[] screens = {"ScannerController", "ControllerNumbers", "PlanController", "NestedController",
                "CalendarController", "NewsController", "ControllerMap", "SocialController", "QuizListController",
                "CategoriesController", "StampsListController", "NotificationsListController", null,
                "PlannerListController", "RoutesListController", "AffiliationController", "QuestController",
                "ReportsFragment", "GarbageCollectionController", "AwardsController"};
        for (int id = 1; id <= 20; id++) {
            main.getButtonClickListener(id).onClick(null);
            AppDriver.waitUntil(() -> true);
            // For the help tile the check is on the started activity, since the router's top does
            // not change.
            if (id == 13) {
                assertEquals(HelpActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            } else {
                assertEquals("module " + id, screens[id - 1], AppDriver.top(main).getClass().getSimpleName());
            }
            // Returns to the dashboard before the next tile, so each click comes from the root.
            main.getRouter().popToRoot();
        }
    }

    @Test
    public void pagedDashboardsComeBackAfterAModuleIsClosed() throws Exception {
        for (String layout : new String[]{"d", "k"}) {
            MainActivity main = start(layout, null);
            main.getButtonClickListener(6).onClick(null);
            AppDriver.waitUntil(() -> AppDriver.top(main) instanceof NewsController);
            main.onBackPressed();
            // After the back press the paged dashboard must be visible again, which is shown by
            // the scanner tile's text.
            AppDriver.waitUntil(() -> true);
            assertNotNull(layout, findText(content(main), "Skaner QR"));
            main.finish();
        }
    }

    @Test
    public void theSliderShowsTheConfiguredPicturesAndStartsOverAfterTheLast() throws Exception {
        MainActivity main = start("o", null);
        ViewPager pager = main.findViewById(R.id.layout_view_pager);
        // Layout o shows two pictures, with one tab per page.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, ((TabLayout) main.findViewById(R.id.layout_table_layout)).getTabCount());
        ImageView picture = pager.findViewById(R.id.layout_d_fragment_image);
        AppDriver.waitUntil(() -> picture.getDrawable() != null);
        // A tick every 4 s: pages 0, 1, then 0 again at the next tick.
        AppDriver.waitUntil(() -> pager.getCurrentItem() == 1);
        // Measured from the moment page 1 is reached. Going back to page 0 must happen within 6000
        // ms, one 4-second tick plus slack.
        long shown = System.currentTimeMillis();
        AppDriver.waitUntil(() -> pager.getCurrentItem() == 0);
        assertTrue(System.currentTimeMillis() - shown < 6000);
    }

    @Test
    public void theNewsStripShowsTheNewsAndACardOpensItsDetails() throws Exception {
        MainActivity main = start("s", null);
        RecyclerView strip = main.findViewById(R.id.layout_news_recycler);
        AppDriver.waitUntil(() -> strip.getAdapter() != null && strip.getChildCount() > 0);
        assertEquals(3, strip.getAdapter().getItemCount());
        assertNotNull(findText(strip, "Otwarcie sezonu turystycznego"));
        // The holder at position 0 exists because the wait above required at least one laid-out
        // child.
        strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container).performClick();
        AppDriver.waitUntil(() -> AppDriver.top(main) instanceof NewsDetailController
                && findText(AppDriver.top(main).getView(), "Otwarcie sezonu turystycznego") != null);
    }

    @Test
    public void aNewsListAnsweredWithAnErrorLeavesTheStripEmpty() throws Exception {
        StandInBackend backend = AppDriver.backend();
        backend.setLayout("s");
        // Set before the app starts, so the strip's very first news/list request fails.
        backend.failNext("news/list", 500);
        MainActivity main = AppDriver.startApp();
        RecyclerView strip = main.findViewById(R.id.layout_news_recycler);
        // There is no positive event to wait for, so the test lets one second of wall time pass
        // before checking that the adapter is still missing.
        long end = System.currentTimeMillis() + 1000;
        AppDriver.waitUntil(() -> System.currentTimeMillis() > end);
        assertNull(strip.getAdapter());
        assertNotNull(findText(content(main), "Skaner QR"));
    }
}
