package com.welrilio.www.chrome_live_sales.Fragments;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.welrilio.www.chrome_live_sales.Activities.MainActivity;
import com.welrilio.www.chrome_live_sales.R;
import com.welrilio.www.chrome_live_sales.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class Fragment_ChannelRankingTest {

    private static Fragment_ChannelRanking open() {
        return TestSupport.openTile(TestSupport.loginBehindLock(), R.id.lnCR, Fragment_ChannelRanking.class);
    }

    /** The rows each sheet offered, in the order the sheets were opened. */
    private final List<List<String>> offered = new ArrayList<>();

    /** Opens a sheet, waits for the rows, keeps their texts and taps those given. */
    private void choose(final MainActivity main, View opener, final String... texts) {
        opener.performClick();
        TestSupport.waitFor("rows " + Arrays.toString(texts), new Callable<Boolean>() {
            public Boolean call() {
                return TestSupport.rowTexts(main).containsAll(Arrays.asList(texts));
            }
        });
        offered.add(TestSupport.rowTexts(main));
        for (String text : texts) {
            TestSupport.pick(main, text);
        }
    }

    /** Picks the filters through their sheets and taps Apply. */
    private Fragment_ChannelRanking apply(Fragment_ChannelRanking screen, String home, String week, String market,
                                          String tg, String... competitors) {
        MainActivity main = (MainActivity) screen.getActivity();
        View view = screen.getView();
        choose(main, view.findViewById(R.id.lnHomeChannel), home);
        choose(main, view.findViewById(R.id.lnDate), week);
        choose(main, view.findViewById(R.id.lnmarket), market);
        choose(main, view.findViewById(R.id.lnTg), tg);
        choose(main, view.findViewById(R.id.lnComptChannel), competitors);
        TestSupport.sheet(main).getView().findViewById(R.id.tvOk).performClick();
        view.findViewById(R.id.rlApply).performClick();
        return screen;
    }

    private static List<ILineDataSet> lines(final Fragment_ChannelRanking screen) {
        final LineChart chart = screen.getView().findViewById(R.id.lineChart_CR);
        TestSupport.waitFor("the chart", new Callable<Boolean>() {
            public Boolean call() {
                return chart.getData() != null;
            }
        });
        return chart.getData().getDataSets();
    }

    /** The ranks of one line at Share, Time Spent, Reach and OTS as the chart labels them. */
    private static List<String> labels(ILineDataSet line) {
        LineDataSet set = (LineDataSet) line;
        List<String> out = new ArrayList<>();
        for (Entry e : set.getEntries()) {
            out.add(set.getValueFormatter().getFormattedValue(e.getY(), e, 0, null));
        }
        return out;
    }

    @Test
    public void applyDrawsEachChannelsRanksAndListsTheChannels() {
        Fragment_ChannelRanking screen = open();
        int queues = TestSupport.queues();
        apply(screen, "Sitara TV", "2024 Wk01", "Mumbai", "CS 15+", "Rang Plus", "Dhun Bharat");
        // The channels, weeks, markets and target groups holding metrics, without the 112 headers; the
        // channels sorted, the competitors the other channels of the home channel's genre.
        assertEquals(Arrays.asList(
                Arrays.asList("Cinema Max", "Dhun Bharat", "Filmy Gold", "Rang Plus", "Reel Hits", "Sitara TV"),
                Arrays.asList("2024 Wk01", "2024 Wk02", "2024 Wk03"),
                Arrays.asList("Mumbai", "Delhi", "Kolkata"),
                Arrays.asList("CS 15+", "CS 22-40 AB", "Female 25+ AB"),
                Arrays.asList("Dhun Bharat", "Rang Plus")), offered);
        List<ILineDataSet> lines = lines(screen);
        // Home first, then the competitors as the sheet lists them. Mumbai / CS 15+ / Wk01 (Sitara TV,
        // Dhun Bharat, Rang Plus): share 10.1, 4.9, 8.0; time 1:26:29, 1:18:32, 1:30:05; reach 33.3,
        // 58.4, 56.8; OTS 2.0, 3.5, 1.6; 1 = highest.
        assertEquals(3, lines.size());
        assertEquals(Arrays.asList("1", "2", "3", "2"), labels(lines.get(0)));
        assertEquals(Arrays.asList("3", "3", "1", "1"), labels(lines.get(1)));
        assertEquals(Arrays.asList("2", "1", "2", "3"), labels(lines.get(2)));
        XAxis axis = ((LineChart) screen.getView().findViewById(R.id.lineChart_CR)).getXAxis();
        assertEquals("Share", axis.getValueFormatter().getFormattedValue(0, axis));
        assertEquals("OTS", axis.getValueFormatter().getFormattedValue(3, axis));
        RecyclerView grid = screen.getView().findViewById(R.id.recycler_idCR);
        TestSupport.layOut(grid, 480, 2000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.tvChannel)).getText().toString());
            ColorDrawable swatch = (ColorDrawable) grid.getChildAt(i).findViewById(R.id.imageCR).getBackground();
            assertEquals(((LineDataSet) lines.get(i)).getColors()[0], swatch.getColor());
        }
        assertEquals(Arrays.asList("Sitara TV", "Dhun Bharat", "Rang Plus"), names);
        assertEquals(View.GONE, screen.getView().findViewById(R.id.lnfilterData).getVisibility());
        // the competitors' and the apply's requests went through the queue that the view made
        assertEquals(queues, TestSupport.queues());
    }

    @Test
    public void tiedValuesShareOneRank() {
        Fragment_ChannelRanking screen = apply(open(), "Sitara TV", "2024 Wk02", "Mumbai", "CS 15+", "Rang Plus", "Dhun Bharat");
        List<ILineDataSet> lines = lines(screen);
        // Mumbai / CS 15+ / Wk02 OTS: Sitara TV 3.3, Dhun Bharat 5.3, Rang Plus 3.3. The tied pair shares
        // the lower of its two places (3), so no channel is ranked 2.
        assertEquals("3", labels(lines.get(0)).get(3));
        assertEquals("1", labels(lines.get(1)).get(3));
        assertEquals("3", labels(lines.get(2)).get(3));
    }

    @Test
    public void applyNeedsEveryFilterAndAWeekWithoutRowsToastsNoData() {
        Fragment_ChannelRanking screen = open();
        screen.getView().findViewById(R.id.rlApply).performClick();
        assertEquals("Please Select All Required Fields", ShadowToast.getTextOfLatestToast());

        // Delhi / CS 22-40 AB has weeks 01 and 02 only.
        apply(screen, "Sitara TV", "2024 Wk03", "Delhi", "CS 22-40 AB", "Rang Plus");
        TestSupport.waitForToast("No Data Available");
        assertEquals(View.VISIBLE, screen.getView().findViewById(R.id.lnfilterData).getVisibility());
        assertNull(((LineChart) screen.getView().findViewById(R.id.lineChart_CR)).getData());
    }
}
