/*
 * Exercises the coupon module from the dashboard's coupon grid to a coupon's details and its
 * "discover" dialog. openCoupon starts the app, opens tile 10, checks the grid and taps the coupon
 * with the given title. answerDialog opens the dialog and presses one of its buttons. text reads a
 * TextView of the top controller. Ordering must reveal an EAN code with its barcode image and
 * recolour the coupon on the list. Declining, or an order answered with 418, must leave the code
 * text empty and show a server-error toast.
 */
package mobi.telvonia.demo.controllers.category_coupons;

import static mobi.telvonia.demo.AppDriver.content;
import static mobi.telvonia.demo.AppDriver.findText;
import static mobi.telvonia.demo.AppDriver.top;
import static mobi.telvonia.demo.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.DialogFragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.StandInBackend;
import mobi.telvonia.demo.AppDriver;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.controllers.category_coupons.details.CouponDetailsController;
import mobi.telvonia.demo.controllers.category_coupons.list.CategoriesController;
import mobi.telvonia.demo.controllers.dashboard.base.BaseDashboardController;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.malawiosna.R;

@RunWith(RobolectricTestRunner.class)
public class CouponsTest {

    /** Dashboard tile, coupon grid, then the details of this coupon. */
    static MainActivity openCoupon(String title, String description) throws Exception {
        // The caller must prepare the backend first, because the app is started here.
        MainActivity main = AppDriver.startApp();
        ((BaseDashboardController) top(main)).createClickListener(10).onClick(null);
        waitUntil(() -> top(main) instanceof CategoriesController && findText(content(main), title) != null);
        // Every opening also checks the grid: "10 %" must be shown and "Lody -20%" must not.
        assertNotNull(findText(content(main), "10 %"));
        assertNull(findText(content(main), "Lody -20%"));
        View row = findText(content(main), title);
        // Climbs from the title text to the nearest ancestor with a click listener, which is the
        // coupon's row.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // startsWith is used because only the start of the description is given by the callers.
        waitUntil(() -> top(main) instanceof CouponDetailsController && text(main, R.id.coupon_text_description).startsWith(description));
        return main;
    }

    /** The "discover" button, then one of the dialog's buttons. */
    static void answerDialog(MainActivity main, int button) {
        top(main).getView().findViewById(R.id.coupon_text_discover).performClick();
        // The dialog is looked up by its "UsedDialog" tag in the framework FragmentManager, which
        // is why it is cast to android.app.DialogFragment.
        waitUntil(() -> main.getFragmentManager().findFragmentByTag("UsedDialog") != null);
        ((DialogFragment) main.getFragmentManager().findFragmentByTag("UsedDialog")).getView().findViewById(button).performClick();
        // Waiting for the tag to disappear guarantees the dialog is gone before the next step,
        // even when that step opens it again.
        waitUntil(() -> main.getFragmentManager().findFragmentByTag("UsedDialog") == null);
    }

    static String text(MainActivity main, int id) {
        return ((TextView) top(main).getView().findViewById(id)).getText().toString();
    }

    @Test
    public void orderedCouponShowsItsCodeAndBarcode() throws Exception {
        AppDriver.backend();
        MainActivity main = openCoupon("Kawa -10%", "Zniżka na kawę");
        assertNotNull(findText(top(main).getView(), "10 %"));
        answerDialog(main, R.id.used_dialog_order);
        // The EAN text is filled only after the order response, so it is polled instead of read
        // once.
        waitUntil(() -> text(main, R.id.coupon_discover_ean_text).equals("5901234123457"));
        assertNotNull(((ImageView) top(main).getView().findViewById(R.id.coupon_discover_ean)).getDrawable());
        // back on the list the coupon shows as used
        main.onBackPressed();
        waitUntil(() -> top(main) instanceof CategoriesController && findText(content(main), "Kawa -10%") != null);
        // After ordering, the title on the list takes the theme's primary colour.
        assertEquals(ViewHelper.getColorForRole(main, ViewHelper.ColorRole.primaryColor),
                ((TextView) findText(content(main), "Kawa -10%")).getCurrentTextColor());
    }

    @Test
    public void declinedOrRejectedOrderRevealsNoCode() throws Exception {
        StandInBackend backend = AppDriver.backend();
        MainActivity main = openCoupon("Bilet do muzeum 5 zł taniej", "Ważny przy każdej wizycie.");
        // The decline is answered first, without any failure set, and must leave the coupon
        // unrevealed.
        answerDialog(main, R.id.used_dialog_decline);
        // Set only after the decline, so the failure hits the coupons/usage request that the order
        // button sends.
        backend.failNext("coupons/usage", 418);
        answerDialog(main, R.id.used_dialog_order);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Wystąpił błąd serwera. Spróbuj ponownie później.", ShadowToast.getTextOfLatestToast());
        // Neither the decline nor the failed order filled in the code.
        assertEquals("", text(main, R.id.coupon_discover_ean_text));
    }
}
