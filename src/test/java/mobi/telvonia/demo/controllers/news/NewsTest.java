/*
 * Robolectric tests of the news module (6), plus view helpers that other tests share. shown walks
 * the view tree depth first and skips any subtree that is not visible. tap climbs from the
 * matching text to the nearest clickable ancestor, and open starts the app and fires
 * MainActivity's button listener for a module. The tests cover the path from list to details to
 * map, failed list and detail requests that show the teapot toast, and a pull-to-refresh that
 * fails once and then succeeds. Each failure is set up with failNext on a backend path.
 */
package mobi.telvonia.demo.controllers.news;

import static mobi.telvonia.demo.AppDriver.content;
import static mobi.telvonia.demo.AppDriver.top;
import static mobi.telvonia.demo.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.StandInBackend;
import mobi.telvonia.demo.AppDriver;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.controllers.ControllerMap;
import mobi.telvonia.demo.controllers.news.details.NewsDetailController;
import mobi.telvonia.demo.controllers.news.list.NewsController;
import mobi.telvonia.malawiosna.R;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    /** The first visible view under root whose text, HTML paragraph breaks trimmed, is this text. */
    public static View shown(View root, String text) {
        // A GONE or INVISIBLE view hides its whole subtree, so the search stops here; text inside
        // a hidden container is never found.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // trim() drops the trailing line breaks left by HTML rendering, so "Foo\n\n" matches
        // "Foo".
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            return root;
        }
        // The ViewGroup check in the loop condition makes plain views skip the loop. Children are
        // tried in order, so the first match in depth-first order wins.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = shown(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the row that shows this text. */
    public static void tap(View root, String text) {
        View v = shown(root, text);
        // Fails with the text as its message when no visible view shows it.
        assertNotNull(text, v);
        // Rows often put the listener on a container rather than on the TextView, so the walk
        // climbs parent by parent until a view has a listener.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Starts the app and opens the dashboard module with this id. */
    public static MainActivity open(int module) throws Exception {
        MainActivity main = AppDriver.startApp();
        // The content view is passed in as the clicked view.
        main.getButtonClickListener(module).onClick(content(main));
        return main;
    }

    @Test
    public void newsTileListsTheNewsAndARowOpensItsDetails() throws Exception {
        AppDriver.backend();
        MainActivity main = open(6);
        waitUntil(() -> top(main) instanceof NewsController && shown(content(main), "Nowa ścieżka rowerowa") != null);
        tap(content(main), "Otwarcie sezonu turystycznego");
        waitUntil(() -> top(main) instanceof NewsDetailController
                && shown(content(main), "Zapraszamy na Rynek: koncerty, stoiska i zwiedzanie z przewodnikiem.") != null);
        // icon1 on the detail screen opens the map, so location is granted before the click.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        main.findViewById(R.id.icon1).performClick();
        waitUntil(() -> top(main) instanceof ControllerMap);
    }

    @Test
    public void failedAnswersShowTheTeapotToast() throws Exception {
        // Set up before open, so the very first list request fails.
        AppDriver.backend().failNext("news/list", 500);
        MainActivity main = open(6);
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(main.getString(R.string.api_teapot_response), ShadowToast.getTextOfLatestToast());
        // After the failure the progress bar is hidden, not left spinning.
        assertEquals(View.GONE, main.findViewById(R.id.circle_progress_bar).getVisibility());
        // Clearing the toasts makes the next wait see only the toast from the details failure.
        ShadowToast.reset();
        AppDriver.backend().failNext("news/details", 500);
        // Pops the list so the dashboard is on top again before the module is reopened.
        main.getRouter().popCurrentController();
        main.getButtonClickListener(6).onClick(content(main));
        waitUntil(() -> shown(content(main), "Nowa ścieżka rowerowa") != null);
        tap(content(main), "Nowa ścieżka rowerowa");
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        // The push animation ends after the failed answer: the screen must not read missing details.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(top(main) instanceof NewsDetailController);
    }

    @Test
    public void aFailedRefreshStopsTheSpinnerAndTheNextRefreshShowsTheNews() throws Exception {
        StandInBackend backend = AppDriver.backend();
        MainActivity main = open(6);
        waitUntil(() -> shown(content(main), "Nowa ścieżka rowerowa") != null);
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipeRefreshLayout);
        // SwipeRefreshLayout has no public way to fire its refresh listener, so the private
        // mListener field is read by reflection.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        backend.failNext("news/list", 500);
        // setRefreshing(true) does what a swipe does before the listener runs, so the assertion
        // below can see the spinner turned off.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertFalse(swipe.isRefreshing());
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitUntil(() -> shown(content(main), "Nowa ścieżka rowerowa") != null);
    }
}
