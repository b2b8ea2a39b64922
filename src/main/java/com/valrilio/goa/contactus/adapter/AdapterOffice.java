/*
 * Turns a list of office records into rows of the offices list, filling name, type, address,
 * phone, fax and email views and wiring their tap actions. Rows are recycled through a Holder kept
 * in the view tag, and every getView call rebinds text and listeners for the current position.
 * Tapping the phone opens the dialer and tapping the email starts a send intent. Tapping the
 * check-us label stores the office in the shared OfficeModel before opening MapActivity.
 */
package com.valrilio.goa.contactus.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrilio.goa.MapActivity;
import com.valrilio.goa.R;
import com.valrilio.goa.contactus.model.OfficeModel;
import com.valrilio.goa.contactus.setter.SetterOfficesList;
import com.valrilio.goa.raynab2b.font.Fonts;

import java.util.ArrayList;
import java.util.List;

public class AdapterOffice extends BaseAdapter {

    private Context context;
    /**
     * Held by reference; getCount and getView index straight into it.
     */
    private List<SetterOfficesList> setterOfficesLists;

    public AdapterOffice(Context context, ArrayList<SetterOfficesList> setterOfficesLists) {
        this.context = context;
        this.setterOfficesLists = setterOfficesLists;
    }

    @Override
    public int getCount() {
        return setterOfficesLists.size();
    }

    @Override
    public Object getItem(int i) {
        return setterOfficesLists.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so row ids cannot tell offices apart and callers go by position
        // instead.
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        Holder holder;
        // Inflation and view lookups happen only for a new row; a recycled row brings its Holder
        // back from the tag, which saves repeated findViewById calls.
        if (view == null) {

            view = View.inflate(context, R.layout.layout_offices_item, null);
            holder = new Holder();
            holder.txt_office_name = (TextView) view.findViewById(R.id.txt_office_name);
            holder.txt_office_branch_name = (TextView) view.findViewById(R.id.txt_office_branch_name);
            holder.txt_office_address = (TextView) view.findViewById(R.id.txt_office_address);
            holder.txt_landline_no = (TextView) view.findViewById(R.id.txt_landline_no);
            holder.txt_fax_no = (TextView) view.findViewById(R.id.txt_fax_no);
            holder.image_fax = (ImageView) view.findViewById(R.id.image_fax);
            holder.txt_check_us = (TextView) view.findViewById(R.id.txt_check_us);
            holder.txt_email_id = (TextView) view.findViewById(R.id.txt_email_id);
            holder.linLay = (LinearLayout) view.findViewById(R.id.linLayFax);

            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        holder.txt_office_name.setText(setterOfficesLists.get(position).getOfficeName());

        holder.txt_office_address.setText(setterOfficesLists.get(position).getOfficeAddress());
        holder.txt_office_branch_name.setText(setterOfficesLists.get(position).getOfficeType());
        holder.txt_landline_no.setText(setterOfficesLists.get(position).getLandLineNumber());
        String fax = setterOfficesLists.get(position).getFaxNumber().toString();
        holder.txt_fax_no.setText(setterOfficesLists.get(position).getFaxNumber());
        // The fax row is shown only when the number has non-blank text; for example "  " trims to
        // empty and hides linLayFax. Both branches set visibility, so a recycled row that hid fax
        // for one office shows it again for the next.
        if(!setterOfficesLists.get(position).getFaxNumber().trim().equalsIgnoreCase("")){
            holder.linLay.setVisibility(View.VISIBLE);
        }else {
            holder.linLay.setVisibility(View.GONE);
        }
        holder.txt_email_id.setText(setterOfficesLists.get(position).getEmailId());

        // Listeners are reattached on every bind because each captures position; leaving an old
        // one on a recycled row would dial or mail the office that row used to show.
        holder.txt_landline_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String landLineNo = setterOfficesLists.get(position).getLandLineNumber().toString();
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL with a tel: URI opens the dialer with the number filled in but does
                // not place the call.
                intent.setData(Uri.parse("tel:" + landLineNo));
                context.startActivity(intent);
            }
        });

        holder.txt_email_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String email = setterOfficesLists.get(position).getEmailId().toString();
                Intent send = new Intent();
                send.setAction(Intent.ACTION_SEND);
                send.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                send.setData(Uri.parse(email));
                send.setType("text/plain");
                context.startActivity(send);
            }
        });

        holder.txt_check_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentMap = new Intent(context, MapActivity.class);
                // The office is put into the shared OfficeModel before the map activity starts, so
                // the selection is in place when MapActivity is created.
                OfficeModel.getInstance().setSetterOfficesList(setterOfficesLists.get(position));
                context.startActivity(intentMap);
            }
        });

        // Fonts are applied on every bind, not only on inflation; names and types get MUSEO_1 and
        // the rest get MUSEO.
        Fonts.getInstance().setTextViewFont(holder.txt_office_name, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(holder.txt_office_branch_name, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(holder.txt_office_address, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(holder.txt_landline_no, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(holder.txt_email_id, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(holder.txt_fax_no, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(holder.txt_check_us, Fonts.MUSEO);

        return view;
    }

    public class Holder {
        TextView txt_office_name;
        TextView txt_office_branch_name;
        TextView txt_office_address;
        TextView txt_landline_no;
        TextView txt_fax_no;
        ImageView image_fax;
        TextView txt_check_us;
        TextView txt_email_id;
        LinearLayout linLay;
    }
}
