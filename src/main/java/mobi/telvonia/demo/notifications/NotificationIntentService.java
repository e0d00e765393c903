/*
 * Background worker that builds and posts notifications for intents sent by
 * NotificationEventReceiver. The static factories create the service intents. onHandleIntent runs
 * one intent at a time on the IntentService worker thread: ACTION_START builds a notification and
 * ACTION_DELETE only logs, and the wake lock the receiver took is then released. The event and
 * end-of-access factories both use ACTION_START and differ only in the extra key, which
 * processStartNotification uses to choose its texts.
 */
package mobi.telvonia.demo.notifications;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.legacy.content.WakefulBroadcastReceiver;

import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.start_section.StartActivity;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.malawiosna.R;

public class NotificationIntentService extends IntentService {

    public NotificationIntentService() {
        super(NotificationIntentService.class.getSimpleName());
    }

    // ==========================================================
    // ========================= PUBLIC =========================
    // ==========================================================

    public static Intent createDeleteIntent(Context context) {
        Intent intent = new Intent(context, NotificationIntentService.class);
        intent.setAction("ACTION_DELETE");
        return intent;
    }

    public static Intent createStartIntent(Context context, String title) {
        Intent intent = new Intent(context, NotificationIntentService.class);
        intent.putExtra("EVENT_TITLE", title);
        intent.setAction("ACTION_START");
        return intent;
    }

    public static Intent createEndOfAccessIntent(Context context, String title){
        Intent intent = new Intent(context, NotificationIntentService.class);
        intent.putExtra("TITLE", title);
        // Shares ACTION_START with the event intent. Only the TITLE key, with no EVENT_TITLE key,
        // sends it to the end-of-access branch below.
        intent.setAction("ACTION_START");
        return intent;
    }

    // ==========================================================
    // ========================= PRIVATE ========================
    // ==========================================================

    private void processDeleteNotification(Intent intent) {
        Log.e("NotificationIntent","processDeleteNotification: ");
    }

    private void processStartNotification(Intent intent) {
        String notiTitle, notiText;
        Bundle source = intent.getExtras();
        // The branch is chosen by which key is present, not by the action. An empty EVENT_TITLE
        // string still takes this branch and becomes empty content text, because getString's
        // default applies only when the key is missing or its value is null.
        if(source.get("EVENT_TITLE") != null){
            notiTitle = source.getString("EVENT_TITLE", getString(R.string.notification_title));
            notiText = getString(R.string.notification_title);
        }else{
            notiTitle = source.getString("TITLE", "Koniec dostępu!");
            notiText = getString(R.string.app_name);
        }
        Log.e("NotificationIntent","processStartNot: " + notiTitle);

        String notificationChannelString = getString(R.string.notiication_default_channel);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notiBuilder = new NotificationCompat.Builder(getApplicationContext(),
                notificationChannelString);

        notiBuilder.setTicker(getString(R.string.app_name));
        // notiText goes in the title slot and notiTitle in the body. An event notification
        // therefore shows the notification_title string on top and the event title below it.
        notiBuilder.setContentTitle(notiText);
        notiBuilder.setAutoCancel(true);
        notiBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.karta_dark_blue_color));
        notiBuilder.setContentText(notiTitle);

        notiBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        notiBuilder.setSmallIcon(R.drawable.ic_stat_logo);

        NotificationCompat.BigTextStyle notiStyle = new NotificationCompat.BigTextStyle();
        notiStyle.bigText(notiTitle);
        notiBuilder.setStyle(notiStyle);
        notiBuilder.setSound(defaultSoundUri);
        // The LED flashes 300 ms on and 1000 ms off in the app's colour.
        notiBuilder.setLights(ThisApplication.getSettings().getAppInfo().getApplicationColorInt(), 300, 1000);
        // The pattern alternates off and on times in ms: it starts at once, then gives three 500
        // ms buzzes separated by 500 ms pauses.
        notiBuilder.setVibrate(new long[]{
                0, 500, 500, 500, 500, 500});

        int notificationId = ViewHelper.nextNotificationId(getApplicationContext());

        // The same number serves as this tap intent's request code and as the notification id
        // below. Tapping the notification opens StartActivity.
        PendingIntent intentPending = PendingIntent.getActivity(this, notificationId, new Intent(this, StartActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT);

        notiBuilder.setContentIntent(intentPending);

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android O a notification is shown only on an existing channel, so the channel named
        // in the builder is created before notify.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(notificationChannelString,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);

            mNotificationManager.createNotificationChannel(channel);

        }

        mNotificationManager.notify(notificationId, notiBuilder.build());
    }

    // ==========================================================
    // =================== TRANSLATE EVENT ======================
    // ==========================================================

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            String action = intent.getAction();

            if ("ACTION_START".equals(action)) {
                processStartNotification(intent);
            }

            if ("ACTION_DELETE".equals(action)) {
                processDeleteNotification(intent);
            }
        } finally {
            // This sits in finally so the wake lock is released even when building the
            // notification throws.
            WakefulBroadcastReceiver.completeWakefulIntent(intent);
        }
    }

}
