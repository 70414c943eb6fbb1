/*
 * Binds each audience profile item to a row holding a channel name and a pie chart. The int flag
 * given at construction picks the breakdown every row draws: 1 gives two slices with Male and
 * Female legend entries, 2 gives three with the NCCS legend entries, and 3 gives seven age bands.
 * Any other flag leaves the entry list empty, so the chart gets a data set with no slices. The
 * holder finds its chart and label once, and each bind rebuilds the chart's style, legend and
 * data, so a recycled row never keeps the previous item's slices.
 */
package com.welrilio.www.chrome_live_sales.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.welrilio.www.chrome_live_sales.R;
import com.welrilio.www.chrome_live_sales.pojo.Pojo_AudienceProfile;

import java.util.ArrayList;
import java.util.List;

public class AdapterAudienceProfile extends RecyclerView.Adapter<AdapterAudienceProfile.ViewHolder> {
    List<Pojo_AudienceProfile> list;
    Context ctx;

    /**
     * Breakdown selector read on every bind; nothing shown changes it after the constructor, so
     * all rows of one adapter use the same breakdown.
     */
    int flag;


    /**
     * The list reference is stored as given, so getItemCount and each bind read it as it stands;
     * changes to it appear only after the caller notifies the adapter.
     */
    public AdapterAudienceProfile(Context ctx, ArrayList<Pojo_AudienceProfile> list, int flag) {
        this.ctx = ctx;
        this.list = list;
        this.flag = flag;
    }


