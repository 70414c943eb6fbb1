package com.welrilio.www.chrome_live_sales.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrilio.www.chrome_live_sales.Fragments.Filters.SelectGenreBottomSheet;
import com.welrilio.www.chrome_live_sales.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice genre list with an external clear control. The constructor takes an ArrayList
 * rather than any List.
 */
public class SelectGenre_RecylerViewAdapter extends RecyclerView.Adapter<SelectGenre_RecylerViewAdapter.ViewHolder> {


    public List<String> list;
    public Context context;


    /**
     * Static, so all instances share it and it persists into a new adapter. null means nothing is
     * chosen. It holds the chosen entry, so the highlight follows the value, not a row index.
     */
    static String selected_entry =null;
    SelectGenreBottomSheet selectGenreBottomSheet;
    TextView tvClear;

    public SelectGenre_RecylerViewAdapter(ArrayList<String> list, Context context, SelectGenreBottomSheet genreBottomSheet, TextView tv_clear) {
        this.list = list;
        this.context = context;
        this.selectGenreBottomSheet=genreBottomSheet;
        this.tvClear=tv_clear;

    }





    @Override
    public SelectGenre_RecylerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycle_selection, parent, false);

        SelectGenre_RecylerViewAdapter.ViewHolder viewHolder = new SelectGenre_RecylerViewAdapter.ViewHolder(v);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        String Genre=list.get(position);

        holder.tvName.setText(Genre);

        // Both colours are set in each branch so a recycled holder does not keep another row's
        // highlight.
        if (list.get(position).equals(selected_entry)) {
            holder.rl.setBackgroundColor(Color.parseColor("#1E1D49"));
            holder.tvName.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.rl.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.tvName.setTextColor(Color.parseColor("#1E1D49"));
        }

        // setOnClickListener replaces the previous listener, so the clear view keeps only the one
        // set by the most recently bound row.
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected_entry = null;
                notifyDataSetChanged();
                // Sends the placeholder text in place of a genre, after the choice above is cleared
                // and every row is rebound white.
                SelectGenreBottomSheet.getInstances().sendata("--Select Genre--");

            }
        });


        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Records the entry first so the rebind below paints that row dark.
                 selected_entry = list.get(position);

                 SelectGenreBottomSheet.getInstances().sendata(list.get(position));

                 // Rebinds all rows so the earlier choice turns white.
                 notifyDataSetChanged();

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
