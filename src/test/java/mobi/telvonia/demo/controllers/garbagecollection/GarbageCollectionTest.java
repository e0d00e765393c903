/*
 * Exercises the garbage collection module: searching for a street, subscribing to its region, the
 * region's pickup calendar and removing a subscription. The main field is set by open, and tap,
 * search and subscribe all read it, so open must run first in every test. Subscriptions are
 * checked both on screen and by asking the backend directly for this device's list through
 * TagsTest.post. Tests cover an unknown street, hiding already subscribed regions from search, and
 * an empty calendar that stays empty after the app stops and starts again.
 */
package mobi.telvonia.demo.controllers.garbagecollection;

import static mobi.telvonia.demo.AppDriver.content;
import static mobi.telvonia.demo.AppDriver.findText;
import static mobi.telvonia.demo.AppDriver.top;
import static mobi.telvonia.demo.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import backend.StandInBackend;
import mobi.telvonia.demo.AppDriver;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.controllers.dashboard.base.BaseDashboardController;
import mobi.telvonia.demo.controllers.garbagecollection.details.GarbageRegionDetailsController;
import mobi.telvonia.demo.controllers.garbagecollection.search.SearchController2;
import mobi.telvonia.demo.controllers.tags.TagsTest;
import mobi.telvonia.demo.utils.SessionManager;
import mobi.telvonia.malawiosna.R;

@RunWith(RobolectricTestRunner.class)
public class GarbageCollectionTest {

    /**
     * Written only by open, and used by every helper below.
     */
    private MainActivity main;

    private GarbageCollectionController open() throws Exception {
        main = AppDriver.startApp();
        ((BaseDashboardController) top(main)).createClickListener(19).onClick(null);
        // Tile 19 opens the module; attached is awaited so that searchButton can be clicked.
        waitUntil(() -> top(main) instanceof GarbageCollectionController && top(main).isAttached());
        return (GarbageCollectionController) top(main);
    }

    /** Clicks the row or chip that shows this text. */
    private void tap(String text) {
        View v = findText(content(main), text);
        assertNotNull(text, v);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Opens the region search and types into it; waits for the answer or a toast. */
    private SearchController2 search(GarbageCollectionController garbage, String query) {
        garbage.searchButton.performClick();
        waitUntil(() -> top(main) instanceof SearchController2 && top(main).isAttached());
        SearchController2 search = (SearchController2) top(main);
        // Resetting the toasts before typing means the wait below reacts only to a toast caused by
        // this query.
        ShadowToast.reset();
        ((SearchView) main.findViewById(R.id.garbage_search_view)).setQuery(query, false);
        // Ends on either outcome, with results or a toast, so callers check which one happened.
        waitUntil(() -> !search.getItems().isEmpty() || ShadowToast.getLatestToast() != null);
        return search;
    }

    private void subscribe(GarbageCollectionController garbage, String query, String street, String region) {
        search(garbage, query);
        tap(street);
        // Choosing a street subscribes its region. The screen must return to this same controller
        // instance with the region's chip shown.
        waitUntil(() -> top(main) == garbage && findText(content(main), region) != null);
    }

    private static String subscribed(StandInBackend backend, String uuid) {
        // Returns the backend's answer as text. "[1]" means one region with id 1 is subscribed,
        // and "[]" means none.
        return TagsTest.post(backend, "notification/garbage/tag/subscription/user/list", "{\"uuid\":\"" + uuid + "\"}");
    }

    @Test
    public void searchSubscribesARegionWhoseChipOpensItsCalendarAndRemovesIt() throws Exception {
        StandInBackend backend = AppDriver.backend();
        GarbageCollectionController garbage = open();
        String uuid = SessionManager.getInstance(main).getDeviceId();
        subscribe(garbage, "Flor", "Floriańska", "Stare Miasto");
        assertEquals("[1]", subscribed(backend, uuid));
        tap("Stare Miasto");
        waitUntil(() -> top(main) instanceof GarbageRegionDetailsController && findText(content(main), "Papier") != null);
        DateTimeFormatter day = DateTimeFormatter.ofPattern("MM-dd");
        LocalDate today = LocalDate.now();
        // The chip's calendar lists the next three pickups, 1, 8 and 15 days ahead. Each is
        // formatted MM-dd followed by two spaces and "(za N dni)", with entries joined by ", ".
        assertNotNull(findText(content(main), today.plusDays(1).format(day) + "  (za 1 dni), "
                + today.plusDays(8).format(day) + "  (za 8 dni), " + today.plusDays(15).format(day) + "  (za 15 dni)"));
        main.onBackPressed();
        waitUntil(() -> top(main) == garbage);
        // Removing the chip also cancels the subscription on the backend. That happens later, so
        // the backend's list is polled until it is empty.
        main.findViewById(R.id.close_button).performClick();
        waitUntil(() -> findText(content(main), "Stare Miasto") == null);
        waitUntil(() -> subscribed(backend, uuid).equals("[]"));
    }

    @Test
    public void searchRefusesUnknownStreetsHidesSubscribedRegionsAndAnEmptyCalendarStaysEmpty() throws Exception {
        AppDriver.backend();
        GarbageCollectionController garbage = open();
        search(garbage, "Marszałkowska");
        // The toast repeats the query in lower case.
        assertEquals("Nie znaleziono ulicy: marszałkowska", ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        // The region subscribed here must then be left out of the search results.
        subscribe(garbage, "Róż", "Aleja Róż", "Nowa Huta");
        SearchController2 search = search(garbage, "a");
        // The broad query "a" returns six streets, and Nowa Huta, now subscribed, is not among
        // them.
        assertEquals(6, search.getItems().size());
        assertNull(findText(content(main), "Nowa Huta"));
        main.onBackPressed();
        waitUntil(() -> top(main) == garbage);
        tap("Nowa Huta");
        String empty = main.getString(R.string.garbage_details_empty);
        waitUntil(() -> top(main) instanceof GarbageRegionDetailsController && findText(content(main), empty) != null);
        // leaving the app and coming back loads the calendar again
        ShadowInstrumentation.getInstrumentation().callActivityOnStop(main);
        ShadowInstrumentation.getInstrumentation().callActivityOnStart(main);
        // About a second of 50 ms sleeps, each followed by a turn of waitUntil, gives the reload
        // time to finish before the calendar is checked to still be empty.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            waitUntil(() -> true);
        }
        assertNotNull(findText(content(main), empty));
    }
}
