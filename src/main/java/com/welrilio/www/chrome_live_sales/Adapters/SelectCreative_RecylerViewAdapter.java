/*
 * Shows a list of strings as single-choice rows and passes a tapped entry to the creative bottom
 * sheet. Each row comes from layout_recycle_selection. Binding sets the text and makes the row
 * dark with white text only when its index equals the static selected_position. A click saves the
 * index, rebinds all rows so the earlier choice turns white, then calls sendata on
 * SelectCreativeBottomSheet.getInstances() with the entry at that index.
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

import com.welrilio.www.chrome_live_sales.Fragments.Filters.SelectCreativeBottomSheet;
import com.welrilio.www.chrome_live_sales.R;

import java.util.List;

public class SelectCreative_RecylerViewAdapter extends RecyclerView.Adapter<SelectCreative_RecylerViewAdapter.ViewHolder>  {



    public List<String> list;
    public Context context;

    /**
     * Index of the chosen row, shared by all instances because it is static and kept when the
     * adapter is rebuilt; -1 fits no index, so no row starts dark.
     */
    static int selected_position =-1;
    SelectCreativeBottomSheet selectBottomSheet;

    public SelectCreative_RecylerViewAdapter(List<String> list, Context context, SelectCreativeBottomSheet selectBottomSheet) {
        this.list = list;
        this.context = context;
        this.selectBottomSheet= selectBottomSheet;

    }


    @Override
    public SelectCreative_RecylerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycle_selection, parent, false);

        SelectCreative_RecylerViewAdapter.ViewHolder viewHolder = new SelectCreative_RecylerViewAdapter.ViewHolder(v);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final String modal = list.get(position);

        holder.tvName.setText(modal);

        // Every bind sets both colours, since recycled views keep whatever colours they were last
        // given.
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
                // Stored before notifyDataSetChanged so the rebind paints the new row dark;
                // tapping row 3 after row 1 repaints both rows.
                selected_position = position;
                notifyDataSetChanged();
                SelectCreativeBottomSheet.getInstances().sendata(list.get(position));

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
