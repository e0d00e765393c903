/*
 * showPoints replaces the stored points and frame size, and clear empties the points; both ask for
 * a redraw with postInvalidate. onDraw maps each point from frame pixels to view pixels, turning
 * it when the view is portrait and the frame landscape, and draws a circle of fixed
 * density-independent size.
 */
package mobi.telvonia.demo.qrScanner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Transparent view over the camera preview that marks the points of the last codes found. Points
 * come in frame pixels; a landscape frame shown in a portrait view is turned by 90 degrees, as the
 * camera turns the preview.
 */
public class GraphicOverlay extends View {

    private final List<ResultPoint> points = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Zero until the first showPoints, and onDraw draws nothing while either is zero.
     */
    private int frameWidth;
    private int frameHeight;

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GREEN);
    }

    public void clear() {
        points.clear();
        postInvalidate();
    }

    public void showPoints(List<ResultPoint> found, int frameWidth, int frameHeight) {
        points.clear();
        points.addAll(found);
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frameWidth == 0 || frameHeight == 0) {
            return;
        }
        // Turned when a portrait view shows a landscape frame, e.g. a 640 x 480 frame in a tall
        // view.
        boolean turned = getWidth() < getHeight() && frameWidth > frameHeight;
        float shownWidth = turned ? frameHeight : frameWidth;
        float shownHeight = turned ? frameWidth : frameHeight;
        // 6 dp in pixels, so the dots look the same size at every screen density.
        float radius = getResources().getDisplayMetrics().density * 6;
        for (ResultPoint point : points) {
            // A 90 degree clockwise turn maps (x, y) to (frameHeight - y, x): with a 640 x 480
            // frame, (100, 50) becomes (430, 100) in a 480 x 640 space, then is scaled to the
            // view.
            float x = turned ? frameHeight - point.getY() : point.getX();
            float y = turned ? point.getX() : point.getY();
            canvas.drawCircle(x * getWidth() / shownWidth, y * getHeight() / shownHeight, radius, paint);
        }
    }
}
