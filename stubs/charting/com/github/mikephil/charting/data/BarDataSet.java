// Stand-in for the chart library (com.github.mikephil.charting), written from this app's calls
// to it, not from the library itself.

package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.List;

/**
 * One series of bars, kept as every data set is. The other setter only styles a drawing that
 * this stand-in does not make.
 */
public class BarDataSet extends DataSet<BarEntry> {

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries);
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        // Drawing only.
    }
}
