// Stand-in for the chart library (com.github.mikephil.charting), written from this app's calls
// to it, not from the library itself.

package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/** A chart that keeps its pie data, legend, description and centre text. */
public class PieChart extends Chart {

    private PieData data;
    private CharSequence centerText;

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

    /** The app sets no listener on a pie, so a tap on one selects nothing. */
    @Override
    protected void select(OnChartValueSelectedListener listener, float tapX, float tapY) {
        listener.onNothingSelected();
    }
}
