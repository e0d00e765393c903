/*
 * Drives MainActivity end to end under Robolectric: each test brings up AppDriver.backend(),
 * starts the app through AppDriver and then acts on real views, listeners and services. Time moves
 * by idling the main looper or through AppDriver.waitUntil. The checks read view visibility, the
 * player service, the router's top controller and stored preferences. The beacon test sets the
 * Bluetooth LE feature before starting the app, and then calls every ranging notifier the app has
 * registered.
 */
package mobi.telvonia.demo.activities.main;

import static mobi.telvonia.demo.AppDriver.content;
import static mobi.telvonia.demo.AppDriver.findText;
import static mobi.telvonia.demo.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import mobi.telvonia.demo.AppDriver;
import mobi.telvonia.demo.controllers.news.list.NewsController;
import mobi.telvonia.malawiosna.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void theAudioBarPlaysAndStops() throws Exception {
        String url = AppDriver.backend().getBaseUrl() + "files/audio.mp3";
        // Registers a 60000 ms duration and no preparation delay for exactly the URL the service
        // will play. The data source key must match the string later passed to play, or
        // ShadowMediaPlayer has no info for it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        MainActivity main = AppDriver.startApp();
        main.getPlayerService().play(url);
        // Advances the main looper's clock by two seconds, so the prepare and start, and any UI
        // updates they post, have run before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(main.getPlayerService().isPlaying());
        assertEquals(View.VISIBLE, main.audioContainer.getVisibility());
        // The play button toggles. This first click pauses, which the next line sees at once
        // without idling, and the container stays visible while paused; the second click resumes.
        main.audioPlayBtn.performClick();
        assertFalse(main.getPlayerService().isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, main.audioContainer.getVisibility());
        main.audioPlayBtn.performClick();
        assertTrue(main.getPlayerService().isPlaying());
        // Only the hide button removes the bar: after another two seconds of idling the container
        // is GONE, whereas pausing left it VISIBLE.
        main.audioHideBtn.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, main.audioContainer.getVisibility());
    }

    @Test
    public void backWithTheModuleMenuOpenClosesTheMenuAndKeepsTheScreen() throws Exception {
        AppDriver.backend();
        MainActivity main = AppDriver.startApp();
        // Listener index 6 leads to the news list; onClick is given null as its view.
        main.getButtonClickListener(6).onClick(null);
        waitUntil(() -> AppDriver.top(main) instanceof NewsController);
        // Opening without animation puts the left drawer fully open at once, so the back press
        // that follows meets an open menu.
        main.bgLayout.openDrawer(main.leftDrawer, false);
        main.onBackPressed();
        // Lets queued work run. Had back popped the screen, the top controller would no longer be
        // NewsController.
        waitUntil(() -> true);
        assertTrue(AppDriver.top(main) instanceof NewsController);
    }

    @Test
    public void theTextScaleButtonStepsTheStoredSize() throws Exception {
        AppDriver.backend();
        MainActivity main = AppDriver.startApp();
        View button = main.findViewById(R.id.text_scale_button);
        // The test expects 1 under TEXT_SIZE_TAG after two clicks and 0 after four. The default of
        // -1 is only read when nothing was stored, so a -1 failure means the clicks wrote nothing.
        button.performClick();
        button.performClick();
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(main).getInt("TEXT_SIZE_TAG", -1));
        button.performClick();
        button.performClick();
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(main).getInt("TEXT_SIZE_TAG", -1));
    }

    @Test
    public void beaconsInRangeShowTheCardBarAndDalejStepsToTheNextCard() throws Exception {
        // the device has a Bluetooth LE radio; the beacons in range go to the ranging callback the app registers
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        AppDriver.backend();
        MainActivity main = AppDriver.startApp();
        List<Beacon> beacons = new ArrayList<>();
        // The three beacons share id1 and id3 and differ only in id2, with the values "1", "2" and
        // "3".
        for (String major : new String[] {"1", "2", "3"}) {
            beacons.add(new Beacon.Builder().setId1("6a1d3c0e-5b7f-4e0a-9c31-2f4d8e7b1a90").setId2(major).setId3("1").build());
        }
        // Every registered notifier gets the same list, with a region that has no identifiers set.
        // If none were registered the loop does nothing and the wait below times out.
        for (RangeNotifier notifier : BeaconManager.getInstanceForApplication(main).getRangingNotifiers()) {
            notifier.didRangeBeaconsInRegion(beacons, new Region("test", null, null, null));
        }
        // The card bar first shows "2". The first tap on "Dalej" brings "1", and the second leaves
        // the bar GONE.
        waitUntil(() -> findText(main.beaconNextContainer, "2") != null);
        findText(content(main), "Dalej").performClick();
        waitUntil(() -> findText(main.beaconNextContainer, "1") != null);
        findText(content(main), "Dalej").performClick();
        waitUntil(() -> main.beaconNextContainer.getVisibility() == View.GONE);
    }
}
