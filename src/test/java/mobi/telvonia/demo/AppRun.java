/*
 * Lays the started activity's decor view out at a fixed 480 by 800 pixels, walks that view tree to
 * print its visible non-empty texts, and then draws the same tree into a bitmap of the same size
 * that it saves as a PNG. Layout has to come first, because the drawing only works once the views
 * have sizes and positions.
 */
package mobi.telvonia.demo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import mobi.telvonia.demo.activities.main.MainActivity;

/**
 * The start command (README): starts the stand-in backend and the app under Robolectric, follows
 * the launcher to the dashboard, prints the texts on screen and writes target/screen.png.
 * Run it with: mvn -q test -Dtest=AppRun
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

    @Test
    public void run() throws Exception {
        System.out.println("Stand-in backend: " + AppDriver.backend().getBaseUrl());
        MainActivity main = AppDriver.startApp();
        View screen = main.getWindow().getDecorView();
        // Both specs are EXACTLY, so the window is forced to 480 by 800 whatever its content asks
        // for. The bitmap below uses the same numbers, so the drawing fills it with no cropping
        // and no blank margin.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        // The condition is already true, so this call matters only for whatever waiting
        // AppDriver.waitUntil does before its first check; it sits between layout and the text
        // walk.
        AppDriver.waitUntil(() -> true);
        printTexts(screen);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must already exist
        // or FileOutputStream throws. Try-with-resources closes the stream even if compress fails.
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }

    /**
     * Depth-first walk in child order. A view that is not VISIBLE ends the walk for its whole
     * subtree, so text inside an INVISIBLE or GONE container is never printed, even if the child
     * itself is VISIBLE. A TextView, including subclasses such as buttons, prints only when its
     * text is non-empty, indented by two spaces.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
