/*
 * Collects stamps on a campaign card by each route the card offers and checks the card, its
 * snackbar messages and the coupon a full card gives. A typed code goes through the scan dialog's
 * text field, a QR code through the scanner screen that ScannerTest feeds a frame, and a beacon
 * through the ranging notifiers registered with the BeaconManager. Progress is read from the
 * card's grid, where collected cells come before the clickable "+" cell; on the card used here the
 * third stamp fills it and shows the CollectedDialog fragment.
 */
package mobi.telvonia.demo.controllers.stamps;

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
import android.app.DialogFragment;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import mobi.telvonia.demo.AppDriver;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.controllers.ScannerController;
import mobi.telvonia.demo.controllers.ScannerTest;
import mobi.telvonia.demo.controllers.category_coupons.details.CouponDetailsController;
import mobi.telvonia.demo.controllers.dashboard.base.BaseDashboardController;
import mobi.telvonia.demo.controllers.stamps.details.StampsController;
import mobi.telvonia.demo.controllers.stamps.list.StampsListController;
import mobi.telvonia.malawiosna.R;

@RunWith(RobolectricTestRunner.class)
public class StampsTest {

    /** Dashboard tile, campaign list, then the card of this campaign. */
    static MainActivity openCard(String campaign) throws Exception {
        // the device has a Bluetooth LE radio; the beacons in range come from beaconInRange
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // backend() resets the backend's writes, so each test starts from a card with no stamps.
        AppDriver.backend();
        MainActivity main = AppDriver.startApp();
        ((BaseDashboardController) top(main)).createClickListener(11).onClick(null);
        // The dashboard's click listener for 11 opened the campaign list; "Zimowy spacer" must not
        // be listed there.
        waitUntil(() -> top(main) instanceof StampsListController && findText(content(main), campaign) != null);
        assertNull(findText(content(main), "Zimowy spacer"));
        View row = findText(content(main), campaign);
        // The title is a child of the row, so the loop climbs parents until the view that carries
        // the click listener.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        waitUntil(() -> top(main) instanceof StampsController && findText(top(main).getView(), "Dodaj pieczątkę") != null);
        return main;
    }

    /** Collected stamps on the card: the shown cells before the "+" one. */
    static int collected(MainActivity main) {
        ViewGroup grid = top(main).getView().findViewById(R.id.stamps_grid);
        int n = 0;
        // Stops at the first hidden or clickable cell; e.g. two collected cells, then "+", then
        // hidden cells give 2.
        while (n < grid.getChildCount() && grid.getChildAt(n).getVisibility() == View.VISIBLE && !grid.getChildAt(n).hasOnClickListeners()) {
            n++;
        }
        return n;
    }

    /** The card's snackbar message, whether or not its show animation has run yet. */
    static boolean snackbarShows(MainActivity main, String text) {
        // Searched in the whole window by the Material snackbar_text id, and null until a snackbar
        // has been shown.
        TextView message = content(main).findViewById(com.google.android.material.R.id.snackbar_text);
        return message != null && text.contentEquals(message.getText());
    }

    /** Opens the scan dialog from the card's button. */
    static View scanDialog(MainActivity main) {
        top(main).getView().findViewById(R.id.coupon_text_discover).performClick();
        waitUntil(() -> {
            // The scan dialog is a framework DialogFragment under the tag DialogScan; the wait
            // ends only once its dialog is showing, so the returned view has its fields.
            DialogFragment d = (DialogFragment) main.getFragmentManager().findFragmentByTag("DialogScan");
            return d != null && d.getDialog() != null && d.getDialog().isShowing();
        });
        return ((DialogFragment) main.getFragmentManager().findFragmentByTag("DialogScan")).getView();
    }

    static void sendCode(View dialog, String code) {
        ((TextView) dialog.findViewById(R.id.scan_dialog_number)).setText(code);
        dialog.findViewById(R.id.scan_dialog_send).performClick();
    }

