/*
 * Fills each channel ranking row with the channel name from one list and a color swatch from a
 * second list, pairing the two lists by position.
 */
package com.welrilio.www.chrome_live_sales.Adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrilio.www.chrome_live_sales.R;
import com.welrilio.www.chrome_live_sales.pojo.ColorTrendLine;
import com.welrilio.www.chrome_live_sales.pojo.Pojo_ChannelRank;

import java.util.ArrayList;
import java.util.List;

public class AdapterChannelRanking extends RecyclerView.Adapter<AdapterChannelRanking.ViewHolder> {
    List<Pojo_ChannelRank> list;
    Context ctx;
    List<ColorTrendLine> listC;

    /**
     * Both references are stored as given; listC needs at least as many items as list, because
     * getItemCount follows list alone while each bind reads listC at the same position.
     */
    public AdapterChannelRanking(Context ctx, ArrayList<Pojo_ChannelRank> list, ArrayList<ColorTrendLine> listC) {
        this.ctx = ctx;
        this.list = list;
        this.listC = listC;
    }

    @Override
    public AdapterChannelRanking.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_channelranking, parent, false);




        return new AdapterChannelRanking.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final AdapterChannelRanking.ViewHolder holder, final int position) {
        Pojo_ChannelRank itemData = list.get(position);

        ColorTrendLine ctlData = listC.get(position);


        holder.tvChanel.setText(itemData.getChannel());
        // The ImageView shows only a plain background color, the int returned by getItemColor for
        // that position.
        holder.imageView.setBackgroundColor(ctlData.getItemColor());


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvChanel, tvReach, tvTs, TvOts, tvShare;

        ImageView imageView;


        public ViewHolder(View itemView) {
            super(itemView);

            tvChanel = (TextView) itemView.findViewById(R.id.tvChannel);
            imageView = (ImageView) itemView.findViewById(R.id.imageCR);


        }
    }

}
