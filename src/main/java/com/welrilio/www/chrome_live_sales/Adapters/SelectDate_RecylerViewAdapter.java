/*
 * Shows date strings as single-choice rows and passes a tapped date to the date bottom sheet. Rows
 * are inflated from layout_recycle_selection. Binding sets the date text and colours the row dark
 * with white text when its index equals the static selected_position, and white otherwise. A click
 * saves that index, rebinds the whole list so only one row stays dark, then calls sendata on
 * SelectDateBottomSheet.getInstances() with the date.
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

import com.welrilio.www.chrome_live_sales.Fragments.Filters.SelectDateBottomSheet;
import com.welrilio.www.chrome_live_sales.R;

import java.util.List;

public class SelectDate_RecylerViewAdapter extends RecyclerView.Adapter<SelectDate_RecylerViewAdapter.ViewHolder>  {


    public List<String> list;
    public Context context;
    /**
     * Chosen index, static so it is shared by every instance and carried into a new adapter; -1
     * matches no position, so nothing starts highlighted.
     */
    static int selected_position =-1;
    SelectDateBottomSheet selectBottomSheet;
    public SelectDate_RecylerViewAdapter(List<String> list, Context context, SelectDateBottomSheet selectBottomSheet) {
        this.list = list;
        this.context = context;
        this.selectBottomSheet=selectBottomSheet;

    }



    @Override
    public SelectDate_RecylerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycle_selection, parent, false);

        SelectDate_RecylerViewAdapter.ViewHolder viewHolder = new SelectDate_RecylerViewAdapter.ViewHolder(v);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
       String  date=list.get(position);
       holder.tvName.setText(date);
        // Sets both colours in both branches, because a recycled row view may still carry the
        // chosen look of another position.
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
                // Saved ahead of the rebind, so tapping row 4 while row 0 is chosen makes row 4
                // dark and row 0 white.
                selected_position = position;
                notifyDataSetChanged();
                SelectDateBottomSheet.getInstances().sendata(list.get(position));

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
