/*
 * Exercises the awards module end to end under Robolectric. Each test prepares the backend, starts
 * the app, registers QR scans for this device by posting them directly, then opens the awards
 * screen from the dashboard tile. With three scanned objects the screen fills a 13-character code,
 * and ordering pushes the order screen with the award name, that code and a barcode image. With
 * two scans, or with a failed sum request, a dialog appears and the code field stays empty. Scans
 * are always sent before the screen is opened.
 */
package mobi.telvonia.demo.controllers.awards;

import static mobi.telvonia.demo.AppDriver.content;
import static mobi.telvonia.demo.AppDriver.findText;
import static mobi.telvonia.demo.AppDriver.top;
import static mobi.telvonia.demo.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import mobi.telvonia.demo.AppDriver;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.controllers.awards.order.AwardsOrderController;
import mobi.telvonia.demo.controllers.dashboard.base.BaseDashboardController;
import mobi.telvonia.demo.utils.SessionManager;
import mobi.telvonia.malawiosna.R;

@RunWith(RobolectricTestRunner.class)
public class AwardsTest {

    /**
     * Clicks dashboard tile 20 through the listener the dashboard itself builds. It then waits
     * until AwardsController is on top and attached, so callers can read its views at once. The
     * cast requires the dashboard to be on top when this is called.
     */
    private static AwardsController open(MainActivity main) {
        ((BaseDashboardController) top(main)).createClickListener(20).onClick(null);
        waitUntil(() -> top(main) instanceof AwardsController && top(main).isAttached());
        return (AwardsController) top(main);
    }

    /** The scans the scanner's QR path sends (awards/scan), made straight to the stand-in. */
    private static void scan(MainActivity main, int... objects) throws Exception {
        // Each object is a separate request. The device id from SessionManager ties every scan to
        // this app's installation, which is how the awards screen later counts them.
        for (int object : objects) {
            // The path is appended directly to the api.base.url property, so that value must end
            // with a slash.
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("api.base.url") + "awards/scan").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                // The JSON is built by hand and sends the object as a string, for example
                // {"uuid":"<device id>","code":"101"}.
                out.write(("{\"uuid\":\"" + SessionManager.getInstance(main).getDeviceId() + "\",\"code\":\"" + object + "\"}")
                        .getBytes(StandardCharsets.UTF_8));
            }
            // Any status other than 200 fails the test here, before the awards screen is ever
            // opened.
            assertEquals(200, c.getResponseCode());
        }
    }

    @Test
    public void enoughScansFillTheCodeAndOrderingShowsTheAwardWithItsBarcode() throws Exception {
        AppDriver.backend();
        MainActivity main = AppDriver.startApp();
        scan(main, 101, 102, 103);
        AwardsController awards = open(main);
        // The wait ends only once the field holds all 13 characters, so the code read on the next
        // line is complete rather than partly filled.
        waitUntil(() -> awards.editText.getText().length() == 13);
        String code = awards.editText.getText().toString();
        awards.button.performClick();
        waitUntil(() -> top(main) instanceof AwardsOrderController && top(main).isAttached());
        AwardsOrderController order = (AwardsOrderController) top(main);
        // The award's name and the very same code must both appear on the order screen.
        assertNotNull(findText(content(main), "Pamiątkowy kubek"));
        assertNotNull(findText(content(main), code));
        assertNotNull(order.barcodeImage.getDrawable());
        assertTrue(order.barcodeImage.isShown());
    }

    @Test
    public void underSixtyPercentOrARefusedSumOnlyLetsTheUserLeave() throws Exception {
        AppDriver.backend();
        MainActivity main = AppDriver.startApp();
        // Only two of the three objects used above are scanned, which is not enough for a code.
        scan(main, 101, 102);
        open(main);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(findText(dialog.getWindow().getDecorView(), main.getString(R.string.awards_dialog_title)));
        // exit_no is the only way out that the dialog offers; it must close the dialog and return
        // to the dashboard.
        dialog.findViewById(R.id.exit_no).performClick();
        waitUntil(() -> top(main) instanceof BaseDashboardController);
        assertFalse(dialog.isShowing());

        // Clearing the dialog record matters: without it, the wait further down would pass at once
        // on the old, already closed dialog.
        ShadowDialog.reset();
        // This brings the count to the same three scans as the first test, so only the failed sum
        // call below keeps the code empty.
        scan(main, 103);
        // Only the next awards/get/sum request is answered with status 418.
        AppDriver.backend().failNext("awards/get/sum", 418);
        AwardsController awards = open(main);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("", awards.editText.getText().toString());
    }
}
