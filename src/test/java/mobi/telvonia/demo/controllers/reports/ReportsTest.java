/*
 * Exercises the report form: opening it from the dashboard, attaching photos through a content
 * picker, filling the fields and submitting. open returns the form's root view, and addPhoto and
 * fill act on that view, so they must run after open while the form is still on top. Photos are
 * files registered with Robolectric's content resolver under content Uris, and the picker's answer
 * is handed straight back to the activity. Success shows as the form leaving the top plus a sent
 * toast, and failure as an error toast with the form still in place.
 */
package mobi.telvonia.demo.controllers.reports;

import static mobi.telvonia.demo.AppDriver.top;
import static mobi.telvonia.demo.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.FileInputStream;
import java.util.Arrays;
import java.util.List;

import backend.StandInBackend;

import mobi.telvonia.demo.AppDriver;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.controllers.dashboard.base.BaseDashboardController;
import mobi.telvonia.malawiosna.R;

@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    private static View open(MainActivity main) throws Exception {
        ((BaseDashboardController) top(main)).createClickListener(18).onClick(null);
        // Three spinner entries mean the categories have arrived, so the form is ready to fill.
        waitUntil(() -> top(main) instanceof ReportsFragment && top(main).isAttached()
                && ((Spinner) top(main).getView().findViewById(R.id.report_category)).getCount() == 3);
        return top(main).getView();
    }

    private static void addPhoto(MainActivity main, View form, String file) throws Exception {
        Uri photo = Uri.parse("content://photos/" + file);
        // The path is relative to the directory the tests run in; a missing file throws
        // FileNotFoundException here.
        shadowOf(main.getContentResolver()).registerInputStream(photo, new FileInputStream("stubs/backend/files/" + file));
        form.findViewById(R.id.report_add_image).performClick();
        // The add-image button must have started an activity for a result; the test answers that
        // request as the user's pick.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // RESULT_OK with the photo's Uri, which the form then reads through the registered stream.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
    }

    /**
     * Name, surname and e-mail are always the same; only phone and description vary, as the
     * validation and submission cases turn on them.
     */
    private static void fill(View form, String phone, String description) {
        ((EditText) form.findViewById(R.id.report_name)).setText("Jan");
        ((EditText) form.findViewById(R.id.report_surname)).setText("Kowalski");
        ((EditText) form.findViewById(R.id.report_phone)).setText(phone);
        ((EditText) form.findViewById(R.id.report_email)).setText("jan@example.com");
        ((EditText) form.findViewById(R.id.report_description)).setText(description);
    }

    @Test
    public void aReportWithAPhotoIsCreatedAndItsPhotoUploaded() throws Exception {
        AppDriver.backend();
        MainActivity main = AppDriver.startApp();
        View form = open(main);
        // The first category is selected by default.
        assertEquals("Dziura w jezdni", ((Spinner) form.findViewById(R.id.report_category)).getSelectedItem());

        addPhoto(main, form, "obraz1.png");
        // The picked photo shows as one entry in the images list.
        waitUntil(() -> ((RecyclerView) form.findViewById(R.id.report_images)).getAdapter().getItemCount() == 1);

        fill(form, "+48600100200", "Głęboka dziura przy przystanku");
        form.findViewById(R.id.report_submit).performClick();
        // Leaving the form is how a finished submission shows.
        waitUntil(() -> !(top(main) instanceof ReportsFragment));
        assertEquals(main.getString(R.string.reports_sent), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedPhotoUploadEndsWithTheErrorAndTwoPhotosArriveOnceEach() throws Exception {
        StandInBackend backend = AppDriver.backend();
        MainActivity main = AppDriver.startApp();
        View form = open(main);
        addPhoto(main, form, "obraz1.png");
        addPhoto(main, form, "obraz2.png");
        // A phone without a country prefix is accepted too.
        fill(form, "600100200", "Zepsuta latarnia");
        // Only the next photo upload fails, and it fails with status 418.
        backend.failNext("submission/add_image", 418);
        form.findViewById(R.id.report_submit).performClick();
        // Waiting for the button to be enabled again shows the form has recovered from the
        // failure, not just shown the toast.
        waitUntil(() -> "Nie udało się wysłać zgłoszenia".equals(ShadowToast.getTextOfLatestToast())
                && form.findViewById(R.id.report_submit).isEnabled());
        assertTrue(top(main) instanceof ReportsFragment);
        // A second submit sends the report again.
        form.findViewById(R.id.report_submit).performClick();
        waitUntil(() -> !(top(main) instanceof ReportsFragment));
        assertEquals(main.getString(R.string.reports_sent), ShadowToast.getTextOfLatestToast());
        List<byte[]> photos = backend.reportPhotos(2);
        assertEquals(2, photos.size());
        // Two different byte arrays show that both photos arrived and not one of them twice.
        assertFalse(Arrays.equals(photos.get(0), photos.get(1)));
    }

    @Test
    public void anEmptyFieldOrAPhoneThatIsNoNumberIsRefused() throws Exception {
        AppDriver.backend();
        MainActivity main = AppDriver.startApp();
        View form = open(main);
        // An empty description fails the fill-all check.
        fill(form, "600100200", "");
        form.findViewById(R.id.report_submit).performClick();
        // There is no wait here, because the refusal toast is already shown when performClick
        // returns.
        assertEquals(main.getString(R.string.reports_fill_all), ShadowToast.getTextOfLatestToast());
        // Dashes make the phone invalid, while the same digits alone pass in the other test.
        fill(form, "600-100-200", "Zepsuta latarnia");
        form.findViewById(R.id.report_submit).performClick();
        assertEquals(main.getString(R.string.reports_bad_phone), ShadowToast.getTextOfLatestToast());
        // Lets queued work run before checking that nothing moved the form away.
        waitUntil(() -> true);
        assertTrue(top(main) instanceof ReportsFragment);
        // A refused submit leaves the button enabled for another try.
        assertTrue(form.findViewById(R.id.report_submit).isEnabled());
    }
}
