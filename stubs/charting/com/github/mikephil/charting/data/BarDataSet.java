// Stand-in for the chart library (com.github.mikephil.charting), written from this app's calls
// to it, not from the library itself.

package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.List;

/**
 * One series of bars: its entries, label and colour are kept. The other setters only style a
 * drawing that this stand-in does not make.
 */
public class BarDataSet {

    private final List<BarEntry> entries;
    private final String label;
    private int[] colors = new int[0];

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<BarEntry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public void setColor(int color) {
        colors = new int[] {color};
    }

    public int[] getColors() {
        return colors;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        // Drawing only.
    }

    public void setValueTextSize(float size) {
        // Drawing only.
    }
}
