/*
 * Displays the guest refund policy page as fifteen text views from one fixed layout: four opening
 * paragraphs, five heading-and-body sections and a closing paragraph. onCreateView inflates the
 * layout, initView binds the fifteen views, and setTypeFace then gives each a font. setTypeFace
 * depends on the fields that initView fills, so swapping the two calls would hand null views to
 * Fonts.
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

public class FragmentGuestRefundPolicy extends Fragment {

    /**
     * Root of the most recently inflated layout; every lookup in initView searches it, and each
     * onCreateView call replaces it.
     */
    private View view;

    private TextView text1_tv;
    private TextView text2_tv;
    private TextView text3_tv;
    private TextView text4_tv;
    private TextView tickets_heading_tv;
    private TextView tickets_tv;
    private TextView visa_heading_tv;
    private TextView visa_tv;
    private TextView unused_heading_tv;
    private TextView unused_tv;
    private TextView show_heading_tv;
    private TextView show_tv;
    private TextView third_heading_tv;
    private TextView third_tv;
    private TextView text5_tv;

    /**
     * Kept public and without arguments so the framework can rebuild the fragment on its own.
     */
    public FragmentGuestRefundPolicy() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager attaches the returned view to
        // container.
        view = inflater.inflate(R.layout.layout_fragment_guest_refund_policy,container,false);
        initView();
        setTypeFace();
        return view;
    }

    private void setTypeFace(){
        // Headings get MUSEO_1 and body paragraphs get MUSEO, the same split used on the other
        // policy pages.
        Fonts.getInstance().setTextViewFont(text1_tv, Fonts.MUSEO,false);
        Fonts.getInstance().setTextViewFont(text2_tv, Fonts.MUSEO,false);
        Fonts.getInstance().setTextViewFont(text3_tv, Fonts.MUSEO,false);
        Fonts.getInstance().setTextViewFont(text4_tv, Fonts.MUSEO,false);
        Fonts.getInstance().setTextViewFont(tickets_heading_tv, Fonts.MUSEO_1,false);
        Fonts.getInstance().setTextViewFont(tickets_tv, Fonts.MUSEO,false);
        Fonts.getInstance().setTextViewFont(visa_heading_tv, Fonts.MUSEO_1,false);
        Fonts.getInstance().setTextViewFont(visa_tv, Fonts.MUSEO,false);
        Fonts.getInstance().setTextViewFont(unused_heading_tv, Fonts.MUSEO_1,false);
        Fonts.getInstance().setTextViewFont(unused_tv, Fonts.MUSEO,false);
        Fonts.getInstance().setTextViewFont(show_heading_tv, Fonts.MUSEO_1,false);
        Fonts.getInstance().setTextViewFont(show_tv, Fonts.MUSEO,false);
        Fonts.getInstance().setTextViewFont(third_heading_tv, Fonts.MUSEO_1,false);
        Fonts.getInstance().setTextViewFont(third_tv, Fonts.MUSEO,false);
        // text5_tv is bound last and sits outside the five headed sections, so it takes the body
        // font MUSEO.
        Fonts.getInstance().setTextViewFont(text5_tv, Fonts.MUSEO,false);
    }

    private void initView(){
        // Every id must exist in the layout; findViewById returns null for a missing one, and
        // setTypeFace would then receive that null.
        text1_tv = (TextView) view.findViewById(R.id.text1_tv);
        text2_tv = (TextView) view.findViewById(R.id.text2_tv);
        text3_tv = (TextView) view.findViewById(R.id.text3_tv);
        text4_tv = (TextView) view.findViewById(R.id.text4_tv);
        // Each section is bound heading first, then body, in the same order setTypeFace styles
        // them. A new section needs both a field here and a font call there.
        tickets_heading_tv = (TextView) view.findViewById(R.id.tickets_heading_tv);
        tickets_tv = (TextView) view.findViewById(R.id.tickets_tv);
        visa_heading_tv = (TextView) view.findViewById(R.id.visa_heading_tv);
        visa_tv = (TextView) view.findViewById(R.id.visa_tv);
        unused_heading_tv = (TextView) view.findViewById(R.id.unused_heading_tv);
        unused_tv = (TextView) view.findViewById(R.id.unused_tv);
        show_heading_tv = (TextView) view.findViewById(R.id.show_heading_tv);
        show_tv = (TextView) view.findViewById(R.id.show_tv);
        third_heading_tv = (TextView) view.findViewById(R.id.third_heading_tv);
        third_tv = (TextView) view.findViewById(R.id.third_tv);
        text5_tv = (TextView) view.findViewById(R.id.text5_tv);
    }

}
