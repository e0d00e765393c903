/*
 * A TextView that hides whatever it would draw above a settable y position. onDraw narrows the
 * canvas clip so its top edge is topBound, and setTopBound redraws only when the value changes or
 * a redraw is forced.
 */
package mobi.telvonia.demo.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class ClipTextView extends TextView {
	private int topBound;

	public ClipTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTopBound(int top, boolean force) {
		boolean invalidate = topBound != top;
		topBound = top;
		if (invalidate || force) {
			invalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Rect bounds = canvas.getClipBounds();
		// Example: with a clip of 0..800 and topBound 40, only rows 40 to 800 are drawn; clipRect
		// intersects, so a bound below the clip's bottom leaves nothing visible.
		bounds.top = topBound;
		canvas.clipRect(bounds);
		super.onDraw(canvas);
	}

	public void setTopBoundDraw(int top) {
		setTopBound(top, false);
	}
}
