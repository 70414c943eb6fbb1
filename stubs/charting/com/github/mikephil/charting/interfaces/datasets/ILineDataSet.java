// Stand-in for the chart library (com.github.mikephil.charting), written from this app's calls
// to it, not from the library itself.

package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

/** The type LineData holds its line data sets as. */
public interface ILineDataSet {

    List<Entry> getEntries();
}
