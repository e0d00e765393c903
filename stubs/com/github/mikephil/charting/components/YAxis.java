// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.YAxis (the library is not
// served here): a left or right value axis of a LineChart.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
