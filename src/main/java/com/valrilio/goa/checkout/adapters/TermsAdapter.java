/*
 * Shows terms and conditions as rows of a title and a description, one per
 * SetterTermsAndConditions entry. A row whose title is empty hides its title view. Row views are
 * recycled through a tag-held ViewHolder, and fonts are set on every bind.
 */
package com.valrilio.goa.checkout.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrilio.goa.R;
import com.valrilio.goa.checkout.setters.SetterTermsAndConditions;
import com.valrilio.goa.raynab2b.font.Fonts;

import java.util.ArrayList;

public class TermsAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    /**
     * The caller's list is held by reference, so the row count follows its current size.
     */
    private ArrayList<SetterTermsAndConditions> setterTermsAndConditionsArrayList;

    public TermsAdapter(Context context,ArrayList<SetterTermsAndConditions> setterTermsAndConditionsArrayList){
        this.mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.setterTermsAndConditionsArrayList=setterTermsAndConditionsArrayList;
    }

    @Override
    public int getCount() {
        return setterTermsAndConditionsArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        // Only new rows are inflated and looked up; recycled rows reuse the holder stored in the
        // tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.terms_row, parent, false);
            convertView.setTag(holder);

            holder.titleTextView = (TextView) convertView.findViewById(R.id.terms_title_text);
            holder.descrText = (TextView)convertView.findViewById(R.id.terms_desc_text);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // An empty title hides the title view. The else branch makes it visible again, because a
        // recycled row may still be hidden from an earlier empty title.
        if(setterTermsAndConditionsArrayList.get(position).getTermsAndConditionTittle().equalsIgnoreCase("")){
            holder.titleTextView.setVisibility(View.GONE);
        }else {
            holder.titleTextView.setVisibility(View.VISIBLE);
        }

        holder.titleTextView.setText(setterTermsAndConditionsArrayList.get(position).getTermsAndConditionTittle());
        holder.descrText.setText(setterTermsAndConditionsArrayList.get(position).getTermsAndConditionDescription());

        // Both fonts are set on every bind, so recycled rows keep the same typeface.
        Fonts.getInstance().setTextViewFont(holder.titleTextView, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(holder.descrText, Fonts.MUSEO_1);

        return convertView;
    }

    private class ViewHolder{
        private TextView titleTextView, descrText;
    }
}
