/*
 * Shows a list of channels next to a break TVR chart. Each row takes the channel name from the
 * list and a swatch color from the colors array at the same position, and it reuses the channel
 * ranking row layout.
 */
package com.welrilio.www.chrome_live_sales.Adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrilio.www.chrome_live_sales.R;
import com.welrilio.www.chrome_live_sales.pojo.ColorTrendLine;
import com.welrilio.www.chrome_live_sales.pojo.Pojo_BreakTVr;

import java.util.ArrayList;
import java.util.List;

public class BreakTVRAdapter2 extends RecyclerView.Adapter<BreakTVRAdapter2.ViewHolder> {
    ArrayList<Pojo_BreakTVr> list;
    List<ColorTrendLine> lineC;
     /**
      * Needs a color for every list position; a shorter array makes onBindViewHolder throw
      * ArrayIndexOutOfBoundsException, and nothing here catches it.
      */
     int[] colors;


    public BreakTVRAdapter2( ArrayList<Pojo_BreakTVr> list, int[] colors) {
        this.list = list;
        this.colors=colors;

    }


    @Override
    public BreakTVRAdapter2.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_channelranking, parent, false);


        return new BreakTVRAdapter2.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final BreakTVRAdapter2.ViewHolder holder, final int position) {

        Pojo_BreakTVr itemData = list.get(position);
        // The item's own color is only logged; the swatch uses colors[position], so it matches a
        // pie drawn from the same array.
        Log.i("itemColors", String.valueOf(itemData.getColor()));
        holder.imageView.setBackgroundColor(colors[position]);

        holder.tvChanel.setText(itemData.getChannel());

    }


    @Override
    public int getItemCount() {

        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvChanel;

        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);

            tvChanel = (TextView) itemView.findViewById(R.id.tvChannel);

            imageView = (ImageView) itemView.findViewById(R.id.imageCR);


        }


    }
}
