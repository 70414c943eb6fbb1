/*
 * Lists channel entries as multi-choice rows whose chosen state is kept in each Pojo_channel item,
 * not in the adapter. Binding shows the part of getChannelName before the first colon and paints
 * the row from isSelected, dark with white text when chosen. A click flips that item's flag and
 * repaints only that row's views without notifying the adapter. Other rows keep their state, so
 * any number of rows can be chosen at once.
 */
package com.welrilio.www.chrome_live_sales.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrilio.www.chrome_live_sales.Fragments.Filters.SelectCompChannelBottomSheet;
import com.welrilio.www.chrome_live_sales.R;
import com.welrilio.www.chrome_live_sales.pojo.Pojo_channel;

import java.util.List;

public class SelectCompChnnel_RecylerViewAdapter extends RecyclerView.Adapter<SelectCompChnnel_RecylerViewAdapter.ViewHolder> {


    public List<Pojo_channel> list;
    public Context context;

    SelectCompChannelBottomSheet bottomSheet;



    public SelectCompChnnel_RecylerViewAdapter(List<Pojo_channel> list, Context context, SelectCompChannelBottomSheet bottomSheet) {
        this.list = list;
        this.context = context;
        this.bottomSheet = bottomSheet;
    }






    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycle_selection, parent, false);

        ViewHolder viewHolder = new ViewHolder(v);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int i) {
        Pojo_channel pojo_channel = list.get(i);
        // Same split as the label text: "ABC:12" shows "ABC", and a name with no colon is shown
        // whole.
        String channel=pojo_channel.getChannelName().split(":")[0];
        Log.i("pojochannel",channel);
        holder.tvName.setText(channel);

        // Both colours are set on every bind so a recycled view never keeps the state of the row
        // it showed before.
        holder.rl.setBackgroundColor(pojo_channel.isSelected() ? Color.parseColor("#1E1D49"): Color.WHITE);
        holder.tvName.setTextColor(pojo_channel.isSelected()  ? Color.WHITE : Color.parseColor("#1E1D49"));

        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("textSelected1",String.valueOf(pojo_channel.isSelected()));

                // The flag is flipped on the item itself, so the choice outlasts scrolling and a
                // later rebind paints the row from it again.
                pojo_channel.setSelected(!pojo_channel.isSelected());

                Log.i("textSelected2",String.valueOf(pojo_channel.isSelected()));

                Log.i("textSelectedChannel",pojo_channel.isSelected() ?
                        pojo_channel.getChannelName() : "");

                // Repaints this row directly instead of calling notifyDataSetChanged. The text
                // test is written inverted, but it gives the same result as the bind: chosen means
                // a dark background with white text.
                holder.rl.setBackgroundColor(pojo_channel.isSelected() ? Color.parseColor("#1E1D49"): Color.WHITE);
                holder.tvName.setTextColor(!pojo_channel.isSelected()  ? Color.parseColor("#1E1D49") : Color.WHITE);

            }
        });

    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvName;
        public RelativeLayout rl;


        public ViewHolder(final View itemView) {
            super(itemView);


            tvName = (TextView) itemView.findViewById(R.id.tvselection);
            rl= (RelativeLayout) itemView.findViewById(R.id.rlSelection);
        }
    }

}
