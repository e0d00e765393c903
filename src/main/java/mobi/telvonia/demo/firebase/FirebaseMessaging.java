/*
 * Turns incoming push data messages into system notifications and registers new push tokens with
 * the backend. onMessageReceived converts the message's data map to JSON, reads it into a
 * PushPayload, drops it unless its language matches the app's current language, parses its tags
 * and then picks the image or the text-only path. Both paths open a Realm into the shared realm
 * field before building, because resolveColor reads categories through it, and close it after
 * notify. Each notification uses the title's hash code as its id and opens StartActivity with
 * action and details extras. onNewToken posts the new token asynchronously.
 */
package mobi.telvonia.demo.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import retrofit2.Response;

import mobi.telvonia.demo.api.ApiService;
import mobi.telvonia.demo.api.RetrofitClient;
import mobi.telvonia.demo.uploads.responses.BasicResponse;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.category_coupons.list.i.Category;
import mobi.telvonia.demo.start_section.StartActivity;
import mobi.telvonia.demo.utils.SessionManager;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.malawiosna.R;

import org.json.JSONObject;

public class FirebaseMessaging extends FirebaseMessagingService {
    /**
     * Opened at the start of each show method and closed at its end; resolveColor must only run in
     * between.
     */
    private Realm realm;

    /**
     * Uses the theme's alternative color unless exactly one non-zero tag id is given: [5] takes
     * category 5's color if that category exists, while null, [0] or [5, 7] keep the default.
     */
    private int resolveColor(List<Integer> tagIds) {
        int notificationColorInt = ViewHelper.getColorForRole(this, ViewHelper.ColorRole.alternativeColor);

        if (tagIds != null && tagIds.size() == 1 && !tagIds.get(0).equals(0)) {

            realm.beginTransaction();

            RealmQuery<Category> query = realm.where(Category.class);
            query.equalTo("id", tagIds.get(0));
            Category category = query.findFirst();

            if (category != null) {
                notificationColorInt = category.getColorValue();
            }

            realm.commitTransaction();
        }

        return notificationColorInt;
    }


    /**
     * Builds the text-only notification, with the body as both content text and big-text summary;
     * it is also the fallback when the image fails to load.
     */
    private void showNotification(PushPayload pushPayload) {
        realm = Realm.getDefaultInstance();

        // Create the notification intent
        Intent onDismissIntent = new Intent(getApplicationContext(), StartActivity.class);
        onDismissIntent.putExtra("action_id", pushPayload.getAction());
        onDismissIntent.putExtra("action_detail_id", pushPayload.getDetails());
        // SINGLE_TOP with CLEAR_TOP reuses a running StartActivity and clears activities above it
        // instead of stacking a new one.
        onDismissIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);


