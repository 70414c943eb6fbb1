/*
 * Robolectric tests that drive the Break TVR screen the way a user would: log in, open its tile,
 * pick a home channel, then competitors, week, market and target group, tap Apply, and read the
 * pie charts drawn into the results list. The helpers must run in order. open waits until the
 * lists have loaded. home leaves the competitor sheet open, and competitors picks from that sheet.
 * pies waits for the list's adapter before reading the charts. The last test checks
 * ValueComparator on its own, without the screen.
 */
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
import com.welrilio.www.chrome_live_sales.pojo.ItemIterator;
import com.welrilio.www.chrome_live_sales.pojo.Pojo_BreakTVr;
import com.welrilio.www.chrome_live_sales.pojo.ValueComparator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class Fragment_BreakTVRTest {

    /** Opens the screen and waits for its lists (108). */
    private static Fragment_BreakTVR open(MainActivity main) {
        final Fragment_BreakTVR screen = TestSupport.openTile(main, R.id.lnBTVR, Fragment_BreakTVR.class);
        // The target-group field showing its prompt is taken as the sign that the lists have
        // loaded; choosing before then could open sheets that have no rows yet.
        TestSupport.waitFor("the lists", new Callable<Boolean>() {
            public Boolean call() {
                return "--Select Target Group--".equals(text(screen, R.id.tg_id));
            }
        });
        return screen;
    }

    private static String text(Fragment_BreakTVR screen, int id) {
        // getView is null before the fragment's view exists, so these helpers only work on a
        // screen that open returned.
        return ((TextView) screen.getView().findViewById(id)).getText().toString();
    }

    private static View view(Fragment_BreakTVR screen, int id) {
        return screen.getView().findViewById(id);
    }

    /** Picks the home channel and waits for its competitors to be offered. */
    private static void home(MainActivity main, Fragment_BreakTVR screen, String channel, String aCompetitor) {
        TestSupport.choose(main, view(screen, R.id.lnHomeChannel), channel);
        view(screen, R.id.lnComptChannel).performClick();
        // The competitor rows fill in only after a home channel is chosen, so this polls until the
        // expected name appears; the sheet stays open for competitors to pick from.
        TestSupport.waitFor("competitors of " + channel, new Callable<Boolean>() {
            public Boolean call() {
                return TestSupport.rowTexts(main).contains(aCompetitor);
            }
        });
    }

    /** Picks the competitors in the showing sheet and taps its OK. */
    private static void competitors(MainActivity main, String... names) {
        for (String name : names) {
            TestSupport.pick(main, name);
        }
        // The OK tap confirms every pick made in the sheet that home left open.
        TestSupport.sheet(main).getView().findViewById(R.id.tvOk).performClick();
    }

    private static void filters(MainActivity main, Fragment_BreakTVR screen, String week, String market, String tg) {
        TestSupport.choose(main, view(screen, R.id.lnDate), week);
        TestSupport.choose(main, view(screen, R.id.lnMarket), market);
        TestSupport.choose(main, view(screen, R.id.lnTg), tg);
    }

    private static List<PieChart> pies(final Fragment_BreakTVR screen) {
        final RecyclerView list = (RecyclerView) view(screen, R.id.recycle_tvr);
        // The adapter stays null until an Apply result arrives, so a non-null adapter is the
        // signal that the pies are ready.
        TestSupport.waitFor("the pies", new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });
        return TestSupport.pies(list);
    }

    @Test
    public void applyShowsOnePiePerSlotInTimeOrderWithEachChannelsShare() {
        MainActivity main = TestSupport.loginBehindLock();
        Fragment_BreakTVR screen = open(main);
        // The queue count is taken before the competitor and Apply requests; the equal count at
        // the end shows neither request made a new queue.
        int queues = TestSupport.queues();
        home(main, screen, "Sitara TV", "Rang Plus");
        competitors(main, "Rang Plus", "Dhun Bharat");
        filters(main, screen, "2024 Wk01", "Mumbai", "CS 15+");
        view(screen, R.id.rlApply).performClick();

        // data.txt, break rows of W01 / M01 / T01: Sitara TV, then the competitors as the sheet
        // lists them (Dhun Bharat, Rang Plus); each slice is its TVR's share of the slot's sum.
        String[] slots = {"19:00", "20:00", "21:00", "22:00"};
        // Each row is one slot's shares in the legend's order and sums to about 100, for example
        // 47.16 + 18.56 + 34.28 = 100.00 at 19:00.
        float[][] shares = {{47.16f, 18.56f, 34.28f}, {13.53f, 39.13f, 47.34f},
                {48.49f, 11.42f, 40.09f}, {36.76f, 38.60f, 24.63f}};
        List<PieChart> pies = pies(screen);
        assertEquals(slots.length, pies.size());
        for (int i = 0; i < slots.length; i++) {
            PieChart pie = pies.get(i);
            // Each pie's centre text names its slot, so this also checks that the pies are in time
            // order.
            assertEquals(slots[i], pie.getCenterText().toString());
            List<PieEntry> slices = pie.getData().getDataSet().getEntries();
            assertEquals(3, slices.size());
            for (int j = 0; j < 3; j++) {
                assertEquals(shares[i][j], slices.get(j).getY(), 0.01f);
            }
            List<String> legend = new ArrayList<>();
            for (LegendEntry e : pie.getLegend().getEntries()) {
                legend.add(e.label);
            }
            // Rang Plus was picked before Dhun Bharat, yet the legend lists Dhun Bharat first: the
            // order follows the sheet, not the picks.
            assertEquals(Arrays.asList("Sitara TV", "Dhun Bharat", "Rang Plus"), legend);
        }
        // The filter panel is hidden once results show.
        assertEquals(View.GONE, view(screen, R.id.lnfilterData).getVisibility());
        // the competitors' and the apply's requests went through the queue that the view made
        assertEquals(queues, TestSupport.queues());
    }

    @Test
    public void applyingAgainFromTheNameStripShowsOnlyTheNewWeek() {
        MainActivity main = TestSupport.loginBehindLock();
        final Fragment_BreakTVR screen = open(main);
        home(main, screen, "Sitara TV", "Rang Plus");
        competitors(main, "Rang Plus", "Dhun Bharat");
        filters(main, screen, "2024 Wk01", "Mumbai", "CS 15+");
        view(screen, R.id.rlApply).performClick();
        pies(screen);

        // The name strip brings the filters back, and only the week is changed before the second
        // Apply.
        view(screen, R.id.lnAllName).performClick();
        TestSupport.choose(main, view(screen, R.id.lnDate), "2024 Wk02");
        // The old adapter would satisfy pies() at once, so the test waits for a different adapter
        // instance to know that the second result has landed.
        final RecyclerView.Adapter first = ((RecyclerView) view(screen, R.id.recycle_tvr)).getAdapter();
        view(screen, R.id.rlApply).performClick();
        TestSupport.waitFor("the second apply", new Callable<Boolean>() {
            public Boolean call() {
                return ((RecyclerView) view(screen, R.id.recycle_tvr)).getAdapter() != first;
            }
        });

        assertEquals(View.VISIBLE, view(screen, R.id.lnHead1).getVisibility());
        assertEquals(View.VISIBLE, view(screen, R.id.lnfilterName).getVisibility());
        // data.txt, W02 / M01 / T01 at 19:00: Sitara TV 2.07, Dhun Bharat 0.30, Rang Plus 1.84.
        List<PieChart> pies = pies(screen);
        assertEquals(4, pies.size());
        List<PieEntry> slices = pies.get(0).getData().getDataSet().getEntries();
        assertEquals(3, slices.size());
        // The slot sum is 2.07 + 0.30 + 1.84 = 4.21, so Sitara TV gets 2.07 / 4.21 ≈ 49.17, Dhun
        // Bharat 0.30 / 4.21 ≈ 7.13 and Rang Plus 1.84 / 4.21 ≈ 43.71.
        assertEquals(49.17f, slices.get(0).getY(), 0.01f);
        assertEquals(7.13f, slices.get(1).getY(), 0.01f);
        assertEquals(43.71f, slices.get(2).getY(), 0.01f);
    }

    @Test
    public void competitorsAreTheOtherChannelsOfTheHomeChannelsGenre() {
        MainActivity main = TestSupport.loginBehindLock();
        Fragment_BreakTVR screen = open(main);
        home(main, screen, "Sitara TV", "Rang Plus");
        // The home channel itself is not offered among its competitors.
        assertEquals(Arrays.asList("Dhun Bharat", "Rang Plus"), TestSupport.rowTexts(main));
        // Dismissing the sheet makes the next rowTexts read the sheet that the second home call
        // opens.
        TestSupport.sheet(main).dismiss();

        home(main, screen, "Khabar 24", "Samachar Live");
        assertEquals(Arrays.asList("Samachar Live"), TestSupport.rowTexts(main));
    }

    @Test
    public void aWeekWithoutRowsTellsThereIsNoData() {
        MainActivity main = TestSupport.loginBehindLock();
        Fragment_BreakTVR screen = open(main);
        home(main, screen, "Sitara TV", "Rang Plus");
        competitors(main, "Rang Plus");
        // This week, market and target group have no rows, so Apply ends in the no-data toast.
        filters(main, screen, "2024 Wk02", "Delhi", "CS 22-40 AB");
        view(screen, R.id.rlApply).performClick();
        TestSupport.waitForToast("No Data Available");
        // With no data, the filter panel stays visible.
        assertEquals(View.VISIBLE, view(screen, R.id.lnfilterData).getVisibility());
    }

    @Test
    public void applyWithAFieldLeftAtItsPromptAsksForAllFields() {
        MainActivity main = TestSupport.loginBehindLock();
        Fragment_BreakTVR screen = open(main);
        home(main, screen, "Sitara TV", "Rang Plus");
        competitors(main, "Rang Plus");
        // The week is left at its prompt, which is enough to block Apply.
        TestSupport.choose(main, view(screen, R.id.lnMarket), "Mumbai");
        TestSupport.choose(main, view(screen, R.id.lnTg), "CS 15+");
        // The reset makes the latest toast the one from this tap.
        ShadowToast.reset();
        view(screen, R.id.rlApply).performClick();
        assertEquals("Please Select All Required Fields", ShadowToast.getTextOfLatestToast());
        // settle lets any pending work run, so a still-null adapter shows that no result was
        // drawn.
        TestSupport.settle();
        assertNull(((RecyclerView) view(screen, R.id.recycle_tvr)).getAdapter());
    }

    @Test
    public void slotsSortByTheirTimeNotTheirText() {
        // As text, "10:30" sorts before "9:05" because '1' < '9'; the comparator must put 9:05
        // first by its time.
        List<ItemIterator> slots = new ArrayList<>(Arrays.asList(
                new ItemIterator("10:30", new ArrayList<Pojo_BreakTVr>()),
                new ItemIterator("9:05", new ArrayList<Pojo_BreakTVr>())));
        Collections.sort(slots, new ValueComparator());
        assertEquals("9:05", slots.get(0).key);
        assertEquals("10:30", slots.get(1).key);
    }
}
