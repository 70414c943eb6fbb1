/*
 * Shows a list of strings as tappable rows in a single-choice list, highlighting the chosen row
 * and passing its text to the product bottom sheet. onBindViewHolder paints each row from the
 * shared selected_position. A tap updates that index, redraws every row, then calls sendata on the
 * sheet returned by SelectProductBottomSheet.getInstances().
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

import com.welrilio.www.chrome_live_sales.Fragments.Filters.SelectProductBottomSheet;
import com.welrilio.www.chrome_live_sales.R;

import java.util.List;

public class SelectProduct_RecylerViewAdapter extends RecyclerView.Adapter<SelectProduct_RecylerViewAdapter.ViewHolder> {
    public List<String> list;
    public Context context;
    /**
     * Index of the highlighted row. It starts at -1, which matches no position, so nothing is
     * highlighted at first. Because it is static, every instance of this adapter shares it, so a
     * newly built adapter starts with the last tapped index highlighted.
     */
    static int selected_position=-1;
    SelectProductBottomSheet selectBottomSheet;
    public SelectProduct_RecylerViewAdapter(List<String> list, Context context, SelectProductBottomSheet selectBottomSheet) {
        this.list = list;
        this.context=context;
        this.selectBottomSheet=selectBottomSheet;
    }



    @Override
    public SelectProduct_RecylerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycle_selection, parent, false);
        return new SelectProduct_RecylerViewAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectProduct_RecylerViewAdapter.ViewHolder holder, final int position) {

        holder.tvName.setText(list.get(position));

            // Both branches set both colors because holders are recycled: a view that last showed
            // the selected row may be rebound to another position and must be repainted white.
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
                    // notifyDataSetChanged rebinds every row, which also clears the old highlight.
                    // For example, with row 2 selected, tapping row 0 sets the index to 0, and row
                    // 2 goes back to dark text on white.
                    selected_position = position;
                    notifyDataSetChanged();
                    SelectProductBottomSheet.getInstances().sendata(list.get(position));

                }
            });

    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows. The list is the caller's reference, not a copy, so later
        // edits appear only after a notify call.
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
