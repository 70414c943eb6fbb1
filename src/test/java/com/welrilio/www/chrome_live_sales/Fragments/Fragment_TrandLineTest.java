/*
 * Robolectric tests for the Trend Line screen, which plots one line per channel across a range of
 * weeks. open logs in, opens the tile and polls the fragment's own TGList until the lists arrive.
 * pickAll then fills every filter in order, waiting for comptChannelList after the home channel
 * because the competitors depend on it. The tests then tap Apply and check the chart, its legend
 * list, a tap's figures, the no-data path and the placeholder check.
 */
package com.welrilio.www.chrome_live_sales.Fragments;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.welrilio.www.chrome_live_sales.Activities.MainActivity;
import com.welrilio.www.chrome_live_sales.R;
import com.welrilio.www.chrome_live_sales.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class Fragment_TrandLineTest {

    /**
     * main and screen are set only by open, so every other helper needs open to have run first.
     */
    private MainActivity main;
    private View screen;

    /** Logs in behind the lock, opens the Trend Line tile and waits for the lists of request 112. */
    private Fragment_TrandLine open() {
        main = TestSupport.loginBehindLock();
        final Fragment_TrandLine fragment = TestSupport.openTile(main, R.id.lnTL, Fragment_TrandLine.class);
        screen = fragment.getView();
        TestSupport.waitFor("the lists", new Callable<Boolean>() {
            public Boolean call() {
                return !fragment.TGList.isEmpty();
            }
        });
        return fragment;
    }

    /** Picks every filter through its sheet: home channel, weeks, market, target group, competitors. */
    private void pickAll(final Fragment_TrandLine fragment, String home, String fromWeek, String toWeek, String market,
                         String tg, String... competitors) {
        TestSupport.choose(main, screen.findViewById(R.id.lnHomeChannel), home);
        // The competitor list fills in only after the home choice, so its sheet would be empty
        // without this wait.
        TestSupport.waitFor("the competitors", new Callable<Boolean>() {
            public Boolean call() {
                return !fragment.comptChannelList.isEmpty();
            }
        });
        TestSupport.choose(main, screen.findViewById(R.id.lnFromWeek), fromWeek);
        TestSupport.choose(main, screen.findViewById(R.id.lnToWeek), toWeek);
        TestSupport.choose(main, screen.findViewById(R.id.lnmarket), market);
        TestSupport.choose(main, screen.findViewById(R.id.lnTg), tg);
        // competitors[0] opens the sheet with the first pick, so at least one competitor must be
        // passed; the rest are picked in the same open sheet before OK.
        TestSupport.choose(main, screen.findViewById(R.id.lnComptChannel), competitors[0]);
        for (int i = 1; i < competitors.length; i++) {
            TestSupport.pick(main, competitors[i]);
        }
        TestSupport.sheet(main).getView().findViewById(R.id.tvOk).performClick();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static float y(LineData data, int line, int week) {
        Entry e = data.getDataSets().get(line).getEntries().get(week);
        // Each entry's x must equal its week index, so entry positions and x values stay aligned.
        assertEquals(week, e.getX(), 0);
        return e.getY();
    }

    /** Lays the chart out at 600 x 400 and taps there. */
    private static void tap(LineChart chart, float x, float y) {
        // Layout gives the chart a size so the touch can map to a point; a down and an up at the
        // same time form a tap.
        TestSupport.layOut(chart, 600, 400);
        long now = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void applyPlotsOneLinePerChannelAndATapShowsItsFigures() {
        Fragment_TrandLine fragment = open();
        pickAll(fragment, "Sitara TV", "2024 Wk01", "2024 Wk03", "Mumbai", "CS 15+", "Rang Plus", "Dhun Bharat");
        screen.findViewById(R.id.rlApply).performClick();
        final LineChart chart = screen.findViewById(R.id.LineChart_idTL);
        TestSupport.waitFor("the chart", new Callable<Boolean>() {
            public Boolean call() {
                return chart.getData() != null;
            }
        });
        assertEquals(View.GONE, screen.findViewById(R.id.lnfilterData).getVisibility());

        // Share of week 01 (Mumbai, CS 15+): Sitara TV 10.1, Dhun Bharat 4.9, Rang Plus 8.0 of 23.0.
        final LineData share = chart.getData();
        assertEquals(3, share.getDataSets().size());
        assertEquals(10.1f / 23.0f * 100, y(share, 0, 0), 0.01);
        assertEquals(4.9f / 23.0f * 100, y(share, 1, 0), 0.01);
        // Week 03: 21.9 of 21.9 + 10.9 + 18.9 = 51.7.
        assertEquals(21.9f / 51.7f * 100, y(share, 0, 2), 0.01);
        assertEquals("2024 Wk03", chart.getXAxis().getValueFormatter().getFormattedValue(2, chart.getXAxis()));
        RecyclerView legend = screen.findViewById(R.id.recycler_color);
        // The legend is laid out wide enough for all three rows to be attached as children.
        TestSupport.layOut(legend, 2000, 100);
        assertEquals(3, legend.getChildCount());
        String[] names = {"Sitara TV", "Dhun Bharat", "Rang Plus"};
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], ((TextView) legend.getChildAt(i).findViewById(R.id.text_trends)).getText().toString());
        }

        // Time Spent in minutes: the top is Rang Plus in week 01 (01:30:05 = 90.08), the bottom
        // Dhun Bharat in week 02 (00:38:24 = 38.4).
        screen.findViewById(R.id.timeSpent_id).performClick();
        TestSupport.waitFor("the time spent lines", new Callable<Boolean>() {
            public Boolean call() {
                // Time Spent replaces the data object, so the test waits for an instance different
                // from share.
                return chart.getData() != share;
            }
        });
        assertEquals(3, chart.getData().getDataSets().size());
        // 01:30:05 is 90 minutes plus 5 / 60 ≈ 90.08.
        assertEquals(90 + 5 / 60f, y(chart.getData(), 2, 0), 0.01);
        assertEquals(38.4f, y(chart.getData(), 1, 1), 0.01);

        // The bottom middle of the 600 × 400 chart falls on week index 1 at its lowest point,
        // which the comment above puts at Dhun Bharat; the fields show that channel's figures for
        // that week.
        tap(chart, 300, 400);
        assertEquals("13.4", text(R.id.totalshare));
        assertEquals("38.4", text(R.id.totalspent));
        assertEquals("25.8", text(R.id.totalreach));
        assertEquals("5.3", text(R.id.totalots));
        // The top-left corner falls on week index 0 at its highest point, Rang Plus, whose 90.08
        // minutes match the earlier check.
        tap(chart, 0, 0);
        assertEquals("8.0", text(R.id.totalshare));
        assertEquals("90.08", text(R.id.totalspent));
        assertEquals("56.8", text(R.id.totalreach));
        assertEquals("1.6", text(R.id.totalots));

        // The from-week chip brings the filters back.
        screen.findViewById(R.id.btnfromWeek).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lnfilterData).getVisibility());
    }

    @Test
    public void theToWeeksAreEveryWeekButTheFromWeek() {
        open();
        // With Wk01 as the from-week, only the other two weeks are offered as to-weeks.
        TestSupport.choose(main, screen.findViewById(R.id.lnFromWeek), "2024 Wk01");
        screen.findViewById(R.id.lnToWeek).performClick();
        assertEquals(Arrays.asList("2024 Wk02", "2024 Wk03"), TestSupport.rowTexts(main));
    }

    @Test
    public void aRangeWithNoRowsSaysNoData() {
        Fragment_TrandLine fragment = open();
        // Kolkata / Female 25+ AB has rows in week 01 only.
        pickAll(fragment, "Cinema Max", "2024 Wk02", "2024 Wk03", "Kolkata", "Female 25+ AB", "Filmy Gold");
        screen.findViewById(R.id.rlApply).performClick();
        TestSupport.waitForToast("No Data Available");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lnfilterData).getVisibility());
        assertNull(((LineChart) screen.findViewById(R.id.LineChart_idTL)).getData());
    }

    @Test
    public void applyWithAFieldAtItsPlaceholderSendsNothing() {
        Fragment_TrandLine fragment = open();
        pickAll(fragment, "Sitara TV", "2024 Wk01", "2024 Wk03", "Mumbai", "CS 15+", "Rang Plus");
        // A new home channel puts the competitors back to their placeholder.
        TestSupport.choose(main, screen.findViewById(R.id.lnHomeChannel), "Rang Plus");
        assertEquals("--Select Compt Channels--", text(R.id.comptChannel));
        screen.findViewById(R.id.rlApply).performClick();
        TestSupport.waitForToast("Please Select All Required Fields");
        // After settling, the chart data is still null, so no request result was drawn.
        TestSupport.settle();
        assertNull(((LineChart) screen.findViewById(R.id.LineChart_idTL)).getData());
    }
}
