/*
 * Feeds Firebase remote messages straight into the app's FirebaseMessaging service and checks the
 * notifications it posts. message builds a full Polish push with tag 1 and action 12, optionally
 * with an image URL. push builds a minimal one with a chosen title, action and details. tap sends
 * the content intent of each notification with a given title and starts the app again from the
 * activity that intent launched, so a test can see which screen a notification opens.
 */
package mobi.telvonia.demo.firebase;

import static mobi.telvonia.demo.AppDriver.content;
import static mobi.telvonia.demo.AppDriver.top;
import static mobi.telvonia.demo.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.StandInBackend;
import mobi.telvonia.demo.AppDriver;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.controllers.awards.AwardsController;
import mobi.telvonia.demo.controllers.news.NewsTest;
import mobi.telvonia.demo.controllers.news.details.NewsDetailController;
import mobi.telvonia.demo.controllers.notifications_list.NotificationsListController;
import mobi.telvonia.demo.start_section.StartActivity;
import mobi.telvonia.demo.utils.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    private static RemoteMessage message(String lang, String image) {
        // All content travels in the data map as strings, the tag list as the JSON text [1].
        RemoteMessage.Builder b = new RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("title", "Koncert dziś wieczorem").addData("body", "O 18:00 orkiestra miejska na Rynku.")
                .addData("lang", lang).addData("tags", "[1]").addData("action", "12").addData("details", "2");
        return image == null ? b.build() : b.addData("image_url", image).build();
    }

    private static RemoteMessage push(String title, String action, String details) {
        return new RemoteMessage.Builder("app@fcm.googleapis.com").addData("title", title).addData("body", "Zobacz")
                .addData("lang", "pl").addData("action", action).addData("details", details).build();
    }

    private static List<Notification> shown(MainActivity main) {
        return shadowOf(main.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    /** Taps the notification with this title and follows what it starts from the app's start. */
    private static MainActivity tap(MainActivity main, String title) throws Exception {
        for (Notification n : shown(main)) {
            if (title.equals(n.extras.getString(Notification.EXTRA_TITLE))) {
                // Every notification with a matching title is sent, not only the first.
                n.contentIntent.send();
            }
        }
        return AppDriver.startApp(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), 0);
    }

    @Test
    public void eachPushMessageShowsANotificationThatOpensItsOwnModule() throws Exception {
        AppDriver.backend();
        MainActivity main = AppDriver.startApp();
        FirebaseMessaging service = Robolectric.setupService(FirebaseMessaging.class);
        service.onMessageReceived(message("pl", null));
        Notification n = shown(main).get(0);
        assertEquals("Koncert dziś wieczorem", n.extras.getString(Notification.EXTRA_TITLE));
        // This accent colour is the one TagsTest expects on the Kultura chip, the topic subscribed
        // as tag 1, matching this message's tags "[1]".
        assertEquals(Color.parseColor("#8E44AD"), n.color);
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(StartActivity.class.getName(), open.getComponent().getClassName());
        // The message's action string "12" reaches the intent as the integer extra action_id.
        assertEquals(12, open.getIntExtra("action_id", 0));
        service.onMessageReceived(push("Nagrody czekają", "20", "1"));
        // Each tap starts a separate MainActivity, so the awards screen and the list screen are
        // checked on their own activities while main still holds the notifications.
        MainActivity awards = tap(main, "Nagrody czekają");
        waitUntil(() -> top(awards) instanceof AwardsController);
        MainActivity opened = tap(main, "Koncert dziś wieczorem");
        waitUntil(() -> top(opened) instanceof NotificationsListController);
    }

    @Test
    public void aLaterPushWithTheSameTitleOpensTheDetailsItNames() throws Exception {
        AppDriver.backend();
        MainActivity main = AppDriver.startApp();
        FirebaseMessaging service = Robolectric.setupService(FirebaseMessaging.class);
        service.onMessageReceived(message("pl", null));
        // Both pushes share one title; the tap must end on the news details named by the later
        // push (action 6, details 2), not on the list that action 12 opened in the test above.
        service.onMessageReceived(push("Koncert dziś wieczorem", "6", "2"));
        MainActivity opened = tap(main, "Koncert dziś wieczorem");
        waitUntil(() -> top(opened) instanceof NewsDetailController && NewsTest.shown(content(opened), "Ścieżka ma 4 km i łączy dwa parki.") != null);
    }

    @Test
    public void aNewTokenIsSentToTheBackend() throws Exception {
        StandInBackend backend = AppDriver.backend();
        MainActivity main = AppDriver.startApp();
        Robolectric.setupService(FirebaseMessaging.class).onNewToken("token-1");
        // The token is keyed on the user token from SessionManager, and it reaches the backend
        // asynchronously, hence the wait.
        String uuid = SessionManager.getInstance(main).getUserToken(main);
        waitUntil(() -> "token-1".equals(backend.firebaseToken(uuid)));
    }

    @Test
    public void aMessageInAnotherLanguageIsDroppedAndOneWithAnImageUsesTheImageLayout() throws Exception {
        StandInBackend backend = AppDriver.backend();
        MainActivity main = AppDriver.startApp();
        FirebaseMessaging service = Robolectric.setupService(FirebaseMessaging.class);
        // A message with lang "en" posts nothing here, and the empty list is checked at once, with
        // no wait.
        service.onMessageReceived(message("en", null));
        assertTrue(shown(main).isEmpty());
        // the image is fetched while waiting, as on the messaging thread
        Thread worker = new Thread(() -> service.onMessageReceived(message("pl", backend.getBaseUrl() + "files/obraz1.png")));
        worker.start();
        waitUntil(() -> !worker.isAlive());
        assertEquals(1, shown(main).size());
        // A non-null contentView shows the notification was built with a custom layout, the one
        // for images.
        assertTrue(shown(main).get(0).contentView != null);
    }
}
