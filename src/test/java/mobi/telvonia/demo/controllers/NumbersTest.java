package mobi.telvonia.demo.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import mobi.telvonia.demo.AppDriver;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.controllers.nested.NestedTest;
import mobi.telvonia.demo.controllers.nested.details.ItemController;
import mobi.telvonia.malawiosna.R;

@RunWith(RobolectricTestRunner.class)
public class NumbersTest {

    private static MainActivity openKeypad() throws Exception {
        AppDriver.backend();
        MainActivity main = AppDriver.startApp();
        main.getButtonClickListener(2).onClick(null);
        AppDriver.waitUntil(() -> AppDriver.top(main) instanceof ControllerNumbers);
        return main;
    }

    private static void press(MainActivity main, int... keys) {
        for (int key : keys) {
            main.findViewById(key).performClick();
        }
    }

    @Test
    public void theTypedNumberOpensItsObject() throws Exception {
        MainActivity main = openKeypad();
        press(main, R.id.n3, R.id.n5, R.id.nx);
        assertEquals("3", ((TextView) main.findViewById(R.id.number_input)).getText().toString());
        press(main, R.id.ny);
        AppDriver.waitUntil(() -> AppDriver.top(main) instanceof ItemController
                && AppDriver.findText(AppDriver.top(main).getView(), "Muzeum Miejskie") != null);
        // Back: the rebuilt display is empty, so confirm and delete do nothing and a new number opens.
        main.onBackPressed();
        AppDriver.waitUntil(() -> AppDriver.top(main) instanceof ControllerNumbers);
        press(main, R.id.ny, R.id.nx, R.id.n3, R.id.ny);
        AppDriver.waitUntil(() -> AppDriver.top(main) instanceof ItemController
                && AppDriver.findText(AppDriver.top(main).getView(), "Muzeum Miejskie") != null);
        // The planner keeps the object's id, 103, not the typed number.
        AppDriver.top(main).getView().findViewById(R.id.icon1).performClick();
        assertEquals(1, NestedTest.inPlanner(103));
        assertEquals(0, NestedTest.inPlanner(3));
    }

    @Test
    public void emptyLongAndUnknownNumbers() throws Exception {
        MainActivity main = openKeypad();
        TextView display = main.findViewById(R.id.number_input);
        // Delete and confirm on an empty display do nothing.
        press(main, R.id.nx, R.id.ny);
        AppDriver.waitUntil(() -> true);
        assertTrue(AppDriver.top(main) instanceof ControllerNumbers);
        // More digits than an int holds: the display stops at 9 and confirm looks that number up.
        for (int i = 0; i < 6; i++) {
            press(main, R.id.n1, R.id.n2);
        }
        assertEquals("121212121", display.getText().toString());
        press(main, R.id.ny);
        // No object has that number: a toast, no crash.
        AppDriver.waitUntil(() -> AppDriver.top(main) instanceof ItemController && ShadowToast.shownToastCount() > 0);
    }
}
