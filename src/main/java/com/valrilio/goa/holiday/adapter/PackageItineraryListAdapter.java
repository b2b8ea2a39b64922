/*
 * Binds a list of itinerary tours to ListView rows, one row per tour, by inflating
 * itineary_list_item and keeping its child views in a ViewHolder stored as the row's tag. Each row
 * mixes two sources at the same position. From the passed tour list come the image path and tour
 * name. From the ModelCustomHotelTourSelection singleton's hotel-tour data come the hotel name,
 * room type, board basis, unit count and rating. From dayArray comes the day label. Clicking a row
 * opens HolidayItinerayPerDayDetails with the package id, the tour's itinerary id and the row
 * number. Binding errors are caught and printed, so a bad row comes back partly filled instead of
 * crashing the list.
 */
package com.valrilio.goa.holiday.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.volley.toolbox.ImageLoader;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.holiday.CustomCircularNetworkImageView;
import com.valrilio.goa.holiday.HolidayItinerayPerDayDetails;
import com.valrilio.goa.holiday.PackagePref.PackagePref;
import com.valrilio.goa.holiday.modelvoucher.lstTour;
import com.valrilio.goa.holiday.payloadSetter.ModelCustomHotelTourSelection;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;

import java.util.ArrayList;
import java.util.List;

