// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.BaseEntry (the library is not
// served here): a y value with an optional icon drawn at its point.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public abstract class BaseEntry {

    private float y;
    private Drawable icon;

    public BaseEntry(float y) {
        this.y = y;
    }

    public float getY() {
        return y;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
