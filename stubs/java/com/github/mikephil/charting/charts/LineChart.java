// Stand-in for MPAndroidChart's LineChart (the chart renderer is not served here): a plain View
// that keeps the data, axes, legend and marker the app gives it and draws nothing, but calls the
// app back where the renderer does: the x axis formatter and each entry's colour when data is set
// or changed, and the marker when a tap highlights an entry.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends View {

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final List<String> xLabels = new ArrayList<>();
    private LineData data;
    private MarkerView marker;
    private boolean touchEnabled;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setData(LineData data) {
        this.data = data;
        render();
    }

    public LineData getData() {
        return data;
    }

    /** The real chart recomputes its axes and redraws here. */
    public void notifyDataSetChanged() {
        render();
    }

    /**
     * What the renderer asks of the app, with nothing drawn: the x axis's labels (its label count,
     * evenly from its minimum to its maximum) from its formatter, and each entry's colour from its
     * data set.
     */
    private void render() {
        xLabels.clear();
        int count = xAxis.getLabelCount();
        float step = count > 1 ? (xAxis.getAxisMaximum() - xAxis.getAxisMinimum()) / (count - 1) : 0;
        for (int i = 0; i < count; i++) {
            xLabels.add(xAxis.getValueFormatter().getFormattedValue(xAxis.getAxisMinimum() + i * step));
        }
        for (int s = 0; s < data.getDataSetCount(); s++) {
            ILineDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                set.getColor(i);  // the colour the line would be drawn in at this entry
            }
        }
    }

    /** Not in the library: the x axis labels as the last render made them. */
    public List<String> getXLabels() {
        return xLabels;
    }

    /**
     * A tap highlights the entry nearest to the x value under it (the view's width spans the x
     * axis from its minimum to its maximum) and hands it to the marker.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && data != null) {
            float x = xAxis.getAxisMinimum() + event.getX() / getWidth() * (xAxis.getAxisMaximum() - xAxis.getAxisMinimum());
            Entry nearest = null;
            int nearestSet = 0;
            for (int s = 0; s < data.getDataSetCount(); s++) {
                ILineDataSet set = data.getDataSetByIndex(s);
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    if (nearest == null || Math.abs(e.getX() - x) < Math.abs(nearest.getX() - x)) {
                        nearest = e;
                        nearestSet = s;
                    }
                }
            }
            if (nearest != null) {
                marker.refreshContent(nearest, new Highlight(nearest.getX(), nearest.getY(), nearestSet));
            }
        }
        return true;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    /** Lets a test read the marker that shows the highlighted entry (drawn over the chart in the library). */
    public MarkerView getMarker() {
        return marker;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    // Look settings are not kept: nothing is drawn or dragged here.
    public void setNoDataText(String text) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }
}
