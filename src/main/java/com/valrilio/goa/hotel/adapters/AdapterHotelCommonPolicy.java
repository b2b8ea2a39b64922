/*
 * Shows each hotel common policy as a bullet-prefixed title line above its body text. Both strings
 * arrive as HTML and are reduced to plain text through Html.fromHtml. Rows reuse recycled views
 * through a ViewHolder stored in the view's tag, and colour and fonts are applied again on every
 * bind.
 */
package com.valrilio.goa.hotel.adapters;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valrilio.goa.R;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.hotel.setters.HotelCommonInfo;

import java.util.ArrayList;

public class AdapterHotelCommonPolicy extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<HotelCommonInfo> arrayList;

    public AdapterHotelCommonPolicy(Context context, ArrayList<HotelCommonInfo> arrayList) {
        this.context=context;
        this.arrayList = arrayList;
    }


    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // The inflater is fetched again on every call, but it is only used when no recycled view
        // is available.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.simple_list_item_2, parent,
                    false);
            holder.textView= convertView.findViewById(R.id.text1);
            holder.textView1=  convertView.findViewById(R.id.text2);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String policyName="";
        String policyText="";
        // From API 24 (N), Html.fromHtml needs an explicit mode; FROM_HTML_MODE_LEGACY matches the
        // single-argument form used on older versions. toString drops all styling and keeps only
        // the text.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
            policyName = Html.fromHtml(((HotelCommonInfo) getItem(position)).getCommonPolicyName(), Html.FROM_HTML_MODE_LEGACY).toString();
            policyText = Html.fromHtml(((HotelCommonInfo) getItem(position)).getCommonPolicyManagementText(), Html.FROM_HTML_MODE_LEGACY).toString();
        }else{
            policyName = Html.fromHtml(((HotelCommonInfo) getItem(position)).getCommonPolicyName()).toString();
            policyText = Html.fromHtml(((HotelCommonInfo) getItem(position)).getCommonPolicyManagementText()).toString();
        }

        holder.textView.setText("\u2022 "+policyName);
        holder.textView1.setText(policyText);
        // Colour and fonts are set on every bind, so a recycled view always gets this adapter's
        // styling back.
        holder.textView.setTextColor(ContextCompat.getColor(context,R.color.text_color_gray));
        holder.textView1.setTextColor(ContextCompat.getColor(context,R.color.text_color_gray));
        Fonts.getInstance().setTextViewFont(holder.textView,Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(holder.textView1,Fonts.MUSEO);
        return convertView;
    }

    private class ViewHolder {
        private TextView textView;
        private TextView textView1;
    }
}
