/*
 * Opens the notifications list from the dashboard and checks its paging against the backend: two
 * rows per page, with the next page asked for when a scroll reaches the end of the list. One test
 * follows both pages, a rotation and a trip to the tag screen and back; the other makes one page
 * request fail and expects the same page to be asked for again. Callers run AppDriver.backend()
 * before open(), which does not reset the backend itself.
 */
package mobi.telvonia.demo.controllers.notifications_list;

import static mobi.telvonia.demo.AppDriver.content;
import static mobi.telvonia.demo.AppDriver.findText;
import static mobi.telvonia.demo.AppDriver.top;
import static mobi.telvonia.demo.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.StandInBackend;
import mobi.telvonia.demo.AppDriver;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.controllers.dashboard.base.BaseDashboardController;
import mobi.telvonia.demo.controllers.tags.TagController;
import mobi.telvonia.malawiosna.R;

/** A short screen, so that the two rows of a page fill it and the list can be scrolled. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h300dp")
public class NotificationsTest {

    /**
     * Uses the dashboard's click listener for 12 and returns the list controller once its first
     * row shows; callers keep this instance to check it comes back after a rotation.
     */
    static NotificationsListController open() throws Exception {
        MainActivity main = AppDriver.startApp();
        ((BaseDashboardController) top(main)).createClickListener(12).onClick(null);
        waitUntil(() -> top(main) instanceof NotificationsListController && findText(content(main), "Koncert dziś wieczorem") != null);
        return (NotificationsListController) top(main);
    }

    @Test
    public void tileListsTheNotificationsWithTheirTopicsAndTheEndOfTheListLoadsTheNextPage() throws Exception {
        AppDriver.backend();
        NotificationsListController screen = open();
        View root = content(screen.getActivity());
        assertNotNull(findText(root, "O 18:00 orkiestra miejska na Rynku."));
        assertNotNull(findText(root, "Kultura"));
        // The expected date is built from LocalDate.now(), so the row must show today's date with
        // a 09:00:00 time.
        assertNotNull(findText(root, "Data: " + LocalDate.now() + " 09:00:00"));
        screen.recyclerView.scrollBy(0, 2000);
        // the last row of page 2 has no topics
        waitUntil(() -> screen.getPresenter().getItemCount() == 4);
        screen.recyclerView.scrollBy(0, 2000);
        waitUntil(() -> findText(root, "Urząd miasta czynny w soboty do 14:00.") != null);
        assertNotNull(findText(root, "Zapisy na bieg"));
        // A rotation gives the new list view the adapter and the rows already loaded.
        AppDriver.mainRun.recreate();
        // screen is the same controller object before and after the recreate, so it must be
        // attached again and still show the second page's row.
        waitUntil(() -> screen.isAttached() && findText(content(screen.getActivity()), "Zapisy na bieg") != null);
        // Back from the tag screen: the subscriptions button shows again and opens it again.
        MainActivity main = (MainActivity) screen.getActivity();
        main.findViewById(R.id.notification_btn_subscription).performClick();
        waitUntil(() -> top(main) instanceof TagController);
        main.onBackPressed();
        waitUntil(() -> top(main) == screen && screen.isAttached());
        View button = main.findViewById(R.id.notification_btn_subscription);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        waitUntil(() -> top(main) instanceof TagController);
    }

    @Test
    public void aPageThatFailsIsAskedForAgainOnTheNextScroll() throws Exception {
        StandInBackend backend = AppDriver.backend();
        NotificationsListController screen = open();
        backend.failNext("notification/list", 500);
        // Clears earlier toasts so the wait below sees only the one for the failed page.
        ShadowToast.reset();
        screen.recyclerView.scrollBy(0, 2000);
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(screen.getActivity().getString(R.string.api_teapot_response), ShadowToast.getTextOfLatestToast());
        // The failed page adds no rows, leaving the first page's 2; scrolling up and back down
        // reaches the end again, and this time the request succeeds, giving 4.
        assertEquals(2, screen.getPresenter().getItemCount());
        screen.recyclerView.scrollBy(0, -2000);
        screen.recyclerView.scrollBy(0, 2000);
        waitUntil(() -> screen.getPresenter().getItemCount() == 4);
    }
}
