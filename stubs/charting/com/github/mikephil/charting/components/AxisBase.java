// Stand-in for the chart library (com.github.mikephil.charting), written from this app's calls
// to it, not from the library itself.

package com.github.mikephil.charting.components;

/**
 * What the app sets on both the x axis and the y axes. Only the enabled flag is kept; grid and
 * axis lines are never drawn here.
 */
public abstract class AxisBase {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        // Drawing only.
    }

    public void setDrawAxisLine(boolean enabled) {
        // Drawing only.
    }
}
