/*
 * Gives a ListView a fixed height equal to all its rows plus dividers, so it can sit fully
 * expanded inside a scrolling parent.
 */
package com.valrilio.goa.Utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class UtilitylistView {

    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            view = listAdapter.getView(i, null, listView);
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows; three 100 px rows with 2 px dividers give 300+4 = 304.
        // Math.max keeps an empty list at 0.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter
                .getCount() - 1));

        listView.setLayoutParams(params);
    }

}
