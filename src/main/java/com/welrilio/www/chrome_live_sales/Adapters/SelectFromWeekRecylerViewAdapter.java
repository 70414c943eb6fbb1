/*
 * Shows week strings as single-choice rows and passes the tapped week to the from-week bottom
 * sheet. Each row uses layout_recycle_selection. Binding sets the week text and makes the row dark
 * with white text when its index matches the static selected_position, and white with dark text
 * for the rest. A click stores the index, rebinds every row with notifyDataSetChanged, then calls
 * sendata on SelectFromWeekBottomSheet.getInstances() with the week at that index.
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

import com.welrilio.www.chrome_live_sales.Fragments.Filters.SelectFromWeekBottomSheet;
import com.welrilio.www.chrome_live_sales.R;

import java.util.List;

public class SelectFromWeekRecylerViewAdapter extends RecyclerView.Adapter<SelectFromWeekRecylerViewAdapter.ViewHolder> {


    public List<String> list;
    public Context context;


    /**
     * Chosen index, static so all instances share it and a rebuilt adapter keeps it; -1 equals no
     * position, so every row starts white.
     */
    static int selected_position =-1;

    SelectFromWeekBottomSheet selectBottomSheet;

    public SelectFromWeekRecylerViewAdapter(List<String> list, Context context, SelectFromWeekBottomSheet selectBottomSheets) {
        this.list = list;
        this.context = context;
        this.selectBottomSheet=selectBottomSheets;

    }





    @Override
    public SelectFromWeekRecylerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycle_selection, parent, false);

        SelectFromWeekRecylerViewAdapter.ViewHolder viewHolder = new SelectFromWeekRecylerViewAdapter.ViewHolder(v);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        String week=list.get(position);

        holder.tvName.setText(week);

        // Both branches set background and text colour, since a recycled view may hold colours
        // from the row it last showed.
        if (selected_position == position) {
            holder.rl.setBackgroundColor(Color.parseColor("#1E1D49"));
            holder.tvName.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.rl.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.tvName.setTextColor(Color.parseColor("#1E1D49"));
        }

        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the rebind so that pass paints the tapped row dark; choosing row 1
                // after row 5 repaints both.
                selected_position = position;
                notifyDataSetChanged();
                SelectFromWeekBottomSheet.getInstances().sendata(list.get(position));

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
