// Stand-in for the chart library (com.github.mikephil.charting), written from this app's calls
// to it, not from the library itself.

package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/** The bar data sets of a chart. */
public class BarData {

    private final List<BarDataSet> dataSets = new ArrayList<>();

    public BarData(BarDataSet dataSet) {
        dataSets.add(dataSet);
    }

    public List<BarDataSet> getDataSets() {
        return dataSets;
    }

    public void setBarWidth(float width) {
        // Drawing only.
    }
}
