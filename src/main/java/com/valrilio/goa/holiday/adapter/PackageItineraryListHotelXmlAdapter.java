/*
 * Binds the checked tours of a hotel-based package to ListView rows, one row per entry in
 * checkedTourList, using the same row layout and ViewHolder pattern as the tour list adapter. Each
 * row takes its image, day number and tour name from its own tour. Its hotel name, rating, room
 * type, board basis and room count always come from the first entry of selectedHotelList and
 * roomDetaillist, so every row shows the same hotel. Tapping the inner layout or the whole row
 * opens HolidayItinerayPerDayDetails with the package id, the tour's unique day id and the row
 * position. Binding errors are caught and printed.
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
import com.valrilio.goa.holiday.model.HotelDetail;
import com.valrilio.goa.holiday.model.PkgRoomDetailList;
import com.valrilio.goa.holiday.model.XmlHotelTourDetail;
import com.valrilio.goa.holiday.modelvoucher.lstTour;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;

import java.util.ArrayList;
import java.util.List;

public class PackageItineraryListHotelXmlAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<lstTour> itineraryList = new ArrayList<lstTour>();

    private Context context;
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();
    private String[] dayArray;
    private int packageId;
    /**
     * Only index 0 is read, for hotel name and rating; if the list is empty, every row's binding
     * stops at the hotel name.
     */
    private ArrayList<HotelDetail> selectedHotelList;
    /**
     * The row source: its size is the row count, and each row binds the entry at its own position.
     */
    private ArrayList<XmlHotelTourDetail> checkedTourList;
    /**
     * Only the first entry is read, for room type, board basis, supplier name and room number.
     */
    List<PkgRoomDetailList> roomDetaillist;

    public PackageItineraryListHotelXmlAdapter(Context context, ArrayList<HotelDetail> selectedHotelList,
                                               ArrayList<XmlHotelTourDetail> checkedTourList,List<PkgRoomDetailList> roomDetaillist,String[] dayArray,int packageId) {
        // Lists are stored by reference, without copying, so later changes to them show up on the
        // next getView.
        mInflater = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        this.selectedHotelList = selectedHotelList;
        this.checkedTourList = checkedTourList;
        this.context = context;
        this.dayArray = dayArray;
        this.packageId = packageId;
        this.roomDetaillist = roomDetaillist;
    }

    @Override
    public int getCount() {
        return (checkedTourList.size());
    }

    @Override
    public Object getItem(int position) {
        return (checkedTourList.get(position));
    }

    /**
     * Use the array index as a unique id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // It is read outside the try and made final, so both click listeners below can capture it.
        final XmlHotelTourDetail tourgetail = checkedTourList.get(position);

        ViewHolder holder;

        View rowView = convertView;

        /**
         * create a new view of my layout and inflate it in the row
         */
        if (convertView == null) {
            // New row: inflate without attaching to parent, store the holder as the tag, then look
            // up each child view once.
            holder = new PackageItineraryListHotelXmlAdapter.ViewHolder();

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
            holder = (PackageItineraryListHotelXmlAdapter.ViewHolder) convertView.getTag();
        }

        try {

            holder.itineraryImageview.setDefaultImageResId(R.drawable.rayna_place_holder);
            // Same URL rule as the tour list: CDN path plus image path, with spaces turned to %20
            // and backslashes to forward slashes.
            String url = (ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getCDN_Path() +
                    tourgetail.getImagePath()).replace(" ","%20").replace("\\","/");
            holder.itineraryImageview.setImageUrl(url, imageLoader);

            Fonts.getInstance().setTextViewFont(holder.txthotelTitle, Fonts.MUSEO_1);
            // The day number comes from the tour itself, not from dayArray; day 3 gives Day 3 in
            // followed by the package city.
            holder.txthotelTitle.setText("Day "+tourgetail.getDay()+" in " +
                    PackagePref.getInstance(parent.getContext()).getPACKAE_CITY_NAME());

            Fonts.getInstance().setTextViewFont(holder.txtTourNames, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(holder.txtTourText, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(holder.txtRooms, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(holder.txtBroadBasis, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(holder.txtRoomType, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(holder.txthotelName, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(holder.txthotelText, Fonts.MUSEO_1);

            // Always the first selected hotel, whatever the row position.
            holder.txthotelName.setText(selectedHotelList.get(0).getHotelName());

            // Room type and board basis both come from the first room entry; board basis shows the
            // meal id as it is.
            holder.txtRoomType.setText("Room Type : " + roomDetaillist.get(0).getRoomTypeName());

            holder.txtBroadBasis.setText("Board Basis : " + roomDetaillist.get(0).getMealId());
            // The supplier match ignores case. A null supplier name matches neither supplier and
            // takes the else branch. Only for "hotelbeds" and "gta" does
            // a missing room number show as 1.
            if ("hotelbeds".equalsIgnoreCase(roomDetaillist.get(0).getSupplierName()) ||
                    "gta".equalsIgnoreCase(roomDetaillist.get(0).getSupplierName())) {
                if (roomDetaillist.get(0).getRoomNo() != null) {
                    holder.txtRooms.setText("Rooms : " + roomDetaillist.get(0).getRoomNo());
                } else {
                    holder.txtRooms.setText("Rooms : 1");
                }

            } else {
                holder.txtRooms.setText("Rooms : " + roomDetaillist.get(0).getRoomNo());
            }

            // Only layers 2 and 0 of the rating bar's layered drawable are tinted; layer 1 keeps
            // its own look.
            LayerDrawable stars = (LayerDrawable) holder.holiday_rating_bar.getProgressDrawable();
            stars.getDrawable(2).setColorFilter(ContextCompat.getColor(context,
                    R.color.colorstar), PorterDuff.Mode.SRC_ATOP); // for filled stars
            stars.getDrawable(0).setColorFilter(ContextCompat.getColor(context,
                    R.color.colorstaruselceted), PorterDuff.Mode.SRC_ATOP); // for empty stars

            // Rating of the first selected hotel, narrowed from double to float for the bar.
            double rating = selectedHotelList.get(0).getRating();

            holder.holiday_rating_bar.setRating((float)rating);


            holder.txtTourNames.setText(tourgetail.getTourConncatName());
            // Inner-layout listener, set only when binding above got this far without throwing.
            holder.linear_layout_list_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent in = new Intent(context, HolidayItinerayPerDayDetails.class);
                    in.putExtra("PACKAGEID",packageId);
                    // Here the itinerary id is the tour's unique day id. The position is sent as the
                    // 0-based string the day screen reads, as the row click below sends it.
                    in.putExtra("itineraryId",tourgetail.getUniqueDayId());
                    in.putExtra("position",position+"");
                    context.startActivity(in);



                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

        // Whole-row listener, set outside the try so the row stays clickable even when binding
        // threw; a click on the inner layout goes to that layout's own listener, and both send the
        // same extras.
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent in = new Intent(context, HolidayItinerayPerDayDetails.class);
                in.putExtra("PACKAGEID",packageId);
                in.putExtra("itineraryId",tourgetail.getUniqueDayId());
                in.putExtra("position",position+"");
                context.startActivity(in);

            }
        });

        return rowView;
    }

    /**
     * Holds one row's looked-up child views so a recycled row is rebound without searching its
     * layout again.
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
