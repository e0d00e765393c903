/*
 * Decodes at most one barcode per frame: process wraps the luminance plane in a ZXing source,
 * binarizes it, asks the shared MultiFormatReader and posts the outcome to the main thread. The
 * reader is shared state, so process is synchronized and resets it after every frame. onSuccess
 * turns the codes into points on the overlay, and both callbacks are protected so a subclass can
 * handle results itself.
 */
package mobi.telvonia.demo.qrScanner;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Looks for a barcode in each camera frame with ZXing. A frame is NV21 (or any layout that starts
 * with the luminance plane, one byte per pixel, row by row). The result of every frame arrives on
 * the main thread: onSuccess with the codes found (an empty list when there is none), or onFailure
 * when the frame could not be read at all.
 */
public class BarcodeProcessor {

    private static final String TAG = "BarcodeProcessor";

    /**
     * One reader for all frames; it is used only inside the synchronized process method.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public synchronized void process(byte[] data, FrameMetadata frameMetadata, GraphicOverlay graphicOverlay) {
        final List<Result> items = new ArrayList<>();
        Exception failure = null;
        try {
            // Only the first width x height bytes, the luminance plane, are read; the crop covers
            // the whole frame from 0,0 and false keeps it unmirrored.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, frameMetadata.getWidth(), frameMetadata.getHeight(),
                    0, 0, frameMetadata.getWidth(), frameMetadata.getHeight(), false);
            // decodeWithState returns one result or throws a ReaderException when no code is
            // found, so items holds at most one entry.
            items.add(reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))));
        } catch (ReaderException e) {
            // no readable code in this frame
        } catch (RuntimeException e) {
            failure = e;
        } finally {
            // Runs on every path, so a failed frame leaves no reader state for the next one.
            reader.reset();
        }
        // Copied into a final local so the lambda can read it.
        final Exception error = failure;
        // Both callbacks run later on the main thread, after process has returned and released its
        // lock.
        mainHandler.post(() -> {
            if (error != null) {
                onFailure(error);
            } else {
                onSuccess(items, frameMetadata, graphicOverlay);
            }
        });
    }

    /**
     * Marks the corner points of the codes found on the overlay; an empty list clears it.
     */
    protected void onSuccess(List<Result> items, FrameMetadata frameMetadata, GraphicOverlay graphicOverlay) {
        List<ResultPoint> points = new ArrayList<>();
        for (Result item : items) {
            // getResultPoints may be null, in which case the code adds no points.
            if (item.getResultPoints() != null) {
                points.addAll(Arrays.asList(item.getResultPoints()));
            }
        }
        // With no overlay the points are built and then dropped.
        if (graphicOverlay != null) {
            graphicOverlay.showPoints(points, frameMetadata.getWidth(), frameMetadata.getHeight());
        }
    }

    protected void onFailure(Exception e) {
        Log.e(TAG, "Barcode detection failed", e);
    }
}
