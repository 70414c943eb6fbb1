/*
 * Tests SDGFragment's filter screen under Robolectric after logging in and opening it from its
 * home tile. open() puts a listener on the fragment's Volley requestQueue that records every
 * queued URL and keeps a set of unfinished requests. The helpers wait until that set is empty and
 * the fragment's list for a filter holds the wanted entry before picking from its bottom sheet,
 * because each choice queues the next lookup. pickAll fills every filter in screen order, then
 * clears the URL log, so each test sees only what Apply sends. The tests cover the result table,
 * validation of an empty competitor sheet, an unreachable cost service, sheet search, and a period
 * without spots.
 */
package com.welrilio.www.chrome_live_sales.Fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SDGFragmentTest {

    /**
     * Both are set by open(), which every test calls first.
     */
    private MainActivity main;
    private SDGFragment screen;
    /** The URLs the screen queued, and its requests not finished yet (each lookup queues the next before it finishes). */
    private final List<String> queued = new CopyOnWriteArrayList<>();
    /**
     * Concurrent collections are used because waitFor polls them while requests are being added
     * and finished.
     */
    private final Set<Request<?>> pending = Collections.newSetFromMap(new ConcurrentHashMap<Request<?>, Boolean>());

    private void open() {
        main = TestSupport.login("sunrise", "sun123");
        screen = TestSupport.openTile(main, R.id.lnSDG, SDGFragment.class);
        // Only requests queued after this registration are tracked; lookups the fragment started
        // while it opened are not, which is why choose also checks the list contents.
        screen.requestQueue.addRequestEventListener(new RequestQueue.RequestEventListener() {
            public void onRequestEvent(Request<?> request, int event) {
                if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                    queued.add(request.getUrl());
                    pending.add(request);
                } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                    pending.remove(request);
                }
            }
        });
    }

    /** Waits until the lookups have settled and the screen's list for the filter holds the entry, then picks it from the filter's sheet. */
    private void choose(int opener, final List<?> list, final String text) {
        TestSupport.waitFor(text, new Callable<Boolean>() {
            public Boolean call() {
                // Both conditions are needed: an empty pending set alone can hold between two
                // lookups, and list contents alone can come from a request that was queued before
                // the listener.
                return pending.isEmpty() && list.toString().contains(text);
            }
        });
        // TestSupport.choose closes and reopens the sheet until the row appears, up to 20 seconds.
        TestSupport.choose(main, screen.getView().findViewById(opener), text);
    }

    /** Picks a January 2024 day; the picker is bounded by the stored agreement period 01/01/2024-06/30/2024. */
    private void pickDate(int opener, int day) {
        screen.getView().findViewById(opener).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // GregorianCalendar uses the default time zone and zero-based months, the same as the
        // picker's bounds, so midnight of 1 January and 30 June must match exactly.
        assertEquals(new GregorianCalendar(2024, Calendar.JANUARY, 1).getTimeInMillis(), dialog.getDatePicker().getMinDate());
        assertEquals(new GregorianCalendar(2024, Calendar.JUNE, 30).getTimeInMillis(), dialog.getDatePicker().getMaxDate());
        dialog.updateDate(2024, Calendar.JANUARY, day);
        // The positive button commits the date; idling lets the fragment's date handler run before
        // the next step.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Picks every filter of the sample combination with the given January days and competitors. */
    private void pickAll(int fromDay, int toDay, String... competitors) {
        // The order follows the screen's chain of lookups: each list further down is only loaded
        // after the choice above it.
        choose(R.id.lnCatgry, screen.categryList, "Beverages");
        choose(R.id.lnAdvertise, screen.advertiserList, "Sunrise Foods");
        choose(R.id.lnBrand, screen.brandList, "Fizzo Cola");
        choose(R.id.lnGenre, screen.genreList, "Hindi GEC");
        choose(R.id.lnHomeChannel, screen.channelList, "Sitara TV");
        // The competitor sheet allows several choices and closes with OK, so it is opened once
        // after its list holds both entries, not through choose.
        TestSupport.waitFor("competitors", new Callable<Boolean>() {
            public Boolean call() {
                return pending.isEmpty() && screen.comptChannelList.size() == 2;
            }
        });
        screen.getView().findViewById(R.id.lnComptChannel).performClick();
        // When no competitors are given, OK is pressed with nothing picked; the validation test
        // relies on this.
        for (String competitor : competitors) {
            TestSupport.pick(main, competitor);
        }
        TestSupport.sheet(main).getView().findViewById(R.id.tvOk).performClick();
        choose(R.id.lnmarket, screen.marketList, "Mumbai");
        choose(R.id.lnTg, screen.TGList, "CS 15+");
        pickDate(R.id.lnDate, fromDay);
        pickDate(R.id.lnToDate, toDay);
        choose(R.id.lnFromtime, screen.fromTimeList, "06:00");
        choose(R.id.lnToTime, screen.toTimeList, "23:59");
        // The final wait lets the date and time choices finish their lookups, so that clearing
        // queued leaves only what Apply sends.
        TestSupport.waitFor("the lookups", new Callable<Boolean>() {
            public Boolean call() {
                return pending.isEmpty();
            }
        });
        queued.clear();
    }

    /**
     * Each cell has two labels, one inside the bar and one outside it; the visible one is read,
     * and if the inside label is hidden the outside label's text is returned.
     */
    private static String shown(View row, int bar, int outside) {
        TextView inside = row.findViewById(bar);
        return (inside.getVisibility() == View.VISIBLE ? inside : (TextView) row.findViewById(outside)).getText().toString();
    }

    /** Each row as "channel spots duration ratings cprp". */
    private List<String> tableRows() {
        RecyclerView table = screen.getView().findViewById(R.id.recycle);
        // A RecyclerView only creates rows that are laid out, so a 20000-pixel height makes every
        // row a child.
        TestSupport.layOut(table, 480, 20000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < table.getChildCount(); i++) {
            View row = table.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.channelName)).getText() + " " + shown(row, R.id.tv1, R.id.tvPerc1)
                    + " " + shown(row, R.id.tv2, R.id.tvPerc2) + " " + shown(row, R.id.tv3, R.id.tvPerc3)
                    + " " + shown(row, R.id.tv4, R.id.tvPerc4));
        }
        return rows;
    }

    /**
     * The rows are sorted by spots (13, 12, 8), and CPRP is shown rounded to a whole number: 2200
     * * 270 / 14.76 = 40243.9 appears as 40244.
     */
    @Test
    public void applyShowsOneRowPerChannelMostSpotsFirst() {
        open();
        pickAll(1, 21, "Rang Plus", "Dhun Bharat");
        screen.getView().findViewById(R.id.rlApply).performClick();
        // The adapter is only set once the report has arrived, so it marks the end of Apply's
        // requests.
        TestSupport.waitFor("the rows", new Callable<Boolean>() {
            public Boolean call() {
                RecyclerView table = screen.getView().findViewById(R.id.recycle);
                return table.getAdapter() != null;
            }
        });
        // Filling the table hides the filter panel; a back press shows it again.
        assertEquals(View.GONE, screen.getView().findViewById(R.id.lnfilterData).getVisibility());
        // Fizzo Cola, Mumbai, CS 15+, 01-01..01-21-2024 in stubs/data.txt: spots, seconds, summed
        // ratings; CPRP = cost (2200, 1800, 2500) * seconds / ratings.
        assertEquals(Arrays.asList("Rang Plus 13 270 14.76 40244", "Dhun Bharat 12 240 21.04 20532",
                "Sitara TV 8 180 7.3 61644"), tableRows());
    }

    /**
     * With no competitor picked, the label keeps its placeholder, Apply only shows a toast, and
     * the empty queued list proves that no request was sent.
     */
    @Test
    public void applyWithACompetitorSheetLeftEmptyAsksForAllFieldsAndSendsNothing() {
        open();
        pickAll(1, 21);
        assertEquals("--Select Compt Channels--", ((TextView) screen.getView().findViewById(R.id.comptChannel)).getText().toString());
        screen.getView().findViewById(R.id.rlApply).performClick();
        TestSupport.waitForToast("Please Select All Required Fields");
        assertEquals(new ArrayList<String>(), queued);
        assertEquals(View.GONE, screen.getView().findViewById(R.id.lnfilterName).getVisibility());
    }

    @Test
    public void aCostServiceThatDoesNotAnswerClosesTheDialog() {
        open();
        pickAll(1, 21, "Rang Plus");
        // CPRP_URL is a static field shared by every test, so the finally block restores it even
        // if the wait fails.
        String costs = Config.CPRP_URL;
        // The cost requests go to a local address where nothing answers, so only the error path
        // can close the dialog.
        Config.CPRP_URL = "http://localhost:9/";
        try {
            // The dialog shown before Apply is kept so that waitForLoadingToEnd can tell the new
            // progress dialog from an older one.
            Dialog before = ShadowDialog.getLatestDialog();
            screen.getView().findViewById(R.id.rlApply).performClick();
            TestSupport.waitForLoadingToEnd(before);
        } finally {
            Config.CPRP_URL = costs;
        }
    }

    @Test
    public void theSearchBoxNarrowsASheetAndClearingItBringsTheEntriesBack() {
        open();
        // The six from-time entries must be loaded before the sheet opens, since a sheet keeps the
        // list it was opened with.
        TestSupport.waitFor("from times", new Callable<Boolean>() {
            public Boolean call() {
                return screen.fromTimeList.size() == 6;
            }
        });
        screen.getView().findViewById(R.id.lnFromtime).performClick();
        View sheet = TestSupport.sheet(main).getView();
        assertEquals("Select From Time", ((TextView) sheet.findViewById(R.id.tvselectTxt)).getText().toString());
        EditText search = sheet.findViewById(R.id.etSearch);
        // The search matches substrings: "1" keeps 12:00, 17:00 and 19:00 and drops 06:00, 08:00
        // and 22:00.
        search.setText("1");
        assertEquals(Arrays.asList("12:00", "17:00", "19:00"), TestSupport.rowTexts(main));
        search.setText("");
        assertEquals(Arrays.asList("06:00", "08:00", "12:00", "17:00", "19:00", "22:00"), TestSupport.rowTexts(main));
        // Picking from a narrowed sheet must still set the chosen text on the screen.
        search.setText("17");
        TestSupport.pick(main, "17:00");
        assertEquals("17:00", ((TextView) screen.getView().findViewById(R.id.fromTomeTv)).getText().toString());

        // A chosen channel stays marked by its name, not by its row, when the search narrows the sheet.
        choose(R.id.lnCatgry, screen.categryList, "Beverages");
        choose(R.id.lnAdvertise, screen.advertiserList, "Sunrise Foods");
        choose(R.id.lnHomeChannel, screen.channelList, "Dhun Bharat");
        screen.getView().findViewById(R.id.lnHomeChannel).performClick();
        assertEquals(Arrays.asList("Dhun Bharat"), TestSupport.chosenRows(main));
        ((EditText) TestSupport.sheet(main).getView().findViewById(R.id.etSearch)).setText("ar");
        // Typing "ar" moves the chosen channel to a different row position, yet it stays the only
        // highlighted row.
        assertEquals(Arrays.asList("Dhun Bharat", "Khabar 24", "Sitara TV"), TestSupport.rowTexts(main));
        assertEquals(Arrays.asList("Dhun Bharat"), TestSupport.chosenRows(main));
    }

    @Test
    public void aPeriodWithoutSpotsIsReported() {
        open();
        // Fizzo Cola ran only on Dhun Bharat on 01-05-2024 (Mumbai, CS 15+).
        pickAll(5, 5, "Rang Plus");
        screen.getView().findViewById(R.id.rlApply).performClick();
        TestSupport.waitFor("DetailReport's answer", new Callable<Boolean>() {
            public Boolean call() {
                // Waiting for the DetailReport URL and then for no pending requests makes sure the
                // report's answer has been handled before the toast is read.
                return queued.toString().contains("DetailReport?") && pending.isEmpty();
            }
        });
        assertEquals("No spots detected for the selected period", ShadowToast.getTextOfLatestToast());
        assertTrue(queued.toString().contains("FromDate=01-05-2024&ToDate=01-05-2024"));
        // With no spots, no adapter is set and the filter panel stays visible.
        assertNull(((RecyclerView) screen.getView().findViewById(R.id.recycle)).getAdapter());
        assertEquals(View.VISIBLE, screen.getView().findViewById(R.id.lnfilterData).getVisibility());
    }
}
