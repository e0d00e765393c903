// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Legend (the library is not
// served here): when enabled, LineChart draws the data set label.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
