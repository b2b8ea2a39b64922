/*
 * Shows one checkout row per cart item, with an "Activity N:" label, the item's title, and a name
 * field prefilled from that item's first passenger. Each row is built from the SetterMainDetail at
 * its position, and the item type chooses both where the name comes from and which screen a tap
 * opens. Type 1 opens the tour passenger screen, 2 the visa screen and 3 the hotel screen. Before
 * any screen starts, the tapped item is stored in the ModelPassengerDetail singleton. Any other
 * type leaves the field blank and opens nothing.
 */
package com.valrilio.goa.checkout.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.valrilio.goa.R;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.passengerdetail.ActivityHotelPassengerDetail;
import com.valrilio.goa.passengerdetail.ActivityTourPassengerDetail;
import com.valrilio.goa.passengerdetail.ActivityVisaPassengerDetail;
import com.valrilio.goa.passengerdetail.model.ModelPassengerDetail;
import com.valrilio.goa.passengerdetail.setters.SetterMainDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * setter adapter for checkout shoppingcart activity
 */
public class AdapterCheckout extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * The adapter keeps the caller's list reference rather than a copy, so getCount and getView
     * read its contents as they are at each call.
     */
    private List<SetterMainDetail> listMainDetails;
    private String Name;
    private int flagTour=0,flagVisa=0;

    /**
     * Constructor
     * @param context
     * @param listMainDetails
     */
    public AdapterCheckout(Context context, ArrayList<SetterMainDetail> listMainDetails) {
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.listMainDetails = listMainDetails;
    }

    @Override
    public int getCount() {
        return listMainDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return listMainDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids do not follow items if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final SetterMainDetail setter = listMainDetails.get(position);


        final ViewHolder holder;
        // Inflation and view lookups run only for a new row; recycled rows get their holder back
        // from the view tag set here.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.checkout_adapter_activity, parent, false);
            convertView.setTag(holder);
            holder.nameTextView = (TextView) convertView.findViewById(R.id.name_text);
            holder.nameEditText = (EditText) convertView.findViewById(R.id.name_editText);
            holder.txt_tour_name=(TextView)convertView.findViewById(R.id.txt_tour_name);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Fonts are applied on every bind, so recycled rows get them again too.
        Fonts.getInstance().setTextViewFont(holder.nameTextView, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(holder.txt_tour_name,Fonts.MUSEO_1);
        Fonts.getInstance().setEditTextFont(holder.nameEditText,Fonts.MUSEO);

        final String tourName=setter.getItemTitle();
        // The label is 1-based: position 0 shows "Activity 1:".
        holder.nameTextView.setText("Activity "+ (position + 1) + ":");
        holder.txt_tour_name.setText(tourName);
        // A TextView only runs marquee scrolling while it is selected, so this has an effect only
        // if the layout turns marquee ellipsizing on.
        holder.txt_tour_name.setSelected(true);
        // Clearing the field first stops a recycled row from showing the previous item's name when
        // no name is set below.
        holder.nameEditText.setText("");
        switch (listMainDetails.get(position).getItemType()){
            case 1:
                // The field is prefilled from the first passenger only. If there are no
                // passengers, the field stays empty.
                if(setter.getListSetterItems().size()>0) {
                    // The name is first name, a space, then last name, for example "Ana" and "Lee"
                    // give "Ana Lee". Trimming drops the extra space when one part is empty.
                    String str=setter.getListSetterItems().get(0).getFirstName() + " " + setter.getListSetterItems().get(0).getLastname();
                    if(str!=null && !str.isEmpty()){
                        holder.nameEditText.setText(str.trim());
                    }
                }
                break;
            case 2:
                if(setter.getListSetterItems().size()>0) {
                    String str=setter.getListSetterItems().get(0).getFirstName() + " " + setter.getListSetterItems().get(0).getLastname();
                    if(str!=null && !str.isEmpty()){
                        holder.nameEditText.setText(str.trim());
                    }
                }
                break;

            case 3:
                // Hotel items take the name from the first parent detail of the first hotel item,
                // not from getListSetterItems as tours and visas do.
                if(setter.getSetterHotelItems().size()>0) {
                    String str=setter.getSetterHotelItems().get(0).getParentsItemDetailList().get(0).getFirstName()+
                    " "+setter.getSetterHotelItems().get(0).getParentsItemDetailList().get(0).getLastname();
                    if(str!=null && !str.isEmpty()){
                        holder.nameEditText.setText(str.trim());
                    }
                }
                break;
        }

        // The listener is replaced on every bind, so a recycled row opens the detail for its
        // current position.
        holder.nameEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped item is stored in the shared singleton before the detail screen
                // starts.
                ModelPassengerDetail.getInstance().setCurrentMainDetail(listMainDetails.get(position));

                switch (listMainDetails.get(position).getItemType()){
                    case 1:
                        Intent intent = new Intent(context, ActivityTourPassengerDetail.class);
                        context.startActivity(intent);
                        break;

                    case 2:
                        Intent intent1 = new Intent(context, ActivityVisaPassengerDetail.class);
                        context.startActivity(intent1);
                        break;

                    case 3:
                        Intent intent2 = new Intent(context, ActivityHotelPassengerDetail.class);
                        context.startActivity(intent2);
                        break;
                }
            }
        });
        return convertView;
    }

    /**
     * Caches the three row views so findViewById runs only once per inflated row.
     */
    private class ViewHolder {
        private EditText nameEditText;
        private TextView nameTextView, txt_tour_name;
    }
}
