/*
 * Robolectric tests of the quest module (17): its list, details, play and error paths. The helpers
 * build each stage in turn. openList grants location and waits for the quest, and openDetails taps
 * it. openPlay starts the quest and hands the play screen a GoogleMap backed by fake proxies,
 * calling the map callbacks it finds by reflection on play.mapView. moveTo pushes one location fix
 * into a controller's private locationCallback, and storeProgress and stored write and read quest
 * 1's progress in Realm. Play tests reveal the three-letter word R-A-M one point at a time, the
 * middle letter only after a correct answer.
 */
package mobi.telvonia.demo.controllers.quests;

import static mobi.telvonia.demo.AppDriver.content;
import static mobi.telvonia.demo.AppDriver.findText;
import static mobi.telvonia.demo.AppDriver.top;
import static mobi.telvonia.demo.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bluelinelabs.conductor.Controller;
import com.google.android.gms.internal.maps.zze;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmList;
import mobi.telvonia.demo.AppDriver;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.controllers.dashboard.base.BaseDashboardController;
import mobi.telvonia.demo.controllers.quests.details.QuestDetailsController;
import mobi.telvonia.demo.controllers.quests.list.QuestController;
import mobi.telvonia.demo.controllers.quests.play.QuestPlayController;
import mobi.telvonia.demo.controllers.quests.play.box.QuestProgress;
import mobi.telvonia.demo.controllers.quests.play.box.QuestProgressList;
import mobi.telvonia.malawiosna.R;

@RunWith(RobolectricTestRunner.class)
public class QuestTest {

    /**
     * The name of the quest that every test opens and searches for.
     */
    private static final String QUEST = "Tajemnice Starego Miasta";

    /** The dashboard tile of module 17 with the location permission granted: the quest list. */
    static MainActivity openList() throws Exception {
        AppDriver.backend();
        // Location is granted before startApp, ahead of the list's first load.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = AppDriver.startApp();
        ((BaseDashboardController) top(main)).createClickListener(17).onClick(null);
        waitUntil(() -> top(main) instanceof QuestController && findText(content(main), QUEST) != null);
        return main;
    }

