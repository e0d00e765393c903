/*
 * Immutable width and height of one frame, passed from CameraSource through BarcodeProcessor to
 * GraphicOverlay for scaling.
 */
package mobi.telvonia.demo.qrScanner;

/**
 * Size of one camera frame, in the frame's own pixels (the camera's preview size).
 */
public class FrameMetadata {

    private final int width;
    private final int height;

    public FrameMetadata(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
