// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.ComponentBase (the library
// is not served here): only the members this app calls, plus what LineChart needs to draw.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    protected boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
