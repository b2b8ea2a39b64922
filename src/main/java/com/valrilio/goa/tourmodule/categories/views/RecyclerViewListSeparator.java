/*
 * Pads each RecyclerView item horizontally by spacing, passed through RaynaUtils.dpToPx: the item
 * at adapter position 0 gets it on both sides, every other item on its right only.
 */
package com.valrilio.goa.tourmodule.categories.views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.goa.Utils.RaynaUtils;

public class RecyclerViewListSeparator extends RecyclerView.ItemDecoration {

    private int spacing;

    public RecyclerViewListSeparator(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the first item gets a left gap, so the row starts inset while each gap between
        // neighbours stays single.
        if (parent.getChildViewHolder(view).getAdapterPosition() == 0) {
            outRect.set(RaynaUtils.dpToPx(spacing),0,RaynaUtils.dpToPx(spacing),0);
        }else {
            outRect.set(0,0, RaynaUtils.dpToPx(spacing), 0);
        }
    }
}
