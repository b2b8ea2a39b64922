package com.valrilio.goa.holiday.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.holiday.model.Itenerarylst;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter for a package itinerary: one row per entry with a day label, name, description
 * and image.
 */
public class PackageItineraryDetailAdapter extends BaseAdapter {



    // Itinerary entries shown by this adapter.
    private List<Itenerarylst> itineraryList = new ArrayList<Itenerarylst>();

    // Layout Inflater
    private LayoutInflater mInflater;
    /**
     * Indexed by list position, so it needs at least as many entries as the itinerary list.
     */
    private String[] dayArray;

    // Context
    private Context context;

    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();

    public PackageItineraryDetailAdapter(Context aContext, List<Itenerarylst> listData, String[] dayArray) {
        this.mInflater = (LayoutInflater) aContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.itineraryList = listData;
        this.context = aContext;
        this.dayArray = dayArray;
    }

    // get the size of the current dataset

    @Override
    public int getCount() {
        return itineraryList.size();
    }

    // Return the data when given a position of the item clicked

    @Override
    public Object getItem(int position) {
        return itineraryList.get(position);
    }

    // Get the view ID

    @Override
    public long getItemId(int position) {
        // Positions double as IDs; they are not stable across data changes.
        return position;
    }

    // Return the single Item to be inserted the correct position inside the
    // ListView

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Itenerarylst itineraryItem = (Itenerarylst) getItem(position);

        ViewHolder holder;
        // Handle if to initialise the holder
        if (convertView == null) {

            holder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.itinerary_detail_description_adapter, parent, false);

            // Set the holder to the ConvertView.setTag(holder)
            convertView.setTag(holder);


            // Assign the current View components to the holder variables
            holder.dayTextView = (TextView) convertView.findViewById(R.id.day_one_text);

            holder.dayValueTextValue = (TextView) convertView.findViewById(R.id.text_day_value);
            holder.itineraryImageview = (NetworkImageView) convertView.findViewById(R.id.itinerary_image);
            holder.textItineraryDeacriptionTextView = (TextView) convertView.findViewById(R.id.text_itinerary_description);


        } else // If convertView.setTag(holder) was created earlier
        {
            // Get the ConvertView.setTag(holder) created earlier and assign it
            // to holder
            holder = (ViewHolder) convertView.getTag();
        }

        // Bind the item's image and text
        holder.itineraryImageview.setDefaultImageResId(R.drawable.rayna_place_holder);
        // The placeholder is set before the URL, so a recycled row shows it instead of the
        // previous row's image while loading.
        holder.itineraryImageview.setImageUrl(itineraryItem.getImagePath(), imageLoader);

        holder.dayValueTextValue.setText(itineraryItem.getItenararyName());

        holder.textItineraryDeacriptionTextView.setText(itineraryItem.getDescription());
        // Throws if dayArray is shorter than the itinerary list.
        holder.dayTextView.setText(dayArray[position]);

        return convertView;

    }

    // Cached views of one row

    private class ViewHolder

    {

        TextView dayTextView, dayValueTextValue, textItineraryDeacriptionTextView;
        private NetworkImageView itineraryImageview;

    }
}
