/*
 * Lists channel entries as single-choice rows and reports a tap to the channel bottom sheet. Each
 * row shows only the text before the first colon of its entry. Binding compares the full entry
 * with the static selected_entry to pick dark or white colours. A click records the entry, rebinds
 * all rows, then calls sendata on SelectChannelBottomSheet.getInstances() with both the short name
 * and the full entry. filterList swaps in another list, and the highlight stays with the same
 * value through the swap.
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

import com.welrilio.www.chrome_live_sales.Fragments.Filters.SelectChannelBottomSheet;
import com.welrilio.www.chrome_live_sales.R;

import java.util.ArrayList;
import java.util.List;

public class SelectChnnel_RecylerViewAdapter extends RecyclerView.Adapter<SelectChnnel_RecylerViewAdapter.ViewHolder> {


    public List<String> list;
    public Context context;

    /**
     * Static, so it is shared by all instances and kept across rebuilds. null means nothing is
     * chosen. It holds the chosen entry, so the highlight follows the value, not a row index.
     */
    static String selected_entry =null;
    SelectChannelBottomSheet selectChannelBottomSheet;


    public SelectChnnel_RecylerViewAdapter(List<String> list, Context context, SelectChannelBottomSheet selectChannelBottomSheet) {
        this.list = list;
        this.context = context;
        this.selectChannelBottomSheet = selectChannelBottomSheet;
    }




    @Override
    public SelectChnnel_RecylerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycle_selection, parent, false);

        SelectChnnel_RecylerViewAdapter.ViewHolder viewHolder = new SelectChnnel_RecylerViewAdapter.ViewHolder(v);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Keeps the text before the first colon, so "ABC:12" shows "ABC", while an entry with no
        // colon is shown whole.
        String channel = list.get(position).split(":")[0];

        Log.i("channel@",channel);

        holder.tvName.setText(channel);

        // Matches on the full entry, not the shown name, so two entries with the same text before
        // the colon are told apart. While selected_entry is null, equals is false for every row,
        // so all rows are white.
        if (list.get(position).equals(selected_entry)) {
            holder.rl.setBackgroundColor(Color.parseColor("#1E1D49"));
            holder.tvName.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.rl.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.tvName.setTextColor(Color.parseColor("#1E1D49"));
        }

        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected_entry = list.get(position);
                // Rebinds all rows so only the clicked entry stays highlighted.
                notifyDataSetChanged();
                // The short name is split the same way as the label; the full entry follows as the
                // second argument.
                SelectChannelBottomSheet.getInstances().sendata(list.get(position).split(":")[0],list.get(position));

            }
        });

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public  class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvName;
        public RelativeLayout rl;


        public ViewHolder(final View itemView) {
            super(itemView);


            tvName = (TextView) itemView.findViewById(R.id.tvselection);
            rl= (RelativeLayout) itemView.findViewById(R.id.rlSelection);
        }
    }


    public void filterList(ArrayList<String> filteredList) {
        // Replaces the backing list. The highlight moves to the row of the chosen entry, if the new
        // list holds it.
        list = filteredList;
        // A full rebind is needed because rows and their positions change with the list, and each
        // click listener captures its position at bind time.
        notifyDataSetChanged();
    }
}
