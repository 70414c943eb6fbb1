package com.welrilio.www.chrome_live_sales.Fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.welrilio.www.chrome_live_sales.Activities.Config;
import com.welrilio.www.chrome_live_sales.Activities.MainActivity;
import com.welrilio.www.chrome_live_sales.R;
import com.welrilio.www.chrome_live_sales.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ExclAdvFragmentTest {

    private MainActivity main;
    private ExclAdvFragment screen;

    private View view(int id) {
        return screen.getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** Opens a date picker by tapping its row and sets the day (month 1-based, 2024). */
    private void pickDate(int rowId, int month, int day) {
        view(rowId).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(2024, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void open() {
        main = TestSupport.login("sunrise", "sun123");
        screen = TestSupport.openTile(main, R.id.lnEA, ExclAdvFragment.class);
    }

    /** Sets the dates (January 2024; no to-date if toDay is 0), times and category; the genres have come when it returns. */
    private void setPeriod(int fromDay, int toDay, String fromTime, String toTime, String category) {
        pickDate(R.id.lnDate, 1, fromDay);
        if (toDay > 0) {
            pickDate(R.id.lnToDate, 1, toDay);
        }
        TestSupport.choose(main, view(R.id.lnFromtime), fromTime);
        TestSupport.choose(main, view(R.id.lnToTime), toTime);
        TestSupport.choose(main, view(R.id.lnCatgry), category);
        TestSupport.waitFor("the genres", new Callable<Boolean>() {
            public Boolean call() {
                return !screen.genreList.isEmpty();
            }
        });
    }

    /** Beverages on Hindi GEC over the sample period: Dhun Bharat is Sunrise Foods' alone. */
    private void chooseSunriseFoodsOnDhunBharat() {
        TestSupport.choose(main, view(R.id.lnGenre), "Hindi GEC");
        waitForVisible(R.id.main_LL2);
        view(R.id.lnAdvertise).performClick();
        assertEquals(Arrays.asList("Sunrise Foods"), TestSupport.rowTexts(main));
        TestSupport.pick(main, "Sunrise Foods");
        TestSupport.choose(main, view(R.id.lnBrand), "Fizzo Cola");
        TestSupport.choose(main, view(R.id.lnHomeChannel), "Dhun Bharat");
    }

    private void waitForVisible(final int id) {
        TestSupport.waitFor("view shown", new Callable<Boolean>() {
            public Boolean call() {
                return view(id).getVisibility() == View.VISIBLE;
            }
        });
    }

    /** Taps the chart where the entries of the given x index lie. */
    private void tapDay(CombinedChart chart, int index, int lastIndex) {
        chart.layout(0, 0, 100 * lastIndex, 10);
        float x = 100f * index;
        long now = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
    }

    /** Taps Apply and checks that it asks for all fields and neither shows the name strip nor draws. */
    private void assertApplyIsRefused() {
        ShadowToast.reset();
        view(R.id.rlApply).performClick();
        assertEquals("Please Select All Required Fields", ShadowToast.getTextOfLatestToast());
        TestSupport.settle();
        assertEquals(View.GONE, view(R.id.lnfilterName).getVisibility());
        assertNull(((CombinedChart) view(R.id.chart_SDTL)).getData());
    }

    @Test
    public void applyChartsTheChosenChannelByDayAndATapShowsTheDaysFigures() {
        open();
        setPeriod(3, 21, "06:00", "23:59", "Beverages");
        chooseSunriseFoodsOnDhunBharat();
        TestSupport.choose(main, view(R.id.lnmarket), "Mumbai");
        TestSupport.choose(main, view(R.id.lnTg), "CS 15+");
        view(R.id.rlApply).performClick();
        TestSupport.waitForToast("Tap on Points to see Details");

        // Dhun Bharat (cost 1800) on 01-12: the Fizzo Cola spot in Mumbai for CS 15+ of 10 s rated 2.28 (the
        // Mango Splash spot in Delhi that day is left out), so CPRP = 1800 * 10 / 2.28 = 7894.7. The days
        // run 01-03 .. 01-21, so 01-12 is index 9 of 0 .. 18; the first day's spot is the one at index 0.
        CombinedChart chart = (CombinedChart) view(R.id.chart_SDTL);
        assertEquals(1f, chart.getData().getLineData().getDataSets().get(0).getEntries().get(0).getY(), 0f);
        assertEquals("12 Jan 2024", chart.getXAxis().getValueFormatter().getFormattedValue(9, chart.getXAxis()));
        tapDay(chart, 9, 18);
        assertEquals("1", text(R.id.bottom_spots_id));
        assertEquals("10", text(R.id.bottom_duration_id));
        assertEquals("2.28", text(R.id.bottom_grps_id));
        assertEquals("7895", text(R.id.bottom_cprp_id));

        // A tap on the name strip shows the filters and hides the chart; Apply shows the chart again.
        final View panel = view(R.id.lnfilterData);
        view(R.id.lnAllName).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        view(R.id.rlApply).performClick();
        TestSupport.waitFor("the filters to close", new Callable<Boolean>() {
            public Boolean call() {
                return panel.getVisibility() == View.GONE;
            }
        });
        assertEquals(View.VISIBLE, view(R.id.lnHead1).getVisibility());

        // When the services do not answer, each loading dialog closes: the cost request's, then the home
        // channel lookup's (advertiser), the genre lookup's and the category lookup's.
        String host = Config.HOST_URL;
        String cost = Config.CPRP_URL;
        Config.HOST_URL = Config.CPRP_URL = "http://localhost:9/";
        try {
            Dialog before = ShadowDialog.getLatestDialog();
            view(R.id.rlApply).performClick();
            TestSupport.waitForLoadingToEnd(before);
            String[] picks = {"Sunrise Foods", "Hindi GEC", "Beverages"};
            int[] rows = {R.id.lnAdvertise, R.id.lnGenre, R.id.lnCatgry};
            for (int i = 0; i < rows.length; i++) {
                before = ShadowDialog.getLatestDialog();
                TestSupport.choose(main, view(rows[i]), picks[i]);
                TestSupport.waitForLoadingToEnd(before);
            }
        } finally {
            Config.HOST_URL = host;
            Config.CPRP_URL = cost;
        }
    }

    @Test
    public void applyWithARequiredFieldAtItsPlaceholderToastsAndSendsNothing() {
        open();
        view(R.id.rlApply).performClick();
        assertEquals("Please Select All Required Fields", ShadowToast.getTextOfLatestToast());
        TestSupport.settle();
        assertEquals(View.GONE, view(R.id.main_LL2).getVisibility());

        setPeriod(1, 21, "06:00", "23:59", "Beverages");
        chooseSunriseFoodsOnDhunBharat();
        TestSupport.choose(main, view(R.id.lnmarket), "Mumbai");
        assertApplyIsRefused();
    }

    @Test
    public void applyWithoutAToDateToastsAndSendsNothing() {
        open();
        setPeriod(3, 0, "06:00", "23:59", "Beverages");
        chooseSunriseFoodsOnDhunBharat();
        TestSupport.choose(main, view(R.id.lnmarket), "Mumbai");
        TestSupport.choose(main, view(R.id.lnTg), "CS 15+");
        assertApplyIsRefused();
    }

    @Test
    public void clearingTheGenreHidesTheAdvertiserBlock() {
        open();
        setPeriod(1, 21, "06:00", "23:59", "Beverages");
        chooseSunriseFoodsOnDhunBharat();
        view(R.id.lnGenre).performClick();
        assertEquals(Arrays.asList("Hindi GEC"), TestSupport.chosenRows(main));
        EditText search = TestSupport.sheet(main).getView().findViewById(R.id.etSearch);
        // The chosen genre stays marked by its name: "s" leaves Kids, Movies and News, none marked.
        search.setText("s");
        assertEquals(Arrays.asList(), TestSupport.chosenRows(main));
        search.setText("");
        assertEquals(Arrays.asList("Hindi GEC"), TestSupport.chosenRows(main));
        TestSupport.sheet(main).getView().findViewById(R.id.tvClear).performClick();
        TestSupport.settle();
        assertEquals("--Select Genre--", text(R.id.selectedGenre));
        assertEquals(View.GONE, view(R.id.main_LL2).getVisibility());
        // The cleared choice is marked on no row when the sheet opens again.
        view(R.id.lnGenre).performClick();
        assertEquals(Arrays.asList(), TestSupport.chosenRows(main));
    }

    @Test
    public void aGenreWithNoBrandRowsToastsNoSpots() {
        // Beverages from 12:00 on 01-06 .. 01-07 aired only on Sitara TV (Hindi GEC), by Sunrise Foods
        // and by Pure Springs, so the genre is listed but no channel is one advertiser's alone.
        open();
        setPeriod(6, 7, "12:00", "23:59", "Beverages");
        view(R.id.lnGenre).performClick();
        assertEquals(Arrays.asList("Hindi GEC"), TestSupport.rowTexts(main));
        TestSupport.pick(main, "Hindi GEC");
        TestSupport.waitForToast("No spots detected for the selected period");
        assertEquals(View.GONE, view(R.id.main_LL2).getVisibility());
        assertTrue(screen.advertiserList.isEmpty());

        // Apply asks again for the advertisers; when the service does not answer, its dialog closes.
        String host = Config.HOST_URL;
        Config.HOST_URL = "http://localhost:9/";
        try {
            Dialog before = ShadowDialog.getLatestDialog();
            view(R.id.rlApply).performClick();
            TestSupport.waitForLoadingToEnd(before);
        } finally {
            Config.HOST_URL = host;
        }
    }
}