    static void tap(MainActivity main, String text) {
        // Unlike NewsTest.tap, this looks up the text with AppDriver.findText on the content view.
        View v = findText(content(main), text);
        assertNotNull(text, v);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    static MainActivity openDetails() throws Exception {
        MainActivity main = openList();
        tap(main, QUEST);
        // The details are ready once the length "1,50 KM" shows.
        waitUntil(() -> top(main) instanceof QuestDetailsController && findText(top(main).getView(), "1,50 KM") != null);
        return main;
    }

    /** Start on the details, then the map the play screen asked for, handed to its own callback. */
    @SuppressWarnings("unchecked")
    static QuestPlayController openPlay(MainActivity main) throws Exception {
        // Rozpocznij is the label of the button on the details screen that starts the quest.
        tap(main, "Rozpocznij");
        waitUntil(() -> top(main) instanceof QuestPlayController);
        QuestPlayController play = (QuestPlayController) top(main);
        // The proxies from fake are passed to the zza hooks of CameraUpdateFactory and
        // BitmapDescriptorFactory before any map callback runs.
        CameraUpdateFactory.zza(fake(ICameraUpdateFactoryDelegate.class));
        BitmapDescriptorFactory.zza(fake(zze.class));
        // The map view's private fields hold the list of pending OnMapReadyCallback objects;
        // reading them lets the test call each callback itself.
        Object helper = field(MapView.class, "zzbg").get(play.mapView);
        // Every call on this GoogleMap goes to a fake IGoogleMapDelegate.
        GoogleMap map = new GoogleMap(fake(IGoogleMapDelegate.class));
        for (OnMapReadyCallback callback : (List<OnMapReadyCallback>) field(helper.getClass(), "zzbf").get(helper)) {
            // Each callback gets the same map, as if it had just loaded.
            callback.onMapReady(map);
        }
        // An always-true condition, used only for the waiting pass itself.
        waitUntil(() -> true);
        return play;
    }

    /** A Google Maps service object that answers every call with an empty value. */
    @SuppressWarnings("unchecked")
    static <T> T fake(Class<T> type) {
        // The proxy handler chooses its answer from the method's return type.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, args) -> {
            Class<?> r = m.getReturnType();
            LatLng at = new LatLng(50.0614, 19.9366);
            // Object's equals is answered by identity, so a proxy equals only itself.
            if (m.getName().equals("equals") && m.getDeclaringClass() == Object.class) return proxy == args[0];
            // hashCode gives the identity hash and toString returns "fake", so a proxy can serve
            // as a map key and be printed.
            if (m.getDeclaringClass() == Object.class) return m.getName().equals("hashCode") ? System.identityHashCode(proxy) : "fake";
            // Every LatLng answer is the point 50.0614, 19.9366.
            if (r == LatLng.class) return at;
            // The camera sits at that point with zoom 19 and no tilt or bearing.
            if (r == CameraPosition.class) return new CameraPosition(at, 19, 0, 0);
            // The visible region collapses to that single point.
            if (r == VisibleRegion.class) return new VisibleRegion(at, at, at, at, new LatLngBounds(at, at));
            // A one-element array of a primitive type holds its default value, so int gives 0,
            // boolean false and double 0.0; void skips this branch.
            if (r.isPrimitive() && r != void.class) return Array.get(Array.newInstance(r, 1), 0);
            // Interface results get a new fake, so chains of delegate calls keep working; any
            // other class, and void, gives null.
            return r.isInterface() ? fake(r) : null;
        });
    }

    /**
     * setAccessible opens private fields, so tests can read controller and library state.
     */
    static Field field(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** Hands one fix to the controller's own fused LocationCallback. */
    static void moveTo(Controller controller, double lat, double lng) throws Exception {
        // Only latitude and longitude are set. The controller's private locationCallback field is
        // read by reflection and given a one-fix LocationResult, then the wait lets the screen
        // react.
        Location location = new Location("fused");
        location.setLatitude(lat);
        location.setLongitude(lng);
        ((LocationCallback) field(controller.getClass(), "locationCallback").get(controller))
                .onLocationResult(LocationResult.create(Collections.singletonList(location)));
        waitUntil(() -> true);
    }

    /** Stores progress for quest 1 as the play screen does: one entry per point. */
    static void storeProgress(boolean... locked) {
        // Replaces any earlier progress with entries for quest 1, one entry per argument.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.where(QuestProgressList.class).findAll().deleteAllFromRealm();
        RealmList<QuestProgress> list = new RealmList<>();
        for (int i = 0; i < locked.length; i++) {
            // Each flag fills the four boolean arguments of QuestProgress, and only entry 1 gets 1
            // as its last argument; storeProgress(true, false, false) makes entry 0 all true and
            // entries 1 and 2 all false.
            list.add(new QuestProgress(i, locked[i], locked[i], locked[i], locked[i], i == 1 ? 1 : 0));
        }
        // With no arguments nothing is stored, so the play screen starts fresh.
        if (locked.length > 0) {
            realm.copyToRealm(new QuestProgressList(1, list));
        }
        realm.commitTransaction();
        // The instance opened here is closed again; stored() gets its own.
        realm.close();
    }

    static QuestProgressList stored() {
        // Null when quest 1 has no stored progress.
        return Realm.getDefaultInstance().where(QuestProgressList.class).equalTo("id", 1).findFirst();
    }

    /** The text of the last message dialog (dialog_toast) shown. */
    static String dialogText() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searches from newest to oldest, so the latest message dialog wins; dialogs without
        // exit_text are skipped.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).findViewById(R.id.exit_text) != null) {
                return text(shown.get(i).findViewById(R.id.exit_text));
            }
        }
        return null;
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    @Test
    public void listShowsQuestsWithReachedBadgeTimeAndLength() throws Exception {
        // The first of three points is marked, which the list shows as "1/3".
        storeProgress(true, false, false);
        MainActivity main = openList();
        assertNotNull(findText(content(main), "1/3"));
        assertNotNull(findText(content(main), "1 H 30 MIN"));
        assertNotNull(findText(content(main), "1,50 KM"));
        // The second quest in the list is checked too, with its own time and length.
        assertNotNull(findText(content(main), "Spacer nad rzeką"));
        assertNotNull(findText(content(main), "45 MIN"));
        assertNotNull(findText(content(main), "0,80 KM"));
    }

    @Test
    public void detailsShowTheQuestDistanceToItsFirstPointAndResetProgress() throws Exception {
        storeProgress(true, false, false);
        MainActivity main = openDetails();
        QuestDetailsController details = (QuestDetailsController) top(main);
        assertNotNull(findText(details.getView(), QUEST));
        assertNotNull(findText(details.getView(), "Odkryj hasło ukryte w zabytkach."));
        assertNotNull(findText(details.getView(), "1 H 30 MIN"));
        // 50.0704 is 0.009° north of the first point at 50.0614; at about 111195 m per degree that
        // is 1001 m, shown as "1,00 KM".
        moveTo(details, 50.0704, 19.9366);
        assertEquals("1,00 KM", text(details.durationText));

        // Reset deletes quest 1's stored progress and confirms it in a message dialog.
        tap(main, "Resetuj postęp");
        waitUntil(() -> true);
        assertNull(stored());
        assertEquals("Quest został zresetowany", dialogText());
    }

    @Test
    public void playReachesEachPointAnswersItsQuestionAndFinishes() throws Exception {
        // No stored progress, so play starts at the first point.
        storeProgress();
        MainActivity main = openDetails();
        QuestPlayController play = openPlay(main);
        assertEquals("Rynek", text(play.title));
        // One underscore per hidden letter.
        assertEquals("_ - _ - _", text(play.word));

        // This fix is on Rynek, which reveals R and moves the target to the next point.
        moveTo(play, 50.0614, 19.9366);
        assertEquals("R - _ - _", text(play.word));
        assertEquals("Wieża ratuszowa", text(play.title));

        // Reaching the tower opens its question instead of revealing a letter.
        moveTo(play, 50.0614, 19.9360);
        assertEquals("Ile zegarów ma wieża?", text(play.questionTitle));
        // Answer index 1 is the correct one; the next test picks index 0, which is wrong.
        play.getAnswerCheckBoxes().get(1).performClick();
        play.questionBtn.performClick();
        assertEquals("R - A - _", text(play.word));
        assertEquals(View.GONE, play.questionContainer.getVisibility());

        // The last point reveals M and ends the quest with the finishing dialog.
        moveTo(play, 50.0616, 19.9393);
        assertEquals("R - A - M", text(play.word));
        assertEquals("Udało Ci się zakończyć przygodę! Spróbuj znaleźć w aplikacji kolejnego questa!", dialogText());
        play.shareFab.performClick();
        // The share button starts a chooser; the actual share intent is its EXTRA_INTENT, and its
        // text names the quest.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(QUEST));

        // Leaving the finished quest returns to the details, with every stored point now locked.
        main.getRouter().handleBack();
        waitUntil(() -> top(main) instanceof QuestDetailsController);
        for (QuestProgress p : stored().getProgressList()) {
            assertTrue(p.isLocked());
        }
    }

    @Test
    public void pointCountsWithinItsRadiusPlus20mAndAWrongAnswerKeepsTheStep() throws Exception {
        storeProgress();
        MainActivity main = openDetails();
        QuestPlayController play = openPlay(main);
        // Rynek has a 40 m radius: 70 m away is too far, 55 m is near enough.
        moveTo(play, 50.0614 + 70 / 111195.0, 19.9366);
        assertEquals("_ - _ - _", text(play.word));
        // 55 m is under 60 m, so Rynek counts.
        moveTo(play, 50.0614 + 55 / 111195.0, 19.9366);
        assertEquals("R - _ - _", text(play.word));

        moveTo(play, 50.0614, 19.9360);
        // Index 0 is the wrong answer: it gives a toast and no new letter, and the question stays
        // open.
        play.getAnswerCheckBoxes().get(0).performClick();
        play.questionBtn.performClick();
        assertEquals("Zła odpowiedź!", ShadowToast.getTextOfLatestToast());
        assertEquals("R - _ - _", text(play.word));
        assertEquals(View.VISIBLE, play.questionContainer.getVisibility());
    }

    @Test
    public void savedProgressResumesAtTheOpenQuestion() throws Exception {
        storeProgress(true, false, false);
        // Entry 1 is marked visited but not active, and the play screen resumes it with its
        // question still open.
        stored().getProgressList().get(1).setVisited(true);
        stored().getProgressList().get(1).setActive(false);
        MainActivity main = openDetails();
        QuestPlayController play = openPlay(main);
        assertEquals("R - _ - _", text(play.word));
        assertEquals("Wieża ratuszowa", text(play.title));
        assertEquals("Ile zegarów ma wieża?", text(play.questionTitle));
        // The resumed question shows both of its answers again.
        assertEquals(2, play.getAnswerCheckBoxes().size());
    }

    @Test
    public void serverErrorsLeaveTheListEmptyUntilRefreshAndShowTheDetailsError() throws Exception {
        // The first list request fails, so the list loads empty.
        AppDriver.backend().failNext("quest/list", 500);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = AppDriver.startApp();
        ((BaseDashboardController) top(main)).createClickListener(17).onClick(null);
        // The wait ends when the progress bar is hidden, which means the failed load has finished.
        waitUntil(() -> top(main) instanceof QuestController
                && ((QuestController) top(main)).progressBar.getVisibility() == View.GONE);
        assertNull(findText(content(main), QUEST));
        // The refresh listener is fired through the private mListener field, and this second
        // request gets the list.
        QuestController list = (QuestController) top(main);
        ((SwipeRefreshLayout.OnRefreshListener) field(SwipeRefreshLayout.class, "mListener").get(list.swipeRefreshLayout)).onRefresh();
        waitUntil(() -> findText(content(main), QUEST) != null);

        // Only the details request fails; its error comes as a message dialog rather than a toast.
        AppDriver.backend().failNext("quest/details", 500);
        tap(main, QUEST);
        waitUntil(() -> dialogText() != null);
        assertEquals(main.getString(R.string.api_teapot_response), dialogText());
    }
}
