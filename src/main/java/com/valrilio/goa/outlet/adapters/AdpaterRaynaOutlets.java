/*
 * Binds the outlet list to rows that show name, address and distance, with alternating background
 * colours. A tap stores the chosen item in the OutletModel singleton and then opens
 * ActivityRaynaOutletsDetails. Rows are recycled through a view holder.
 */
package com.valrilio.goa.outlet.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrilio.goa.R;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.outlet.ActivityRaynaOutletsDetails;
import com.valrilio.goa.outlet.OutletModel;
import com.valrilio.goa.outlet.setters.SetterRaynaOutletItem;

import java.util.List;

//Rayna outlets adapter class
public class AdpaterRaynaOutlets extends BaseAdapter {


    private Context context;
    private List<SetterRaynaOutletItem> setterRaynaOutletItems;

    /**
     * Keeps the caller's list reference, so getCount and getView see whatever that list holds at
     * the time.
     */
    public AdpaterRaynaOutlets(Context context,List<SetterRaynaOutletItem> setterRaynaOutletItems) {
        this.context = context;
        this.setterRaynaOutletItems=setterRaynaOutletItems;

    }

    @Override
    public int getCount() {
        return setterRaynaOutletItems.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final Holder holder;
        // A new row is inflated only when there is no recycled view. The holder caches its three
        // TextViews in the view's tag, so lookups happen once per row.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_rayna_outlet_item, null);
            holder = new Holder();

            holder.txtOutletsName = (TextView) convertView.findViewById(R.id.txt_rayna_outlet_name);
            holder.txtOutletsAddress = (TextView) convertView.findViewById(R.id.txt_rayna_outlet_address);
            holder.txtDistance=(TextView)convertView.findViewById(R.id.txt_distance_km);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Set on every bind because a recycled row still carries its previous colour; even
        // positions get the dark shade and odd positions the light one.
        if(position%2== 0)
        {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.darkgreyoutlet));
        }
        else
        {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.lighgreyoutlet));
        }

        holder.txtOutletsName.setText(setterRaynaOutletItems.get(position).getHotelOutlets());

        String strAddress=setterRaynaOutletItems.get(position).getHotelAddress();
        // Example: a 50-character address shows its first 24 characters. An address of 41
        // characters or fewer, such as one of 30, shows whole.
        if(strAddress.length()>41)
        {
            holder.txtOutletsAddress.setText(new String(strAddress.substring(0, 24)));
        }
        else
        {
            holder.txtOutletsAddress.setText(setterRaynaOutletItems.get(position).getHotelAddress());

        }
        // A null or empty distance hides the field. Visibility is set on every bind so that a
        // recycled row does not keep the previous item's state.
        if (setterRaynaOutletItems.get(position).getDistance() != null) {
            Log.d("test", "test"+setterRaynaOutletItems.get(position).getDistance());
            if(setterRaynaOutletItems.get(position).getDistance().equalsIgnoreCase(""))
            {
                holder.txtDistance.setVisibility(View.GONE);
            }
            else
            {
                holder.txtDistance.setVisibility(View.VISIBLE);
            }
            holder.txtDistance.setText(setterRaynaOutletItems.get(position).getDistance());
        } else {
            holder.txtDistance.setVisibility(View.GONE);


        }
        Fonts.getInstance().setTextViewFont(holder.txtOutletsName, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(holder.txtOutletsAddress, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(holder.txtDistance, Fonts.MUSEO);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured from this bind, so a tap opens the item that was at that
                // index when the row was drawn.
                if(setterRaynaOutletItems !=null)
                {
                    // The item is handed to the details screen through the OutletModel singleton,
                    // not through the intent.
                    OutletModel.getInstance().setSetterRaynaOutletItem(setterRaynaOutletItems.get(position));
                    Log.d("test", "test"+ setterRaynaOutletItems.get(position).getHotelOutlets());
                    Log.d("test", "postion of Link " + position);

                    //open outlet details screen
                    Intent intent = new Intent(context, ActivityRaynaOutletsDetails.class);
                    context.startActivity(intent);
                }
            }
        });

        return convertView;
    }

    public class Holder {
        TextView txtOutletsName;
        TextView txtOutletsAddress;
        TextView txtDistance;
    }
}
