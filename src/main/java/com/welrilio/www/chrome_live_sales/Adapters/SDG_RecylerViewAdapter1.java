/*
 * Renders each Pojo_SDG as a channel name followed by four weighted bars, with the same behaviour
 * as SDG_RecylerViewAdapter. In binding, every bar gets new LinearLayout params: zero width,
 * 45-pixel height, and a weight parsed from the pojo's raw string. rlHead1 takes cprp, rlHead2
 * duration, rlHead3 spots and rlHead4 grps. For each value, weight 50 is the cut-off. At 50 or
 * above the *Val text goes inside the bar; below 50 it goes in the neighbouring label.
 */
package com.welrilio.www.chrome_live_sales.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrilio.www.chrome_live_sales.R;
import com.welrilio.www.chrome_live_sales.pojo.Pojo_SDG;

import java.util.List;

public class SDG_RecylerViewAdapter1 extends RecyclerView.Adapter<SDG_RecylerViewAdapter1.ViewHolder> {

    /**
     * Backing rows, kept as the same list object the caller passed in.
     */
    public List<Pojo_SDG> List;
    public Context context;

    public SDG_RecylerViewAdapter1(Context context, List<Pojo_SDG> list) {
        List = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycle_sdg, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Pojo_SDG sdg=List.get(position);



        // Replacing the params on every bind overwrites whatever a recycled row had; a non-numeric
        // string makes Float.valueOf throw NumberFormatException.
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(0, 45, Float.valueOf(sdg.getSpots()));
        holder.rlHead3.setLayoutParams(layoutParams3);

        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(0, 45, Float.valueOf(sdg.getGrps()));
        holder.rlHead4.setLayoutParams(layoutParams4);

        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(0, 45, Float.valueOf(sdg.getCprp()));
        holder.rlHead1.setLayoutParams(layoutParams5);

        LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(0, 45, Float.valueOf(sdg.getDuration()));
        holder.rlHead2.setLayoutParams(layoutParams6);

        holder.tvChannelName.setText(sdg.getChannelName());

        // Filling both text views first means toggling visibility never reveals stale text from a
        // previous row.
        holder.tvPer3.setText(sdg.getSpotsVal());
        holder.tv3.setText(sdg.getSpotsVal());
        // At exactly 50 the value goes inside the bar, e.g. 50 shows tv3 and 30 shows tvPer3.
        if (Float.valueOf(sdg.getSpots()) >= 50)
        {
            holder.tv3.setVisibility(View.VISIBLE);
            holder.tvPer3.setVisibility(View.GONE);
        }
        else
        {
            holder.tv3.setVisibility(View.GONE);
            holder.tvPer3.setVisibility(View.VISIBLE);
        }

        // Cprp label rule for bar 1.
        holder.tvPer1.setText(sdg.getCprpVal());
        holder.tv1.setText(sdg.getCprpVal());
        if (Float.valueOf(sdg.getCprp()) >= 50)
        {
            holder.tv1.setVisibility(View.VISIBLE);
            holder.tvPer1.setVisibility(View.GONE);
        }
        else
        {
            holder.tv1.setVisibility(View.GONE);
            holder.tvPer1.setVisibility(View.VISIBLE);
        }

        // Grps label rule for bar 4.
        holder.tvPer4.setText(sdg.getGrpsVal());
        holder.tv4.setText(sdg.getGrpsVal());
        if (Float.valueOf(sdg.getGrps()) >= 50)
        {
            holder.tv4.setVisibility(View.VISIBLE);
            holder.tvPer4.setVisibility(View.GONE);
        }
        else
        {
            holder.tv4.setVisibility(View.GONE);
            holder.tvPer4.setVisibility(View.VISIBLE);
        }


        // Duration label rule for bar 2.
        holder.tvPer2.setText(sdg.getDurationVal());
        holder.tv2.setText(sdg.getDurationVal());
        if (Float.valueOf(sdg.getDuration()) >= 50)
        {
            holder.tv2.setVisibility(View.VISIBLE);
            holder.tvPer2.setVisibility(View.GONE);
        }
        else
        {
            holder.tv2.setVisibility(View.GONE);
            holder.tvPer2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return List.size();
    }

    /**
     * Caches the row's views once at creation; the weights assigned to the RelativeLayout bars act
     * only inside a LinearLayout parent.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvChannelName, tv1, tv2, tv3, tv4;
        public TextView tvPer1,tvPer2,tvPer3,tvPer4;

        public RelativeLayout rlHead1, rlHead2, rlHead3, rlHead4;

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
