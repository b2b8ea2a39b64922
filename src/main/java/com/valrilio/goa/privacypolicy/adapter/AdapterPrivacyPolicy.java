/*
 * Turns a list of privacy policy sections into ListView rows that each show a title and a
 * description. getView recycles rows through a ViewHolder stored in the view's tag, so each row
 * does findViewById only once. Because recycled rows keep their old state, every visible property
 * is reset on each bind.
 */
package com.valrilio.goa.privacypolicy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrilio.goa.R;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.privacypolicy.setter.SetterPrivacyPolicy;

import java.util.ArrayList;

public class AdapterPrivacyPolicy extends BaseAdapter{

    private Context context;
    /**
     * The list is the caller's own list, and it must not be null, because getCount reads its size
     * on every call.
     */
    private ArrayList<SetterPrivacyPolicy> list;

    public AdapterPrivacyPolicy(Context context, ArrayList<SetterPrivacyPolicy> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids are not stable if the list changes order.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder localViewHolder;
        // The inflater is fetched on every call, even when a recycled view is reused and nothing
        // is inflated.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            localViewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.terms_row, parent, false);
            // The holder is tagged before its fields are filled, which works because the tag
            // refers to the same object.
            convertView.setTag(localViewHolder);

            localViewHolder.titleTextView = (TextView) convertView.findViewById(R.id.terms_title_text);
            localViewHolder.descrText = (TextView) convertView.findViewById(R.id.terms_desc_text);

        } else {
            localViewHolder = (ViewHolder) convertView.getTag();
        }

        // An empty title hides the title view. The else branch must reset it to VISIBLE because a
        // recycled row may have been hidden. A null title is treated as empty.
        if (list.get(position).getPrivacyPolicyTitle() == null || list.get(position).getPrivacyPolicyTitle().equalsIgnoreCase("")){
            localViewHolder.titleTextView.setVisibility(View.GONE);
        }
        else
        {
            localViewHolder.titleTextView.setVisibility(View.VISIBLE);
            localViewHolder.titleTextView.setText(list.get(position).getPrivacyPolicyTitle());
        }

        // The description is set on every bind, so a recycled row never keeps another section's
        // text.
        localViewHolder.descrText.setText(list.get(position).getPrivacyPolicyDescription());

        // The fonts are applied again on every bind, including for rows that were recycled.
        Fonts.getInstance().setTextViewFont(localViewHolder.titleTextView,Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(localViewHolder.descrText,Fonts.MUSEO);

        return convertView;
    }

    /**
     * This holder caches the row's two TextViews so that rebinding a recycled row skips the view
     * lookups.
     */
    private class ViewHolder
    {
        private TextView titleTextView;
        private TextView descrText;

    }

}
