// Stand-in for the chart library (com.github.mikephil.charting), written from this app's calls
// to it, not from the library itself.

package com.github.mikephil.charting.data;

import android.content.Context;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

/**
 * The slices of a pie: their entries, label, colours and value formatter are kept. The other
 * setters only style a drawing that this stand-in does not make.
 */
public class PieDataSet {

    /** Where a slice's value label sits. */
    public enum ValuePosition {
        OUTSIDE_SLICE
    }

    private final List<PieEntry> entries;
    private final String label;
    private int[] colors = new int[0];
    private IValueFormatter valueFormatter;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    /** Takes colour values. */
    public void setColors(int[] colors) {
        this.colors = colors;
    }

    /** Takes colour resource ids and keeps the colours they resolve to. */
    public void setColors(int[] colorIds, Context context) {
        int[] resolved = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            resolved[i] = context.getResources().getColor(colorIds[i], null);
        }
        colors = resolved;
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

    public void setValueTextColor(int color) {
        // Drawing only.
    }

    public void setYValuePosition(ValuePosition position) {
        // Drawing only.
    }
}
