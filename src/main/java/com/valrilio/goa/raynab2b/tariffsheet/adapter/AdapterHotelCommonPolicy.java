/*
 * A list adapter that shows hotel common policies, each row with a policy name and its management
 * text, both parsed from HTML. It uses the same holder pattern as the other ListView adapters: it
 * inflates only when no row can be recycled and keeps the two TextViews in a tag. Each getView
 * call sets the fonts again and chooses the Html.fromHtml form by API level, so markup such as
 * "<b>Check-in</b>" shows as bold text on every version.
 */
package com.valrilio.goa.raynab2b.tariffsheet.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrilio.goa.R;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.raynab2b.tariffsheet.setter.HotelCommonPolicy;

import java.util.List;

public class AdapterHotelCommonPolicy extends BaseAdapter
{

    /**
     * The caller's list, read directly by getCount and getView.
     */
    private List<HotelCommonPolicy> arrayList;
    private Context context;

    public AdapterHotelCommonPolicy(Context context, List<HotelCommonPolicy> arrayList)
    {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public int getCount()
    {
        return arrayList.size();
    }

    @Override
    public Object getItem(int i)
    {
        return arrayList.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        Viewholder holder;
        // A row is inflated only when the ListView offers none to reuse, and the cached holder
        // serves later calls.
        if (convertView == null)
        {
            holder = new Viewholder();
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_hotel_common_policy_details, parent, false);
            holder.txt_policyName = convertView.findViewById(R.id.txt_policyName);
            holder.txt_policyName_value = convertView.findViewById(R.id.txt_policyName_value);
            convertView.setTag(holder);
        } else
        {
            holder = (Viewholder) convertView.getTag();
        }
        // The heading uses MUSEO_1 and the body uses MUSEO. Both are set again on each call
        // because rows are recycled.
        Fonts.getInstance().setTextViewFont(holder.txt_policyName, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(holder.txt_policyName_value, Fonts.MUSEO, false);

        // The two-argument fromHtml exists only from Android N (API 24), so older devices fall
        // back to the one-argument form. FROM_HTML_MODE_LEGACY keeps the older parsing behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            holder.txt_policyName.setText(Html.fromHtml(arrayList.get(position).getCommonPolicyName(), Html.FROM_HTML_MODE_LEGACY));
        } else
        {
            holder.txt_policyName.setText(Html.fromHtml(arrayList.get(position).getCommonPolicyName()));
        }
        // The same version check is repeated for the management text so that both views parse HTML
        // the same way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            holder.txt_policyName_value.setText(Html.fromHtml(arrayList.get(position).getCommonPolicyManagementText(), Html.FROM_HTML_MODE_LEGACY));
        } else
        {
            holder.txt_policyName_value.setText(Html.fromHtml(arrayList.get(position).getCommonPolicyManagementText()));
        }
        return convertView;
    }

    private class Viewholder
    {
        private TextView txt_policyName, txt_policyName_value;
    }
}
