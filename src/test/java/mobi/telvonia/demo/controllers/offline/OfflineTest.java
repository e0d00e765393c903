/*
 * Robolectric test of the offline download in settings and of what it leaves behind. It first
 * makes the status request fail to get the teapot toast. It then downloads again and waits until
 * the audio file, the route bundle, the events and the offline content are all present. With the
 * network marked absent and the backend stopped, the routes module (15) must still show bike and
 * walking routes with their lengths. The audio guide must also play from the downloaded file. The
 * backend is restarted in finally.
 */
package mobi.telvonia.demo.controllers.offline;

import static mobi.telvonia.demo.AppDriver.content;
import static mobi.telvonia.demo.AppDriver.findText;
import static mobi.telvonia.demo.AppDriver.top;
import static mobi.telvonia.demo.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import backend.StandInBackend;
import io.realm.Realm;
import mobi.telvonia.demo.AppDriver;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.controllers.calendar.details.model.EventDetails;
import mobi.telvonia.demo.controllers.dashboard.base.BaseDashboardController;
import mobi.telvonia.demo.controllers.offline.entries.OfflineContent;
import mobi.telvonia.demo.controllers.offline.model.route.RouteBundle;
import mobi.telvonia.demo.controllers.route.RoutesTest;
import mobi.telvonia.demo.controllers.route.details.RouteDetailsController;
import mobi.telvonia.demo.storage.AppFileManager;
import mobi.telvonia.malawiosna.R;

@RunWith(RobolectricTestRunner.class)
public class OfflineTest {

    @Test
    public void settingsDownloadTheContentAndRoutesThenWorkOffline() throws Exception {
        StandInBackend backend = AppDriver.backend();
        // Granted before startApp, so the app starts with location and storage already allowed.
        RoutesTest.grantLocationAndStorage();
        MainActivity main = AppDriver.startApp();
        main.findViewById(R.id.settings).performClick();
        waitUntil(() -> top(main) instanceof SettingsController);
        // Only the status request fails, so the first click ends in the teapot toast.
        backend.failNext("offline/data/status", 500);
        main.findViewById(R.id.offline_btn).performClick();
        waitUntil(() -> main.getString(R.string.api_teapot_response).equals(ShadowToast.getTextOfLatestToast()));

        // the audio guide is streamed with no content length
        File audio = AppFileManager.getInstance().getFile("audio.mp3", AppFileManager.FolderType.Movies);
        // This second click gets a good status and downloads; audio.length() > 0 below shows the
        // file was written even without a content length.
        main.findViewById(R.id.offline_btn).performClick();
        // The wait checks each store and not only the text: RouteBundle must have items, and
        // EventDetails rows and an OfflineContent row must exist.
        Realm realm = Realm.getDefaultInstance();
        // "downloaded" can show before all three lists have come in, when all queued so far is done
        waitUntil(() -> audio.length() > 0 && findText(content(main), main.getString(R.string.content_downloaded)) != null
                && realm.where(RouteBundle.class).findFirst() != null && realm.where(RouteBundle.class).findFirst().getItems().size() > 0
                && realm.where(EventDetails.class).findAll().size() > 0 && realm.where(OfflineContent.class).findFirst() != null);
        // Exact counts once everything has arrived: 3 route items and 3 events.
        assertEquals(3, realm.where(RouteBundle.class).findFirst().getItems().size());
        assertEquals(3, realm.where(EventDetails.class).findAll().size());
        assertNotNull(realm.where(OfflineContent.class).findFirst());

        // Goes back to the dashboard before the network is cut.
        main.onBackPressed();
        // A null active network plus a stopped backend means every answer below must come from
        // Realm or from the downloaded files.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        backend.stop();
        try {
            ((BaseDashboardController) top(main)).createClickListener(15).onClick(null);
            // Module 15 lists the route categories from the stored bundle.
            waitUntil(() -> findText(content(main), "Trasy rowerowe") != null);
            RoutesTest.tap(main, "Trasy rowerowe");
            waitUntil(() -> findText(content(main), "Bulwary wiślane") != null);
            RoutesTest.tap(main, "Bulwary wiślane");
            // The bike route's length, 8,50 KM, comes from stored data.
            waitUntil(() -> top(main) instanceof RouteDetailsController && findText(top(main).getView(), "8,50 KM") != null);
            // Two backs leave the route details and then the bike route list, returning to the
            // categories.
            main.onBackPressed();
            main.onBackPressed();
            RoutesTest.tap(main, "Trasy piesze");
            waitUntil(() -> findText(content(main), "Droga Królewska") != null);
            RoutesTest.tap(main, "Droga Królewska");
            waitUntil(() -> top(main) instanceof RouteDetailsController && findText(top(main).getView(), "1,20 KM") != null);
            // The player is told about the local file path rather than a URL, so playback shows
            // that the downloaded copy is used.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
            main.findViewById(R.id.audio_floating_button).performClick();
            waitUntil(() -> main.getPlayerService().isPlaying());
        } finally {
            // Restarted even when an assertion fails, since the test stopped it above.
            backend.start();
        }
    }
}
