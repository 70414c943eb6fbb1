package com.welrilio.www.chrome_live_sales.Adapters;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int mSpanCount;
    private float mItemSize;

    public GridSpacingItemDecoration(int spanCount, int itemSize) {
        this.mSpanCount = spanCount;
        this.mItemSize = itemSize;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int position = parent.getChildLayoutPosition(view); // item position
        int column = position % mSpanCount; // item column

        // width left over after the items, shared as gaps between and around the columns
        float w = parent.getWidth() - mItemSize * mSpanCount;
        // The cast applies to w before the division. Example: width 1000, item 300, span 3 gives w
        // = 100 and s = 25, and left+right per column is 33, 33 and 34.
        int s = (int) w / (mSpanCount + 1);
        outRect.left = s - column * s / mSpanCount;
        outRect.right = (column + 1) * s / mSpanCount;

        // Only the first row gets a top gap. Every row gets a bottom gap.
        if (position < mSpanCount) { // top edge
            outRect.top = s;
        }
        outRect.bottom = s; // item bottom
    }
}
