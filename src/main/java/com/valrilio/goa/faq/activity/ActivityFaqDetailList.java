/*
 * Shows one FAQ category as an expandable list. The category title and a single text block arrive
 * as intent extras, and the block is split at each '?' into questions and answers that feed
 * AdapterFaqDetailExpList. questionList and answerList are built in step, so question n lines up
 * with answer n. A group-expand listener keeps at most one answer open, and the toolbar back arrow
 * closes the screen through onClick.
 */
package com.valrilio.goa.faq.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrilio.goa.R;
import com.valrilio.goa.Utils.Utility;
import com.valrilio.goa.faq.adapter.AdapterFaqDetailExpList;
import com.valrilio.goa.faq.adapter.AdapterFaqDetailList;

import java.util.ArrayList;
import java.util.List;

public class ActivityFaqDetailList extends AppCompatActivity implements View.OnClickListener {


    private final String TAG = ActivityFaqDetailList.class.getSimpleName();
    private ExpandableListView faqListview;
    private ProgressBar progressBar;
    private Toolbar toolbar;
    private String faqTitle;
    private String faqDetails;
    private TextView toolbarTxt;
    private AdapterFaqDetailList mDetailListAdapter;
    private AdapterFaqDetailExpList adapterFaqDetailExpList;
    private List<String> expandableListTitle;
    private List<String> expandableListDetail;
    /**
     * Filled by index inside the parsing loop. Each add uses an index equal to the current size,
     * so the calls append in order and the two lists stay aligned.
     */
    private List<String> questionList = new ArrayList<>();
    private List<String> answerList = new ArrayList<>();


    /**
     * On tablets every orientation builds the screen through tabletMode. Phones always go through mobileMode.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Utility.isTablet(this)) {
            tabletMode();
        } else {
            mobileMode();
        }
    }


    /**
     * Builds the same screen as mobileMode. FAQ_DETAILS must be present, since split is called on
     * it straight away.
     */
    private void tabletMode() {
        Log.d(TAG, "Tablet Mode : ");
        setContentView(R.layout.faq_detail_list);
        toolbar = findViewById(R.id.toolbar);
        ImageView searchimage = toolbar.findViewById(R.id.search_image);
        ImageView drawerimage = toolbar.findViewById(R.id.sliding_drawer);
        toolbarTxt = toolbar.findViewById(R.id.toolbar_text);
        drawerimage.setVisibility(View.VISIBLE);
        drawerimage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        drawerimage.setOnClickListener(this);
        setSupportActionBar(toolbar);

        faqTitle = getIntent().getStringExtra("FAQ_TITLE");
        faqDetails = getIntent().getStringExtra("FAQ_DETAILS");
        toolbarTxt.setText(faqTitle);
        faqListview = (ExpandableListView) findViewById(R.id.faq_detail_exp_list);

        // Example: "What is X?It is Y. How Z?It is W." splits into "What is X", "It is Y. How Z"
        // and "It is W.", giving questions "What is X" and " How Z" with answers "It is Y." and
        // "It is W.".
        String s[] = faqDetails.split("\\?");
        Log.d("test", "s.length = " + s.length);
        for (int i = 0; i < s.length; i++) {

            Log.d("test", "s[" + i + "] = " + s[i].trim());

            if (i == 0) {

                // One piece means there is no '?', or only a trailing one, because split drops
                // trailing empty strings. For example, "Call us?" gives one group with an empty
                // question and the whole text, '?' included, as its answer.
                if (s.length == 1) {
                    questionList.add(0, "");
                    answerList.add(0, faqDetails);
                } else {
                    questionList.add(i, s[i]);
                }
            } else {

                // Each later piece holds the answer to the previous question followed by the next
                // question, divided at the last '.'. With no '.', lastIndexOf gives -1, so the
                // answer is empty and the whole piece becomes the question.
                String answer = s[i].substring(0, s[i].lastIndexOf(".") + 1);
                String question = s[i].substring(s[i].lastIndexOf(".") + 1, s[i].length());
                answerList.add(i - 1, answer);
                // The final piece only closes the previous question, so no question is added for
                // it. Any text after its last '.' is dropped.
                if (i < s.length - 1) {
                    questionList.add(i, question);
                }

                Log.d("answer:", answer);
                Log.d("question:", question);
            }

            // This block runs on every pass of the loop. After the last pass, the adapter holds
            // the complete lists and group 0 is expanded.
            adapterFaqDetailExpList = new AdapterFaqDetailExpList(this, questionList, answerList);
            faqListview.setAdapter(adapterFaqDetailExpList);

            closePreviousGroup(questionList);
            faqListview.setDivider(null);
            faqListview.expandGroup(0);
        }


    }

    private void mobileMode() {
        Log.d(TAG, "Mobile Mode : ");
        setContentView(R.layout.faq_detail_list);
        toolbar = findViewById(R.id.toolbar);
        ImageView searchimage = toolbar.findViewById(R.id.search_image);
        ImageView drawerimage = toolbar.findViewById(R.id.sliding_drawer);
        toolbarTxt = toolbar.findViewById(R.id.toolbar_text);
        drawerimage.setVisibility(View.VISIBLE);
        drawerimage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        drawerimage.setOnClickListener(this);
        setSupportActionBar(toolbar);

        faqTitle = getIntent().getStringExtra("FAQ_TITLE");
        faqDetails = getIntent().getStringExtra("FAQ_DETAILS");
        toolbarTxt.setText(faqTitle);
        faqListview = (ExpandableListView) findViewById(R.id.faq_detail_exp_list);

        // Same parsing as tabletMode; the worked example there applies here unchanged.
        String s[] = faqDetails.split("\\?");
        Log.d("test", "s.length = " + s.length);
        for (int i = 0; i < s.length; i++) {

            Log.d("test", "s[" + i + "] = " + s[i].trim());

            if (i == 0) {

                if (s.length == 1) {
                    questionList.add(0, "");
                    answerList.add(0, faqDetails);
                } else {
                    questionList.add(i, s[i]);
                }
            } else {

                String answer = s[i].substring(0, s[i].lastIndexOf(".") + 1);
                String question = s[i].substring(s[i].lastIndexOf(".") + 1, s[i].length());
                answerList.add(i - 1, answer);
                if (i < s.length - 1) {
                    questionList.add(i, question);
                }

                Log.d("answer:", answer);
                Log.d("question:", question);
            }

            adapterFaqDetailExpList = new AdapterFaqDetailExpList(this, questionList, answerList);
            faqListview.setAdapter(adapterFaqDetailExpList);

            closePreviousGroup(questionList);
            faqListview.setDivider(null);
            faqListview.expandGroup(0);
        }


    }

    /**
     * Whenever a group expands, every other group up to the list's current size is collapsed.
     * Because questionList is passed in, the bound covers all question groups.
     */
    private void closePreviousGroup(List<String> list) {

        faqListview.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {

                for (int i = 0; i < list.size(); i++) {
                    if (i != groupPosition) {
                        faqListview.collapseGroup(i);
                    }
                }
            }
        });
    }


    /**
     * Only the back arrow registers this listener, and a tap on it finishes the activity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sliding_drawer:
                ActivityFaqDetailList.this.finish();
                break;
        }
    }


}
