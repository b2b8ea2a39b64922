/*
 * Displays the terms of service page, the first page added to the pager, as twenty-five text views
 * from one fixed layout. The page has an introductory block, headed sections with bodies, and a
 * disclaimer section with five paragraphs. onCreateView inflates the layout, initView binds every
 * view, and setTypeFace then styles them. setTypeFace relies on the fields that initView has
 * already filled.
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

public class FragmentTermsOfServices extends Fragment {

    /**
     * Root of the inflated layout that initView searches; a fresh one is stored on every
     * onCreateView call.
     */
    private View view;
    private TextView heading_tv;
    private TextView pricing_heading_tv;
    private TextView pricing_tv;
    private TextView payment_heading_tv;
    private TextView payment_tv;
    private TextView payconfirma_heading_tv;
    private TextView payconfirma_tv;
    private TextView disclaimer_heading_tv;
    private TextView disclaimer1_tv;
    private TextView disclaimer2_tv;
    private TextView disclaimer3_tv;
    private TextView disclaimer4_tv;
    private TextView disclaimer5_tv;
    /**
     * policy_heading_tv and policy_tv are declared apart, with the cancel, itinerary and
     * accommodation views between them.
     */
    private TextView policy_heading_tv;
    private TextView cancel_heading_tv;
    private TextView cancel_tv;
    private TextView itinerary_heading_tv;
    private TextView itinerary_tv;
    private TextView accommodation_heading_tv;
    private TextView accommodation_tv;
    private TextView policy_tv;
    private TextView travel_heading_tv;
    private TextView travel_tv;
    private TextView website_heading_tv;
    private TextView website_tv;



    /**
     * The framework needs this public no-argument constructor to re-create the fragment.
     */
    public FragmentTermsOfServices() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // container.
        view = inflater.inflate(R.layout.layout_fragment_terms_of_services,container,false);
        initView();
        setTypeFace();
        return view;
    }

    private void setTypeFace(){
        // heading_tv gets the body font MUSEO, and each section heading gets MUSEO_1.
        Fonts.getInstance().setTextViewFont(heading_tv, Fonts.MUSEO,false);
        // Of the twenty-five calls, ten give MUSEO_1 to section headings and fifteen give MUSEO to
        // heading_tv and the body views.
        Fonts.getInstance().setTextViewFont(pricing_heading_tv, Fonts.MUSEO_1,false);
        Fonts.getInstance().setTextViewFont(pricing_tv, Fonts.MUSEO,false);
        Fonts.getInstance().setTextViewFont(payment_heading_tv, Fonts.MUSEO_1,false);
        Fonts.getInstance().setTextViewFont(payment_tv, Fonts.MUSEO,false);
        Fonts.getInstance().setTextViewFont(payconfirma_heading_tv, Fonts.MUSEO_1,false);
        Fonts.getInstance().setTextViewFont(payconfirma_tv, Fonts.MUSEO,false);
        Fonts.getInstance().setTextViewFont(disclaimer_heading_tv, Fonts.MUSEO_1,false);
        // All five disclaimer paragraphs share the single disclaimer heading and MUSEO.
        Fonts.getInstance().setTextViewFont(disclaimer1_tv, Fonts.MUSEO,false);
        Fonts.getInstance().setTextViewFont(disclaimer2_tv, Fonts.MUSEO,false);
        Fonts.getInstance().setTextViewFont(disclaimer3_tv, Fonts.MUSEO,false);
        Fonts.getInstance().setTextViewFont(disclaimer4_tv, Fonts.MUSEO,false);
        Fonts.getInstance().setTextViewFont(disclaimer5_tv, Fonts.MUSEO,false);
        Fonts.getInstance().setTextViewFont(policy_heading_tv, Fonts.MUSEO_1,false);
        // policy_tv is styled right after its heading here, although initView binds it later. The
        // order of the calls has no effect as long as initView has already run.
        Fonts.getInstance().setTextViewFont(policy_tv, Fonts.MUSEO,false);
        Fonts.getInstance().setTextViewFont(cancel_heading_tv, Fonts.MUSEO_1,false);
        Fonts.getInstance().setTextViewFont(cancel_tv, Fonts.MUSEO,false);
        Fonts.getInstance().setTextViewFont(itinerary_heading_tv, Fonts.MUSEO_1,false);
        Fonts.getInstance().setTextViewFont(itinerary_tv, Fonts.MUSEO,false);
        Fonts.getInstance().setTextViewFont(accommodation_heading_tv, Fonts.MUSEO_1,false);
        Fonts.getInstance().setTextViewFont(accommodation_tv, Fonts.MUSEO,false);
        Fonts.getInstance().setTextViewFont(travel_heading_tv, Fonts.MUSEO_1,false);
        Fonts.getInstance().setTextViewFont(travel_tv, Fonts.MUSEO,false);
        Fonts.getInstance().setTextViewFont(website_heading_tv, Fonts.MUSEO_1,false);
        Fonts.getInstance().setTextViewFont(website_tv, Fonts.MUSEO,false);
    }

    /**
     * Every id must be present in the layout, since findViewById returns null for a missing one
     * and setTypeFace uses each field.
     */
    private void initView(){
        heading_tv = (TextView) view.findViewById(R.id.heading_tv);
        pricing_heading_tv = (TextView) view.findViewById(R.id.pricing_heading_tv);
        pricing_tv = (TextView) view.findViewById(R.id.pricing_tv);
        payment_heading_tv = (TextView) view.findViewById(R.id.payment_heading_tv);
        payment_tv = (TextView) view.findViewById(R.id.payment_tv);
        payconfirma_heading_tv = (TextView) view.findViewById(R.id.payconfirma_heading_tv);
        payconfirma_tv = (TextView) view.findViewById(R.id.payconfirma_tv);
        disclaimer_heading_tv = (TextView) view.findViewById(R.id.disclaimer_heading_tv);
        disclaimer1_tv = (TextView) view.findViewById(R.id.disclaimer1_tv);
        disclaimer2_tv = (TextView) view.findViewById(R.id.disclaimer2_tv);
        disclaimer3_tv = (TextView) view.findViewById(R.id.disclaimer3_tv);
        disclaimer4_tv = (TextView) view.findViewById(R.id.disclaimer4_tv);
        disclaimer5_tv = (TextView) view.findViewById(R.id.disclaimer5_tv);
        policy_heading_tv = (TextView) view.findViewById(R.id.policy_heading_tv);
        cancel_heading_tv = (TextView) view.findViewById(R.id.cancel_heading_tv);
        cancel_tv = (TextView) view.findViewById(R.id.cancel_tv);
        itinerary_heading_tv = (TextView) view.findViewById(R.id.itinerary_heading_tv);
        itinerary_tv = (TextView) view.findViewById(R.id.itinerary_tv);
        accommodation_heading_tv = (TextView) view.findViewById(R.id.accommodation_heading_tv);
        accommodation_tv = (TextView) view.findViewById(R.id.accommodation_tv);
        // policy_tv is bound after the accommodation views, out of step with its declaration and
        // styling order. The lookup order has no effect because setTypeFace runs only after all of
        // them.
        policy_tv = (TextView) view.findViewById(R.id.policy_tv);
        travel_heading_tv = (TextView) view.findViewById(R.id.travel_heading_tv);
        travel_tv = (TextView) view.findViewById(R.id.travel_tv);
        website_heading_tv = (TextView) view.findViewById(R.id.website_heading_tv);
        website_tv = (TextView) view.findViewById(R.id.website_tv);
    }


}
