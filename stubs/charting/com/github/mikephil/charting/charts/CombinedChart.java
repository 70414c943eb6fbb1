// Stand-in for the chart library (com.github.mikephil.charting), written from this app's calls
// to it, not from the library itself.

package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A chart that keeps its combined line and bar data, axes, legend and description. A tap selects
 * the line point or bar drawn nearest to it, over the ranges of all its data.
 */
public class CombinedChart extends AxisChart {

    /** The order the kinds of data are drawn in. */
    public enum DrawOrder {
        BAR, LINE
    }

    private CombinedData data;

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(CombinedData data) {
        this.data = data;
        invalidate();
    }

    public CombinedData getData() {
        return data;
    }

    public void setDrawOrder(DrawOrder[] order) {
        // Drawing only.
    }

    public void setDrawBarShadow(boolean enabled) {
        // Drawing only.
    }

    /**
     * Every line point and bar is a candidate, with the index of its data set within its own
     * LineData or BarData.
     */
    @Override
    protected void select(OnChartValueSelectedListener listener, float tapX, float tapY) {
        List<Entry> entries = new ArrayList<>();
        List<Integer> setIndexes = new ArrayList<>();
        LineData lineData = data == null ? null : data.getLineData();
        if (lineData != null) {
            List<ILineDataSet> sets = lineData.getDataSets();
            for (int i = 0; i < sets.size(); i++) {
                addFinite(sets.get(i).getEntries(), i, entries, setIndexes);
            }
        }
        BarData barData = data == null ? null : data.getBarData();
        if (barData != null) {
            List<BarDataSet> sets = barData.getDataSets();
            for (int i = 0; i < sets.size(); i++) {
                addFinite(sets.get(i).getEntries(), i, entries, setIndexes);
            }
        }
        selectNearest(listener, entries, setIndexes, tapX, tapY);
    }
}
