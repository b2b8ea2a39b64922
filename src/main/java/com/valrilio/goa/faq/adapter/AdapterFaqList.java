/*
 * Shows one row per FAQ category from the parsed list, reusing rows through a Holder kept in the
 * view's tag so findViewById and the font setup run once per inflated row. Each bind writes the
 * category name and attaches a new click listener. When a row is tapped, that listener reads the
 * list at its captured position and passes the category's name and its raw question-and-answer
 * text to the detail screen as Intent extras.
 */
package com.valrilio.goa.faq.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrilio.goa.R;
import com.valrilio.goa.faq.activity.ActivityFaqDetailList;
import com.valrilio.goa.faq.setter.SetterFaq;
import com.valrilio.goa.raynab2b.font.Fonts;

import java.util.ArrayList;

/**
 * Lists the FAQ categories. Tapping a row opens ActivityFaqDetailList with the category's name
 * (FAQ_TITLE) and its questions and answers (FAQ_DETAILS).
 */
public class AdapterFaqList extends BaseAdapter {

    private Context context;
    private ArrayList<SetterFaq> listFaq;

    public AdapterFaqList(Context context, ArrayList<SetterFaq> listFaq) {
        this.context = context;
        this.listFaq = listFaq;
    }

    @Override
    public int getCount() {
        return listFaq.size();
    }

    @Override
    public Object getItem(int position) {
        return listFaq.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.faq_title_row, null);
            holder = new Holder();
            holder.titleText = (TextView) convertView.findViewById(R.id.faq_title_text);
            Fonts.getInstance().setTextViewFont(holder.titleText, Fonts.MUSEO_1);
            convertView.setTag(holder);
        } else {
            // The tag is set only where a row is inflated above, so any convertView handed back to
            // this adapter carries a Holder.
            holder = (Holder) convertView.getTag();
        }

        holder.titleText.setText(listFaq.get(position).getFAQCategory());

        // Set on each bind, so a recycled row opens its current category.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The anonymous listener captures the final position and reads the list when
                // tapped, so a row opens whatever that index holds at that moment.
                Intent intent = new Intent(context, ActivityFaqDetailList.class);
                // These extra keys have to match the keys the receiving screen reads back, or it
                // gets null.
                intent.putExtra("FAQ_TITLE", listFaq.get(position).getFAQCategory());
                intent.putExtra("FAQ_DETAILS", listFaq.get(position).getFAQDetail());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Caches the row's TextView so a recycled row skips the lookup.
     */
    private class Holder {
        TextView titleText;
    }
}
