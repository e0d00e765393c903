/*
 * Checks the notification topic screen against the backend. The test subscribes the device to tag
 * 1 with a direct POST, then walks from the dashboard to the notification list and its
 * subscription button. It then reads and taps the topic chips. A chip's fill colour shows the
 * subscription state, and the backend's subscription list confirms the taps.
 */
package mobi.telvonia.demo.controllers.tags;

import static mobi.telvonia.demo.AppDriver.content;
import static mobi.telvonia.demo.AppDriver.findText;
import static mobi.telvonia.demo.AppDriver.top;
import static mobi.telvonia.demo.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import com.google.android.material.chip.Chip;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.StandInBackend;
import mobi.telvonia.demo.AppDriver;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.controllers.dashboard.base.BaseDashboardController;
import mobi.telvonia.demo.controllers.notifications_list.NotificationsListController;
import mobi.telvonia.demo.utils.SessionManager;
import mobi.telvonia.malawiosna.R;

@RunWith(RobolectricTestRunner.class)
public class TagsTest {

    /** Posts a JSON body to the stand-in, as another app would, and returns the answer. */
    public static String post(StandInBackend backend, String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(backend.getBaseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body; an empty body makes next() throw NoSuchElementException instead of returning
            // an empty string.
            return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        } catch (IOException e) {
            // An IOException, which getInputStream also throws for an error status, becomes an
            // AssertionError, so the calling test fails.
            throw new AssertionError(e);
        }
    }

    static int fill(TagController screen, String topic) {
        // The chip is found by its text; a fill of 0, the transparent colour, marks an
        // unsubscribed topic in the asserts below.
        return ((Chip) findText(screen.chipGroup, topic)).getChipBackgroundColor().getDefaultColor();
    }

    @Test
    public void subscriptionButtonShowsTheTopicsFilledWhenSubscribedAndATapTogglesThemOnTheBackend() throws Exception {
        StandInBackend backend = AppDriver.backend();
        MainActivity main = AppDriver.startApp();
        String uuid = SessionManager.getInstance(main).getDeviceId();
        // The subscription is posted before the screen opens, so one topic, Kultura per the assert
        // below, starts filled.
        post(backend, "notification/tag/subscription", "{\"uuid\":\"" + uuid + "\",\"tag_id\":1}");
        ((BaseDashboardController) top(main)).createClickListener(12).onClick(null);
        waitUntil(() -> top(main) instanceof NotificationsListController && top(main).isAttached());
        main.findViewById(R.id.notification_btn_subscription).performClick();
        waitUntil(() -> top(main) instanceof TagController && ((TagController) top(main)).chipGroup.getChildCount() == 3);
        TagController screen = (TagController) top(main);
        assertEquals(Color.parseColor("#8E44AD"), fill(screen, "Kultura"));
        assertEquals(0, fill(screen, "Sport"));
        findText(screen.chipGroup, "Sport").performClick();
        findText(screen.chipGroup, "Kultura").performClick();
        waitUntil(() -> true);
        assertEquals(Color.parseColor("#27AE60"), fill(screen, "Sport"));
        assertEquals(0, fill(screen, "Kultura"));
        // The taps reach the backend asynchronously, so the list is polled until it reads exactly
        // [2]: Sport added and tag 1 removed, which ties Sport to id 2.
        waitUntil(() -> post(backend, "notification/tag/subscription/user/list", "{\"uuid\":\"" + uuid + "\"}").equals("[2]"));
        // the button at the bottom goes back to the list of notifications
        screen.downBtn.performClick();
        waitUntil(() -> top(main) instanceof NotificationsListController && findText(content(main), "Koncert dziś wieczorem") != null);
    }
}
