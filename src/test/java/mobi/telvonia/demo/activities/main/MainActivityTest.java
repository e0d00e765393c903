package mobi.telvonia.demo.activities.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import mobi.telvonia.demo.AppDriver;
import mobi.telvonia.malawiosna.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void theAudioBarPlaysAndStops() throws Exception {
        String url = AppDriver.backend().getBaseUrl() + "files/audio.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        MainActivity main = AppDriver.startApp();
        main.getPlayerService().play(url);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(main.getPlayerService().isPlaying());
        assertEquals(View.VISIBLE, main.audioContainer.getVisibility());
        main.audioPlayBtn.performClick();
        assertFalse(main.getPlayerService().isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, main.audioContainer.getVisibility());
        main.audioPlayBtn.performClick();
        assertTrue(main.getPlayerService().isPlaying());
        main.audioHideBtn.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, main.audioContainer.getVisibility());
    }

    @Test
    public void theTextScaleButtonStepsTheStoredSize() throws Exception {
        AppDriver.backend();
        MainActivity main = AppDriver.startApp();
        View button = main.findViewById(R.id.text_scale_button);
        button.performClick();
        button.performClick();
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(main).getInt("TEXT_SIZE_TAG", -1));
        button.performClick();
        button.performClick();
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(main).getInt("TEXT_SIZE_TAG", -1));
    }
}
