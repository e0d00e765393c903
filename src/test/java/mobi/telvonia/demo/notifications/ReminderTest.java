/*
 * Follows an event reminder end to end. The test sets a reminder from the first calendar row,
 * fires the scheduled alarm by hand through NotificationEventReceiver and runs the service it
 * starts. It then checks that the posted notification names the event and opens the app at the
 * dashboard.
 */
package mobi.telvonia.demo.notifications;

import static mobi.telvonia.demo.AppDriver.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mobi.telvonia.demo.AppDriver;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.controllers.calendar.CalendarTest;
import mobi.telvonia.demo.controllers.dashboard.base.BaseDashboardController;
import mobi.telvonia.demo.start_section.StartActivity;
import mobi.telvonia.malawiosna.R;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    @Test
    public void theRemindersAlarmShowsANotificationThatOpensTheApp() throws Exception {
        AppDriver.backend();
        MainActivity main = AppDriver.startApp();
        CalendarTest.openCalendar(main);
        AppDriver.waitUntil(() -> CalendarTest.list(main).getChildCount() > 1);
        CalendarTest.list(main).getChildAt(0).findViewById(R.id.event_item_button_2).performClick();

        // the alarm goes off
        AlarmManager alarms = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
        // The intent inside the scheduled alarm's PendingIntent is read from the shadows and
        // handed to the receiver directly.
        Intent fired = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        new NotificationEventReceiver().onReceive(main, fired);
        Intent work = shadowOf(main.getApplication()).getNextStartedService();
        // The receiver's work goes through a started service. Its intent is taken from the
        // application shadow, and onHandleIntent runs on the test thread, so the notification
        // exists when the next line reads it.
        Robolectric.buildService(NotificationIntentService.class, work).create().get().onHandleIntent(work);

        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Koncert na Rynku", shown.extras.getString(Notification.EXTRA_TEXT));
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(StartActivity.class.getName(), open.getComponent().getClassName());
        // Starting the app with the notification's intent must reach the dashboard with no wait.
        assertTrue(top(AppDriver.startApp(open, 0)) instanceof BaseDashboardController);
    }
}
