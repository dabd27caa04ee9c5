// Stand-in for MPAndroidChart's ILineDataSet (the chart renderer is not served here).
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IFillFormatter;

public interface ILineDataSet {
    String getLabel();

    int getEntryCount();

    Entry getEntryForIndex(int index);

    int getColor(int index);

    IFillFormatter getFillFormatter();
}
