// Stand-in for the chart library (com.github.mikephil.charting), written from this app's calls
// to it, not from the library itself.

package com.github.mikephil.charting.components;

/**
 * What the app sets on both the x axis and the y axes. Axes, grid and axis lines are never drawn
 * here.
 */
public abstract class AxisBase {

    public void setEnabled(boolean enabled) {
        // Drawing only.
    }

    public void setDrawGridLines(boolean enabled) {
        // Drawing only.
    }

    public void setDrawAxisLine(boolean enabled) {
        // Drawing only.
    }
}
