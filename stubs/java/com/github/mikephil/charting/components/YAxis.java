// Stand-in for MPAndroidChart's YAxis (the chart renderer is not served here).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
