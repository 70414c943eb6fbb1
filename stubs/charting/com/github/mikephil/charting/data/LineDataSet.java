// Stand-in for the chart library (com.github.mikephil.charting), written from this app's calls
// to it, not from the library itself.

package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * One line: its entries, label, colours and value formatter are kept. The other setters only style
 * a drawing that this stand-in does not make.
 */
public class LineDataSet implements ILineDataSet {

    /** How the line between points is drawn. */
    public enum Mode {
        LINEAR, CUBIC_BEZIER
    }

    private final List<Entry> entries;
    private final String label;
    private int[] colors = new int[0];
    private IValueFormatter valueFormatter;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    @Override
    public List<Entry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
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

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        // Drawing only.
    }

    public void setMode(Mode mode) {
        // Drawing only.
    }

    public void setLineWidth(float width) {
        // Drawing only.
    }

    public void setCircleRadius(float radius) {
        // Drawing only.
    }

    public void setCircleHoleRadius(float radius) {
        // Drawing only.
    }

    public void setCircleColor(int color) {
        // Drawing only.
    }

    public void setCircleColorHole(int color) {
        // Drawing only.
    }

    public void setHighLightColor(int color) {
        // Drawing only.
    }

    public void setFillColor(int color) {
        // Drawing only.
    }

    public void setDrawValues(boolean enabled) {
        // Drawing only.
    }

    public void setValueTextSize(float size) {
        // Drawing only.
    }
}
