// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Description (the library
// is not served here): when enabled, LineChart draws this text in its lower right corner.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    private String text = "Description Label";

    public String getText() {
        return text;
    }
}
