/*
 * Wraps LinkMovementMethod so taps landing after the last character of a TextView's text are
 * ignored. On press or release it maps the touch into the text layout, finds the nearest character
 * offset, and consumes the event when that offset is the end of the text.
 */
package mobi.telvonia.demo.utils;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Link movement method that consumes touches falling past the end of the text.
 */
public class LinkTouchMovementMethod extends LinkMovementMethod {
    private static LinkTouchMovementMethod instance;

    public static LinkTouchMovementMethod getInstance() {
        // Lazily created shared instance; it holds no per-view state, so one object serves every
        // TextView.
        if (instance == null) instance = new LinkTouchMovementMethod();
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView textView, Spannable mSpan, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Padding is removed and scroll added to move the point from view coordinates into
            // layout coordinates.
            x -= textView.getTotalPaddingLeft();
            y -= textView.getTotalPaddingTop();

            x += textView.getScrollX();
            y += textView.getScrollY();

            Layout layout = textView.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // The offset is clamped to the line, so a tap right of the last character of the last
            // line gives the text length, for example 5 for Hello, and is consumed before any link
            // handling.
            if (off >= textView.getText().length()) {
                return true;
            }
        }
        return super.onTouchEvent(textView, mSpan, event);
    }
}
