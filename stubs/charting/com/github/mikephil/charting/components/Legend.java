// Stand-in for the chart library (com.github.mikephil.charting), written from this app's calls
// to it, not from the library itself.

package com.github.mikephil.charting.components;

import java.util.List;

/**
 * A chart's legend. It keeps the custom entries it is given; the enabled flag, position and
 * spacing only style a drawing that this stand-in does not make.
 */
public class Legend {

    /** Where the legend sits. */
    public enum LegendPosition {
        BELOW_CHART_CENTER
    }

    /** The shape of an entry's marker. */
    public enum LegendForm {
        CIRCLE
    }

    private LegendEntry[] entries = new LegendEntry[0];

    public void setEnabled(boolean enabled) {
        // Drawing only.
    }

    /** Keeps a copy of the array, so later changes to it do not reach the legend. */
    public void setCustom(LegendEntry[] entries) {
        this.entries = entries.clone();
    }

    /** Keeps a copy of the list, so later changes to it do not reach the legend. */
    public void setCustom(List<LegendEntry> entries) {
        this.entries = entries.toArray(new LegendEntry[0]);
    }

    public LegendEntry[] getEntries() {
        return entries;
    }

    public void setPosition(LegendPosition position) {
        // Drawing only.
    }

    public void setYEntrySpace(float space) {
        // Drawing only.
    }

    public void setWordWrapEnabled(boolean enabled) {
        // Drawing only.
    }
}
