/*
 * Drives the city guide and the keypad from the dashboard against the backend AppDriver runs,
 * checking what the screens show and what lands in Realm. The guide test walks categories, a
 * failed and then a repeated refresh, one item's audio and the planner button. The keypad test
 * expects an error toast for a number with no object. The offline test stores the content the
 * backend serves, cuts the network, stops the backend and expects both screens to read the stored
 * copy. Each test first calls AppDriver.backend() so the shared backend, event bus and click flag
 * start reset.
 */
package mobi.telvonia.demo.controllers.nested;

import static mobi.telvonia.demo.AppDriver.content;
import static mobi.telvonia.demo.AppDriver.top;
import static mobi.telvonia.demo.controllers.news.NewsTest.shown;
import static mobi.telvonia.demo.AppDriver.waitUntil;
import static mobi.telvonia.demo.controllers.news.NewsTest.open;
import static mobi.telvonia.demo.controllers.news.NewsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import backend.StandInBackend;
import io.realm.Realm;
import mobi.telvonia.demo.AppDriver;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.api.ApiService;
import mobi.telvonia.demo.api.RetrofitClient;
import mobi.telvonia.demo.controllers.nested.details.ItemController;
import mobi.telvonia.demo.controllers.nested.list.NestedController;
import mobi.telvonia.demo.controllers.offline.entries.OfflineContent;
import mobi.telvonia.demo.controllers.questmap.data.QuestItem;
import mobi.telvonia.malawiosna.R;

@RunWith(RobolectricTestRunner.class)
public class NestedTest {

    /**
     * Counts QuestItem rows with this id in the default Realm, where the planner button writes;
     * the tests expect 1 right after adding and 0 after removing or for an id never added.
     */
    public static int inPlanner(int id) {
        return Realm.getDefaultInstance().where(QuestItem.class).equalTo("id", id).findAll().size();
    }

    @Test
    public void guideTileListsCategoriesAndItemsAndAnItemGoesIntoThePlanner() throws Exception {
        StandInBackend backend = AppDriver.backend();
        // The backend serves the item's audio under this path; registering its media info, 60000
        // ms long with no preparation delay, lets Robolectric's MediaPlayer prepare that source so
        // playback can start.
        String audio = backend.getBaseUrl() + "files/audio.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(60000, 0));
        MainActivity main = open(4);
        waitUntil(() -> top(main) instanceof NestedController && shown(content(main), "Muzea") != null);
        // A refresh answered with an error keeps the list the adapter reads.
        SwipeRefreshLayout swipe = top(main).getView().findViewById(R.id.swipeRefreshLayout);
        // The refresh listener is a private field of SwipeRefreshLayout; calling it directly runs
        // the same reload a swipe would, with no touch gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The next categories/list call answers 500, so the refresh shows a toast and the adapter
        // reports no items; the second refresh gets the normal answer and "Muzea" comes back.
        backend.failNext("categories/list", 500);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(0, ((RecyclerView) top(main).getView().findViewById(R.id.listView)).getAdapter().getItemCount());
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitUntil(() -> shown(content(main), "Muzea") != null);
        tap(content(main), "Zabytki");
        waitUntil(() -> shown(content(main), "Kościoły") != null && shown(content(main), "Wieża ratuszowa") != null);
        assertNotNull(shown(top(main).getView(), "3"));
        tap(content(main), "Sukiennice");
        waitUntil(() -> top(main) instanceof ItemController && shown(content(main), "Dawna hala targowa w środku Rynku.") != null);
        View audioButton = top(main).getView().findViewById(R.id.audio_floating_button);
        // Playback starts through the activity's player service only after a wait, while the
        // second click ends it before the assertion with no wait.
        audioButton.performClick();
        waitUntil(() -> main.getPlayerService().isPlaying());
        audioButton.performClick();
        assertFalse(main.getPlayerService().isPlaying());
        View planner = top(main).getView().findViewById(R.id.icon1);
        // The button toggles: the first click stores item 101 and shows the add_planner_text
        // toast, the second removes it again.
        planner.performClick();
        assertEquals(main.getString(R.string.add_planner_text), ShadowToast.getTextOfLatestToast());
        assertEquals(1, inPlanner(101));
        planner.performClick();
        assertEquals(0, inPlanner(101));
    }

    @Test
    public void anUnknownNumberFromTheKeypadShowsTheErrorToast() throws Exception {
        AppDriver.backend();
        // open(2) reaches the keypad; number 9 has no object, and the app answers with the
        // api_authorization_error text.
        MainActivity main = open(2);
        waitUntil(() -> main.findViewById(R.id.n9) != null);
        main.findViewById(R.id.n9).performClick();
        main.findViewById(R.id.ny).performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(main.getString(R.string.api_authorization_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineTheGuideAndTheKeypadUseTheStoredContent() throws Exception {
        AppDriver.backend();
        JsonObject body = new JsonObject();
        body.addProperty("lang", "pl");
        // Fetches the Polish offline content synchronously through the app's own Retrofit service,
        // so Realm holds exactly what the backend serves, replacing any OfflineContent already
        // there.
        OfflineContent stored = RetrofitClient.createService(ApiService.class).fetchOfflineCategoriesList(body).execute().body();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.where(OfflineContent.class).findAll().deleteAllFromRealm();
        realm.copyToRealm(stored);
        realm.commitTransaction();
        MainActivity main = AppDriver.startApp();
        // With no active network and the backend stopped, any request the screens still make
        // fails, so what they show can only come from Realm.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AppDriver.backend().stop();
        try {
            // The guide list comes from the stored content and also shows the
            // no_internet_connection text; on the keypad, number 2 opens the stored description.
            main.getButtonClickListener(4).onClick(content(main));
            waitUntil(() -> shown(content(main), "Muzea") != null);
            assertNotNull(shown(content(main), main.getString(R.string.no_internet_connection)));
            main.getButtonClickListener(2).onClick(content(main));
            waitUntil(() -> main.findViewById(R.id.n2) != null);
            main.findViewById(R.id.n2).performClick();
            main.findViewById(R.id.ny).performClick();
            waitUntil(() -> shown(content(main), "Jedyna zachowana część dawnego ratusza.") != null);
        } finally {
            // AppDriver.backend() starts the backend only when first created, so a stopped one
            // would stay stopped for every later test in this JVM; it is restarted here even when
            // an assertion fails, and the stored content is removed so it is not left in Realm.
            AppDriver.backend().start();
            realm.beginTransaction();
            realm.where(OfflineContent.class).findAll().deleteAllFromRealm();
            realm.commitTransaction();
        }
    }
}
