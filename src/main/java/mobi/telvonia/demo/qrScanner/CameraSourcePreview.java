/*
 * A ViewGroup that puts a SurfaceView under its other children and sizes every child to its own
 * full bounds. start records the CameraSource and a pending request, the surface callbacks record
 * whether the surface exists, and startIfReady opens the camera only when both hold, whichever
 * comes last, then clears the request so it runs once. stop only stops the camera source; it does
 * not clear the request or the source.
 */
package mobi.telvonia.demo.qrScanner;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;

/**
 * Shows the camera preview on a surface filling this view; children from the layout (the
 * overlay) lie on top of it at the same size. The camera starts as soon as both a start was asked
 * for and the surface exists.
 */
public class CameraSourcePreview extends ViewGroup {

    private static final String TAG = "CameraSourcePreview";

    private final SurfaceView surfaceView;
    /**
     * Set by start and cleared only after cameraSource.start returns, so a later surface creation
     * does not restart the camera by itself.
     */
    private boolean startRequested;
    private boolean surfaceAvailable;
    private CameraSource cameraSource;
    private GraphicOverlay overlay;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The callback cannot throw, so a failed start is only logged; the request stays
                // set and the next surface creation tries again.
                surfaceAvailable = true;
                try {
                    startIfReady();
                } catch (IOException e) {
                    Log.e(TAG, "Could not start camera source.", e);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Only the flag changes here; the camera source keeps its state until stop is
                // called.
                surfaceAvailable = false;
            }
        });
        // Index 0 puts the surface below the children inflated from the layout, such as the
        // overlay.
        addView(surfaceView, 0);
    }

    public void start(CameraSource cameraSource) throws IOException {
        // A null source stops the current one and then forgets it; no start is requested.
        if (cameraSource == null) {
            stop();
        }
        this.cameraSource = cameraSource;
        if (cameraSource != null) {
            startRequested = true;
            startIfReady();
        }
    }

    public void startWithOverlay(CameraSource cameraSource, GraphicOverlay overlay) throws IOException {
        // Stored before start, so startIfReady clears it once the camera is running.
        this.overlay = overlay;
        start(cameraSource);
    }

    public void stop() {
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    private void startIfReady() throws IOException {
        if (startRequested && surfaceAvailable) {
            cameraSource.start(surfaceView.getHolder());
            if (overlay != null) {
                overlay.clear();
            }
            startRequested = false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each child gets exactly this view's measured size, matching the bounds set in onLayout.
        measureChildren(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child shares the same bounds in local coordinates, so the overlay lies exactly
            // over the preview.
            child.layout(0, 0, right - left, bottom - top);
        }
    }
}
