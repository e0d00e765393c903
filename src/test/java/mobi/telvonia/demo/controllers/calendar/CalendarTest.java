/*
 * Drives the calendar module through its month grid, event list, event details and offline
 * storage. Static helpers are shared with other tests. openCalendar clicks dashboard tile 5 and
 * waits for the list. find, list, description and spinnerText read views from whatever controller
 * is on top, and most return an empty value while no view exists, so waits can poll them safely.
 * Tests check day marking, day filtering, month navigation and a saved month. They also cover
 * events read from Realm with the network stopped, adding an event to the system calendar, a
 * reminder alarm, the map, and toasts on HTTP 418 failures.
 */
package mobi.telvonia.demo.controllers.calendar;

import static mobi.telvonia.demo.AppDriver.content;
import static mobi.telvonia.demo.AppDriver.findText;
import static mobi.telvonia.demo.AppDriver.top;
import static mobi.telvonia.demo.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import backend.StandInBackend;
import mobi.telvonia.demo.AppDriver;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.api.ApiService;
import mobi.telvonia.demo.api.RetrofitClient;
import mobi.telvonia.demo.bus.ControllerParams;
import mobi.telvonia.demo.controllers.ControllerMap;
import mobi.telvonia.demo.controllers.calendar.details.EventController;
import mobi.telvonia.demo.controllers.calendar.details.model.EventDetails;
import mobi.telvonia.demo.controllers.calendar.months.CalendarController;
import mobi.telvonia.demo.controllers.dashboard.base.BaseDashboardController;
import mobi.telvonia.demo.utils.UserPreferences;
import mobi.telvonia.malawiosna.R;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    /** Dashboard tile 5, waiting for the month's list to arrive. */
    public static void openCalendar(MainActivity main) {
        ((BaseDashboardController) top(main)).createClickListener(5).onClick(null);
        // The adapter must be set as well, because the list view exists before the month's events
        // have arrived.
        waitUntil(() -> top(main) instanceof CalendarController && list(main) != null && list(main).getAdapter() != null);
    }

    /**
     * The return type is inferred from the caller's variable. A wrong type fails with
     * ClassCastException at that assignment, not here.
     */
    static <T extends View> T find(MainActivity main, int id) {
        return top(main).getView().findViewById(id);
    }

    public static RecyclerView list(MainActivity main) {
        // Returns null when the top controller has no view yet, so waits can call this during
        // screen changes without a NullPointerException.
        return top(main).getView() == null ? null : find(main, R.id.recyclerView);
    }

    /** Clicks the nearest clickable view around the one showing this text. */
    static void tap(View root, String text) {
        // The first view found with this text is used, and the assertion message names the missing
        // text.
        View v = findText(root, text);
        assertNotNull(text, v);
        // Text views are often not clickable themselves, so the walk climbs parents until one has
        // a listener. If none does, the walk runs past the root and fails with an exception rather
        // than an assertion.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Taps a day number on the month grid. */
    static TextView tapDay(MainActivity main, int day) {
        // The number is searched only inside the calendar grid, so a matching number elsewhere on
        // screen is not picked up.
        TextView cell = (TextView) findText(find(main, R.id.calendarView), Integer.toString(day));
        ((View) cell.getParent()).findViewById(R.id.svgImageView).performClick();
        // The condition is already true, so this returns after one turn of waitUntil and serves as
        // a short pause after the click.
        waitUntil(() -> true);
        return cell;
    }

    static String description(MainActivity main) {
        // Returns an empty string when the top controller has no view, so a wait comparing against
        // "Wstęp wolny." simply retries.
        return top(main).getView() == null ? "" : ((TextView) find(main, R.id.description)).getText().toString().trim();
    }

    static String spinnerText(MainActivity main) {
        // String.valueOf turns a missing selection into "null" instead of throwing.
        return String.valueOf(((Spinner) find(main, R.id.spinner)).getSelectedItem());
    }

    /**
     * Fixes the day to 1 so the month cannot roll over. Without it, running on the 31st with month
     * set to a 30-day month would land in the next month.
     */
    static String monthName(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.set(year, month, 1);
        // LLLL is the standalone month name in the default locale. For example, 2027 and
        // Calendar.JANUARY give that locale's January name followed by 2027.
        return new SimpleDateFormat("LLLL yyyy").format(c.getTime());
    }

    @Test
    public void monthGridMarksEventDaysAndADayTapFiltersTheList() throws Exception {
        AppDriver.backend();
        MainActivity main = AppDriver.startApp();
        openCalendar(main);
        Calendar today = Calendar.getInstance();
        // The spinner starts on the current month when nothing has been saved.
        assertEquals(monthName(today.get(Calendar.YEAR), today.get(Calendar.MONTH)), spinnerText(main));
        waitUntil(() -> findText(content(main), "Koncert na Rynku") != null);
        TextView cell = tapDay(main, today.get(Calendar.DAY_OF_MONTH));
        // An underline span on the day number's first character is what this check takes as the
        // event-day mark.
        assertTrue(((Spanned) cell.getText()).getSpans(0, 1, UnderlineSpan.class).length > 0);
        // today's concert and the blank row
        assertEquals(2, list(main).getAdapter().getItemCount());
        // The first row is today's concert. Its first button must fire an ACTION_INSERT intent
        // carrying the event title.
        list(main).getChildAt(0).findViewById(R.id.event_item_button_1).performClick();
        Intent insert = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals("Koncert na Rynku", insert.getStringExtra(CalendarContract.Events.TITLE));

        // the arrow goes on to next month, the spinner's entry before the middle comes back
        find(main, R.id.incButton).performClick();
        // A clone is used so that today stays unchanged for the later check that the spinner has
        // come back to this month.
        Calendar next = (Calendar) today.clone();
        next.add(Calendar.MONTH, 1);
        // Both conditions are needed: the spinner updates before the new month's list replaces the
        // concert.
        waitUntil(() -> spinnerText(main).equals(monthName(next.get(Calendar.YEAR), next.get(Calendar.MONTH)))
                && findText(content(main), "Koncert na Rynku") == null);
        ((Spinner) find(main, R.id.spinner)).setSelection(4);
        waitUntil(() -> findText(content(main), "Koncert na Rynku") != null
                && spinnerText(main).equals(monthName(today.get(Calendar.YEAR), today.get(Calendar.MONTH))));
    }

    @Test
    public void aSavedJanuaryIsShownAgain() throws Exception {
        AppDriver.backend();
        MainActivity main = AppDriver.startApp();
        UserPreferences prefs = new UserPreferences(main);
        // Year and month are stored before the tile is clicked, so the controller starts from them
        // instead of from today.
        prefs.putValue(UserPreferences.PrefKey.CAL_YEAR, 2027);
        prefs.putValue(UserPreferences.PrefKey.CAL_MONTH, Calendar.JANUARY);
        ((BaseDashboardController) top(main)).createClickListener(5).onClick(null);
        // Unlike openCalendar, this waits only for the view. The check is made on the spinner, not
        // on the list.
        waitUntil(() -> top(main) instanceof CalendarController && top(main).getView() != null);
        waitUntil(() -> spinnerText(main).equals(monthName(2027, Calendar.JANUARY)));
    }

    @Test
    public void offlineEventsComeFromTheDownloadAndAnHttpErrorLeavesAnEmptyList() throws Exception {
        StandInBackend backend = AppDriver.backend();
        MainActivity main = AppDriver.startApp();
        // what the offline download stores, then no network
        JsonObject body = new JsonObject();
        // Fetches, in Polish, through the app's own Retrofit service and synchronously via
        // execute(), the same list the offline download stores.
        body.addProperty("lang", "pl");
        List<EventDetails> stored = RetrofitClient.createService(ApiService.class).fetchOfflineCalendarList(body).execute().body();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // copyToRealm must run inside the transaction opened just above.
        realm.copyToRealm(stored);
        realm.commitTransaction();
        // With the backend stopped, everything the calendar shows below can only come from the
        // Realm copy.
        backend.stop();
        try {
            openCalendar(main);
            waitUntil(() -> findText(content(main), "Koncert na Rynku") != null);
            tapDay(main, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
            // The day filter gives the same two rows as it does online.
            assertEquals(2, list(main).getAdapter().getItemCount());
            tap(content(main), "Koncert na Rynku");
            waitUntil(() -> top(main) instanceof EventController && description(main).equals("Wstęp wolny."));
            // Going back from the details must return to the calendar with the filtered list kept.
            main.onBackPressed();
            waitUntil(() -> top(main) instanceof CalendarController);
            assertEquals(2, list(main).getAdapter().getItemCount());
        } finally {
            backend.start();
            realm.beginTransaction();
            realm.where(EventDetails.class).findAll().deleteAllFromRealm();
            realm.commitTransaction();
        }

        // Only the next calendar/list request, made when the arrow moves to the next month, fails.
        backend.failNext("calendar/list", 418);
        find(main, R.id.incButton).performClick();
        // After the failure the list has no adapter at all, and a toast shows the app's text for
        // status 418.
        waitUntil(() -> list(main).getAdapter() == null);
        waitUntil(() -> main.getString(R.string.api_teapot_response).equals(ShadowToast.getTextOfLatestToast()));
        // Tapping a day while the list has no adapter must not throw.
        tapDay(main, 1);
    }

    @Test
    public void eventDetailsAddToTheCalendarRemindAnHourBeforeAndOpenTheMap() throws Exception {
        AppDriver.backend();
        MainActivity main = AppDriver.startApp();
        openCalendar(main);
        waitUntil(() -> findText(content(main), "Koncert na Rynku") != null);
        tap(content(main), "Koncert na Rynku");
        waitUntil(() -> top(main) instanceof EventController && description(main).equals("Wstęp wolny."));
        assertNotNull(findText(content(main), "Koncert na Rynku"));

        find(main, R.id.icon1).performClick();
        Intent insert = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals("Koncert na Rynku", insert.getStringExtra(CalendarContract.Events.TITLE));

        // The second icon schedules a reminder through AlarmManager and shows a toast.
        find(main, R.id.icon2).performClick();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        // The expected trigger is today at 17:00:00.000. Seconds and milliseconds are zeroed
        // because the comparison is exact to the millisecond.
        Calendar remind = Calendar.getInstance();
        remind.set(Calendar.HOUR_OF_DAY, 17);
        remind.set(Calendar.MINUTE, 0);
        remind.set(Calendar.SECOND, 0);
        remind.set(Calendar.MILLISECOND, 0);
        assertEquals(remind.getTimeInMillis(), alarms.getNextScheduledAlarm().triggerAtTime);
        assertEquals(main.getString(R.string.you_will_be_notified), ShadowToast.getTextOfLatestToast());

        View map = find(main, R.id.icon3);
        assertEquals(View.VISIBLE, map.getVisibility());
        // Both location permissions are granted before the click, which is then expected to push
        // ControllerMap.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        map.performClick();
        waitUntil(() -> top(main) instanceof ControllerMap);
    }

    @Test
    public void anEventWithoutALocationHasNoMapButtonAndAFailedDetailsCallToasts() throws Exception {
        StandInBackend backend = AppDriver.backend();
        MainActivity main = AppDriver.startApp();
        // Opens the details of page index 3 directly, without going through the month list.
        main.navigateTo(new ControllerParams(new EventController().setPageIndex(3), "EventController", true, false));
        waitUntil(() -> top(main) instanceof EventController && description(main).equals("Zapisy do piątku."));
        // This event has no location, so its map icon is GONE rather than merely hidden.
        assertEquals(View.GONE, find(main, R.id.icon3).getVisibility());

        // The details request made next is answered with 418. The view then keeps an empty
        // description and the toast shows the app's text for that status.
        backend.failNext("calendar/details", 418);
        main.navigateTo(new ControllerParams(new EventController().setPageIndex(1), "EventController", true, false));
        waitUntil(() -> main.getString(R.string.api_teapot_response).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", description(main));
    }
}
