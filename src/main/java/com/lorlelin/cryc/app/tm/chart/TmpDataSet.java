package com.lorlelin.cryc.app.tm.chart;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * A temperature line whose colour follows each entry: the first colour below the 37.3℃ fever
 * line, the second at or above it.
 */
public class TmpDataSet extends LineDataSet {
    private static final float LIMIT = 37.3f;

    public TmpDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    @Override
    public int getColor(int index) {
        return super.getColor(getEntryForIndex(index).getY() >= LIMIT ? 1 : 0);
    }
}
