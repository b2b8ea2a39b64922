/*
 * Inflates view_tour into this LinearLayout and assigns fonts to its text views: the tour name and
 * dollar value get MUSEO_1, and the from-USD, combo-discount, reviews and more labels get MUSEO.
 */
package com.valrilio.goa.tourmodule.categories.views;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrilio.goa.R;
import com.valrilio.goa.raynab2b.font.Fonts;

public class TourView extends LinearLayout{

    public TourView(Context context) {
        super(context);
        initializeView(context);
    }

    /**
     * Inflation has to come first, because findViewById finds these ids only after view_tour has
     * been added to this layout.
     */
    private void initializeView(Context context) {
        inflate(context, R.layout.view_tour, this);
        Fonts.getInstance().setTextViewFont(((TextView) findViewById(R.id.tour_name)),Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(((TextView) findViewById(R.id.text_dollar_value)),Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(((TextView) findViewById(R.id.text_from_usd)),Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(((TextView) findViewById(R.id.txtComboDiscont)),Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(((TextView) findViewById(R.id.text_reviews)),Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(((TextView) findViewById(R.id.txt_more)),Fonts.MUSEO);
    }
}
