/*
 * Opens the first back-facing camera with the old Camera API, shows its NV21 preview on a
 * SurfaceHolder and passes each preview frame to the BarcodeProcessor set on it. Only one callback
 * buffer is ever given to the camera, and it goes back only after the worker thread has processed
 * the frame in it, so frames cannot pile up. The camera, executor and processor fields are guarded
 * by the instance lock; start does nothing while a camera is open, and stop tears everything down
 * so start can run again.
 */
package mobi.telvonia.demo.qrScanner;

import android.app.Activity;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The back camera feeding its preview frames to the frame processor, one at a time on a worker
 * thread: a frame that comes while the last one is still being read is dropped. After stop or
 * release the source can be started again.
 */
@SuppressWarnings("deprecation")
public class CameraSource {

    private final Activity activity;
    private final GraphicOverlay graphicOverlay;
    /**
     * Read under the lock in processFrame; while null, frames are skipped and their buffer is
     * still handed back.
     */
    private BarcodeProcessor frameProcessor;
    /**
     * Non-null exactly while the camera is open; start uses it to ignore repeated calls.
     */
    private Camera camera;
    /**
     * Created on each start and shut down in stop; onPreviewFrame takes null as the sign that the
     * source is stopped.
     */
    private ExecutorService executor;
    /**
     * Read once from the camera parameters in start; FrameMetadata gets these frame sizes, not the
     * view size.
     */
    private int previewWidth;
    private int previewHeight;

    public CameraSource(Activity activity, GraphicOverlay graphicOverlay) {
        this.activity = activity;
        this.graphicOverlay = graphicOverlay;
        // Clears points left from an earlier scan on the shared overlay.
        graphicOverlay.clear();
    }

    public synchronized void setFrameProcessor(BarcodeProcessor frameProcessor) {
        this.frameProcessor = frameProcessor;
    }

    /**
     * Opens the back camera and shows its preview on the holder; IOException when the device has
     * no camera or it cannot be opened.
     */
    public synchronized void start(SurfaceHolder holder) throws IOException {
        if (camera != null) {
            return;
        }
        int cameraId = findBackCamera();
        if (cameraId < 0) {
            throw new IOException("No back camera on this device");
        }
        try {
            // Camera.open reports failure with a RuntimeException; it is wrapped so callers handle
            // IOException only.
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            throw new IOException("Camera could not be opened", e);
        }
        Camera.Parameters parameters = camera.getParameters();
        // The current preview size is kept, not changed; the buffer size and the frame metadata
        // both follow from it.
        Camera.Size size = parameters.getPreviewSize();
        previewWidth = size.width;
        previewHeight = size.height;
        // NV21 starts with the width x height luminance plane that BarcodeProcessor reads.
        parameters.setPreviewFormat(ImageFormat.NV21);
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Continuous focus is set only when listed, since setParameters fails on unsupported
        // values.
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        try {
            camera.setParameters(parameters);
            camera.setDisplayOrientation(displayOrientation(cameraId));
            // The executor exists before the callback is set, so the first frame finds it.
            executor = Executors.newSingleThreadExecutor();
            camera.setPreviewCallbackWithBuffer(this::onPreviewFrame);
            // NV21 takes 12 bits per pixel: width x height luminance bytes plus half as many
            // chroma bytes, e.g. 640 x 480 gives 460800 bytes.
            camera.addCallbackBuffer(new byte[previewWidth * previewHeight * 3 / 2]);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            // stop releases the partly set up camera and executor so the next start can open it
            // again; the same exception is then rethrown.
            stop();
            throw e;
        }
    }

    /**
     * Each part is torn down only if present, so a second call, or a call before start, does
     * nothing more.
     */
    public synchronized void stop() {
        if (camera != null) {
            camera.stopPreview();
            // The callback is cleared before release so no further frame reaches onPreviewFrame.
            camera.setPreviewCallbackWithBuffer(null);
            camera.release();
            camera = null;
        }
        if (executor != null) {
            // shutdown lets a frame already queued finish; its buffer is not handed back because
            // camera no longer matches.
            executor.shutdown();
            executor = null;
        }
    }

    /**
     * Stops the camera and drops the frame processor; a new one must be set before frames are
     * read again.
     */
    public void release() {
        stop();
        setFrameProcessor(null);
        graphicOverlay.clear();
    }

    /**
     * Hands one frame (NV21, width x height) to the frame processor, if one is set.
     */
    public void processFrame(byte[] data, int width, int height) {
        BarcodeProcessor processor;
        synchronized (this) {
            // Only the reference is read under the lock, so decoding runs outside it and stop or
            // release is not held up by a slow frame.
            processor = frameProcessor;
        }
        if (processor != null) {
            processor.process(data, new FrameMetadata(width, height), graphicOverlay);
        }
    }

    /**
     * Synchronized so executor and the preview size are read consistently with start and stop.
     */
    private synchronized void onPreviewFrame(byte[] data, Camera frameCamera) {
        if (executor == null) {
            return;
        }
        final int width = previewWidth;
        final int height = previewHeight;
        executor.execute(() -> {
            processFrame(data, width, height);
            synchronized (this) {
                // the buffer goes back to the camera only now, so no frame queues up meanwhile
                if (camera == frameCamera) {
                    frameCamera.addCallbackBuffer(data);
                }
            }
        });
    }

    /**
     * Index of the first back-facing camera, or -1 when there is none, which start turns into an
     * IOException.
     */
    private static int findBackCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        return -1;
    }

    private int displayOrientation(int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
            default: degrees = 0;
        }
        // Sensor angle minus screen rotation, kept non-negative by adding 360: a sensor at 90
        // gives 90 with the screen upright and 0 with the screen turned by 90.
        return (info.orientation - degrees + 360) % 360;
    }
}
