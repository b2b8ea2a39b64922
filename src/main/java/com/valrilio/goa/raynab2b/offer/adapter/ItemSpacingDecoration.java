/*
 * Adds a fixed bottom gap under every offer card, plus a right gap on cards at positions 1, 4, 7…,
 * which are the left card of each two-card row in the fragment's grid. The values are raw pixel
 * offsets.
 */
package com.valrilio.goa.raynab2b.offer.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int mVerticalSpaceHeight;
    private final int mHorizontalSpaceWidth;

    public ItemSpacingDecoration(int mVerticalSpaceHeight, int mHorizontalSpaceWidth) {
        this.mVerticalSpaceHeight = mVerticalSpaceHeight;
        this.mHorizontalSpaceWidth = mHorizontalSpaceWidth;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = mVerticalSpaceHeight;
        // A removed item reports position -1, and -1 % 3 is -1 in Java, so such an item gets no
        // right gap.
        if (parent.getChildViewHolder(view).getAdapterPosition() % 3 == 1) {
            outRect.right = mHorizontalSpaceWidth;
        }
    }
}
