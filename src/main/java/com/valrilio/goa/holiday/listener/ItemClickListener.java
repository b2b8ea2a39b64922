package com.valrilio.goa.holiday.listener;

import android.view.View;

/**
 * A click on a row of a package hotel list, with the row position.
 */
public interface ItemClickListener {
    void onClick(View view, int position);
}
