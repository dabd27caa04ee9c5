// Stand-in for MPAndroidChart's XAxis (the chart renderer is not served here).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    // Look settings are not kept: nothing is drawn.
    public void setPosition(XAxisPosition position) {
    }

    public void setAvoidFirstLastClipping(boolean enabled) {
    }
}
