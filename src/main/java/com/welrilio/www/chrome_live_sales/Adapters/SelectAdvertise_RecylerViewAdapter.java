/*
 * Single-choice list of strings: the tapped row is highlighted dark with white text, and the
 * others are white with dark text. The chosen index is a static field, so it is shared by every
 * instance of this adapter and outlives any single one. A tap stores the index, redraws every row,
 * and hands the string to the instance returned by SelectAdvertiseBottomSheet.getInstances(), not
 * the sheet stored in the constructor.
 */
package com.welrilio.www.chrome_live_sales.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrilio.www.chrome_live_sales.Fragments.Filters.SelectAdvertiseBottomSheet;
import com.welrilio.www.chrome_live_sales.R;

import java.util.List;

public class SelectAdvertise_RecylerViewAdapter extends RecyclerView.Adapter<SelectAdvertise_RecylerViewAdapter.ViewHolder> {

    public List<String> list;
    /**
     * -1 means nothing selected; as a static it keeps the last tap even when a new adapter is
     * built, so a shorter or reordered list may highlight a different item.
     */
    public Context context;  static int selected_position=-1;
    SelectAdvertiseBottomSheet selectBottomSheet;

    public SelectAdvertise_RecylerViewAdapter(List<String> list, Context context, SelectAdvertiseBottomSheet selectBottomSheet) {
        this.list = list;
        this.context = context;
        this.selectBottomSheet=selectBottomSheet;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycle_selection, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.tvName.setText(list.get(position));

        // Both branches set the colours, since recycled rows otherwise keep the previous row's
        // highlight.
        if (selected_position == position) {
            holder.rl.setBackgroundColor(Color.parseColor("#1E1D49"));
            holder.tvName.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.rl.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.tvName.setTextColor(Color.parseColor("#1E1D49"));
        }

       // The listener keeps the position from this bind; the full refresh below rebinds rows so
       // later taps use fresh positions.
       holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected_position = position;
                // A full refresh is needed so the previously highlighted row is redrawn white.
                notifyDataSetChanged();
                SelectAdvertiseBottomSheet.getInstances().sendata(list.get(position));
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

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvselection);
            rl = itemView.findViewById(R.id.rlSelection);
        }
    }
}
