// Stand-in for the chart library (com.github.mikephil.charting), written from this app's calls
// to it, not from the library itself.

package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * One line, kept as every data set is. The other setters only style a drawing that this
 * stand-in does not make.
 */
public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    /** How the line between points is drawn. */
    public enum Mode {
        LINEAR, CUBIC_BEZIER
    }

    public LineDataSet(List<Entry> entries, String label) {
        super(entries);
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
}
