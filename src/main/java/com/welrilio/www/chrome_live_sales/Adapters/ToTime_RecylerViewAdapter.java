/*
 * Presents a list of strings as selectable rows for SelectToTimeBottomSheet and forwards the
 * tapped value to it. Each bind compares the row's position with the static selected_position to
 * pick dark or light colors. A click stores that position, refreshes all rows, then calls sendata
 * with the row's string on the sheet from getInstances().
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

import com.welrilio.www.chrome_live_sales.Fragments.Filters.SelectToTimeBottomSheet;
import com.welrilio.www.chrome_live_sales.R;

import java.util.List;

public class ToTime_RecylerViewAdapter extends RecyclerView.Adapter<ToTime_RecylerViewAdapter.ViewHolder> {
    public List<String> list;
    public Context context;
    /**
     * Chosen row index. At -1, no row is highlighted. Being static, it is shared across every
     * instance of this adapter and kept between them.
     */
    static int selected_position=-1;
    SelectToTimeBottomSheet selectBottomSheet;
    public ToTime_RecylerViewAdapter(List<String> list, Context context, SelectToTimeBottomSheet selectBottomSheet) {
        this.list = list;
        this.context=context;
        this.selectBottomSheet=selectBottomSheet;
    }



    @Override
    public ToTime_RecylerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycle_selection, parent, false);
        return new ToTime_RecylerViewAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ToTime_RecylerViewAdapter.ViewHolder holder,final int position) {

        holder.tvName.setText(list.get(position));
        // Colors are reset in both branches because a recycled row may still carry the highlight
        // from a different position.
        if(selected_position == position){
            holder.rl.setBackgroundColor(Color.parseColor("#1E1D49"));
            holder.tvName.setTextColor(Color.parseColor("#FFFFFF"));
        }else{
            holder.rl.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.tvName.setTextColor(Color.parseColor("#1E1D49"));
        }

        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After the index changes, notifyDataSetChanged rebinds all rows. For example,
                // moving the choice from 1 to 5 leaves only row 5 dark.
                selected_position = position;
                notifyDataSetChanged();
                SelectToTimeBottomSheet.getInstances().sendata(list.get(position));

            }
        });
    }



    @Override
    public int getItemCount() {
        // Row count follows the list size, so an empty list renders nothing.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public RelativeLayout rl;
        public ViewHolder(View itemView) {
            super(itemView);
            tvName =  itemView.findViewById(R.id.tvselection);
            rl =  itemView.findViewById(R.id.rlSelection);
        }
    }
}
