package com.welrilio.www.chrome_live_sales.Fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.PieEntry;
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
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class Fragment_AudienceProfileTest {

    private static final String PLEASE_SELECT = "Please Select All Required Fields";

    /** Waits until the screen's progress dialog is gone, i.e. its request has been answered. */
    private static void waitForAnswer() {
        TestSupport.waitFor("the screen's answer", new Callable<Boolean>() {
            public Boolean call() {
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
    }

    /** Taps the tile and waits for the screen's lists (request 110). */
    private static Fragment_AudienceProfile open(MainActivity main) {
        Fragment_AudienceProfile screen = TestSupport.openTile(main, R.id.lnAP, Fragment_AudienceProfile.class);
        waitForAnswer();
        return screen;
    }

    private static void tap(Fragment_AudienceProfile screen, int id) {
        screen.getView().findViewById(id).performClick();
    }

    private static String text(Fragment_AudienceProfile screen, int id) {
        return ((TextView) screen.getView().findViewById(id)).getText().toString();
    }

    /** Picks the home channel, week and region, then the competitors in their sheet and taps its OK. */
    private static void pickAll(MainActivity main, Fragment_AudienceProfile screen, String home, String week,
                                String region, String... competitors) {
        TestSupport.choose(main, screen.getView().findViewById(R.id.lnHomeChannel), home);
        waitForAnswer();
        TestSupport.choose(main, screen.getView().findViewById(R.id.lnDate), week);
        TestSupport.choose(main, screen.getView().findViewById(R.id.lnRegion), region);
        tap(screen, R.id.lnComptChannel);
        for (String competitor : competitors) {
            TestSupport.pick(main, competitor);
        }
        TestSupport.sheet(main).getView().findViewById(R.id.tvOk).performClick();
    }

    /** Waits for a new list of pies after a request 111 and lays it out; returns its charts. */
    private static List<PieChart> pies(Fragment_AudienceProfile screen, final RecyclerView.Adapter before) {
        final RecyclerView list = screen.getView().findViewById(R.id.recycle_tvr);
        TestSupport.waitFor("the pies", new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter() != before;
            }
        });
        return TestSupport.pies(list);
    }

    /** A pie as "Channel: label value, ...", each slice named by the legend entry of its colour. */
    private static String describe(PieChart chart) {
        View row = (View) chart.getParent();
        StringBuilder out = new StringBuilder(((TextView) row.findViewById(R.id.channel_name)).getText() + ":");
        List<PieEntry> slices = chart.getData().getDataSet().getEntries();
        int[] colors = chart.getData().getDataSet().getColors();
        for (int i = 0; i < slices.size(); i++) {
            String label = "?";
            for (LegendEntry e : chart.getLegend().getEntries()) {
                if (e.formColor == colors[i % colors.length]) {
                    label = e.label;
                }
            }
            out.append(i == 0 ? " " : ", ").append(label)
                    .append(String.format(Locale.US, " %.2f", slices.get(i).getY()));
        }
        assertEquals(slices.size(), chart.getLegend().getEntries().length);
        return out.toString();
    }

    private static List<String> describeAll(List<PieChart> charts) {
        List<String> out = new ArrayList<>();
        for (PieChart chart : charts) {
            out.add(describe(chart));
        }
        return out;
    }

    @Test
    public void applyShowsOnePiePerChannelForEachTab() {
        MainActivity main = TestSupport.loginBehindLock();
        Fragment_AudienceProfile screen = open(main);
        TestSupport.choose(main, screen.getView().findViewById(R.id.lnHomeChannel), "Sitara TV");
        waitForAnswer();
        TestSupport.choose(main, screen.getView().findViewById(R.id.lnDate), "2024 Wk01");
        TestSupport.choose(main, screen.getView().findViewById(R.id.lnRegion), "HSM");
        tap(screen, R.id.lnComptChannel);
        // the other Hindi GEC channels with audience rows, sorted
        assertEquals(Arrays.asList("Dhun Bharat", "Rang Plus"), TestSupport.rowTexts(main));
        TestSupport.pick(main, "Dhun Bharat");
        TestSupport.pick(main, "Rang Plus");
        TestSupport.sheet(main).getView().findViewById(R.id.tvOk).performClick();
        assertEquals("Dhun Bharat,Rang Plus", text(screen, R.id.comptChannel));

        tap(screen, R.id.rlApply);
        List<PieChart> charts = pies(screen, null);
        // audience rows of week W01, region R1, in percent of each channel's viewers:
        // Sitara TV male 503 female 551 (of 1054), Dhun Bharat 1879 838 (of 2717), Rang Plus 1028 1050 (of 2078)
        assertEquals(Arrays.asList("Sitara TV: Male 47.72, Female 52.28",
                "Dhun Bharat: Male 69.16, Female 30.84",
                "Rang Plus: Male 49.47, Female 50.53"), describeAll(charts));
        assertEquals(View.GONE, screen.getView().findViewById(R.id.lnfilterData).getVisibility());

        RecyclerView list = screen.getView().findViewById(R.id.recycle_tvr);
        RecyclerView.Adapter gender = list.getAdapter();
        TestSupport.layOut(list, 480, 300);
        tap(screen, R.id.timeSpent_id);
        // the rows are gone while the NCCS answer is on its way, so scrolling the list finds none
        list.scrollBy(0, 1000);
        charts = pies(screen, gender);
        assertEquals("NCCS", text(screen, R.id.timeSpent_id));
        // NCCS a b cde: Sitara TV 283 417 354 (of 1054), Dhun Bharat 673 742 1302 (of 2717),
        // Rang Plus 418 430 1230 (of 2078)
        assertEquals(Arrays.asList("Sitara TV: NCCS-A 26.85, NCCS-B 39.56, NCCS-CDE 33.59",
                "Dhun Bharat: NCCS-A 24.77, NCCS-B 27.31, NCCS-CDE 47.92",
                "Rang Plus: NCCS-A 20.12, NCCS-B 20.69, NCCS-CDE 59.19"), describeAll(charts));

        RecyclerView.Adapter nccs = ((RecyclerView) screen.getView().findViewById(R.id.recycle_tvr)).getAdapter();
        tap(screen, R.id.reach_id);
        charts = pies(screen, nccs);
        assertEquals("Age", text(screen, R.id.reach_id));
        // ages 2-14 .. 61+: Sitara TV 184 193 69 201 117 160 130 (of 1054)
        assertEquals("Sitara TV: 2y-14y 17.46, 15y-21y 18.31, 22y-30y 6.55, 31y-40y 19.07, 41y-50y 11.10,"
                + " 51y-60y 15.18, 61y+ 12.33", describe(charts.get(0)));
        // Rang Plus 396 260 297 107 234 407 377 (of 2078)
        assertEquals("Rang Plus: 2y-14y 19.06, 15y-21y 12.51, 22y-30y 14.29, 31y-40y 5.15, 41y-50y 11.26,"
                + " 51y-60y 19.59, 61y+ 18.14", describe(charts.get(2)));
    }

    @Test
    public void aWeekWithoutRowsToastsNoData() {
        MainActivity main = TestSupport.loginBehindLock();
        Fragment_AudienceProfile screen = open(main);
        // region HSM has audience rows for weeks 01 and 02 only
        pickAll(main, screen, "Sitara TV", "2024 Wk03", "HSM", "Rang Plus");
        tap(screen, R.id.rlApply);
        TestSupport.waitForToast("No Data Available");
        assertEquals(View.VISIBLE, screen.getView().findViewById(R.id.lnfilterData).getVisibility());
    }

    @Test
    public void applyIsRefusedWhileAFieldShowsItsPlaceholder() {
        MainActivity main = TestSupport.loginBehindLock();
        Fragment_AudienceProfile screen = open(main);
        tap(screen, R.id.rlApply);
        TestSupport.waitForToast(PLEASE_SELECT);

        // a new home channel sends the competitors back to their placeholder
        pickAll(main, screen, "Sitara TV", "2024 Wk01", "HSM", "Rang Plus");
        TestSupport.choose(main, screen.getView().findViewById(R.id.lnHomeChannel), "Khabar 24");
        waitForAnswer();
        ShadowToast.reset();
        tap(screen, R.id.rlApply);
        TestSupport.waitForToast(PLEASE_SELECT);
        assertEquals("--Select Compt Channels--", text(screen, R.id.comptChannel));
        assertEquals(View.GONE, screen.getView().findViewById(R.id.lnHead1).getVisibility());
    }
}
