/*
 * Adds no behaviour of its own. The two constructors let it be created in code or inflated from
 * layouts with attributes.
 */
package mobi.telvonia.demo.qblib.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Drawer layout with a drawer on each side: the left one and the right subpage list.
 */
public class BothSideDrawer extends DrawerLayout {

    public BothSideDrawer(Context context) {
        super(context);
    }

    public BothSideDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
