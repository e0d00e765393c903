/*
 * Exercises the detail screen's media pager, reached through NewsTest.open(6) and a tap on the
 * first news title. page scrolls the CustomViewPager to a position and finds that page's
 * controller among the top controller's child routers by the suffix of its root transaction tag.
 * playing reads the URI that a video page's player has loaded. The tests check that audio stops
 * the video, that offline the video uses the file in AppFileManager's MP4 folder, and that zoom
 * opens a gallery of the pictures alone.
 */
package mobi.telvonia.demo.controllers;

import static mobi.telvonia.demo.AppDriver.content;
import static mobi.telvonia.demo.AppDriver.top;
import static mobi.telvonia.demo.controllers.news.NewsTest.shown;
import static mobi.telvonia.demo.AppDriver.waitUntil;
import static mobi.telvonia.demo.controllers.news.NewsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.google.android.exoplayer2.Player;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import mobi.telvonia.demo.AppDriver;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.controllers.gallery.GalleryController;
import mobi.telvonia.demo.controllers.news.NewsTest;
import mobi.telvonia.demo.controllers.news.details.NewsDetailController;
import mobi.telvonia.demo.storage.AppFileManager;
import mobi.telvonia.demo.views.CustomViewPager;
import mobi.telvonia.malawiosna.R;

/** The media pager of a details screen: the first news has two pictures, an MP3 and a video. */
@RunWith(RobolectricTestRunner.class)
public class MediaPagerTest {

    /**
     * Waits first for the title to show in the list, and then for both the detail controller on
     * top and its body text. Callers thus get a screen whose pager is already built.
     */
    static MainActivity openFirstNews() throws Exception {
        MainActivity main = NewsTest.open(6);
        waitUntil(() -> shown(content(main), "Otwarcie sezonu turystycznego") != null);
        tap(content(main), "Otwarcie sezonu turystycznego");
        waitUntil(() -> top(main) instanceof NewsDetailController
                && shown(content(main), "Zapraszamy na Rynek: koncerty, stoiska i zwiedzanie z przewodnikiem.") != null);
        return main;
    }

    /** Shows the pager page at this position and returns its controller. */
    static <C extends Controller> C page(MainActivity main, int position, Class<C> type) {
        CustomViewPager pager = main.findViewById(R.id.custom_viewpager);
        // No smooth scroll, so the item changes at once and the following wait can let the pager
        // create that page's controller.
        pager.setCurrentItem(position, false);
        waitUntil(() -> true);
        for (Router router : top(main).getChildRouters()) {
            // Only routers with a root controller are looked at. Position 3 matches a tag ending
            // in ":3"; because the colon is part of the suffix, a tag ending in ":13" does not.
            // type.cast throws ClassCastException if the page is of another kind.
            if (router.hasRootController() && router.getBackstack().get(0).tag().endsWith(":" + position)) {
                return type.cast(router.getBackstack().get(0).controller());
            }
        }
        // Reached when no child router holds that page, for example when the pager has not created
        // it.
        throw new AssertionError("no page " + position);
    }

    static Uri playing(ControllerVPMP4 video) {
        // Reads the URI of the player's current media item; this throws NullPointerException if
        // the player has no item.
        return video.videoView.getPlayer().getCurrentMediaItem().playbackProperties.uri;
    }

    @Test
    public void audioAndVideoPagesPlay() throws Exception {
        String audio = AppDriver.backend().getBaseUrl() + "files/audio.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(60000, 0));
        MainActivity main = openFirstNews();
        // Four tabs for four pages: the pictures come first, position 1 being the second one, then
        // the MP3 at 2 and the video at 3.
        assertEquals(4, ((TabLayout) main.findViewById(R.id.tab_layout)).getTabCount());
        ControllerVPMP4 video = page(main, 3, ControllerVPMP4.class);
        video.imageButton.performClick();
        // the player's own thread goes on as the clock does
        waitUntil(() -> {
            // Each poll moves the main clock by 100 ms, so messages the player posts to the main
            // thread are delivered between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return video.videoView.getPlayer().getPlaybackState() == Player.STATE_READY;
        });
        assertTrue(video.videoView.getPlayer().getPlayWhenReady());
        // the audio page starting stops the video
        ControllerVPMP3 mp3 = page(main, 2, ControllerVPMP3.class);
        // Merely switching to the audio page leaves the video READY; only the audio actually
        // starting, below, stops it.
        assertEquals(Player.STATE_READY, video.videoView.getPlayer().getPlaybackState());
        mp3.imageButton.performClick();
        waitUntil(() -> main.getPlayerService().isPlaying());
        // The stopped player is IDLE yet keeps its media item, so the next line can still read the
        // film URL from the backend.
        assertEquals(Player.STATE_IDLE, video.videoView.getPlayer().getPlaybackState());
        assertEquals(AppDriver.backend().getBaseUrl() + "files/film.mp4", playing(video).toString());
        // the stopped video shows its play button again, and it plays the video once more
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After one second of idling the play button is visible again, and clicking it must bring
        // the player back to READY through the same polling loop as the first start.
        assertEquals(View.VISIBLE, video.imageButton.getVisibility());
        video.imageButton.performClick();
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return video.videoView.getPlayer().getPlaybackState() == Player.STATE_READY;
        });
    }

    @Test
    public void offlineTheVideoPagePlaysTheStoredFile() throws Exception {
        AppDriver.backend();
        MainActivity main = openFirstNews();
        // With no active network set before page 3 is shown, the test expects the absolute path of
        // film.mp4 in the MP4 folder instead of the backend URL, both before and after the play
        // click.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ControllerVPMP4 video = page(main, 3, ControllerVPMP4.class);
        String stored = AppFileManager.getInstance().getFile("film.mp4", AppFileManager.FolderType.MP4).getAbsolutePath();
        assertEquals(stored, playing(video).toString());
        video.imageButton.performClick();
        waitUntil(() -> true);
        assertEquals(stored, playing(video).toString());
    }

    @Test
    public void theZoomButtonOpensTheGalleryOfPicturesOnly() throws Exception {
        AppDriver.backend();
        MainActivity main = openFirstNews();
        // Page 1 is the second picture; its zoom button opens the gallery.
        page(main, 1, ControllerVPPicture.class).zoomBtn.performClick();
        waitUntil(() -> top(main) instanceof GalleryController && shown(content(main), "Rynek Główny") != null);
        CustomViewPager gallery = main.findViewById(R.id.gallery_controller_view_pager);
        // The gallery holds 2 pictures although the pager had 4 pages, so audio and video are left
        // out. It opens at item 1, the picture that was zoomed.
        assertEquals(2, ((GalleryController) top(main)).getPresenter().getPictures().size());
        assertEquals(1, gallery.getCurrentItem());
        assertEquals(2, ((TabLayout) main.findViewById(R.id.gallery_controler_tab_layout)).getTabCount());
        // Closing pops the gallery and leaves the detail screen on top.
        main.findViewById(R.id.gallery_item_btn_close).performClick();
        waitUntil(() -> top(main) instanceof NewsDetailController);
    }
}
