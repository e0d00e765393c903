/*
 * Schedules a wake-up alarm that broadcasts back to this receiver. onReceive turns each known
 * action into a NotificationIntentService intent and starts the service while holding a wake lock.
 * The title travels in an extra from scheduling through to the service intent. An unknown action
 * starts nothing.
 */
package mobi.telvonia.demo.notifications;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.legacy.content.WakefulBroadcastReceiver;

import java.util.Date;

public class NotificationEventReceiver extends WakefulBroadcastReceiver {


    private static PendingIntent createStartPendingIntent(Context context, String title, int alarmId) {
        Intent intent = new Intent(context, NotificationEventReceiver.class);
        intent.putExtra("EVENT_TITLE", title);
        intent.setAction("ACTION_START_NOTIFICATION_SERVICE");
        Log.e("NotificationEvent","getStartPendingIntent: creating notification of code: "+alarmId);
        // alarmId is the request code, so scheduling again with the same id matches the earlier
        // PendingIntent. FLAG_UPDATE_CURRENT updates its title extra, and AlarmManager replaces
        // the earlier alarm instead of adding a second one.
        return PendingIntent.getBroadcast(context, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static void scheduleNotification(Context context, Date notificationBeginDate, String title, int alarmId){
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        PendingIntent alarmIntent = createStartPendingIntent(context, title, alarmId);

        // Uses the most exact API the device offers: exact and allowed during Doze from M, exact
        // from KitKat, and plain set below that, which the system may deliver late.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,notificationBeginDate.getTime(), alarmIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, notificationBeginDate.getTime(), alarmIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, notificationBeginDate.getTime(), alarmIntent);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent service = null;
        String action = intent.getAction();

        if ("ACTION_START_NOTIFICATION_SERVICE".equals(action)) {
            Log.i(getClass().getSimpleName(), "onReceive from alarm, starting notification service");
            service = NotificationIntentService.createStartIntent(
                    context,
                    (intent.getExtras() != null) ? intent.getExtras().getString("EVENT_TITLE") : "");

        } else if ("ACTION_START_END_OF_ACCESS".equals(action)) {
            service = NotificationIntentService.createEndOfAccessIntent(
                    context,
                    (intent.getExtras() != null) ? intent.getExtras().getString("TITLE") : "");

        } else if ("ACTION_DELETE_NOTIFICATION".equals(action)) {
            Log.i(getClass().getSimpleName(), "onReceive delete notification action, starting notification service to handle delete");
            service = NotificationIntentService.createDeleteIntent(context);
        }

        if (service != null) {
            // The wake lock taken here is held until the service calls completeWakefulIntent on
            // this same intent.
            WakefulBroadcastReceiver.startWakefulService(context, service);
        }
    }
}
