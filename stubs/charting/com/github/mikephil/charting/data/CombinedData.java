// Stand-in for the chart library (com.github.mikephil.charting), written from this app's calls
// to it, not from the library itself.

package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Line data and bar data shown in one chart. Each kind has one slot: setting line data replaces
 * the earlier line data but leaves the bar data, and the other way round.
 */
public class CombinedData {

    private LineData lineData;
    private BarData barData;

    public void setData(LineData data) {
        lineData = data;
    }

    public void setData(BarData data) {
        barData = data;
    }

    public LineData getLineData() {
        return lineData;
    }

    public BarData getBarData() {
        return barData;
    }

    /** The largest x of all line and bar entries, or 0 when there are none. */
    public float getXMax() {
        float max = -Float.MAX_VALUE;
        if (lineData != null) {
            for (ILineDataSet set : lineData.getDataSets()) {
                for (Entry e : set.getEntries()) {
                    max = Math.max(max, e.getX());
                }
            }
        }
        if (barData != null) {
            for (BarDataSet set : barData.getDataSets()) {
                for (Entry e : set.getEntries()) {
                    max = Math.max(max, e.getX());
                }
            }
        }
        return max == -Float.MAX_VALUE ? 0f : max;
    }

    public void setDrawValues(boolean enabled) {
        // Drawing only.
    }
}
