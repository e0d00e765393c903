// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.AxisBase (the library is
// not served here): only the members this app calls, plus what LineChart needs to draw.
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {

    protected boolean mDrawGridLines = true;

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }
}