    /** Hands the ranging callback the scan dialog registered one beacon of the configured UUID. */
    static void beaconInRange(String major, String minor) {
        // The UUID is the configured one; major and minor decide which stamp, if any, the beacon
        // counts for.
        Beacon beacon = new Beacon.Builder().setId1("6a1d3c0e-5b7f-4e0a-9c31-2f4d8e7b1a90").setId2(major).setId3(minor)
                .setRssi(-60).setTxPower(-59).build();
        // Each registered notifier gets the beacon in a region whose ids are all null; the looper
        // then runs so the result reaches the card.
        for (RangeNotifier notifier : BeaconManager.getInstanceForApplication(RuntimeEnvironment.getApplication()).getRangingNotifiers()) {
            notifier.didRangeBeaconsInRegion(Collections.singletonList(beacon), new Region("test", null, null, null));
        }
        waitUntil(() -> true);
    }

    @Test
    public void stampsCollectedByCodeQrAndBeaconFillTheCard() throws Exception {
        // The QR route opens the camera scanner, which needs this permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = openCard("Szlakiem muzeów");
        assertNotNull(findText(top(main).getView(), "Odwiedź trzy muzea i odbierz przewodnik."));
        assertEquals(0, collected(main));

        sendCode(scanDialog(main), "MUZEUM");
        waitUntil(() -> collected(main) == 1 && snackbarShows(main, "Dodano pieczątkę"));

        scanDialog(main).findViewById(R.id.scan_dialog_qr).performClick();
        waitUntil(() -> top(main) instanceof ScannerController);
        // The scanner gets a frame holding stamp_MUZEUM; it closes, and the card back on top
        // counts the second stamp.
        ScannerTest.frame(ScannerTest.startCamera(main), "stamp_MUZEUM");
        waitUntil(() -> top(main) instanceof StampsController && collected(main) == 2);

        scanDialog(main);
        // Beacon 2/1, in range while the scan dialog is open, adds the third stamp, which fills
        // the card: the CollectedDialog shows and the card offers "Odbierz kupon".
        beaconInRange("2", "1");
        waitUntil(() -> collected(main) == 3 && main.getFragmentManager().findFragmentByTag("CollectedDialog") != null);
        assertNotNull(findText(top(main).getView(), "Odbierz kupon"));
    }

    @Test
    public void emptyOrWrongCodesAndOtherBeaconsAddNoStampAndAFullCardGivesItsCoupon() throws Exception {
        MainActivity main = openCard("Szlakiem muzeów");
        View dialog = scanDialog(main);
        sendCode(dialog, "");
        // An empty code sends nothing and leaves the dialog open.
        assertTrue(((DialogFragment) main.getFragmentManager().findFragmentByTag("DialogScan")).getDialog().isShowing());
        // A beacon with major 1 adds no stamp, and the wrong code ZLY shows the invalid-code
        // snackbar; the card stays at 0.
        beaconInRange("1", "1");
        sendCode(dialog, "ZLY");
        waitUntil(() -> snackbarShows(main, "Nieprawidłowy kod pieczątki"));
        assertEquals(0, collected(main));

        sendCode(scanDialog(main), "MUZEUM");
        waitUntil(() -> collected(main) == 1);
        // The code is accepted in lower case too, and the same code counts again on each send.
        sendCode(scanDialog(main), "muzeum");
        waitUntil(() -> collected(main) == 2);
        sendCode(scanDialog(main), "MUZEUM");
        waitUntil(() -> collected(main) == 3 && main.getFragmentManager().findFragmentByTag("CollectedDialog") != null);
        assertNotNull(findText(top(main).getView(), "Odbierz kupon"));
        ((DialogFragment) main.getFragmentManager().findFragmentByTag("CollectedDialog")).getView().performClick();
        // A click on the collected dialog's view opens the coupon the full card gives.
        waitUntil(() -> top(main) instanceof CouponDetailsController && findText(top(main).getView(), "Przewodnik w prezencie") != null);
        // Back on the card, its details are asked for again: an error answer leaves the card open.
        AppDriver.backend().failNext("campaign/details", 500);
        main.onBackPressed();
        waitUntil(() -> top(main) instanceof StampsController && top(main).isAttached());
        // The 1.5 s wall-clock wait, with the looper running, lets the failed details answer
        // arrive; the card must still be on top afterwards.
        long end = System.currentTimeMillis() + 1500;
        waitUntil(() -> System.currentTimeMillis() > end);
        assertTrue(top(main) instanceof StampsController);
    }
}
