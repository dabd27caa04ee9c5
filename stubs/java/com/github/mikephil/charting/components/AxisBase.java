// Stand-in for MPAndroidChart's AxisBase (the chart renderer is not served here): keeps the range,
// label count, formatter and limit lines set on an axis.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {

    private float axisMinimum;
    private float axisMaximum;
    private int labelCount;
    private ValueFormatter valueFormatter;
    private final List<LimitLine> limitLines = new ArrayList<>();

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    /** force is not kept: the labels always run evenly from the minimum to the maximum. */
    public void setLabelCount(int count, boolean force) {
        labelCount = count;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
    }

    /** The live list, as in the library. */
    public List<LimitLine> getLimitLines() {
        return limitLines;
    }

    // Look settings are not kept: nothing is drawn.
    public void setDrawGridLines(boolean enabled) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
    }
}
