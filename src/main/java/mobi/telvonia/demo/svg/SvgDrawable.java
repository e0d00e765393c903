/*
 * Wraps an SVG document loaded from a resource or a file and turns it into a Drawable. getDrawable
 * renders into a bitmap held by weak reference and reuses it until it is collected or a size is
 * set. toPictureDrawable renders a PictureDrawable instead. setSize stores override dimensions,
 * and both paths write them into the document before rendering. If parsing fails, the document
 * stays null and both getters return null.
 */
package mobi.telvonia.demo.svg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;

public class SvgDrawable {

    // constructor variables
    private SVG svg;
    private int overrideWidth = -1, overrideHeight = -1;
    private boolean sizeOverridden;
    private WeakReference<BitmapDrawable> cachedDrawable;
    private int resourceId = -1;

    public SvgDrawable(Context context, int resourceId) {
        try {
            this.svg = SVG.getFromResource(context, resourceId);

            // A document width of -1 is rejected with a RuntimeException, which the
            // SVGParseException catch does not stop.
            if (svg.getDocumentWidth() == -1) {
                throw new RuntimeException("SVG invalid");
            }
        } catch (SVGParseException e) {
            e.printStackTrace();
        }
    }

    private void renderBitmap(Context context) {
        if (this.overrideWidth != -1) {
            this.svg.setDocumentWidth(this.overrideWidth);
        }
        if (this.overrideHeight != -1) {
            this.svg.setDocumentHeight(this.overrideHeight);
        }


        Bitmap newBitmap;
        // A non-positive size gets a 1x1 placeholder; for example, setSize(0, 100) writes width 0
        // and yields one pixel. Float sizes are truncated, so 12.7 becomes 12.
        if (this.svg.getDocumentWidth() <= 0 || this.svg.getDocumentHeight() <= 0) {
            newBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
        } else {
            newBitmap = Bitmap.createBitmap((int) this.svg.getDocumentWidth(), (int) this.svg.getDocumentHeight(), Bitmap.Config.ARGB_4444); //TODO : ensure we dont need more color
        }
        Canvas bmcanvas = new Canvas(newBitmap);
        //it change bitmap.
        this.svg.renderToCanvas(bmcanvas);

        // Only a weak reference is kept, so the bitmap drawable can be collected once callers drop
        // it, and getDrawable then renders it again.
        this.cachedDrawable = new WeakReference<>(new BitmapDrawable(context.getResources(), newBitmap));
    }


    public Drawable getDrawable(Context context) {

        if (this.svg != null) {
            // Once setSize has been called, sizeOverridden stays true, so every later call renders
            // a fresh bitmap.
            if (cachedDrawable == null || this.sizeOverridden || this.cachedDrawable.get() == null) {
                renderBitmap(context);
            }
        }

        return cachedDrawable == null ? null : this.cachedDrawable.get();
    }

    public void recycleBitmap() {
        if (this.cachedDrawable != null && this.cachedDrawable.get() != null && this.cachedDrawable.get().getBitmap() != null) {
            this.cachedDrawable.get().getBitmap().recycle();
        }
    }

    public SvgDrawable setSize(int w, int h) {
        this.overrideWidth = w;
        this.overrideHeight = h;
        this.sizeOverridden = true;
        return this;
    }

    public SvgDrawable(String filePath) {
        try {
            this.svg = SVG.getFromInputStream(new FileInputStream(filePath));

            if (svg.getDocumentWidth() == -1) {
                throw new RuntimeException("SVG invalid");
            }
        } catch (SVGParseException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    public Drawable toPictureDrawable(Context context) {
        if (this.svg == null) {
            return null;
        }

        if (resourceId != -1) { //there we use cache that is not extra for PictureDrawable, TODO: may cause some problems on images size
            return getDrawable(context);
        } else {
            if (this.overrideWidth != -1) {
                this.svg.setDocumentWidth(overrideWidth);
            }
            if (this.overrideHeight != -1) {
                this.svg.setDocumentHeight(overrideHeight);
            }

            // The picture is drawn at the override size only when both sizes are set. For example,
            // setSize(64, -1) sets the width but renders at the document's own size.
            if (this.overrideWidth != -1 && this.overrideHeight != -1) {
                return new PictureDrawable(this.svg.renderToPicture(overrideWidth, overrideHeight));
            } else {
                return new PictureDrawable(this.svg.renderToPicture());
            }
        }
    }
}
