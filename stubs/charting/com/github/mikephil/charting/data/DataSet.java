// Stand-in for the chart library (com.github.mikephil.charting), written from this app's calls
// to it, not from the library itself.

package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

/**
 * What every kind of data set keeps: its entries, colours and value formatter. The label and the
 * text size only style a drawing that this stand-in does not make.
 */
public abstract class DataSet<T extends Entry> {

    private final List<T> entries;
    protected int[] colors = new int[0];
    private IValueFormatter valueFormatter;

    DataSet(List<T> entries) {
        this.entries = entries;
    }

    public List<T> getEntries() {
        return entries;
    }

    public void setColor(int color) {
        colors = new int[] {color};
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public int[] getColors() {
        return colors;
    }

    public void setValueFormatter(IValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public IValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueTextSize(float size) {
        // Drawing only.
    }
}
