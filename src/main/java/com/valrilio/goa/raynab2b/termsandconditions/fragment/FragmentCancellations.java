/*
 * Displays the cancellations page of the policy pager as eight text blocks from a fixed layout,
 * each given the MUSEO font. onCreateView inflates the layout, initView then looks up the eight
 * text views in it, and setTypeFace styles them. The lookup has to come first because setTypeFace
 * reads the fields that initView fills.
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

public class FragmentCancellations extends Fragment {

    /**
     * Root of the inflated layout, kept so initView can search it; each onCreateView call replaces
     * it and rebinds all eight fields.
     */
    private View view;

    private TextView text1_tv;
    private TextView text2_tv;
    private TextView text3_tv;
    private TextView text4_tv;
    private TextView text5_tv;
    private TextView text6_tv;
    private TextView text7_tv;
    private TextView text8_tv;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them, for
     * example after a configuration change.
     */
    public FragmentCancellations() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.layout_fragment_cancellations,container,false);
        initView();
        setTypeFace();
        return view;
    }

    private void setTypeFace(){
        Fonts.getInstance().setTextViewFont(text1_tv, Fonts.MUSEO,false);
        Fonts.getInstance().setTextViewFont(text2_tv, Fonts.MUSEO,false);
        Fonts.getInstance().setTextViewFont(text3_tv, Fonts.MUSEO,false);
        Fonts.getInstance().setTextViewFont(text4_tv, Fonts.MUSEO,false);
        Fonts.getInstance().setTextViewFont(text5_tv, Fonts.MUSEO,false);
        Fonts.getInstance().setTextViewFont(text6_tv, Fonts.MUSEO,false);
        Fonts.getInstance().setTextViewFont(text7_tv, Fonts.MUSEO,false);
        Fonts.getInstance().setTextViewFont(text8_tv, Fonts.MUSEO,false);
    }

    private void initView(){
        // findViewById returns null for any id missing from the layout, and that null would then
        // reach setTypeFace.
        text1_tv = (TextView) view.findViewById(R.id.text1_tv);
        text2_tv = (TextView) view.findViewById(R.id.text2_tv);
        text3_tv = (TextView) view.findViewById(R.id.text3_tv);
        text4_tv = (TextView) view.findViewById(R.id.text4_tv);
        text5_tv = (TextView) view.findViewById(R.id.text5_tv);
        text6_tv = (TextView) view.findViewById(R.id.text6_tv);
        text7_tv = (TextView) view.findViewById(R.id.text7_tv);
        text8_tv = (TextView) view.findViewById(R.id.text8_tv);
    }
}
