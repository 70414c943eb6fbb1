/*
 * Shows a list of strings as single-choice rows and hands a tapped entry to the category bottom
 * sheet. Each row is inflated from layout_recycle_selection. Binding sets the row's text and
 * paints it dark with white text when its index equals the static selected_position, and white
 * with dark text otherwise. A click stores the index, rebinds every row with notifyDataSetChanged
 * so only that row stays dark, then calls sendata on SelectcatgryBottomSheet.getInstances() with
 * the entry.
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

import com.welrilio.www.chrome_live_sales.Fragments.Filters.SelectcatgryBottomSheet;
import com.welrilio.www.chrome_live_sales.R;

import java.util.List;

public class SelectCatgry_RecylerViewAdapter extends RecyclerView.Adapter<SelectCatgry_RecylerViewAdapter.ViewHolder>  {


    public List<String> list;
    public Context context;

    /**
     * Chosen row index. It is static, so every instance shares it and a newly built adapter starts
     * with the last choice; -1 matches no row, so all rows start white.
     */
    static int selected_position =-1;
    SelectcatgryBottomSheet selectBottomSheet;

    public SelectCatgry_RecylerViewAdapter(List<String> list, Context context, SelectcatgryBottomSheet selectBottomSheet) {
        this.list = list;
        this.context = context;
        this.selectBottomSheet = selectBottomSheet;

    }





    @Override
    public SelectCatgry_RecylerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycle_selection, parent, false);

        SelectCatgry_RecylerViewAdapter.ViewHolder viewHolder = new SelectCatgry_RecylerViewAdapter.ViewHolder(v);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final String modal = list.get(position);

        holder.tvName.setText(modal);

        // Both branches set both colours because a recycled view may still show the colours of the
        // row it held before.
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
                // Recorded before the rebind, so in one pass a tapped row 2 turns dark and a
                // previously chosen row 0 turns white.
                selected_position = position;
                notifyDataSetChanged();
                SelectcatgryBottomSheet.getInstances().sendata(list.get(position));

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
