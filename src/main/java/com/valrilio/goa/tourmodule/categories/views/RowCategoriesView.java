/*
 * Builds one category row: a frame inflated from view_rowcategoryview holding a name label, a
 * see-all label and a horizontal RecyclerView. The constructor sets the fonts, a left-to-right
 * horizontal LinearLayoutManager and a separator of 10. Callers then attach either a tour adapter
 * or a combo adapter to that same list.
 */
package com.valrilio.goa.tourmodule.categories.views;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.goa.R;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.tourmodule.categories.AdapterHorizontaTours;
import com.valrilio.goa.tourmodule.categories.AdapterHorizontalTourCombo;

public class RowCategoriesView extends FrameLayout {


    public RowCategoriesView(Context context) {
        super(context);
        initializeView(context);
    }


    /**
     * Runs once per constructor, so the list gets one separator; RecyclerView adds up the offsets
     * of every decoration, so a second call would double the gaps.
     */
    private void initializeView(Context context) {
        inflate(context, R.layout.view_rowcategoryview, this);
        Fonts.getInstance().setTextViewFont(((TextView)findViewById(R.id.txtCategoryName)),Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(((TextView)findViewById(R.id.txtCategorySeeAll)),Fonts.MUSEO);
        ((RecyclerView)findViewById(R.id.recyclerViewHorizontal)).setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
        ((RecyclerView)findViewById(R.id.recyclerViewHorizontal)).addItemDecoration(new RecyclerViewListSeparator(10));

    }

    public void setAdapter(AdapterHorizontaTours adapterHorizontaTours) {
        ((RecyclerView) findViewById(R.id.recyclerViewHorizontal)).setAdapter(adapterHorizontaTours);

    }

    /**
     * Targets the same RecyclerView as setAdapter, so whichever of the two runs last decides what
     * the row shows.
     */
    public void setAdapterCombo(AdapterHorizontalTourCombo adapterHorizontalTourCombo) {
        ((RecyclerView) findViewById(R.id.recyclerViewHorizontal)).setAdapter(adapterHorizontalTourCombo);
    }
}
