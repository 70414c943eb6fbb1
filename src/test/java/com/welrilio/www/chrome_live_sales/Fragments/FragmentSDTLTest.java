package com.welrilio.www.chrome_live_sales.Fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.Entry;
import com.welrilio.www.chrome_live_sales.Activities.Config;
import com.welrilio.www.chrome_live_sales.Activities.MainActivity;
import com.welrilio.www.chrome_live_sales.R;
import com.welrilio.www.chrome_live_sales.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class FragmentSDTLTest {

    private static String text(FragmentSDTL screen, int id) {
        return ((TextView) screen.getView().findViewById(id)).getText().toString();
    }

    /** Opens the picker by tapping its row, sets the day of January 2024 and confirms. */
    private static void pickDate(FragmentSDTL screen, int rowId, int day) {
        screen.getView().findViewById(rowId).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(2024, Calendar.JANUARY, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Logs in, opens the screen and picks the sample combo (Beverages, Sunrise Foods, Fizzo Cola,
     * Sitara TV, Mumbai, CS 15+, 06:00 to 23:59), the genre Hindi GEC if asked, and the days of
     * January 2024 (no to-date if toDay is 0).
     */
    private static FragmentSDTL fill(MainActivity main, boolean genre, int fromDay, int toDay) {
        FragmentSDTL screen = TestSupport.openTile(main, R.id.lnSDTL, FragmentSDTL.class);
        View v = screen.getView();
        TestSupport.choose(main, v.findViewById(R.id.lnCatgry), "Beverages");
        TestSupport.choose(main, v.findViewById(R.id.lnAdvertise), "Sunrise Foods");
        TestSupport.choose(main, v.findViewById(R.id.lnBrand), "Fizzo Cola");
        if (genre) {
            TestSupport.choose(main, v.findViewById(R.id.lnGenre), "Hindi GEC");
            TestSupport.settle();
        }
        TestSupport.choose(main, v.findViewById(R.id.lnHomeChannel), "Sitara TV");
        TestSupport.choose(main, v.findViewById(R.id.lnmarket), "Mumbai");
        TestSupport.choose(main, v.findViewById(R.id.lnTg), "CS 15+");
        pickDate(screen, R.id.lnDate, fromDay);
        if (toDay > 0) {
            pickDate(screen, R.id.lnToDate, toDay);
        }
        TestSupport.choose(main, v.findViewById(R.id.lnFromtime), "06:00");
        TestSupport.choose(main, v.findViewById(R.id.lnToTime), "23:59");
        TestSupport.settle();
        return screen;
    }

    /** Taps Apply and checks that it asks for all fields, sends nothing (no new dialog), and neither shows the name strip nor draws. */
    private static void assertApplyIsRefused(FragmentSDTL screen) {
        ShadowToast.reset();
        Dialog before = ShadowDialog.getLatestDialog();
        screen.getView().findViewById(R.id.rlApply).performClick();
        TestSupport.waitForToast("Please Select All Required Fields");
        TestSupport.settle();
        assertSame(before, ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, screen.getView().findViewById(R.id.lnfilterName).getVisibility());
        assertNull(((CombinedChart) screen.getView().findViewById(R.id.chart_SDTL)).getData());
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(up);
        up.recycle();
    }

    @Test
    public void applyDrawsTheChannelsDaysAndATapShowsThatDaysFigures() {
        MainActivity main = TestSupport.login("sunrise", "sun123");
        FragmentSDTL screen = fill(main, true, 1, 21);
        screen.getView().findViewById(R.id.rlApply).performClick();
        TestSupport.waitForToast("Tap on Points to see Details");

        // stubs/data.txt, Sitara TV / Fizzo Cola / Mumbai / CS 15+ spots: 01-01, 03, 04, 06, 09, 11, 17, 21.
        // The days run from the from date to the to date, both included: 01-01 .. 01-21.
        CombinedChart chart = screen.getView().findViewById(R.id.chart_SDTL);
        assertEquals(3, chart.getData().getLineData().getDataSets().size());
        assertEquals(21, chart.getData().getBarData().getDataSets().get(0).getEntries().size());
        List<Float> spots = new ArrayList<>();
        for (Entry e : chart.getData().getLineData().getDataSets().get(0).getEntries()) {
            spots.add(e.getY());
        }
        assertEquals(Arrays.asList(1f, 0f, 1f, 1f, 0f, 1f, 0f, 0f, 1f, 0f, 1f, 0f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 1f), spots);

        // Day index 10 (01-11) sits at 10/20 of the width: one spot, 30 s, rating 1.04; Sitara TV costs
        // 2500, so CPRP = 2500 * 30 / 1.04 = 72115.38.
        TestSupport.layOut(chart, 1900, 10);
        tap(chart, 950, 5);
        assertEquals("1", text(screen, R.id.bottom_spots_id));
        assertEquals("30", text(screen, R.id.bottom_duration_id));
        assertEquals("1.04", text(screen, R.id.bottom_grps_id));
        assertEquals("72115", text(screen, R.id.bottom_cprp_id));

        // A tap on the name strip shows the filters and hides the chart; Apply shows the chart again,
        // here for the one day 01-09: one spot, 30 s, rating 1.34, so CPRP = 2500 * 30 / 1.34 = 55970.1.
        final View panel = screen.getView().findViewById(R.id.lnfilterData);
        screen.getView().findViewById(R.id.lnAllName).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        pickDate(screen, R.id.lnDate, 9);
        pickDate(screen, R.id.lnToDate, 9);
        screen.getView().findViewById(R.id.rlApply).performClick();
        TestSupport.waitFor("the filters to close", new Callable<Boolean>() {
            public Boolean call() {
                return panel.getVisibility() == View.GONE;
            }
        });
        assertEquals(View.VISIBLE, screen.getView().findViewById(R.id.lnHead1).getVisibility());
        tap(chart, 950, 5);
        assertEquals("55970", text(screen, R.id.bottom_cprp_id));

        // When the services do not answer, the cost request's and the category lookup's dialogs close.
        String host = Config.HOST_URL;
        String cost = Config.CPRP_URL;
        Config.HOST_URL = Config.CPRP_URL = "http://localhost:9/";
        try {
            Dialog before = ShadowDialog.getLatestDialog();
            screen.getView().findViewById(R.id.rlApply).performClick();
            TestSupport.waitForLoadingToEnd(before);
            before = ShadowDialog.getLatestDialog();
            TestSupport.choose(main, screen.getView().findViewById(R.id.lnCatgry), "Beverages");
            TestSupport.waitForLoadingToEnd(before);
        } finally {
            Config.HOST_URL = host;
            Config.CPRP_URL = cost;
        }
    }

    @Test
    public void applyWithoutAToDateOrWithTheChannelBackAtItsPlaceholderToastsAndSendsNothing() {
        MainActivity main = TestSupport.login("sunrise", "sun123");
        final FragmentSDTL screen = fill(main, false, 1, 0);
        assertApplyIsRefused(screen);
        pickDate(screen, R.id.lnToDate, 21);

        // Picking a genre afterwards puts the channel label back to its placeholder.
        TestSupport.choose(main, screen.getView().findViewById(R.id.lnGenre), "Hindi GEC");
        TestSupport.waitFor("the channel placeholder", new Callable<Boolean>() {
            public Boolean call() {
                return "--Select Channel--".equals(text(screen, R.id.homeChannel));
            }
        });
        assertApplyIsRefused(screen);
    }

    @Test
    public void aPeriodWithNoSpotsToastsAndDrawsNothing() {
        // Sitara TV's Fizzo Cola spots in Mumbai / CS 15+ skip 01-12 .. 01-16.
        FragmentSDTL screen = fill(TestSupport.login("sunrise", "sun123"), false, 12, 16);
        screen.getView().findViewById(R.id.rlApply).performClick();
        TestSupport.waitForToast("No spots detected for the selected period");
        assertNull(((CombinedChart) screen.getView().findViewById(R.id.chart_SDTL)).getData());
    }
}
