package com.welrilio.www.chrome_live_sales.Fragments;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welrilio.www.chrome_live_sales.Activities.MainActivity;
import com.welrilio.www.chrome_live_sales.R;
import com.welrilio.www.chrome_live_sales.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SDGFragmentTest {

    private MainActivity main;
    private SDGFragment screen;

    private void open() {
        main = TestSupport.login("sunrise", "sun123");
        screen = TestSupport.openTile(main, R.id.lnSDG, SDGFragment.class);
    }

    /** Waits until the screen's list for the filter holds the entry, then picks it from the filter's sheet. */
    private void choose(int opener, final List<?> list, final String text) {
        TestSupport.waitFor(text, new Callable<Boolean>() {
            public Boolean call() {
                return list.toString().contains(text);
            }
        });
        TestSupport.choose(main, screen.getView().findViewById(opener), text);
    }

    private void pickDate(int opener, int day) {
        screen.getView().findViewById(opener).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(2024, Calendar.JANUARY, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Picks every filter of the sample combination with the given competitors and the date range 01-01..01-21-2024. */
    private void pickAll(String... competitors) {
        choose(R.id.lnCatgry, screen.categryList, "Beverages");
        choose(R.id.lnAdvertise, screen.advertiserList, "Sunrise Foods");
        choose(R.id.lnBrand, screen.brandList, "Fizzo Cola");
        choose(R.id.lnGenre, screen.genreList, "Hindi GEC");
        choose(R.id.lnHomeChannel, screen.channelList, "Sitara TV");
        TestSupport.waitFor("competitors", new Callable<Boolean>() {
            public Boolean call() {
                return screen.comptChannelList.size() == 2;
            }
        });
        screen.getView().findViewById(R.id.lnComptChannel).performClick();
        for (String competitor : competitors) {
            TestSupport.pick(main, competitor);
        }
        TestSupport.sheet(main).getView().findViewById(R.id.tvOk).performClick();
        choose(R.id.lnmarket, screen.marketList, "Mumbai");
        choose(R.id.lnTg, screen.TGList, "CS 15+");
        pickDate(R.id.lnDate, 1);
        pickDate(R.id.lnToDate, 21);
        choose(R.id.lnFromtime, screen.fromTimeList, "06:00");
        choose(R.id.lnToTime, screen.toTimeList, "23:59");
    }

    private static String shown(View row, int bar, int outside) {
        TextView inside = row.findViewById(bar);
        return (inside.getVisibility() == View.VISIBLE ? inside : (TextView) row.findViewById(outside)).getText().toString();
    }

    /** Each row as "channel spots duration ratings cprp". */
    private List<String> tableRows() {
        RecyclerView table = screen.getView().findViewById(R.id.recycle);
        table.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        table.layout(0, 0, 480, 20000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < table.getChildCount(); i++) {
            View row = table.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.channelName)).getText() + " " + shown(row, R.id.tv1, R.id.tvPerc1)
                    + " " + shown(row, R.id.tv2, R.id.tvPerc2) + " " + shown(row, R.id.tv3, R.id.tvPerc3)
                    + " " + shown(row, R.id.tv4, R.id.tvPerc4));
        }
        return rows;
    }

    @Test
    public void applyShowsOneRowPerChannelMostSpotsFirst() {
        open();
        pickAll("Rang Plus", "Dhun Bharat");
        screen.getView().findViewById(R.id.rlApply).performClick();
        TestSupport.waitFor("the rows", new Callable<Boolean>() {
            public Boolean call() {
                RecyclerView table = screen.getView().findViewById(R.id.recycle);
                return table.getAdapter() != null;
            }
        });
        assertEquals(View.GONE, screen.getView().findViewById(R.id.lnfilterData).getVisibility());
        // Fizzo Cola, Mumbai, CS 15+, 01-01..01-21-2024 in stubs/data.txt: spots, seconds, summed
        // ratings; CPRP = cost (2200, 1800, 2500) * seconds / ratings.
        assertEquals(Arrays.asList("Rang Plus 13 270 14.76 40244", "Dhun Bharat 12 240 21.04 20532",
                "Sitara TV 8 180 7.3 61644"), tableRows());
    }
}
