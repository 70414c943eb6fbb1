// Stand-in for the chart library (com.github.mikephil.charting), written from this app's calls
// to it, not from the library itself.

package com.github.mikephil.charting.components;

/** A chart's description. The app only ever switches it off. */
public class Description {

    public void setEnabled(boolean enabled) {
        // Drawing only.
    }
}
