/*
 * Drives the QR scanner with Robolectric's camera. openScanner grants the camera permission and
 * opens module 1 from the dashboard. startCamera adds a back camera, fires the preview surface's
 * creation callbacks and reads, by reflection, the Camera that the scanner's CameraSource holds.
 * frame hands that camera one NV21 preview frame containing a generated QR code. startCamera is
 * called anew whenever the scanner is on top again, so frames go to the camera of the scanner now
 * shown.
 */
package mobi.telvonia.demo.controllers;

import static mobi.telvonia.demo.AppDriver.findText;
import static mobi.telvonia.demo.AppDriver.top;
import static mobi.telvonia.demo.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import mobi.telvonia.demo.AppDriver;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.controllers.dashboard.base.BaseDashboardController;
import mobi.telvonia.demo.controllers.nested.details.ItemController;
import mobi.telvonia.demo.controllers.nested.list.NestedController;
import mobi.telvonia.demo.qrScanner.CameraSource;
import mobi.telvonia.malawiosna.R;

@RunWith(RobolectricTestRunner.class)
public class ScannerTest {

    /**
     * Gives the open scanner a back camera (Robolectric's) and its preview surface, as a device
     * would, and returns the camera that then feeds its frames to the barcode processor.
     */
    public static Camera startCamera(MainActivity main) throws Exception {
        // Registered as camera 0 and facing back, so a search of the cameras for a back-facing one
        // finds id 0.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        // The preview container's first child is taken to be the SurfaceView. surfaceCreated is
        // called by hand on every registered callback, standing in for the surface a device would
        // create.
        SurfaceView surface = (SurfaceView) ((ViewGroup) top(main).getView().findViewById(R.id.preview)).getChildAt(0);
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        // Both fields are private, so reflection reads the scanner's cameraSource and then that
        // source's camera; the result is null if no camera has been set there yet.
        Field source = ScannerController.class.getDeclaredField("cameraSource");
        source.setAccessible(true);
        Field camera = CameraSource.class.getDeclaredField("camera");
        camera.setAccessible(true);
        return (Camera) camera.get(source.get(top(main)));
    }

    /** One preview frame (NV21, 640x480) showing a QR code of this text, handed to the camera's callback. */
    public static void frame(Camera camera, String text) throws Exception {
        // The code is drawn at 400 by 400 and centred in the 640 by 480 frame: x runs from 120 to
        // 519 and y from 40 to 439, since (640-400)/2 is 120 and (480-400)/2 is 40.
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        // NV21 holds a full-size Y plane followed by a half-size interleaved chroma plane, so
        // 640*480*3/2 gives 460800 bytes. Only the first 307200 bytes, the Y plane, are set below;
        // the rest stay zero.
        byte[] nv21 = new byte[640 * 480 * 3 / 2];
        for (int y = 0; y < 480; y++) {
            for (int x = 0; x < 640; x++) {
                boolean dark = x >= 120 && x < 520 && y >= 40 && y < 440 && qr.get(x - 120, y - 40);
                // Row-major Y index: pixel (x, y) sits at y*640+x. Dark modules are written as 0
                // and everything else as 255, which leaves a white margin around the code.
                nv21[y * 640 + x] = (byte) (dark ? 0 : 255);
            }
        }
        shadowOf(camera).invokePreviewCallback(nv21);
    }

    static MainActivity openScanner() throws Exception {
        // The permission is granted before the app starts, so the scanner finds it already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = AppDriver.startApp();
        ((BaseDashboardController) top(main)).createClickListener(1).onClick(null);
        waitUntil(() -> top(main) instanceof ScannerController);
        // the dashboard leaves the screen under the module
        assertNull(main.getRouter().getBackstack().get(0).controller().getView().getParent());
        return main;
    }

    @Test
    public void scannedItemCodeOpensTheItem() throws Exception {
        AppDriver.backend();
        MainActivity main = openScanner();
        assertNotNull(findText(top(main).getView(), "Zeskanuj kod QR"));
        // An items_ code with 101 leads to the item that shows "Sukiennice".
        frame(startCamera(main), "items_101");
        waitUntil(() -> top(main) instanceof ItemController && findText(top(main).getView(), "Sukiennice") != null);
        // back on the scanner, the camera scans the next code; a bare number stops it as well
        main.onBackPressed();
        waitUntil(() -> top(main) instanceof ScannerController);
        Camera camera = startCamera(main);
        frame(camera, "101");
        waitUntil(() -> top(main) instanceof ItemController);
        // Once a code is accepted the preview stops, and the backstack holds three entries:
        // dashboard, scanner and item.
        assertFalse(shadowOf(camera).isPreviewing());
        assertEquals(3, main.getRouter().getBackstackSize());
    }

    @Test
    public void badItemCodeKeepsScanningAndCategoryCodeOpensTheCategory() throws Exception {
        AppDriver.backend();
        MainActivity main = openScanner();
        // a code that ends with the prefix or holds more digits than an id has is refused as well
        for (String code : new String[] {"items_abc", "a items_", "category_", "items_99999999999"}) {
            // Resetting first means the awaited text must come from this code, not from the one
            // before it.
            ShadowToast.reset();
            // A fresh startCamera each round gets the camera the scanner holds at that moment.
            frame(startCamera(main), code);
            waitUntil(() -> "Nieprawidłowy kod QR".equals(ShadowToast.getTextOfLatestToast()));
        }
        // After four refusals the scanner still accepts a category code.
        frame(startCamera(main), "category_1");
        waitUntil(() -> top(main) instanceof NestedController && findText(top(main).getView(), "Kościoły") != null);
    }

    @Test
    public void aWrongStampCodeShowsTheBackendMessageAndTheScannerGoesOn() throws Exception {
        AppDriver.backend();
        MainActivity main = openScanner();
        // The expected toast is the backend's answer to the stamp code; the category code handled
        // afterwards shows that scanning carried on.
        frame(startCamera(main), "stamp_NIEMA");
        waitUntil(() -> "Nieprawidłowy kod pieczątki".equals(ShadowToast.getTextOfLatestToast()));
        frame(startCamera(main), "category_1");
        waitUntil(() -> top(main) instanceof NestedController);
    }
}
