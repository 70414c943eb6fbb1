// Stand-in for the chart library (com.github.mikephil.charting), written from this app's calls
// to it, not from the library itself.

package com.github.mikephil.charting.data;

/** One pie slice. Its value is kept as y; x is 0, as slices have no position of their own. */
public class PieEntry extends Entry {

    public PieEntry(float value) {
        super(0f, value);
    }
}
