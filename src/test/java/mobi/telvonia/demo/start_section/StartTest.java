/*
 * Starts the app through its launcher and checks what the loaded config yields: the Polish
 * dashboard by default, English texts and locale for the choice passed as 1, and a details screen
 * for a notification's extras. It also checks that the launcher stays put when the config request
 * fails.
 */
package mobi.telvonia.demo.start_section;

import static mobi.telvonia.demo.AppDriver.content;
import static mobi.telvonia.demo.AppDriver.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mobi.telvonia.demo.AppDriver;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.dashboard.base.BaseDashboardController;
import mobi.telvonia.demo.controllers.news.details.NewsDetailController;
import mobi.telvonia.demo.utils.SessionManager;
import mobi.telvonia.malawiosna.R;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startLoadsTheConfigAndShowsTheDashboard() throws Exception {
        AppDriver.backend();
        MainActivity main = AppDriver.startApp();
        assertTrue(AppDriver.top(main) instanceof BaseDashboardController);
        assertNotNull(findText(content(main), "Skaner QR"));
        // The config's update time is kept, so an unchanged config is not downloaded again.
        assertEquals(ThisApplication.getSettings().getAppInfo().getUpdateTime(),
                SessionManager.getInstance(main).getStoredUniqueId(main));
    }

    @Test
    public void theLanguageChoiceSwitchesTheTexts() throws Exception {
        AppDriver.backend();
        MainActivity main = AppDriver.startApp(new Intent(), 1);
        assertEquals("en", ThisApplication.getSettings().getCurrentAppLanguage().getName());
        assertNotNull(findText(content(main), "QR scanner"));
        assertNull(findText(content(main), "Skaner QR"));
        assertEquals("en", main.getApplicationContext().getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void aNotificationIntentOpensItsScreen() throws Exception {
        AppDriver.backend();
        // These are the extras a notification's intent carries, action_id and action_detail_id,
        // here 6 and 1, the action that PushMessageTest also follows to the news details.
        MainActivity main = AppDriver.startApp(new Intent().putExtra("action_id", 6).putExtra("action_detail_id", 1), 0);
        AppDriver.waitUntil(() -> AppDriver.top(main) instanceof NewsDetailController);
    }

    @Test
    public void aConfigAnsweredWithAnErrorKeepsTheLauncher() throws Exception {
        AppDriver.backend().failNext("app/info", 500);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // waitUntil is given a wall-clock deadline 1.5 s ahead, so the failing app/info answer has
        // time to arrive before the checks; checking at once would pass even if the error were
        // never handled.
        long end = System.currentTimeMillis() + 1500;
        AppDriver.waitUntil(() -> System.currentTimeMillis() > end);
        // The language view stays invisible and no activity is started: the error answer neither
        // offers the language choice nor moves past the launcher.
        assertEquals(View.INVISIBLE, start.findViewById(R.id.language_view).getVisibility());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
