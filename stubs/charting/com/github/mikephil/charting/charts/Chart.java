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
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

/**
 * What every chart here shares: a plain view that keeps its legend and description and shows a
 * solid placeholder. A tap, once a listener is set, tells it what the chart selects there.
 */
abstract class Chart extends View {

    private static final int PLACEHOLDER_COLOR = 0xFFEEEEEE;

    private final Legend legend = new Legend();
    /** Only the charts the app gives a description of its own have a setDescription. */
    protected Description description = new Description();
    private OnChartValueSelectedListener listener;

    Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(PLACEHOLDER_COLOR);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
            if (listener != null) {
                select(listener, event.getX(), event.getY());
            }
        }
        return true;
    }

    /** Tells the listener what a tap at (tapX, tapY) selects, or that it selects nothing. */
    protected abstract void select(OnChartValueSelectedListener listener, float tapX, float tapY);

    /**
     * Selects the one of the entries drawn nearest to the tap, with x and y mapped linearly from
     * the ranges of the entries onto the view; setIndexes holds the data set index of each entry.
     */
    protected void selectNearest(OnChartValueSelectedListener listener, List<Entry> entries,
            List<Integer> setIndexes, float tapX, float tapY) {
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

    /**
     * Adds the entries of one data set, each with setIndex, to the candidates. NaN and infinite
     * values have no place on the view, so they are left out.
     */
    protected static void addFinite(List<? extends Entry> from, int setIndex, List<Entry> entries,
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
