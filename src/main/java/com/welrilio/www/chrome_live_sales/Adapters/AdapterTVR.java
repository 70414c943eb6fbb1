/*
 * Draws one pie chart per ItemIterator, with a slice and a legend entry for each Pojo_BreakTVr in
 * the item's entriesPojo. Each bind parses every bPerc string, turns the values into shares of
 * 100, and keeps those shares in a list that the value formatter searches, so a slice can be
 * labelled with its bPerc text rather than the computed share. Slices and legend entries both take
 * their color from the colors array by index, so they line up. The legend entries live in a field
 * that is cleared and refilled on each bind.
 */
package com.welrilio.www.chrome_live_sales.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.welrilio.www.chrome_live_sales.R;
import com.welrilio.www.chrome_live_sales.pojo.ItemIterator;
import com.welrilio.www.chrome_live_sales.pojo.Pojo_BreakTVr;

import java.util.ArrayList;
import java.util.List;

public class AdapterTVR extends RecyclerView.Adapter<AdapterTVR.ViewHolder> {
    List<ItemIterator> list ;
    Context ctx;
    /**
     * Indexed by entry position for slices and legend alike, so it needs at least as many colors
     * as the longest entriesPojo list; a shorter array throws inside the loop, the catch swallows
     * it, and the remaining entries are left out.
     */
    int[] colors ;
    /**
     * Shared by every bind of this adapter and rebuilt each time before being handed to the legend
     * of the row being bound.
     */
    List<LegendEntry> entries = new ArrayList<>();

    ArrayList<BreakTVRAdapter2> innerAdapter2;


    public AdapterTVR(Context ctx, ArrayList<ItemIterator> list, int[] colors, ArrayList<BreakTVRAdapter2> innerAdapter2) {
        this.ctx = ctx;
        this.list = list;
        this.colors = colors;


        this.innerAdapter2 = innerAdapter2;


    }

    @Override
    public AdapterTVR.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tvr_recycler_item, parent, false);


        return new AdapterTVR.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final AdapterTVR.ViewHolder holder, final int position) {

         ItemIterator itemData = list.get(position);

        holder.pieChart.setDrawHoleEnabled(true);
        holder.pieChart.setTransparentCircleRadius(40f);
        holder.pieChart.setHoleRadius(40f);
        holder.pieChart.animateXY(1400, 1400);


        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();

        final ArrayList<Pojo_BreakTVr> values = itemData.entriesPojo;
        final ArrayList<String> channelName = new ArrayList<String>();
        // holds the shown percentages so the formatter can map a slice value back to its item
        final ArrayList<Object> valueList = new ArrayList<Object>();


        try {
            channelName.clear();
            this.entries.clear();

            Log.i("valuelist", "" + values.size());


            // Sum of all parsed bPerc values; a string that fails to parse throws here, before any
            // slice is added, and the chart is then drawn with no slices.
            float total = 0;

            for (int i = 0; i < values.size(); i++) {


                total = total + Float.valueOf(itemData.entriesPojo.get(i).getbPerc().trim());


            }
            boolean isEqual = false;
            float maxValue = 0;


         // A zero total would make each share divide by zero, so the item is drawn as equal slices
         // instead.
         if (total == 0){
                isEqual = true;
            }


            if (total == 0) {
                maxValue = values.size();
            } else {
                maxValue = total;
            }
            valueList.clear();

            for (int i = 0; i < values.size(); i++) {
                if (isEqual) {

                    // all values are zero: split the pie into equal slices
                    float val = 100/maxValue;
                    // Example: four values that sum to zero give maxValue 4, so each of the four
                    // slices is 25.
                    Log.i("valuePie1",String.valueOf(val));
                        entries.add(new PieEntry(val));
                        valueList.add(String.valueOf(val));

                }else {
                    Log.i("valuePie1",String.valueOf((Float.valueOf(itemData.entriesPojo.get(i).getbPerc().trim())*100f)/total));
                    // Example: bPerc values 3 and 1 give total = 4, so the slices are 75 and 25.
                    entries.add(new PieEntry(((Float.valueOf(itemData.entriesPojo.get(i).getbPerc().trim())*100f)/total)));
                    valueList.add((Float.valueOf(itemData.entriesPojo.get(i).getbPerc().trim())*100f)/total);
                }

                Log.i("valuePie", Float.valueOf(itemData.entriesPojo.get(i).getbPerc()).toString());

                Log.i("valuetime",values.get(i).getTimes());
                // Set inside the loop, so the center text ends up as the last entry's times value.
                holder.pieChart.setCenterText(values.get(i).getTimes());
                Log.i("valueV", String.valueOf(values));

                channelName.add(itemData.entriesPojo.get(i).getChannel());


                // Legend entry i uses colors[i], the same color setColors gives slice i, and takes
                // entry i's channel as its label.
                final LegendEntry legendEntry = new LegendEntry();
                legendEntry.formColor = colors[i];
                legendEntry.label = itemData.entriesPojo.get(i).getChannel();
                this.entries.add(legendEntry);

                Log.i("channelName",String.valueOf(channelName));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        PieDataSet dataSet = new PieDataSet(entries, "");

           // Looks the drawn value up in valueList and returns the bPerc string at that index;
           // indexOf returns the first match, so equal shares map to the earliest item, and a
           // value not found or an exception gives 0.0.
           dataSet.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    try {
                        if (valueList.indexOf(value) > -1) {
                            return values.get(valueList.indexOf(value)).getbPerc();
                        }
                    }catch (Exception e) {

                    }
                    return "0.0";
                }
            });
        dataSet.setValueTextSize(12f);
        dataSet.setValueTextColor(Color.BLACK);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        holder.pieChart.setCenterTextColor(ctx.getResources().getColor(R.color.bySpots, null));
        holder.pieChart.setCenterTextSize(16f);

        holder.pieChart.setEntryLabelColor(Color.BLACK);

        PieData data = new PieData(dataSet);
        data.setDataSet(dataSet);
        // Without a Context, setColors takes these ints as color values, not as resource ids.
        dataSet.setColors(colors);

        Legend l = holder.pieChart.getLegend();
        l.setEnabled(true);
        l.getEntries();
        l.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
        l.setYEntrySpace(10f);
        l.setWordWrapEnabled(true);
        // Replaces the chart's generated legend with the entries built in this bind.
        l.setCustom(this.entries);

        holder.pieChart.setDescription(null);
        holder.pieChart.setData(data);
        holder.pieChart.notifyDataSetChanged();


        holder.pieChart.invalidate();


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds only the chart; the rest of the row stays as inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        PieChart pieChart;


        public ViewHolder(View itemView) {
            super(itemView);

            pieChart = (PieChart) itemView.findViewById(R.id.piechart1);




        }
    }


}
