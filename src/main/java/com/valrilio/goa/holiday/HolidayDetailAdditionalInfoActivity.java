/*
 * Builds a screen with a back-arrow toolbar and a tab strip over a ViewPager with two pages: FAQ
 * entries and useful information. Each page fragment reads its text when it is constructed, from
 * the first package detail held by the HolidayManager singleton. It then renders that text into a
 * LinearLayout through the activity's parsing helpers. Those helpers split text on "@@@@@" into
 * items, on "@@@" into parts and on ":" into label and data. The intent extra "TRAVELERES" chooses
 * the page shown first, and the fragments create plain instances of this activity class only to
 * call those helpers, which work from their arguments alone.
 */
package com.valrilio.goa.holiday;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.valrilio.goa.R;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.holiday.model.PackageDtlV2;

import java.util.ArrayList;
import java.util.List;

public class HolidayDetailAdditionalInfoActivity extends AppCompatActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private TextView titleTxt;
    private Button btnEnquire;
    /**
     * Index of the page opened first, parsed from the "TRAVELERES" extra. It stays 0 when the
     * intent carries no extras, which selects the FAQ page.
     */
    int currentItem;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<PackageDtlV2> mDetailsList;
    /**
     * Tab icons indexed by tab position and paired by index with additional_info_unselected.
     * setIcons reads entry i for tab i, so each array must have at least as many entries as there
     * are tabs.
     */
    private int[] additional_info_selected = new int[]{
            R.drawable.faq_hover,
            R.drawable.info_hover,
            R.drawable.cancel_policy_hover,
            R.drawable.child_policy_hover
    };

    private int[] additional_info_unselected = new int[]{
            R.drawable.faq,
            R.drawable.info,
            R.drawable.cancel_policy,
            R.drawable.child_policy
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initviews, because every findViewById call there searches
        // this content view.
        this.setContentView(R.layout.holiday_detail_additional_info);
        initviews();
    }


    private void initviews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            // Integer.parseInt throws NumberFormatException when the extra is absent from a
            // non-null bundle or is not a decimal number. For example, "1" opens the second page.
            currentItem =Integer.parseInt(bundle.getString("TRAVELERES"));
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ImageView topMenu = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        titleTxt = (TextView) toolbar.findViewById(R.id.toolbar_text);
        Fonts.getInstance().setTextViewFont(titleTxt, Fonts.MUSEO_1);
        titleTxt.setText("Additional Info");
        topMenu.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_bar_back_arrow));
        topMenu.setVisibility(View.VISIBLE);
        // The activity itself handles the back arrow; onClick finishes the screen for the
        // sliding_drawer id.
        topMenu.setOnClickListener(this);

        viewPager = (ViewPager) findViewById(R.id.viewpager);

        // The adapter has to be attached before setupWithViewPager, since the tab layout builds
        // one tab per adapter page and takes its text from getPageTitle.
        setupViewPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Keeps fragments and titles in two parallel lists, where index i of each list belongs to the
     * same page. addFragment is the only writer and appends to both, so the lists stay the same
     * length.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in setupViewPager, so every page's fragment, and the text
            // it read, is created before the pager is attached.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * For each tab, picks the highlighted or plain drawable at the same index, depending on
     * whether that tab is currently selected.
     */
    private void setIcons() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            if (tabLayout.getTabAt(i).isSelected()) {
                tabLayout.getTabAt(i).setIcon(additional_info_selected[i]);
            } else {
                tabLayout.getTabAt(i).setIcon(additional_info_unselected[i]);
            }
        }
    }

    public void setCustomFont() {
        // Assumes the first child of the TabLayout is the strip that holds one ViewGroup per tab.
        // The method then walks each tab's children and sets the typeface on every TextView it
        // finds.
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(Fonts.setToolbarTypface(this, "fonts/MUSEOSANSCYRL_2.OTF"));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Both the review_book_now id and the toolbar back arrow close the screen the same way.
        switch (v.getId()) {
            case R.id.review_book_now:
                finish();

                break;
            case R.id.sliding_drawer:
                finish();

                break;
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The concatenation yields the title " FAQ Category". Page order is FAQ at index 0, then
        // Useful Information at index 1.
        adapter.addFragment(new FaqCategory(), " FAQ " +"" +"Category");
        adapter.addFragment(new UsefulInfoFragment(), " Useful Information");
        viewPager.setAdapter(adapter);
        // Called after setAdapter so that the requested index refers to an existing page.
        // ViewPager clamps indexes beyond the last page to the last one.
        viewPager.setCurrentItem(currentItem);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    /*
     * Shows the first 'count' entries of arrItems in linearLayout, splitting
     * "@@@" separated parts into labels and data at ":".
     */
    public void showViewsNew(Context context, String[] arrItems, int count, LinearLayout linearLayout, boolean isHighlights) {

        // Clears earlier rows, so calling the method again on the same layout replaces its content
        // instead of appending to it.
        linearLayout.removeAllViews();
        String inclusionitems = "";
        // count must not exceed arrItems.length, or arrItems[i] throws. The callers here pass the
        // full length.
        for (int i = 0; i < count; i++) {
            View item = View.inflate(context, R.layout.item_inclusion, null);
            TextView txtItemInclusionBullet = (TextView) item.findViewById(R.id.txtItemInclusionBullet);
            TextView txtItemInclusionData = (TextView) item.findViewById(R.id.txtItemInclusionData);

            // Split on "@@@" drops trailing empty strings. For example,
            // "Meals:Breakfast@@@Transfer:Airport" gives two parts, but "Note@@@" gives only
            // ["Note"] and so goes to the plain-item branch with the marker still in the text.
            String[] dataText = arrItems[i].split("@@@");

            String[] paraWithHead;


            if (dataText.length > 1)//that means here text contains value
            {

	/*
	 * if there is only one item in the list, every part of it is shown
	 * as a label and its data
	 * */
                if (arrItems.length == 1) {
                    int listCount;
                    // With isHighlights set, at most two parts are shown. For example, five parts
                    // give listCount 2, while without the flag all five are shown.
                    if (isHighlights) {
                        if (dataText.length > 2) {
                            listCount = 2;
                        } else {
                            listCount = dataText.length;
                        }
                    } else {
                        listCount = dataText.length;
                    }

                    for (int j = 0; j < listCount; j++) {

                        // Only the first two pieces are used, so "Check-in: 10:30" shows the label
                        // "Check-in" and the data " 10", and the "30" is not shown.
                        paraWithHead = dataText[j].split(":");

                        // In the single-item case, a part without a colon is only logged and adds
                        // no row to the layout.
                        if (paraWithHead.length > 1) {
                            if (!paraWithHead[0].trim().equals("")) {
                                Log.d("test", "this only new 1");
                                View lableItem = View.inflate(context, R.layout.item_inclusionlable, null);

                                TextView txtinclusionlable = (TextView) lableItem.findViewById(R.id.txtInclusionLable);
                                Fonts.getInstance().setTextViewFont(txtinclusionlable, Fonts.MUSEO);
                                // Appending ":" turns the Spanned result of Html.fromHtml into a
                                // String, so the label appears as plain text without HTML styling.
                                txtinclusionlable.setText(Html.fromHtml(paraWithHead[0].trim()) + ":");
                                linearLayout.addView(lableItem);
                            }

                            if (!paraWithHead[1].trim().equals("")) {
                                Log.d("test", "this only new 2");
                                View inclusioitem = View.inflate(context, R.layout.item_inclusion, null);

                                TextView txtItemInclusionBullet1 = (TextView) inclusioitem.findViewById(R.id.txtItemInclusionBullet);
                                TextView txtItemInclusionData1 = (TextView) inclusioitem.findViewById(R.id.txtItemInclusionData);

                                Fonts.getInstance().setTextViewFont(txtItemInclusionData1, Fonts.MUSEO);

                                // The data row receives the Spanned value directly, so its HTML
                                // formatting is kept.
                                txtItemInclusionData1.setText(Html.fromHtml(paraWithHead[1]));
                                linearLayout.addView(inclusioitem);
                            }

                        } else {
                            Log.d("test", "this only ");
                            Log.d("test", "label:" + paraWithHead[0]);
                        }

                    }
                } else if (dataText.length > 2) {
                    for (int k = 0; k < dataText.length; k++) {
                        paraWithHead = dataText[k].split(":");

                        if (paraWithHead.length > 1) {
                            Log.d("test", "label with data");
                            Log.d("test", "label:" + paraWithHead[0]);
                            Log.d("test", "data:" + paraWithHead[1]);

                            if (!paraWithHead[0].trim().equals("")) {
                                Log.d("test", "this only new 3");
                                View minclusion = View.inflate(context, R.layout.item_inclusionlable, null);

                                TextView minclusionlable = (TextView) minclusion.findViewById(R.id.txtInclusionLable);
                                Log.d("test", "after splitting:" + paraWithHead[0].trim());
                                Fonts.getInstance().setTextViewFont(minclusionlable, Fonts.MUSEO);
                                minclusionlable.setText(Html.fromHtml(paraWithHead[0].trim()) + ":");
                                linearLayout.addView(minclusion);
                            }

                            if (!paraWithHead[1].trim().equals("")) {
                                Log.d("test", "this only new 4");
                                View minclusioitem = View.inflate(context, R.layout.item_inclusion, null);

                                TextView minclusionBullet1 = (TextView) minclusioitem.findViewById(R.id.txtItemInclusionBullet);
                                TextView minclusionData1 = (TextView) minclusioitem.findViewById(R.id.txtItemInclusionData);

                                Fonts.getInstance().setTextViewFont(minclusionData1, Fonts.MUSEO);
                                minclusionData1.setText(Html.fromHtml(paraWithHead[1]));
                                linearLayout.addView(minclusioitem);
                            }
                        } else {
                            Log.d("test", "this only ");
                            Log.d("test", "label:" + paraWithHead[0]);
                            View inclusioitem = View.inflate(context, R.layout.item_inclusion, null);
                            TextView txtItemInclusionBullet1 = (TextView) inclusioitem.findViewById(R.id.txtItemInclusionBullet);
                            TextView txtItemInclusionData1 = (TextView) inclusioitem.findViewById(R.id.txtItemInclusionData);

                            Fonts.getInstance().setTextViewFont(txtItemInclusionData1, Fonts.MUSEO);
                            txtItemInclusionData1.setText(Html.fromHtml(paraWithHead[0]));
                            linearLayout.addView(inclusioitem);
                        }


                    }
                } else {

                    // Only the exactly-two-parts case of a multi-item list reaches this branch.
                    // Only dataText[0] is displayed, in the row inflated at the top of the loop;
                    // dataText[1] is only logged.
                    Log.d("test", "solit 0:" + dataText[0]);
                    Log.d("test", "split 1:" + dataText[1]);

                    txtItemInclusionData.setText(Html.fromHtml(dataText[0]));

                    if (!dataText[0].trim().equals("")) {
                        linearLayout.addView(item);
                    }

                }

            } else {
                if (inclusionitems.equals("")) {
                    if (!arrItems[i].equals("")) {
                        inclusionitems = "\u2022" + arrItems[i];
                    }
                } else {
                    inclusionitems = inclusionitems + "<br>" + "<br>" + "\u2022" + arrItems[i];
                }
                // Blank or whitespace-only items add no row.
                if (!arrItems[i].trim().equals("")) {

                    // Items containing "A." hide the bullet with INVISIBLE rather than GONE, so
                    // the bullet keeps its space and the text stays aligned with the bulleted
                    // rows. For example, "A. Yes" shows no bullet.
                    if (arrItems[i].contains("A.")) {
                        txtItemInclusionBullet.setVisibility(View.INVISIBLE);
                    } else {
                        txtItemInclusionBullet.setVisibility(View.VISIBLE);
                    }
                    Fonts.getInstance().setTextViewFont(txtItemInclusionData, Fonts.MUSEO);
                    txtItemInclusionData.setText(Html.fromHtml(arrItems[i]));
                    linearLayout.addView(item);
                }

            }
        }

    }

    //same as showViewsNew, but plain items get a "Q." or "A." bullet


    public void showViewsNewFAq(Context context, String[] arrItems, int count, LinearLayout linearLayout, boolean isHighlights) {

        // Clears earlier rows so repeated calls replace the FAQ list. The parsing below follows
        // showViewsNew exactly until the plain-item branch.
        linearLayout.removeAllViews();
        String inclusionitems = "";
        for (int i = 0; i < count; i++) {
            View item = View.inflate(context, R.layout.item_inclusion, null);
            TextView txtItemInclusionBullet = (TextView) item.findViewById(R.id.txtItemInclusionBullet);
            TextView txtItemInclusionData = (TextView) item.findViewById(R.id.txtItemInclusionData);

            // Same "@@@" split as in showViewsNew. An item with no "@@@", or with only trailing
            // empty parts after it, takes the plain Q/A branch.
            String[] dataText = arrItems[i].split("@@@");

            String[] paraWithHead;


            if (dataText.length > 1)//that means here text contains value
            {

	/*
	 * if there is only one item in the list, every part of it is shown
	 * as a label and its data
	 * */
                if (arrItems.length == 1) {
                    int listCount;
                    // The same two-part cap applies when isHighlights is set. The FAQ fragment
                    // passes false, so every part is shown.
                    if (isHighlights) {
                        if (dataText.length > 2) {
                            listCount = 2;
                        } else {
                            listCount = dataText.length;
                        }
                    } else {
                        listCount = dataText.length;
                    }

                    for (int j = 0; j < listCount; j++) {

                        // As in showViewsNew, only the text before the first colon and the text
                        // between the first and second colon are used.
                        paraWithHead = dataText[j].split(":");

                        if (paraWithHead.length > 1) {
                            if (!paraWithHead[0].trim().equals("")) {
                                Log.d("test", "this only new 1");
                                View lableItem = View.inflate(context, R.layout.item_inclusionlable, null);

                                TextView txtinclusionlable = (TextView) lableItem.findViewById(R.id.txtInclusionLable);
                                Fonts.getInstance().setTextViewFont(txtinclusionlable, Fonts.MUSEO);
                                txtinclusionlable.setText(Html.fromHtml(paraWithHead[0].trim()) + ":");
                                linearLayout.addView(lableItem);
                            }

                            if (!paraWithHead[1].trim().equals("")) {
                                Log.d("test", "this only new 2");
                                View inclusioitem = View.inflate(context, R.layout.item_inclusion, null);

                                TextView txtItemInclusionBullet1 = (TextView) inclusioitem.findViewById(R.id.txtItemInclusionBullet);
                                TextView txtItemInclusionData1 = (TextView) inclusioitem.findViewById(R.id.txtItemInclusionData);

                                Fonts.getInstance().setTextViewFont(txtItemInclusionData1, Fonts.MUSEO);

                                txtItemInclusionData1.setText(Html.fromHtml(paraWithHead[1]));
                                linearLayout.addView(inclusioitem);
                            }

                        } else {
                            Log.d("test", "this only ");
                            Log.d("test", "label:" + paraWithHead[0]);
                        }

                    }
                } else if (dataText.length > 2) {
                    for (int k = 0; k < dataText.length; k++) {
                        paraWithHead = dataText[k].split(":");

                        if (paraWithHead.length > 1) {
                            Log.d("test", "label with data");
                            Log.d("test", "label:" + paraWithHead[0]);
                            Log.d("test", "data:" + paraWithHead[1]);

                            if (!paraWithHead[0].trim().equals("")) {
                                Log.d("test", "this only new 3");
                                View minclusion = View.inflate(context, R.layout.item_inclusionlable, null);

                                TextView minclusionlable = (TextView) minclusion.findViewById(R.id.txtInclusionLable);
                                Log.d("test", "after splitting:" + paraWithHead[0].trim());
                                Fonts.getInstance().setTextViewFont(minclusionlable, Fonts.MUSEO);
                                minclusionlable.setText(Html.fromHtml(paraWithHead[0].trim()) + ":");
                                linearLayout.addView(minclusion);
                            }

                            if (!paraWithHead[1].trim().equals("")) {
                                Log.d("test", "this only new 4");
                                View minclusioitem = View.inflate(context, R.layout.item_inclusion, null);

                                TextView minclusionBullet1 = (TextView) minclusioitem.findViewById(R.id.txtItemInclusionBullet);
                                TextView minclusionData1 = (TextView) minclusioitem.findViewById(R.id.txtItemInclusionData);

                                Fonts.getInstance().setTextViewFont(minclusionData1, Fonts.MUSEO);
                                minclusionData1.setText(Html.fromHtml(paraWithHead[1]));
                                linearLayout.addView(minclusioitem);
                            }
                        } else {
                            Log.d("test", "this only ");
                            Log.d("test", "label:" + paraWithHead[0]);
                            View inclusioitem = View.inflate(context, R.layout.item_inclusion, null);
                            TextView txtItemInclusionBullet1 = (TextView) inclusioitem.findViewById(R.id.txtItemInclusionBullet);
                            TextView txtItemInclusionData1 = (TextView) inclusioitem.findViewById(R.id.txtItemInclusionData);

                            Fonts.getInstance().setTextViewFont(txtItemInclusionData1, Fonts.MUSEO);
                            txtItemInclusionData1.setText(Html.fromHtml(paraWithHead[0]));
                            linearLayout.addView(inclusioitem);
                        }


                    }
                } else {

                    // With exactly two parts in a list of several items, only the first part is
                    // rendered, and without a custom font.
                    Log.d("test", "solit 0:" + dataText[0]);
                    Log.d("test", "split 1:" + dataText[1]);

                    txtItemInclusionData.setText(Html.fromHtml(dataText[0]));

                    if (!dataText[0].trim().equals("")) {
                        linearLayout.addView(item);
                    }

                }

            } else {
                if (inclusionitems.equals("")) {
                    if (!arrItems[i].equals("")) {
                        inclusionitems = "\u2022" + arrItems[i];
                    }
                } else {
                    inclusionitems = inclusionitems + "<br>" + "<br>" + "\u2022" + arrItems[i];
                }
                // Blank items are skipped, so they get neither a Q nor an A marker.
                if (!arrItems[i].trim().equals("")) {

                    // The marker is chosen from the whole item text. For example, "Is breakfast
                    // included?" gets "Q.", and "Yes, daily." gets "A.". A question mark anywhere
                    // in an answer would also give it "Q.".
                    if (arrItems[i].contains("?")) {
                        txtItemInclusionBullet.setText("Q.");
                    } else {
                        txtItemInclusionBullet.setText("A.");
                    }
                    // The marker's font is set here because this branch writes text into the
                    // bullet view, which the other branches leave untouched.
                    Fonts.getInstance().setTextViewFont(txtItemInclusionBullet, Fonts.MUSEO);
                    Fonts.getInstance().setTextViewFont(txtItemInclusionData, Fonts.MUSEO);
                    txtItemInclusionData.setText(Html.fromHtml(arrItems[i]));
                    linearLayout.addView(item);
                }

            }
        }

    }
    //splits the text into sentences, starting every other longer sentence on a new paragraph


    private void setFormatedData(TextView textView, String content) {
        // The regex needs escaping because a bare "." would match every character. Trailing empty
        // strings are dropped, so text ending in "." does not produce an extra empty sentence.
        String splitdetails[] = content.split("\\.");

        Log.d("test", "split description length:" + splitdetails.length);

        String details = "";
        for (int i = 0; i < splitdetails.length; i++) {
            // Every piece is trimmed and gets a "." but no space, so "Hello. World" becomes
            // "Hello.World.". Text without a final period gains one.
            if (i == 0) {
                details = details + splitdetails[i].trim() + ".";
            } else if (i % 2 == 0) {
                // Short pieces such as the "5" from "2.5" stay on the same line instead of opening
                // a new paragraph.
                if (splitdetails[i].length() <= 3) {
                    details = details + splitdetails[i].trim() + ".";
                } else {
                    details = details + "\n\n" + splitdetails[i].trim() + ".";
                }
            } else {
                details = details + splitdetails[i].trim() + ".";
            }
        }

        textView.setText(details);
    }

    // FAQ
    public static class FaqCategory extends Fragment {
        /**
         * Used only to call showViewsNewFAq, which needs nothing from an attached activity apart
         * from the context passed to it.
         */
        HolidayDetailAdditionalInfoActivity holidayDetailAdditionalInfoActivity = new HolidayDetailAdditionalInfoActivity();
        public String faqDeatils;

        public FaqCategory() {
            // Runs when setupViewPager builds the adapter, so the FAQ text is read once at that
            // point. faqDeatils stays null when there is no package detail, and the page is then
            // left empty.
            if (HolidayManager.getInstance().getHolidayDetailsObject().getPackageDetail().size() > 0) {
                    faqDeatils = HolidayManager.getInstance().getHolidayDetailsObject().getPackageDetail().get(0).getFAQDetail();
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_fag_category, container, false);
            LinearLayout faqLayout = (LinearLayout) rootView.findViewById(R.id.linlayHotelDetailInclusion);
            if (faqDeatils != null) {
                // Each "@@@@@" separated piece becomes one item. Passing the full length shows all
                // items, and false removes the two-part cap.
                String tempArray[] = faqDeatils.split("@@@@@");
                // The application context is used to inflate the rows and is the only context
                // showViewsNewFAq uses.
                holidayDetailAdditionalInfoActivity.showViewsNewFAq(getActivity().getApplicationContext(), tempArray, tempArray.length, faqLayout, false);
            }
            return rootView;
        }

    }

    // INFO
   public static class UsefulInfoFragment extends Fragment {
       /**
        * Used only for setFormatedData, which touches nothing but the TextView it is given.
        */
       HolidayDetailAdditionalInfoActivity holidayDetailAdditionalInfoActivity = new HolidayDetailAdditionalInfoActivity();
        public String usefulInfo;

        public UsefulInfoFragment() {
            // Same source as the FAQ tab: only the first package detail is read, and usefulInfo
            // stays null when there is none, which leaves the tab empty.
            if (HolidayManager.getInstance().getHolidayDetailsObject().getPackageDetail().size() > 0) {
                usefulInfo = HolidayManager.getInstance().getHolidayDetailsObject().getPackageDetail().get(0).getUseFulInformation();
            }

        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_fag_category, container, false);
            LinearLayout usefulInfoLayout = (LinearLayout) rootView.findViewById(R.id.linlayHotelDetailInclusion);

            if (usefulInfo != null) {
                // The view is added with the raw text first. Below, the markers are stripped and
                // setFormatedData replaces that text, so only the formatted version stays on
                // screen.
                TextView usefulInfoDetails = new TextView(getActivity());
                usefulInfoDetails.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // setPadding takes pixels, not density-independent units.
                usefulInfoDetails.setPadding(5, 0, 0, 5);
                usefulInfoDetails.setText(usefulInfo);

                // Context.getColor(int) exists from API 23. Older devices get the same color
                // resource through ContextCompat.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
                    usefulInfoDetails.setTextColor(getActivity().getColor(R.color.text_color_gray));
                else
                    usefulInfoDetails.setTextColor(ContextCompat.getColor(getActivity(),R.color.text_color_gray));
                // The size is given in scaled pixels, so it follows the user's font-size setting.
                usefulInfoDetails.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                Fonts.getInstance().setTextViewFont(usefulInfoDetails, Fonts.MUSEO);
                usefulInfoLayout.addView(usefulInfoDetails);

                // Removes the item separator first, so that "@@@@@" is not then matched as "@@@"
                // plus two stray "@" characters.
                if(usefulInfo.contains("@@@@@")){
                    usefulInfo=usefulInfo.replace("@@@@@","");
                }
                if (usefulInfo.contains("@@@")) {
                    // When a colon exists, everything up to and including the first colon is
                    // dropped, headings included, and any later "@@@" stays. For example,
                    // "Climate: Warm. Dry." becomes " Warm. Dry." and is then shown as
                    // "Warm.Dry.".
                    if (usefulInfo.contains(":")){
                        usefulInfo=usefulInfo.substring(usefulInfo.indexOf(":")+1);
                    }else {
                        // Without a colon the part separators are simply removed, which joins the
                        // parts end to end.
                        usefulInfo=usefulInfo.replace("@@@","");
                    }
                }
                // Overwrites the text set above with the sentence-split version of the cleaned
                // string.
                holidayDetailAdditionalInfoActivity.setFormatedData(usefulInfoDetails,usefulInfo);
            }
            return rootView;
        }
    }

    //CHILD POLICY
    public static class ChildPolicyFragment extends Fragment {
        /**
         * Used only to call showViewsNew; the instance is never attached as a screen.
         */
        HolidayDetailAdditionalInfoActivity holidayDetailAdditionalInfoActivity = new HolidayDetailAdditionalInfoActivity();
        public String childPolicy;

        public ChildPolicyFragment() {
            // Reads the first package detail when the fragment is constructed. An empty policy
            // string is replaced with "No Policy Available", which showViewsNew shows as a single
            // bulleted plain item. childPolicy stays null when there is no package detail.
            if (HolidayManager.getInstance().getHolidayDetailsObject().getPackageDetail().size() > 0) {
                if (!HolidayManager.getInstance().getHolidayDetailsObject().getPackageDetail().get(0).getChildPolicy().isEmpty()) {
                    childPolicy = HolidayManager.getInstance().getHolidayDetailsObject().getPackageDetail().get(0).getChildPolicy();
                } else {
                    childPolicy = "No Policy Available";
                }
            }

        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_fag_category, container, false);
            LinearLayout policyLayout = (LinearLayout) rootView.findViewById(R.id.linlayHotelDetailInclusion);
            if (childPolicy != null) {
                // Policies are split into items on "@@@@@". Each item then follows the same part
                // and colon rules as the other tabs.
                String tempArray[] = childPolicy.split("@@@@@");
                holidayDetailAdditionalInfoActivity.showViewsNew(getActivity().getApplicationContext(), tempArray, tempArray.length, policyLayout, false);
            }
            return rootView;
        }

    }

    //CANCELATION POLICY
    public static class CancellationPolicyFragment extends Fragment {
        HolidayDetailAdditionalInfoActivity holidayDetailAdditionalInfoActivity = new HolidayDetailAdditionalInfoActivity();
        public String cancelPolicy;

        public CancellationPolicyFragment() {
            // Same pattern as the child policy: an empty cancellation policy becomes "No Policy
            // Available", and a missing package detail leaves cancelPolicy null and the page
            // empty.
            if (HolidayManager.getInstance().getHolidayDetailsObject().getPackageDetail().size() > 0) {
                if (!HolidayManager.getInstance().getHolidayDetailsObject().getPackageDetail().get(0).getCancellationPolicy().isEmpty()) {
                    cancelPolicy = HolidayManager.getInstance().getHolidayDetailsObject().getPackageDetail().get(0).getCancellationPolicy();
                } else {
                    cancelPolicy = "No Policy Available";
                }
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_fag_category, container, false);
            LinearLayout policyLayout = (LinearLayout) rootView.findViewById(R.id.linlayHotelDetailInclusion);
            if (cancelPolicy != null) {
                // Every item is rendered, because count equals the array length and isHighlights
                // is false.
                String tempArray[] = cancelPolicy.split("@@@@@");
                holidayDetailAdditionalInfoActivity.showViewsNew(getActivity().getApplicationContext(), tempArray, tempArray.length, policyLayout, false);
            }
            return rootView;
        }
    }
}
