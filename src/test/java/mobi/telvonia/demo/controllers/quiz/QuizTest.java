/*
 * Drives the quiz list and quiz screens: rows locked to a place, a failed list load, a
 * two-question quiz scored into a band, and a timed quiz whose countdown is measured on
 * Robolectric's clock. Location goes straight into the list's private LocationCallback; answers
 * are chosen by finding their text and clicking the checkbox beside it; the time-up dialog is
 * picked out of all shown dialogs by its text. The timed test also leaves the app while the quiz
 * waits for its questions and expects the countdown to run only after the app is resumed.
 */
package mobi.telvonia.demo.controllers.quiz;

import static mobi.telvonia.demo.AppDriver.content;
import static mobi.telvonia.demo.AppDriver.findText;
import static mobi.telvonia.demo.AppDriver.top;
import static mobi.telvonia.demo.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.location.Location;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;

import io.realm.Realm;
import mobi.telvonia.demo.AppDriver;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.controllers.dashboard.base.BaseDashboardController;
import mobi.telvonia.demo.controllers.quiz.details.ControllerQuiz;
import mobi.telvonia.demo.controllers.quiz.details.ControllerQuizIntro;
import mobi.telvonia.demo.controllers.quiz.details.ControllerQuizScore;
import mobi.telvonia.demo.controllers.quiz.list.QuizListController;
import mobi.telvonia.demo.controllers.quiz.list.model.Quiz;
import mobi.telvonia.malawiosna.R;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /** The quiz row showing this title. */
    static View row(MainActivity main, String title) {
        // The title's parent is taken as the row whose click listener and quiz_shadow overlay the
        // tests check; a missing title fails with the title as message.
        View v = findText(content(main), title);
        assertNotNull(title, v);
        return (View) v.getParent();
    }

    static MainActivity openQuizzes() throws Exception {
        AppDriver.backend();
        MainActivity main = AppDriver.startApp();
        ((BaseDashboardController) top(main)).createClickListener(9).onClick(null);
        // The dashboard's click listener for 9 opened the list; the wait ends once the row of
        // "Historia miasta" is loaded.
        waitUntil(() -> top(main) instanceof QuizListController && findText(content(main), "Historia miasta") != null);
        return main;
    }

    /** Hands one fix to the list's own LocationCallback, as the fused provider would. */
    static void giveLocation(MainActivity main, double lat, double lng) throws Exception {
        // The callback is read from the controller on top, so the quiz list must be on top when
        // this is called.
        Field f = QuizListController.class.getDeclaredField("locationCallback");
        f.setAccessible(true);
        Location location = new Location("fused");
        location.setLatitude(lat);
        location.setLongitude(lng);
        ((LocationCallback) f.get(top(main))).onLocationResult(LocationResult.create(Collections.singletonList(location)));
        // Lets the main looper run the work the location result posted before the caller reads the
        // rows.
        waitUntil(() -> true);
    }

    @Test
    public void quizWithLocationOpensOnlyNearIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = openQuizzes();
        Realm realm = Realm.getDefaultInstance();
        // All three quizzes of the list are stored in Realm, including rows not yet on screen.
        assertEquals(3, realm.where(Quiz.class).findAll().size());
        realm.close();
        View located = row(main, "Historia miasta");
        assertEquals(View.VISIBLE, located.findViewById(R.id.quiz_shadow).getVisibility());
        // A quiz with a location stays locked, shadow shown and no click listener, until a
        // location near enough arrives; "Przyroda w parku" opens at once.
        assertFalse(located.hasOnClickListeners());
        assertTrue(row(main, "Przyroda w parku").hasOnClickListeners());

        giveLocation(main, 50.0800, 19.9366);
        String near = ((TextView) located.findViewById(R.id.quiz_text_near)).getText().toString();
        // The decimal separator depends on the locale, hence [.,]; at about 1.5 km the row is
        // still locked.
        assertTrue(near, near.matches("1[.,]5\\d KM"));
        assertFalse(located.hasOnClickListeners());

        giveLocation(main, 50.0614, 19.9370);
        // At the second point the shadow goes and the row gets its click listener, which opens
        // that quiz's intro.
        waitUntil(() -> located.findViewById(R.id.quiz_shadow).getVisibility() == View.GONE);
        located.performClick();
        waitUntil(() -> top(main) instanceof ControllerQuizIntro && findText(top(main).getView(), "Historia miasta") != null);
    }

    static void check(MainActivity main, String answer) {
        // The answer's text and its checkbox share a parent, so the checkbox is found from the
        // text's parent.
        View box = findText(top(main).getView(), answer);
        ((View) box.getParent()).findViewById(R.id.checkbox).performClick();
    }

    @Test
    public void quizListThatFailsToLoadShowsTheServerError() throws Exception {
        // backend() resets the backend, so the failure is queued after it and before the list asks
        // for quizzes/list; the toast carries the server error text and no row is shown.
        AppDriver.backend().failNext("quizzes/list", 500);
        MainActivity main = AppDriver.startApp();
        ((BaseDashboardController) top(main)).createClickListener(9).onClick(null);
        waitUntil(() -> "Wystąpił błąd serwera. Spróbuj ponownie później.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(findText(content(main), "Historia miasta"));
    }

    static String text(MainActivity main, int id) {
        return ((TextView) top(main).getView().findViewById(id)).getText().toString();
    }

    @Test
    public void takingAQuizCountsItsAnswersAndShowsTheBand() throws Exception {
        MainActivity main = openQuizzes();
        row(main, "Przyroda w parku").performClick();
        waitUntil(() -> top(main) instanceof ControllerQuizIntro);
        top(main).getView().findViewById(R.id.quiz_intro_start).performClick();
        waitUntil(() -> top(main) instanceof ControllerQuiz && findText(top(main).getView(), "1/2") != null);
        View next = top(main).getView().findViewById(R.id.quiz_next);
        assertNotNull(findText(top(main).getView(), "Które drzewo ma igły?"));
        // The next button stays hidden until an answer is checked.
        assertEquals(View.GONE, next.getVisibility());
        check(main, "Sosna");
        assertEquals(View.VISIBLE, next.getVisibility());
        next.performClick();
        waitUntil(() -> findText(top(main).getView(), "2/2") != null);
        // the second question has a blank middle answer, shown as two boxes
        check(main, "Wiewiórka");
        check(main, "Jeż");
        next.performClick();
        waitUntil(() -> top(main) instanceof ControllerQuizScore);
        assertEquals("2/2", text(main, R.id.scoreTV));
        assertEquals("Znakomicie!", text(main, R.id.quiz_text_points));
    }

    /** The showing time-up dialog, not any other dialog that a screen left open; null until it shows. */
    static AlertDialog timeUpDialog(MainActivity main) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // getShownDialogs also returns dialogs shown earlier in the test and since dismissed,
            // so only a showing one with the quizEndTimeContent text counts.
            if (dialog.isShowing() && findText(dialog.getWindow().getDecorView(), main.getString(R.string.quizEndTimeContent)) != null) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    /** Starts the timed quiz from its intro and returns the seconds its countdown ran. */
    static long countdown(MainActivity main) {
        // Measured on SystemClock, whose time Robolectric controls, not on the wall clock; integer
        // division drops the rest, e.g. 60400 ms gives 60.
        long start = SystemClock.elapsedRealtime();
        top(main).getView().findViewById(R.id.quiz_intro_start).performClick();
        waitUntil(() -> timeUpDialog(main) != null);
        return (SystemClock.elapsedRealtime() - start) / 1000;
    }

    @Test
    public void timedQuizEndsWhenTimeRunsOutAndKeepsItsLimit() throws Exception {
        MainActivity main = openQuizzes();
        ((RecyclerView) top(main).getView().findViewById(R.id.quiz_list_recycler_view)).scrollToPosition(2);
        // The timed quiz is the third row and may lie below the screen, so the list is first
        // scrolled to position 2.
        waitUntil(() -> findText(content(main), "Zagadki na czas") != null);
        row(main, "Zagadki na czas").performClick();
        waitUntil(() -> top(main) instanceof ControllerQuizIntro);
        assertEquals(60, countdown(main));
        timeUpDialog(main).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> top(main) instanceof ControllerQuizScore);
        // No answer was given before time ran out, so the score is 0 of 1 with its band text.
        assertEquals("0/1", text(main, R.id.scoreTV));
        assertEquals("Spróbuj jeszcze raz", text(main, R.id.quiz_text_points));
        // a second try counts down the quiz's own 60 s again
        main.onBackPressed();
        // Two back presses return to the intro, from which the quiz is started again.
        main.onBackPressed();
        waitUntil(() -> top(main) instanceof ControllerQuizIntro);
        assertEquals(60, countdown(main));
        // left before its questions arrive, the quiz counts down once the app is resumed, not in the
        // background
        timeUpDialog(main).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> top(main) instanceof ControllerQuizScore);
        main.onBackPressed();
        main.onBackPressed();
        waitUntil(() -> top(main) instanceof ControllerQuizIntro);
        // Starts the third run; the loop below runs single looper tasks so it stops as soon as the
        // quiz is attached, before its questions arrive.
        top(main).getView().findViewById(R.id.quiz_intro_start).performClick();
        // one task at a time, so that the app is left as soon as the quiz has asked for its questions
        while (!(top(main) instanceof ControllerQuiz && top(main).isAttached())) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // The activity is paused and stopped with the quiz on top; the 1.5 s wall-clock wait lets
        // the questions' request finish while waitUntil keeps running the looper.
        AppDriver.mainRun.pause().stop();
        long end = System.currentTimeMillis() + 1500;
        waitUntil(() -> System.currentTimeMillis() > end);
        // Moving the clock 61 s, past the 60 s limit, must show no time-up dialog while the app is
        // in the background.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertNull(timeUpDialog(main));
        AppDriver.mainRun.restart().resume();
        // After restart and resume the countdown runs, and the dialog shows again.
        waitUntil(() -> timeUpDialog(main) != null);
    }
}
