package com.lorlelin.cryc.app.tm.chart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.lorlelin.cryc.app.tm.R;

/**
 * Shows the selected temperature, in the over-limit colour at or above the limit and in the
 * normal colour below it.
 */
public class InfoMarkerView extends MarkerView {
    private TextView mContent;
    private float mLimit;

    public InfoMarkerView(Context context, int layoutResource, float limit) {
        super(context, layoutResource);
        mContent = findViewById(R.id.txt_marker);
        mLimit = limit;
    }

    public void setLimit(float limit) {
        mLimit = limit;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        mContent.setText(e.getY() + "℃");
        mContent.setTextColor(getResources().getColor(e.getY() >= mLimit ? R.color.tmp_u : R.color.tmp_n));
        super.refreshContent(e, highlight);
    }
}
