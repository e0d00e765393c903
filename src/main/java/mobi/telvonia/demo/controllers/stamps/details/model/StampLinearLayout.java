/*
 * Square layout: onMeasure passes the width spec as the height spec too, so each stamp cell is as
 * tall as it is wide.
 */
package mobi.telvonia.demo.controllers.stamps.details.model;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stamp linear layout that uses same width & height
 */
public class StampLinearLayout extends LinearLayout {

    public StampLinearLayout(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public void onMeasure(int wSpec, int hSpec) {
        hSpec = wSpec;
        super.onMeasure(wSpec, hSpec);
    }

}
