package mobi.telvonia.demo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bluelinelabs.conductor.Controller;

import java.lang.reflect.Field;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.StandInBackend;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.beacon.BeaconScanner;
import mobi.telvonia.demo.start_section.StartActivity;
import mobi.telvonia.demo.views.LanguageView;
import mobi.telvonia.malawiosna.R;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the stand-in backend and drives the app the way a user reaches a screen: launcher,
 * language choice, dashboard.
 */
public final class AppDriver {

    private static StandInBackend backend;

    private AppDriver() {
    }

    /** The running stand-in backend, started on first use, with its writes and layout reset. */
    public static synchronized StandInBackend backend() throws Exception {
        if (backend == null) {
            // Retrofit picks its platform once from the VM name: on Android it answers on the main
            // thread, as the app expects.
            String vm = System.getProperty("java.vm.name");
            System.setProperty("java.vm.name", "Dalvik");
            Class.forName("retrofit2.Platform");
            System.setProperty("java.vm.name", vm);
            backend = new StandInBackend();
            backend.start();
        }
        backend.reset();
        // ButterKnife turns clicks back on with a post that a test ending right after a click
        // never runs; the flag is static and would ignore every click of the next test.
        Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        backend.setLayout(null);
        // A fresh default event bus: the screens of earlier tests in this JVM stay registered.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // The beacon scanner is one for the JVM: the dashboards of earlier tests left it scanning.
        BeaconScanner.getInstance().stopScanning();
        return backend;
    }

    /** Runs the main looper until the condition holds, while network and disk work go on. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the launcher and chooses the language at that place; returns the started launcher. */
    public static ActivityController<StartActivity> launch(Intent intent, int language) {
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class, intent).setup();
        LanguageView languages = start.get().findViewById(R.id.language_view);
        waitUntil(() -> languages.getVisibility() == View.VISIBLE && languages.getChildCount() > 1);
        languages.getChildAt(language).performClick();
        waitUntil(() -> shadowOf(start.get()).peekNextStartedActivity() != null);
        return start;
    }

    /** The lifecycle of the dashboard activity that startApp opened last: to leave the app or rotate it. */
    public static ActivityController<MainActivity> mainRun;

    /** Launcher, language choice, then the dashboard the launcher opens (help slides turned off). */
    public static MainActivity startApp(Intent intent, int language) {
        ThisApplication.getSettings().setIntroStart(false);
        ActivityController<StartActivity> start = launch(intent, language);
        Intent next = shadowOf(start.get()).getNextStartedActivity();
        mainRun = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = mainRun.get();
        waitUntil(() -> true);
        return main;
    }

    public static MainActivity startApp() {
        return startApp(new Intent(), 0);
    }

    /** The controller on top of the activity's router. */
    public static Controller top(MainActivity activity) {
        return activity.getRouter().getBackstack().get(activity.getRouter().getBackstackSize() - 1).controller();
    }

    /** Finds the first visible view under root showing exactly this text. */
    public static View findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static View content(Activity activity) {
        return activity.getWindow().getDecorView();
    }
}
