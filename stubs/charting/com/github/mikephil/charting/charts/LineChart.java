// Stand-in for the chart library (com.github.mikephil.charting), written from this app's calls
// to it, not from the library itself.

package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A chart that keeps its line data, axes, legend and description. A tap selects the entry drawn
 * nearest to it.
 */
public class LineChart extends AxisChart {

    private LineData data;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public void setDrawBorders(boolean enabled) {
        // Drawing only.
    }

    public void setDrawGridBackground(boolean enabled) {
        // Drawing only.
    }

    /** Every entry is a candidate, with the index of its data set. */
    @Override
    protected void select(OnChartValueSelectedListener listener, float tapX, float tapY) {
        List<Entry> entries = new ArrayList<>();
        List<Integer> setIndexes = new ArrayList<>();
        if (data != null) {
            List<ILineDataSet> sets = data.getDataSets();
            for (int i = 0; i < sets.size(); i++) {
                addFinite(sets.get(i).getEntries(), i, entries, setIndexes);
            }
        }
        selectNearest(listener, entries, setIndexes, tapX, tapY);
    }
}
