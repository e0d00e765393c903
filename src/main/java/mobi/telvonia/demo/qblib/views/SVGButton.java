/*
 * A plain AppCompatButton subclass that only forwards the two standard constructors, so it can be
 * named as its own type in layouts and code.
 */
package mobi.telvonia.demo.qblib.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Text button whose background is drawn from an SVG file by ViewHelper.
 */
public class SVGButton extends AppCompatButton {

    public SVGButton(Context context) {
        super(context);
    }

    public SVGButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
