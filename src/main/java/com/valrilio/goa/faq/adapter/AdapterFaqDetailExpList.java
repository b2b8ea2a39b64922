/*
 * Feeds an ExpandableListView from two parallel string lists, pairing the question at index i with
 * the answer at the same index i. Question rows and answer rows are inflated from separate layouts
 * and get their fonts once, when first inflated, then are refilled on every bind from the current
 * list contents. Because the lists are read live on each call, the view picks up changes to them
 * only after notifyDataSetChanged is called.
 */
package com.valrilio.goa.faq.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.valrilio.goa.R;
import com.valrilio.goa.raynab2b.font.Fonts;

import java.util.List;

/**
 * One group per question, with its answer as the only child. The lists are kept by reference:
 * ActivityFaqDetailList fills them while it builds the screen, so a question may have no answer
 * yet.
 */
public class AdapterFaqDetailExpList extends BaseExpandableListAdapter {

    private Context context;
    private List<String> questionList;
    private List<String> answerList;

    public AdapterFaqDetailExpList(Context context, List<String> questionList, List<String> answerList) {
        this.context = context;
        this.questionList = questionList;
        this.answerList = answerList;
    }

    @Override
    public int getGroupCount() {
        return questionList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group has a child only once answerList reaches its index: with 3 questions and 2
        // answers, group 2 reports 0 children, so no answer view is ever asked for it.
        return groupPosition < answerList.size() ? 1 : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return questionList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // childPosition is ignored because a group never has more than one child, so the answer is
        // found by group index alone.
        return answerList.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // False because the ids are plain positions, which point at different questions whenever
        // the lists change.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.faq_question_row, null);
            // The font is applied only on first inflation; a recycled row keeps it, so later binds
            // just reset the text.
            Fonts.getInstance().setTextViewFont((TextView) convertView.findViewById(R.id.faq_question_text), Fonts.MUSEO_1);
        }
        TextView questionText = (TextView) convertView.findViewById(R.id.faq_question_text);
        // Only the displayed copy is trimmed; the string stored in the list keeps its whitespace.
        questionText.setText(questionList.get(groupPosition).trim());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.faq_answer_row, null);
            Fonts.getInstance().setTextViewFont((TextView) convertView.findViewById(R.id.faq_answer_text), Fonts.MUSEO);
        }
        TextView answerText = (TextView) convertView.findViewById(R.id.faq_answer_text);
        answerText.setText(answerList.get(groupPosition).trim());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Answer rows show text only, so taps on them are not selectable.
        return false;
    }
}