    @Override
    public AdapterAudienceProfile.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_item_audprofile, parent, false);

        return new AdapterAudienceProfile.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final AdapterAudienceProfile.ViewHolder holder,final int position) {

        final Pojo_AudienceProfile itemData = list.get(position);

        holder.tvChannel.setText(itemData.getPapChannel());


        holder.pieChart.setDrawHoleEnabled(true);
        holder.pieChart.setTransparentCircleRadius(40f);
        holder.pieChart.setHoleRadius(40f);
        // The 1400 ms animation starts on each bind, so it replays whenever a row is rebound while
        // scrolling.
        holder.pieChart.animateXY(1400, 1400);

        Legend l = holder.pieChart.getLegend();
        l.getEntries();
        l.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
        l.setYEntrySpace(10f);
        l.setWordWrapEnabled(true);

        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();


        // Each value is a string parsed with Float.valueOf; if a parse throws, the exception is
        // printed and the chart is still drawn with only the slices added before the failing
        // field, while setCustom is skipped for that bind.
        try {
            entries.clear();
            if (flag == 1) {


                entries.add(new PieEntry(Float.valueOf(itemData.getMaleData())));
                entries.add(new PieEntry(Float.valueOf(itemData.getFemaleData())));

                final LegendEntry legendMale = new LegendEntry("Male",
                        Legend.LegendForm.CIRCLE, 10f,
                        2f, null, Color.YELLOW);

                LegendEntry legendFemale = new LegendEntry("Female",
                        Legend.LegendForm.CIRCLE, 10f,
                        2f, null, Color.RED);


                // These legend entries carry their own Color constants and are not linked to the
                // slices, which take their colors from the resource list set further down, in
                // entry order.
                l.setCustom(new LegendEntry[]{legendFemale, legendMale});

            } else if (flag == 2) {

                entries.add(new PieEntry(Float.valueOf(itemData.getNccs_a())));
                entries.add(new PieEntry(Float.valueOf(itemData.getNccs_b())));
                entries.add(new PieEntry(Float.valueOf(itemData.getNccs_de())));

                final LegendEntry legendNccsA = new LegendEntry("NCCS-A",
                        Legend.LegendForm.CIRCLE, 10f,
                        2f, null, Color.YELLOW);

                LegendEntry legendNccsB = new LegendEntry("NCCS-B",
                        Legend.LegendForm.CIRCLE, 10f,
                        2f, null, Color.RED);

                LegendEntry legendNccsCde = new LegendEntry("NCCS-CDE",
                        Legend.LegendForm.CIRCLE, 10f,
                        2f, null, Color.CYAN);


                l.setCustom(new LegendEntry[]{legendNccsA, legendNccsB, legendNccsCde});

            } else if (flag == 3) {


                entries.add(new PieEntry(Float.valueOf(itemData.getYear2_14())));
                entries.add(new PieEntry(Float.valueOf(itemData.getYear15_21())));
                entries.add(new PieEntry(Float.valueOf(itemData.getYear22_30())));
                entries.add(new PieEntry(Float.valueOf(itemData.getYear31_40())));
                entries.add(new PieEntry(Float.valueOf(itemData.getYear41_50())));
                entries.add(new PieEntry(Float.valueOf(itemData.getYear51_60())));
                // The slice at index k takes the k-th color from the resource list below, so
                // inserting a band here shifts the color of every later band.
                entries.add(new PieEntry(Float.valueOf(itemData.getYaer61())));

                final LegendEntry yearLege1 = new LegendEntry("2y-14y",
                        Legend.LegendForm.CIRCLE, 10f,
                        2f, null, Color.YELLOW);

                LegendEntry yearLege2 = new LegendEntry("15y-21y",
                        Legend.LegendForm.CIRCLE, 10f,
                        2f, null, Color.RED);

                LegendEntry yearLege3 = new LegendEntry("22y-30y",
                        Legend.LegendForm.CIRCLE, 10f,
                        2f, null, Color.CYAN);

                LegendEntry yearLege4 = new LegendEntry("31y-40y",
                        Legend.LegendForm.CIRCLE, 10f,
                        2f, null, Color.GREEN);

                LegendEntry yearLege5 = new LegendEntry("41y-50y",
                        Legend.LegendForm.CIRCLE, 10f,
                        2f, null, Color.BLUE);

                LegendEntry yearLege6 = new LegendEntry("51y-60y",
                        Legend.LegendForm.CIRCLE, 10f,
                        2f, null, Color.DKGRAY);

                LegendEntry yearLege7 = new LegendEntry("61y+",
                        Legend.LegendForm.CIRCLE, 10f,
                        2f, null, Color.MAGENTA);

                l.setCustom(new LegendEntry[]{yearLege1, yearLege2, yearLege3, yearLege4, yearLege5, yearLege6, yearLege7});

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        PieDataSet dataSet = new PieDataSet(entries, "");
        // PercentFormatter formats each slice value and adds a percent sign; it does not itself
        // turn the value into a share of the total.
        dataSet.setValueFormatter(new PercentFormatter());
        dataSet.setValueTextSize(12f);
        dataSet.setValueTextColor(Color.BLACK);

        // The two-argument getColor that takes a theme needs API 23 or newer.
        holder.pieChart.setCenterTextColor(ctx.getResources().getColor(R.color.bySpots, null));
        holder.pieChart.setCenterTextSize(16f);


        PieData data = new PieData(dataSet);
        data.setDataSet(dataSet);
        // Passing the Context makes setColors resolve these ids as color resources; slice i takes
        // entry i, and the list wraps after nine, so the seven age slices use the first seven.
        dataSet.setColors(new int[]{R.color.yellow, R.color.red, R.color.cyan1, R.color.green, R.color.blue, R.color.darkGyra, R.color.magenta1, R.color.gray1, R.color.profileEndColor}, ctx);


        l.setEnabled(true);
        holder.pieChart.setDescription(null);
        holder.pieChart.setData(data);
        // The chart may still hold the previous item's data, so it is told to recompute from the
        // new data and then asked to redraw.
        holder.pieChart.notifyDataSetChanged();

        holder.pieChart.invalidate();


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the chart and the channel label from the row layout, so binds don't search the view
     * tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        PieChart pieChart;
        TextView tvChannel;


        public ViewHolder(View itemView) {
            super(itemView);

            pieChart = (PieChart) itemView.findViewById(R.id.piechart1);
            tvChannel = (TextView) itemView.findViewById(R.id.channel_name);


        }
    }
}