        // The request code is the notification's id, so each notification keeps its own
        // PendingIntent, and one that replaces another by title carries the new extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), pushPayload.getTitle().hashCode(), onDismissIntent, PendingIntent.FLAG_UPDATE_CURRENT);


        Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // The same id names the builder's channel and the channel registered below on Oreo and
        // later.
        String CHANNEL_ID = getString(R.string.notiication_default_channel);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID)
                .setTicker(pushPayload.getTitle())
                .setContentTitle(pushPayload.getTitle())
                .setSmallIcon(R.drawable.ic_stat_logo)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .setBigContentTitle(pushPayload.getTitle())
                        .setSummaryText(pushPayload.getBody()))
                .setContentIntent(pendingIntent)
                .setContentText(pushPayload.getBody())
                .setSound(defaultSound)
                .setVibrate(new long[]{0, 500, 500, 500, 500, 500})
                .setLights(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary), 300, 1000)
                .setAutoCancel(true)
                .setColor(resolveColor(pushPayload.getTagIds()));

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    getResources().getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // Two messages with the same title yield the same id, so two "Sale" pushes leave a single
        // notification showing the newer one.
        notificationManager.notify(pushPayload.getTitle().hashCode(), mBuilder.build());

        // Closed only after resolveColor has run inside the builder chain above.
        realm.close();

    }





    /**
     * getData() is a string map, so every value, including tags, action and details, arrives as
     * text before Gson reads it.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        JSONObject data = new JSONObject(remoteMessage.getData());

        PushPayload pushPayload = new Gson().fromJson(data.toString(), PushPayload.class);

        if (pushPayload == null) {
            return;
        }

        // Messages for other languages are dropped without a notification; a payload without lang
        // throws here.
        if (pushPayload.getLang().equals(ThisApplication.getSettings().getCurrentAppLanguage().getName())) {
            try {
                // tags holds JSON array text, so "[4]" becomes tagIds [4]; if tags is missing or
                // malformed, the exception is printed and tagIds stays null, so resolveColor keeps
                // the default color.
                Integer[] tags = new Gson().fromJson(pushPayload.getTags(), Integer[].class);
                List<Integer> lista = new ArrayList<>();
                for (Integer i : tags)
                    lista.add(i);
                pushPayload.setTagIds(lista);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A non-null image URL selects the custom-layout path; only a missing URL goes
            // straight to the text notification.
            if (pushPayload.getImageUrl() != null) {
                showNotificationWithImage(pushPayload);
            } else {
                showNotification(pushPayload);
            }


        }

    }

    /**
     * Runs for each new token; it sends the session's uuid, the token and type 1 as JSON through
     * Retrofit's enqueue, so the call returns at once and the result is only logged.
     */
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);

        ApiService apiService = RetrofitClient.createService(ApiService.class);

        JsonObject params = new JsonObject();
        params.add("uuid", new Gson().toJsonTree(SessionManager.getInstance(getApplicationContext()).getUserToken(getApplicationContext())));
        params.add("firebase_token", new Gson().toJsonTree(s));
        params.add("type", new Gson().toJsonTree(1));


        apiService.registerNotificationFirebase(params).enqueue(new retrofit2.Callback<BasicResponse>() {
            @Override
            public void onFailure(retrofit2.Call<BasicResponse> call, Throwable t) {
                // Network or conversion failures are only logged; the token is not retried here.
                Log.e("Error", "failure");
            }

            @Override
            public void onResponse(retrofit2.Call<BasicResponse> call, Response<BasicResponse> response) {

                // Retrofit leaves body() null for non-2xx responses; the condition below reads it
                // only after the code-200 check passes.
                BasicResponse brespon = response.body();

                // Logs OK only for HTTP 200 that handleResponseCode accepts and whose body error
                // field is "true"; a null body throws on a 200.
                if (!(response.code() == 200 && SessionManager.handleResponseCode(response.code(), getApplicationContext()) && brespon.getError().equals("true"))) {
                    Log.e("FirebaseToken", getApplicationContext().getString(R.string.api_teapot_response));
                } else {
                    Log.e("FirebaseToken", "OK");
                }

            }
        });
    }

    /**
     * Blocks on a Glide download, then shows a notification whose collapsed and expanded custom
     * layouts both carry the image, title and body; DecoratedCustomViewStyle keeps the system
     * header around them.
     */
    private void showNotificationWithImage(PushPayload pushPayload) {
        realm = Realm.getDefaultInstance();

        try {

            // get() waits for the 200x200 bitmap on the calling thread; a failed load surfaces as
            // ExecutionException and an interrupt as InterruptedException, both handled by the
            // catch below.
            Bitmap remote_picture = Glide.with(getApplicationContext())
                    .asBitmap()
                    .load(pushPayload.getImageUrl())
                    .into(200, 200)
                    .get();

            // Two layouts: the collapsed view and the expanded view shown when the notification is
            // pulled open.
            RemoteViews notificationLayout = new RemoteViews(getPackageName(), R.layout.notification_custom_view);
            RemoteViews notificationLayoutExpanded = new RemoteViews(getPackageName(), R.layout.notification_custom_view_big);

            notificationLayout.setImageViewBitmap(R.id.notification_image, remote_picture);
            notificationLayout.setTextViewText(R.id.notification_description, pushPayload.getBody());
            notificationLayout.setTextViewText(R.id.notification_title, pushPayload.getTitle());

            notificationLayoutExpanded.setImageViewBitmap(R.id.notification_image, remote_picture);
            notificationLayoutExpanded.setTextViewText(R.id.notification_description, pushPayload.getBody());
            notificationLayoutExpanded.setTextViewText(R.id.notification_title, pushPayload.getTitle());

            // Create the notification intent
            Intent onDismissIntent = new Intent(getApplicationContext(), StartActivity.class);
            onDismissIntent.putExtra("action_id", pushPayload.getAction());
            onDismissIntent.putExtra("action_detail_id", pushPayload.getDetails());
            onDismissIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), pushPayload.getTitle().hashCode(), onDismissIntent, PendingIntent.FLAG_UPDATE_CURRENT);


            Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // Vibration pattern: wait 0 ms, then 500 on, 500 off, 500 on, 500 off, 500 on, giving
            // three pulses.
            long[] pattern = {0, 500, 500, 500, 500, 500};


            String CHANNEL_ID = getString(R.string.notiication_default_channel);

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID)
                    .setTicker(pushPayload.getTitle())
                    .setContentTitle(pushPayload.getTitle())
                    .setSmallIcon(R.drawable.ic_stat_logo)
                    .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                    .setCustomContentView(notificationLayout)
                    .setCustomBigContentView(notificationLayoutExpanded)
                    .setContentIntent(pendingIntent)
                    .setSound(defaultSound)
                    .setVibrate(pattern)
                    .setLights(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary), 300, 1000)
                    .setAutoCancel(true)
                    .setColor(resolveColor(pushPayload.getTagIds()));


            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Registers the same channel id under a literal name; re-creating an existing
                // channel can update its name but not its importance.
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                        "Channel human readable title",
                        NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(channel);
            }

            // Same id scheme as the text path, so an image notification and a text notification
            // with one title replace each other.
            notificationManager.notify(pushPayload.getTitle().hashCode(), mBuilder.build());

            // Reached only when the load succeeds; an interrupted or failed load closes the Realm
            // below and shows the text-only notification instead.
            realm.close();

        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
            // Closed before the fallback because showNotification opens a new instance into the
            // same realm field.
            realm.close();
            showNotification(pushPayload);
        }

    }
}
