/*
 * Displays the privacy policy page as seventeen text views from one fixed layout: an introductory
 * block followed by eight sections, each a heading paired with a body. onCreateView inflates the
 * layout, initView binds all seventeen views, and setTypeFace then gives each a font. The two
 * helpers share the view fields, so initView has to run first, or setTypeFace would pass null
 * views to Fonts.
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

public class FragmentPrivacyPolicy extends Fragment {
    /**
     * Root of the inflated layout, replaced on each onCreateView call so that the bound fields
     * always come from the newest view.
     */
    private View view;

    private TextView heading_tv;
    private TextView collection_heading_tv;
    private TextView collection_tv;
    private TextView use_heading_tv;
    private TextView use_tv;
    private TextView privacy_heading_tv;
    private TextView privacy_tv;
    private TextView legal_heading_tv;
    private TextView legal_tv;
    /**
     * A second collection section with its own ids, separate from collection_heading_tv and
     * collection_tv above.
     */
    private TextView collection_heading1_tv;
    private TextView collection1_tv;
    private TextView opt_heading_tv;
    private TextView opt_tv;
    private TextView contest_heading_tv;
    private TextView contest_tv;
    private TextView secured_heading_tv;
    private TextView secured_tv;



    /**
     * Public no-argument constructor, which the framework uses when it re-creates the fragment.
     */
    public FragmentPrivacyPolicy() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager, not this call, places the view into
        // container.
        view = inflater.inflate(R.layout.layout_fragment_privacy_policy,container,false);
        initView();
        setTypeFace();
        return view;
    }

    private void setTypeFace(){
        // heading_tv uses MUSEO, the body font, while the section headings below use MUSEO_1.
        Fonts.getInstance().setTextViewFont(heading_tv, Fonts.MUSEO,false);
        // From here on the heading/body pairs are styled in the same order initView binds them:
        // collection, use, privacy, legal, the second collection, opt, contest and secured.
        Fonts.getInstance().setTextViewFont(collection_heading_tv, Fonts.MUSEO_1,false);
        Fonts.getInstance().setTextViewFont(collection_tv, Fonts.MUSEO,false);
        Fonts.getInstance().setTextViewFont(use_heading_tv, Fonts.MUSEO_1,false);
        Fonts.getInstance().setTextViewFont(use_tv, Fonts.MUSEO,false);
        Fonts.getInstance().setTextViewFont(privacy_heading_tv, Fonts.MUSEO_1,false);
        Fonts.getInstance().setTextViewFont(privacy_tv, Fonts.MUSEO,false);
        Fonts.getInstance().setTextViewFont(legal_heading_tv, Fonts.MUSEO_1,false);
        Fonts.getInstance().setTextViewFont(legal_tv, Fonts.MUSEO,false);
        Fonts.getInstance().setTextViewFont(collection_heading1_tv, Fonts.MUSEO_1,false);
        Fonts.getInstance().setTextViewFont(collection1_tv, Fonts.MUSEO,false);
        Fonts.getInstance().setTextViewFont(opt_heading_tv, Fonts.MUSEO_1,false);
        Fonts.getInstance().setTextViewFont(opt_tv, Fonts.MUSEO,false);
        Fonts.getInstance().setTextViewFont(contest_heading_tv, Fonts.MUSEO_1,false);
        Fonts.getInstance().setTextViewFont(contest_tv, Fonts.MUSEO,false);
        Fonts.getInstance().setTextViewFont(secured_heading_tv, Fonts.MUSEO_1,false);
        Fonts.getInstance().setTextViewFont(secured_tv, Fonts.MUSEO,false);

    }

    private void initView(){
        // findViewById yields null for any id missing from the layout, so a renamed layout id
        // would show up as a null view handed to setTypeFace.
        heading_tv = (TextView) view.findViewById(R.id.heading_tv);
        collection_heading_tv = (TextView) view.findViewById(R.id.collection_heading_tv);
        collection_tv = (TextView) view.findViewById(R.id.collection_tv);
        use_heading_tv = (TextView) view.findViewById(R.id.use_heading_tv);
        use_tv = (TextView) view.findViewById(R.id.use_tv);
        privacy_heading_tv = (TextView) view.findViewById(R.id.privacy_heading_tv);
        privacy_tv = (TextView) view.findViewById(R.id.privacy_tv);
        legal_heading_tv = (TextView) view.findViewById(R.id.legal_heading_tv);
        legal_tv = (TextView) view.findViewById(R.id.legal_tv);
        collection_heading1_tv = (TextView) view.findViewById(R.id.collection_heading1_tv);
        collection1_tv = (TextView) view.findViewById(R.id.collection1_tv);
        opt_heading_tv = (TextView) view.findViewById(R.id.opt_heading_tv);
        opt_tv = (TextView) view.findViewById(R.id.opt_tv);
        contest_heading_tv = (TextView) view.findViewById(R.id.contest_heading_tv);
        contest_tv = (TextView) view.findViewById(R.id.contest_tv);
        secured_heading_tv = (TextView) view.findViewById(R.id.secured_heading_tv);
        secured_tv = (TextView) view.findViewById(R.id.secured_tv);
    }

}
