/*
 * An AppCompatImageView that can show a picture built through SvgDrawable from an SVG file path,
 * and can drop both its image and its background again; the three constructors only forward to the
 * parent.
 */
package mobi.telvonia.demo.qblib.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.File;

import mobi.telvonia.demo.svg.SvgDrawable;

/**
 * Image view whose picture or background is drawn from an SVG file by ViewHelper.
 */
public class SVGImageView extends AppCompatImageView {

    public SVGImageView(Context context) {
        super(context);
    }

    public SVGImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the picture of the given SVG file.
     */
    public void setSVG(File svgFile) {
        // Only the absolute path reaches SvgDrawable; the picture replaces any image set before,
        // and the background stays as it is.
        setImageDrawable(new SvgDrawable(svgFile.getAbsolutePath()).toPictureDrawable(getContext()));
    }

    /**
     * Drops the SVG pictures this view shows, as picture or background.
     */
    public void clearSVG() {
        setImageDrawable(null);
        setBackground(null);
    }
}
