/*
 * Renders a legend of trend lines, one row per ColorTrendLine, pairing its name with a circular
 * swatch in its color. The adapter keeps the caller's ArrayList by reference, not as a copy.
 * Changes to that list therefore show once the adapter is notified. Rows have no click handling or
 * selection state.
 */
package com.welrilio.www.chrome_live_sales.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrilio.www.chrome_live_sales.R;
import com.welrilio.www.chrome_live_sales.pojo.ColorTrendLine;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class TrendLineColorAdapter extends RecyclerView.Adapter<TrendLineColorAdapter.ViewHolder>
{
    Context ctx;
    List<ColorTrendLine> list;

    public TrendLineColorAdapter(Context ctx, ArrayList<ColorTrendLine> lines)
    {
        this.ctx = ctx;
        list = lines;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trendsline_bottom, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TrendLineColorAdapter.ViewHolder holder, int i) {
        ColorTrendLine ls = list.get(i);
        // Logs each bound name under the tag colorTrend. This runs on every bind, including
        // rebinds while scrolling.
        Log.i("colorTrend",ls.getItemName());
        holder.textView.setText(ls.getItemName());
        // getItemColor is applied as a packed color int to the circle view's background, not to
        // its image.
        holder.imageView.setBackgroundColor(ls.getItemColor());

    }



    /**
     * Overrides RecyclerView.Adapter's method even without the annotation. The row count is
     * exactly the list size.
     */
    public int getItemCount()
    {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Circular view from the CircleImageView library. Here it only shows a background color as
         * the swatch.
         */
        CircleImageView imageView;
        TextView textView;

        public ViewHolder(View view)
        {
            super(view);
            imageView = (CircleImageView) view.findViewById(R.id.color_trends);
            textView = (TextView) view.findViewById(R.id.text_trends);
        }
    }


}
