// Stand-in for the chart library (com.github.mikephil.charting), written from this app's calls
// to it, not from the library itself.

package com.github.mikephil.charting.data;

import android.content.Context;

import java.util.List;

/**
 * The slices of a pie, kept as every data set is. The other setters only style a drawing that
 * this stand-in does not make.
 */
public class PieDataSet extends DataSet<PieEntry> {

    /** Where a slice's value label sits. */
    public enum ValuePosition {
        OUTSIDE_SLICE
    }

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries);
    }

    /** Takes colour resource ids and keeps the colours they resolve to. */
    public void setColors(int[] colorIds, Context context) {
        int[] resolved = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            resolved[i] = context.getResources().getColor(colorIds[i], null);
        }
        colors = resolved;
    }

    public void setValueTextColor(int color) {
        // Drawing only.
    }

    public void setYValuePosition(ValuePosition position) {
        // Drawing only.
    }
}
