// Stand-in for MPAndroidChart's ComponentBase (the chart renderer is not served here): what every
// chart part has.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    // Look settings are not kept: nothing is drawn.
    public void setTextColor(int color) {
    }

    public void setTextSize(float size) {
    }
}
