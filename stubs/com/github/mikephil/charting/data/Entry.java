// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.Entry (the library is not served
// here): one (x, y) point of a chart.
package com.github.mikephil.charting.data;

public class Entry extends BaseEntry {

    private float x;

    public Entry(float x, float y) {
        super(y);
        this.x = x;
    }

    public float getX() {
        return x;
    }
}
