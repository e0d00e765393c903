/*
 * Covers the help activity, reached in two ways: from the dashboard's help tile, and from the
 * intro flag at launch. open checks that an intent targets HelpActivity and builds the activity
 * from it, since the started activity is only recorded and never run. The slides, one per module
 * except help itself, must end in a button that starts MainActivity and finishes help. Skipping
 * the slides at launch must clear the intro setting.
 */
package mobi.telvonia.demo.controllers.help;

import static mobi.telvonia.demo.AppDriver.content;
import static mobi.telvonia.demo.AppDriver.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mobi.telvonia.demo.AppDriver;
import mobi.telvonia.demo.activities.HelpActivity;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.application.ThisApplication;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    private static HelpActivity open(Intent intent) {
        assertEquals(HelpActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records started activities, so the help screen is built and set up here
        // from the captured intent.
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
        AppDriver.waitUntil(() -> true);
        return help;
    }

    @Test
    public void theHelpTileShowsASlidePerModuleAndDoneGoesBackToTheDashboard() throws Exception {
        AppDriver.backend();
        MainActivity main = AppDriver.startApp();
        main.getButtonClickListener(13).onClick(null);
        HelpActivity help = open(shadowOf(main).getNextStartedActivity());
        assertNotNull(findText(content(help), "Skaner QR"));
        assertNotNull(findText(content(help), "Zeskanuj kod QR umieszczony przy obiekcie."));
        // The slide's pager is found as the grandparent of the title text.
        ViewPager pager = (ViewPager) findText(content(help), "Skaner QR").getParent().getParent();
        // 20 modules, the help module itself has no slide.
        assertEquals(19, pager.getAdapter().getCount());
        // Index 18 is the last of the 19 slides, where the done button is shown.
        pager.setCurrentItem(18);
        AppDriver.waitUntil(() -> true);
        findText(content(help), "Zakończ").performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
        assertTrue(help.isFinishing());
    }

    @Test
    public void theHelpFlagShowsTheSlidesBeforeTheDashboardOnce() throws Exception {
        AppDriver.backend();
        // Launching the app with an empty intent must first start HelpActivity, because the intro
        // flag is still set.
        HelpActivity help = open(shadowOf(AppDriver.launch(new Intent(), 0).get()).getNextStartedActivity());
        findText(content(help), "Pomiń").performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
        // Skipping clears the intro flag, so the slides are not shown again on the next launch.
        assertFalse(ThisApplication.getSettings().isIntroStart());
    }
}
