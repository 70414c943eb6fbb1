/*
 * Shows a list of SDG_POJO rows, each with a channel name and four horizontal bars for spots,
 * duration, ratings and cprp. Each bar's width comes from its LinearLayout weight: the raw value
 * is divided by that column's maximum, which the constructor receives, and multiplied by 5. Values
 * arrive as strings. They are parsed to doubles and reformatted with DecimalFormat for display.
 * Bar weight alone decides whether a value's text is drawn inside its bar or in a label beside it.
 */
package com.welrilio.www.chrome_live_sales.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrilio.www.chrome_live_sales.R;
import com.welrilio.www.chrome_live_sales.pojo.SDG_POJO;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SDGAdapter extends RecyclerView.Adapter<SDGAdapter.ViewHolder> {
    public Context context;
    public List<SDG_POJO> pojoList;
    /**
     * Column maxima used as divisors for the four bar weights, in the order spots, duration,
     * ratings, cprp; a maximum of 0 forces that bar's weight to 0 instead of dividing.
     */
    float maxData1,maxData2,maxData3,maxData4;

    public SDGAdapter(Context context, ArrayList<SDG_POJO> pojoList, float maxData1, float maxData2, float maxData3, float maxData4) {
        this.context = context;
        this.pojoList = pojoList;
        this.maxData1 = maxData1;
        this.maxData2 = maxData2;
        this.maxData3 = maxData3;
        this.maxData4 = maxData4;
        Log.i("max1",String.valueOf(maxData1));
        Log.i("max2",String.valueOf(maxData2));
        Log.i("max3",String.valueOf(maxData3));
    }

    @Override
    public SDGAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent so its layout params resolve, but passes false because
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycle_sdg2, parent, false);
        SDGAdapter.ViewHolder viewHolder = new SDGAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SDGAdapter.ViewHolder holder, int position) {
        SDG_POJO sdg = pojoList.get(position);
        String spots = sdg.getmSpots();
        String duration = sdg.getmDuration();
        String rating = sdg.getmRatings();
        String cprp = sdg.getmCprp();
        Log.i("spot55", spots);
        Log.i("duration55", duration);
        Log.i("rating55", rating);

        // Double.valueOf throws NumberFormatException for empty or non-numeric text and
        // NullPointerException for null, which would abort the bind; "##.####" keeps up to four
        // decimals, e.g. 3.14159 becomes "3.1416".
        double d = Double.valueOf(rating);
        DecimalFormat formatter = new DecimalFormat("##.####");
        rating = formatter.format(d);

        // "#.#" keeps at most one decimal and drops trailing zeros, so 12.34 shows "12.3" and 12.0
        // shows "12".
        double ds = Double.valueOf(spots);
        DecimalFormat formatter1 = new DecimalFormat("#.#");
        spots = formatter1.format(ds);

        // "#" rounds to a whole number using DecimalFormat's default half-even mode, so 2.5 shows
        // "2" and 3.5 shows "4".
        double dd = Double.valueOf(duration);
        DecimalFormat formatter2 = new DecimalFormat("#");
        duration = formatter2.format(dd);

        // Cprp is also shown as a whole number, rounded half-even like duration.
        double dc = Double.valueOf(cprp);
        DecimalFormat formatter3 = new DecimalFormat("#");
        cprp = formatter3.format(dc);

        holder.tvChannelName.setText(sdg.getmChannelName());

        // Bar weights are scaled relative to the column maximum (max weight 5)
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) holder.rlHead1.getLayoutParams();
        // The cast assumes rlHead1 sits in a LinearLayout, otherwise ClassCastException; the
        // params object is edited in place, and the weight uses the raw string, not the rounded
        // text, e.g. spots 4 with maxData1 20 gives 4/20*5 = 1.0.
        if(maxData1==0)
        {
            layoutParams1.weight = 0;
        }
        else
        {
            layoutParams1.weight = (Float.parseFloat(sdg.getmSpots()) / maxData1)*5;
        }

        // A weight below 1 marks a bar too short to hold its text, so the value moves to the side
        // label, e.g. spots 3 of 20 gives 0.75; both visibilities are set each time because
        // recycled rows keep their old state.
        if (layoutParams1.weight < 1)
        {
            holder.tvPer1.setText(spots);
            holder.tv1.setVisibility(View.GONE);
            holder.tvPer1.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.tv1.setText(spots);
            holder.tv1.setVisibility(View.VISIBLE);
            holder.tvPer1.setVisibility(View.GONE);
        }

        // Duration bar, scaled against maxData2 by the same rule.
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) holder.rlHead2.getLayoutParams();
        if(maxData2==0)
        {
            layoutParams2.weight = 0;
        }
        else
        {
            layoutParams2.weight = (Float.parseFloat(sdg.getmDuration()) / maxData2)*5;
        }

        if (layoutParams2.weight < 1)
        {
            holder.tvPer2.setText(duration);
            holder.tv2.setVisibility(View.GONE);
            holder.tvPer2.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.tv2.setText(duration);
            holder.tv2.setVisibility(View.VISIBLE);
            holder.tvPer2.setVisibility(View.GONE);
        }

        // Ratings bar, scaled against maxData3; the label shows the four-decimal text.
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) holder.rlHead3.getLayoutParams();
        if(maxData3==0)
        {
            layoutParams3.weight = 0;
        }
        else
        {
            layoutParams3.weight = (Float.parseFloat(sdg.getmRatings()) / maxData3)*5;
        }

        if (layoutParams3.weight < 1)
        {
            holder.tvPer3.setText(rating);
            holder.tv3.setVisibility(View.GONE);
            holder.tvPer3.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.tv3.setText(rating);
            holder.tv3.setVisibility(View.VISIBLE);
            holder.tvPer3.setVisibility(View.GONE);
        }

        // Cprp bar, scaled against maxData4.
        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) holder.rlHead4.getLayoutParams();
        if(maxData4==0)
        {
            layoutParams4.weight = 0;
        }
        else
        {
            layoutParams4.weight = (Float.parseFloat(sdg.getmCprp()) / maxData4)*5;
        }
        if (layoutParams4.weight < 1)
        {
            holder.tvPer4.setText(cprp);
            holder.tv4.setVisibility(View.GONE);
            holder.tvPer4.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.tv4.setText(cprp);
            holder.tv4.setVisibility(View.VISIBLE);
            holder.tvPer4.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list would throw here.
        return pojoList.size();
    }

    /**
     * Looks up the row's child views once per inflated row, so binding does not search the view
     * tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvChannelName, tv1, tv2, tv3, tv4;
        public TextView tvPer1,tvPer2,tvPer3,tvPer4;

        public LinearLayout rlHead1, rlHead2, rlHead3, rlHead4;

        public ViewHolder(View itemView) {
            super(itemView);

            tvPer1 = itemView.findViewById(R.id.tvPerc1);
            tvPer2 = itemView.findViewById(R.id.tvPerc2);
            tvPer3 = itemView.findViewById(R.id.tvPerc3);
            tvPer4 = itemView.findViewById(R.id.tvPerc4);

            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            tv3 = itemView.findViewById(R.id.tv3);
            tv4 = itemView.findViewById(R.id.tv4);
            tvChannelName = itemView.findViewById(R.id.channelName);

            rlHead1 = itemView.findViewById(R.id.rlHead1);
            rlHead2 = itemView.findViewById(R.id.rlHead2);
            rlHead3 = itemView.findViewById(R.id.rlHead3);
            rlHead4 = itemView.findViewById(R.id.rlHead4);
        }
    }
}
