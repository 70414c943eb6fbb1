// Stand-in for the chart library (com.github.mikephil.charting), written from this app's calls
// to it, not from the library itself.

package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.Collections;
import java.util.List;

/**
 * A chart that keeps its pie data, legend, description and centre text. A tap inside the circle
 * that fits the view selects the slice under the tap angle; slices run clockwise from twelve
 * o'clock, each as wide as its share of the total.
 */
public class PieChart extends Chart {

    private PieData data;
    private CharSequence centerText;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public void setCenterText(CharSequence text) {
        centerText = text;
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void animateXY(int durationX, int durationY) {
        // Nothing is drawn, so there is nothing to animate.
    }

    public void setCenterTextColor(int color) {
        // Drawing only.
    }

    public void setCenterTextSize(float size) {
        // Drawing only.
    }

    public void setDrawHoleEnabled(boolean enabled) {
        // Drawing only.
    }

    public void setHoleRadius(float percent) {
        // Drawing only.
    }

    public void setTransparentCircleRadius(float percent) {
        // Drawing only.
    }

    public void setEntryLabelColor(int color) {
        // Drawing only.
    }

    /**
     * The app sets no listener on a pie, but a tap still tells one that is set. The highlight's x
     * is the slice index, as pie entries have no x of their own.
     */
    @Override
    protected void select(OnChartValueSelectedListener listener, float tapX, float tapY) {
        List<PieEntry> entries = data == null || data.getDataSet() == null
                ? Collections.<PieEntry>emptyList() : data.getDataSet().getEntries();
        float total = 0f;
        for (PieEntry e : entries) {
            total += Math.abs(e.getY());
        }
        float dx = tapX - getWidth() / 2f;
        float dy = tapY - getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        if (total > 0f && dx * dx + dy * dy <= radius * radius) {
            // Degrees clockwise from twelve o'clock, in [0, 360).
            double angle = (Math.toDegrees(Math.atan2(dx, -dy)) + 360.0) % 360.0;
            float end = 0f;
            for (int i = 0; i < entries.size(); i++) {
                PieEntry e = entries.get(i);
                end += Math.abs(e.getY()) / total * 360f;
                if (angle < end || i == entries.size() - 1) {
                    listener.onValueSelected(e, new Highlight(i, e.getY(), 0));
                    return;
                }
            }
        }
        listener.onNothingSelected();
    }
}
