/*
 * Shows the payment options page by inflating its layout, looking up four text views and giving
 * each the same font. onCreateView runs initView before setTypeFace because the font step uses the
 * fields that the lookup fills. Reversing the two calls would pass unset fields to the font
 * setter.
 */
package com.valrilio.goa.raynab2b.termsandconditions.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valrilio.goa.R;
import com.valrilio.goa.raynab2b.font.Fonts;

/**
 * Static payment options page of the terms and conditions. The text comes from the layout.
 */
public class FragmentPaymentOptions extends Fragment {

    /**
     * Kept so that initView can search the inflated layout after onCreateView stores it.
     */
    private View view;

    private TextView text1_tv;
    private TextView text2_tv;
    private TextView text3_tv;
    private TextView text4_tv;

    /**
     * A public no-argument constructor, which the Android fragment framework needs in order to
     * recreate the fragment.
     */
    public FragmentPaymentOptions() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_fragment_payment_options, container, false);
        initView();
        setTypeFace();
        return view;
    }

    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(text1_tv, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(text2_tv, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(text3_tv, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(text4_tv, Fonts.MUSEO, false);
    }

    private void initView() {
        text1_tv = (TextView) view.findViewById(R.id.text1_tv);
        text2_tv = (TextView) view.findViewById(R.id.text2_tv);
        text3_tv = (TextView) view.findViewById(R.id.text3_tv);
        text4_tv = (TextView) view.findViewById(R.id.text4_tv);
    }
}
