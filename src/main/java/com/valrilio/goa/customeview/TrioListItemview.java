/*
 * Builds a list row by inflating item_layout_tiro into this LinearLayout and keeping references to
 * its three radio buttons and its label. setView then picks the label text from the row position.
 */
package com.valrilio.goa.customeview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valrilio.goa.R;

public class TrioListItemview extends LinearLayout {

    private Context context;
    private RadioButton checkNonShairing;
    private RadioButton checkPrivate;
    private RadioButton checkSharig;
    private TextView txtTitle;

    public TrioListItemview(Context context) {
        super(context);
        this.context = context;
        hookUP();
    }

    private void hookUP() {
        // The layout is inflated with a null root, so its own layout_ attributes are dropped, and
        // addView gives it the LinearLayout default wrap-content params.
        View view = View.inflate(context, R.layout.item_layout_tiro, null);
        checkNonShairing = (RadioButton) view.findViewById(R.id.chckNonShairing);
        checkPrivate = (RadioButton) view.findViewById(R.id.chckPrivate);
        checkSharig = (RadioButton) view.findViewById(R.id.chckShairing);
        txtTitle = (TextView) view.findViewById(R.id.txtLable);
        addView(view);
    }

    /**
     * Positions 0 to 2 each set a fixed title. Any other position leaves the label unchanged; for
     * example, 3 keeps whatever text the label already had.
     */
    public void setView(int position) {

        switch (position) {

            case 0:
                txtTitle.setText("Desert Safari");
                break;
            case 1:
                txtTitle.setText("Dhow Cruise");
                break;
            case 2:
                txtTitle.setText("City Tour");
                break;
        }

    }


}
