/*
 * Tests the affiliation code screen, opened as module 16 from the dashboard. send types a code
 * into the edit field, clicks the button and waits for either a toast or the offer's scroll view
 * to become visible. Refused codes are checked by their toast text, an accepted one by the offer's
 * texts and barcode image, and a failing request through AppDriver.backend().failNext.
 */
package mobi.telvonia.demo.controllers.affiliation;

import static mobi.telvonia.demo.AppDriver.content;
import static mobi.telvonia.demo.AppDriver.findText;
import static mobi.telvonia.demo.AppDriver.top;
import static mobi.telvonia.demo.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import mobi.telvonia.demo.AppDriver;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.controllers.dashboard.base.BaseDashboardController;

@RunWith(RobolectricTestRunner.class)
public class AffiliationTest {

    private static AffiliationController open() throws Exception {
        AppDriver.backend();
        MainActivity main = AppDriver.startApp();
        ((BaseDashboardController) top(main)).createClickListener(16).onClick(null);
        // isAttached is awaited too, so the returned controller's views are bound before edit and
        // btn are used.
        waitUntil(() -> top(main) instanceof AffiliationController && top(main).isAttached());
        return (AffiliationController) top(main);
    }

    private static void send(AffiliationController screen, String code) {
        // Reset first, so a toast left from an earlier send can satisfy neither the wait nor the
        // caller's assert.
        ShadowToast.reset();
        screen.edit.setText(code);
        screen.btn.performClick();
        // Returns on whichever of the two outcomes comes first; if neither happens, the wait
        // itself fails the test.
        waitUntil(() -> ShadowToast.getLatestToast() != null || screen.scrollView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void anAcceptedCodeShowsTheOfferAndRevealsTheCodeAndBarcode() throws Exception {
        AffiliationController screen = open();
        send(screen, "WIOSNA10");
        View root = content(screen.getActivity());
        // The barcode image can arrive after the scroll view shows, so it gets its own wait.
        waitUntil(() -> screen.eanImage.getDrawable() != null);
        assertNotNull(findText(root, "Rabat w kawiarni"));
        assertNotNull(findText(root, "10 %"));
        assertEquals("96385074", screen.eanText.getText().toString());
    }

    @Test
    public void emptyAndRefusedCodesShowTheirMessages() throws Exception {
        AffiliationController screen = open();
        // Each send resets the toasts, so each assert below reads only the message caused by that
        // code.
        send(screen, "");
        assertEquals("Uzupełnij pole!", ShadowToast.getTextOfLatestToast());
        send(screen, "NIEMA");
        assertEquals("Nieprawidłowy kod", ShadowToast.getTextOfLatestToast());
        send(screen, "ZIMA20");
        assertEquals("Oferta wygasła", ShadowToast.getTextOfLatestToast());
        send(screen, "LATO5");
        assertEquals("Oferta wyczerpana", ShadowToast.getTextOfLatestToast());
        // The next request to affiliation/send answers with status 500, so the valid code that
        // follows must produce the app's api_teapot_response text instead of the offer.
        AppDriver.backend().failNext("affiliation/send", 500);
        send(screen, "WIOSNA10");
        assertEquals(screen.getContext().getString(mobi.telvonia.malawiosna.R.string.api_teapot_response), ShadowToast.getTextOfLatestToast());
    }
}
