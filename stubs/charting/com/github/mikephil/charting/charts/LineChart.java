// Stand-in for the chart library (com.github.mikephil.charting), written from this app's calls
// to it, not from the library itself.

package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain view that keeps its line data, axes, legend and description and shows a solid
 * placeholder. A tap selects the entry drawn nearest to it, with x and y mapped linearly from the
 * ranges of the data onto the view.
 */
public class LineChart extends View {

    private static final int PLACEHOLDER_COLOR = 0xFFEEEEEE;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private Description description = new Description();
    private LineData data;
    private OnChartValueSelectedListener listener;

    public LineChart(Context context) {
        super(context);
    }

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

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setVisibleXRangeMaximum(float range) {
        // Drawing only: the whole data range is always mapped onto the view.
    }

    public void setDrawBorders(boolean enabled) {
        // Drawing only.
    }

    public void setDrawGridBackground(boolean enabled) {
        // Drawing only.
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(PLACEHOLDER_COLOR);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
            selectNearest(event.getX(), event.getY());
        }
        return true;
    }

    private void selectNearest(float tapX, float tapY) {
        if (listener == null) {
            return;
        }
        // Every entry with the index of its data set. NaN and infinite values have no place on
        // the view, so they are left out.
        List<Entry> entries = new ArrayList<>();
        List<Integer> setIndexes = new ArrayList<>();
        if (data != null) {
            List<ILineDataSet> sets = data.getDataSets();
            for (int i = 0; i < sets.size(); i++) {
                addFinite(sets.get(i).getEntries(), i, entries, setIndexes);
            }
        }
        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        float yMin = Float.MAX_VALUE;
        float yMax = -Float.MAX_VALUE;
        for (Entry e : entries) {
            xMin = Math.min(xMin, e.getX());
            xMax = Math.max(xMax, e.getX());
            yMin = Math.min(yMin, e.getY());
            yMax = Math.max(yMax, e.getY());
        }
        int nearest = -1;
        float nearestDistance = Float.MAX_VALUE;
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            float dx = scale(e.getX(), xMin, xMax, getWidth()) - tapX;
            float dy = getHeight() - scale(e.getY(), yMin, yMax, getHeight()) - tapY;
            float distance = dx * dx + dy * dy;
            if (distance < nearestDistance) {
                nearest = i;
                nearestDistance = distance;
            }
        }
        if (nearest < 0) {
            listener.onNothingSelected();
            return;
        }
        Entry e = entries.get(nearest);
        listener.onValueSelected(e, new Highlight(e.getX(), e.getY(), setIndexes.get(nearest)));
    }

    private static void addFinite(List<Entry> from, int setIndex, List<Entry> entries,
            List<Integer> setIndexes) {
        for (Entry e : from) {
            if (Math.abs(e.getX()) <= Float.MAX_VALUE && Math.abs(e.getY()) <= Float.MAX_VALUE) {
                entries.add(e);
                setIndexes.add(setIndex);
            }
        }
    }

    /** Maps value from [min, max] onto [0, size]. A range of one value maps to the middle. */
    private static float scale(float value, float min, float max, float size) {
        return max > min ? (value - min) / (max - min) * size : size / 2f;
    }
}
