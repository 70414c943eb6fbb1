/*
 * Shows market strings as single-choice rows and passes a tapped market to the market bottom
 * sheet. Rows are inflated from layout_recycle_selection. Binding sets the text and colours the
 * row dark with white text when its index equals the static selected_position, white otherwise. A
 * click keeps that index, rebinds all rows so only one is dark, then calls sendata on
 * SelectMarketBottomSheet.getInstances() with the entry.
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

import com.welrilio.www.chrome_live_sales.Fragments.Filters.SelectMarketBottomSheet;
import com.welrilio.www.chrome_live_sales.R;

import java.util.List;

public class SelectMarket_RecylerViewAdapter extends RecyclerView.Adapter<SelectMarket_RecylerViewAdapter.ViewHolder>{
    public List<String> list;
    public Context context;

    /**
     * Chosen row index, static so it is shared across instances and survives a new adapter; -1 is
     * no row, so all start white.
     */
    static int selected_position=-1;
    SelectMarketBottomSheet selectBottomSheet;

    public SelectMarket_RecylerViewAdapter(List<String> list,Context context,SelectMarketBottomSheet selectBottomSheet){
        this.list=list;
        this.context=context;
        this.selectBottomSheet=selectBottomSheet;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycle_selection, parent, false);
        SelectMarket_RecylerViewAdapter.ViewHolder viewHolder =new  SelectMarket_RecylerViewAdapter.ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final String modal = list.get(position);

        holder.tvName.setText(modal);

        // Each bind sets both colours, because recycled views otherwise keep the look of the row
        // they showed last.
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
                // Stored before notifyDataSetChanged so the rebind moves the dark colour, e.g.
                // from row 0 to a tapped row 2.
                selected_position = position;
                notifyDataSetChanged();
                SelectMarketBottomSheet.getInstances().sendata(list.get(position));

            }
        });

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView tvName;
        public RelativeLayout rl;
        public ViewHolder(final View itemView){
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvselection);
            rl= (RelativeLayout) itemView.findViewById(R.id.rlSelection);
        }
    }
}
