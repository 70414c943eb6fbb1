// Stand-in for the chart library (com.github.mikephil.charting), written from this app's calls
// to it, not from the library itself.

package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * The x axis. Its label formatter is kept; the other setters only style a drawing that this
 * stand-in does not make.
 */
public class XAxis extends AxisBase {

    /** Where the axis labels sit. */
    public enum XAxisPosition {
        BOTTOM
    }

    private IAxisValueFormatter valueFormatter;

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setPosition(XAxisPosition position) {
        // Drawing only.
    }

    public void setTextColor(int color) {
        // Drawing only.
    }

    public void setTextSize(float size) {
        // Drawing only.
    }

    public void setAxisMinimum(float min) {
        // Drawing only.
    }

    public void setAxisMaximum(float max) {
        // Drawing only.
    }

    public void setGranularity(float granularity) {
        // Drawing only.
    }

    public void setGranularityEnabled(boolean enabled) {
        // Drawing only.
    }

    public void setLabelRotationAngle(float angle) {
        // Drawing only.
    }

    public void setSpaceMax(float space) {
        // Drawing only.
    }
}