public class PackageItineraryListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Replaced by the constructor argument; the adapter keeps the caller's list reference, so
     * getCount and getView always read that list's current contents.
     */
    private List<lstTour> itineraryList = new ArrayList<lstTour>();

    private Context context;
    /**
     * Fetched once when the adapter is built, from the shared RaynaController instance, and handed
     * to every row's network image view.
     */
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();
    /**
     * Day labels indexed by row position; it needs at least getCount() entries, or the title
     * lookup throws and the rest of that row's binding is skipped.
     */
    private String[] dayArray;
    /**
     * Passed unchanged to the detail screen as PACKAGEID on every row click.
     */
    private int packageId;

    public PackageItineraryListAdapter(Context context, List<lstTour> itineraryList,String[] dayArray,int packageId) {
        mInflater = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        this.itineraryList = itineraryList;
        this.context = context;
        this.dayArray = dayArray;
        this.packageId = packageId;
    }

    @Override
    public int getCount() {
        return (itineraryList.size());
    }

    @Override
    public Object getItem(int position) {
        return (itineraryList.get(position));
    }

    /**
     * Use the array index as a unique id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Make a view to hold each row.
     *
     * <p/>
     * When the view is not null, we can reuse it directly, there is no need
     * to re-inflate it. We only inflate a new View when the view supplied by
     * ListView is null.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // It is final so the click listener below can capture the tour shown in this row.
        final lstTour packageItinerary = (lstTour) getItem(position);

        ViewHolder holder;

        View rowView = convertView;

        /**
         * create a new view of my layout and inflate it in the row
         */
        if (convertView == null) {
            // New row: inflate without attaching to parent (the ListView adds it), store the
            // holder as the tag, then look up each child once so recycled rows skip findViewById.
            holder = new PackageItineraryListAdapter.ViewHolder();

            rowView = mInflater.inflate(R.layout.itineary_list_item, parent, false);
            rowView.setTag(holder);

            holder.linear_layout_list_item = (LinearLayout) rowView.findViewById(R.id.linear_layout_list_item);
            holder.txthotelTitle = (TextView) rowView.findViewById(R.id.txthotelTitle);
            holder.txtTourNames = (TextView) rowView.findViewById(R.id.txtTourNames);
            holder.txtTourText = (TextView) rowView.findViewById(R.id.txtTourText);
            holder.txtRooms = (TextView) rowView.findViewById(R.id.txtRooms);
            holder.txtBroadBasis = (TextView) rowView.findViewById(R.id.txtBroadBasis);
            holder.txtRoomType = (TextView) rowView.findViewById(R.id.txtRoomType);
            holder.txthotelName = (TextView) rowView.findViewById(R.id.txthotelName);
            holder.txthotelText = (TextView) rowView.findViewById(R.id.txthotelText);
            holder.holiday_rating_bar = (RatingBar) rowView.findViewById(R.id.holiday_rating_bar);
            holder.itineraryImageview = (CustomCircularNetworkImageView) rowView.findViewById(R.id.imghotelIcon);
            holder.img_right_arrow = (ImageView) rowView.findViewById(R.id.img_right_arrow);

        } else {
            // Recycled row: its tag is the holder made when it was first inflated.
            holder = (PackageItineraryListAdapter.ViewHolder) convertView.getTag();
        }
        try {

            holder.itineraryImageview.setDefaultImageResId(R.drawable.rayna_place_holder);
            // The CDN base path is joined to the tour's image path, then spaces become %20 and
            // backslashes become forward slashes; an image path of img\day 1.jpg ends the URL with
            // img/day%201.jpg.
            String url = (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getCDN_Path() +
                    packageItinerary.getImagePath()).replace(" ","%20").replace("\\","/");
            holder.itineraryImageview.setImageUrl(url, imageLoader);





            Fonts.getInstance().setTextViewFont(holder.txthotelTitle, Fonts.MUSEO_1);
            // The title is the day label for this position plus the package city from PackagePref;
            // a label of Day 2 gives Day 2 in followed by the city name.
            holder.txthotelTitle.setText(dayArray[position] + " in " +
                    PackagePref.getInstance(parent.getContext()).getPACKAE_CITY_NAME());


            Fonts.getInstance().setTextViewFont(holder.txtTourNames, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(holder.txtTourText, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(holder.txtRooms, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(holder.txtBroadBasis, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(holder.txtRoomType, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(holder.txthotelName, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(holder.txthotelText, Fonts.MUSEO_1);

            // Hotel fields come from the shared selection at the same index as the tour, so that
            // data must hold at least as many entries as itineraryList; a shorter list throws here
            // and the rest of the row, including its click listener, is left unset.
            holder.txthotelName.setText(ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection()
                    .getCustomHotelTourDatum().get(position).getHotelName());

            holder.txtRoomType.setText("Room Type : " + ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection()
                    .getCustomHotelTourDatum().get(position).getRoomType());

            holder.txtBroadBasis.setText("Board Basis : " + ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection()
                    .getCustomHotelTourDatum().get(position).getMealType());
            // The unit count gets a trailing label, so 2 shows as Rooms : 2 Units.
            holder.txtRooms.setText("Rooms : " + ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection()
                    .getCustomHotelTourDatum().get(position).getNoofUnit()+" Units");

            // The progress drawable is cast to a layered star drawable; only layers 2 and 0 are
            // tinted, and layer 1 keeps its own look.
            LayerDrawable stars = (LayerDrawable) holder.holiday_rating_bar.getProgressDrawable();
            stars.getDrawable(2).setColorFilter(ContextCompat.getColor(context,
                    R.color.colorstar), PorterDuff.Mode.SRC_ATOP); // for filled stars
            stars.getDrawable(0).setColorFilter(ContextCompat.getColor(context,
                    R.color.colorstaruselceted), PorterDuff.Mode.SRC_ATOP); // for empty stars

            // The hotel rating is cast to float, the type setRating takes.
            holder.holiday_rating_bar.setRating((float) ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection()
                    .getCustomHotelTourDatum().get(position).getRating());


            holder.txtTourNames.setText(packageItinerary.getItenararyName());
            // Set on every bind so a recycled row's listener always refers to the tour it now
            // shows.
            holder.linear_layout_list_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent in = new Intent(context,HolidayItinerayPerDayDetails.class);
                    in.putExtra("PACKAGEID",packageId);
                    in.putExtra("itineraryId",packageItinerary.getItenararyId());
                    // The row number is sent 1-based as a string, so position 0 sends 1.
                    in.putExtra("position",(position+1)+"");
                    context.startActivity(in);



                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
        return rowView;
    }

    /**
     * Holds one row's looked-up child views so getView can rebind a recycled row without searching
     * its layout again.
     */
    private class ViewHolder {
        TextView textItineraryDeacriptionTextView;
        TextView txthotelTitle;
        TextView txtTourNames;
        TextView txtTourText;
        TextView txtRooms;
        TextView txtBroadBasis;
        TextView txtRoomType;
        TextView txthotelName;
        TextView txthotelText;
        RatingBar holiday_rating_bar;
        LinearLayout linear_layout_list_item;
        ImageView img_right_arrow;

        private CustomCircularNetworkImageView itineraryImageview;
        TextView txthotelSubTitle;

    }
}
