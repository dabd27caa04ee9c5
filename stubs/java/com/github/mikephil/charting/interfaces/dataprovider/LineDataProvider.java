// Stand-in for MPAndroidChart's LineDataProvider (the chart renderer is not served here): the
// chart a fill formatter is asked for; nothing asks here.
package com.github.mikephil.charting.interfaces.dataprovider;

public interface LineDataProvider {
}
