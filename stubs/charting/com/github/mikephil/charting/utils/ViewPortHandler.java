// Stand-in for the chart library (com.github.mikephil.charting), written from this app's calls
// to it, not from the library itself.

package com.github.mikephil.charting.utils;

/**
 * Only appears as a parameter type of
 * {@link com.github.mikephil.charting.formatter.IValueFormatter}. The stand-in draws nothing, so
 * it holds no state.
 */
public class ViewPortHandler {
}
