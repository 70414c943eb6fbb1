/*
 * Lists start-time strings as selectable rows for a from-time bottom sheet, drawing the chosen row
 * dark with white text and every other row white with dark text. A tap records the row's position
 * in a static field, rebinds all rows so the highlight moves, and passes the chosen string to the
 * sheet returned by SelectFromTimeBottomSheet.getInstances().
 */
package com.welrilio.www.chrome_live_sales.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrilio.www.chrome_live_sales.Fragments.Filters.SelectFromTimeBottomSheet;
import com.welrilio.www.chrome_live_sales.R;

import java.util.List;

public class FromTime_RecylerViewAdapter extends RecyclerView.Adapter<FromTime_RecylerViewAdapter.ViewHolder> {

    /**
     * Static, so it is shared by all instances of this adapter and kept across them, though it is
     * separate from the region adapter's field of the same name; -1 means no row is highlighted.
     */
    static int selected_position = -1;
    public  List<String> list;
    public Context context;
    SelectFromTimeBottomSheet selectBottomSheet;
    public FromTime_RecylerViewAdapter(List<String> list, Context context, SelectFromTimeBottomSheet selectBottomSheet) {
        this.list = list;
        this.context = context;
        this.selectBottomSheet=selectBottomSheet;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_recycle_selection, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.tvName.setText(list.get(position));

        if(selected_position==position) {
            // highlight the selected item
            holder.rl.setBackgroundColor(Color.parseColor("#1E1D49"));
            holder.tvName.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.rl.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.tvName.setTextColor(Color.parseColor("#1E1D49"));
        }
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured when this row was bound; notifyDataSetChanged
                // rebinds every row, so the old highlight is cleared and the captured positions
                // are refreshed.
                selected_position=position;
                notifyDataSetChanged();
                // Reaches the sheet through the static getInstances accessor rather than the
                // selectBottomSheet field given to the constructor.
                SelectFromTimeBottomSheet.getInstances().sendata(list.get(position));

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
            tvName = (TextView) itemView.findViewById(R.id.tvselection);
            rl=(RelativeLayout)itemView.findViewById(R.id.rlSelection);
        }
    }
}
