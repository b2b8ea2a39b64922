/*
 * Binds one itinerary day into a RecyclerView. Position 0 shows the hotel of the first lstItenary
 * entry, and each later position shows one tour from that same entry's tour list, so the row count
 * is the number of tours plus one. Both kinds of row share the itineary_daybyday_item layout and
 * one ViewHolder type. Each bind branch therefore sets its own visibility, fonts and icons,
 * because a recycled holder may last have shown the other kind of row. Hotel and tour images load
 * through the shared Volley ImageLoader held by RaynaController.
 */
package com.valrilio.goa.holiday.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.holiday.CustomCircularNetworkImageView;
import com.valrilio.goa.holiday.model.PackageItineraryPerDay;
import com.valrilio.goa.holiday.model.lstItenary;
import com.valrilio.goa.holiday.model.lsttour;

public class PackageItirenaryPerDayAdapterRecyCleView extends RecyclerView.Adapter<PackageItirenaryPerDayAdapterRecyCleView.ViewHolder> {

    private String[] dayArray;

    private LayoutInflater mInflater;
    private Context context;

    /**
     * Static, so a single listener is shared by every instance of this adapter and outlives any
     * one of them.
     */
    private static ClickListener clickListener;

    /**
     * Source of every row; only the entry at index 0 of getLstItenary is read, for both the hotel
     * row and the tour rows.
     */
    private PackageItineraryPerDay lstPackageItineraryPerDay;

    public interface ClickListener {
        void onItemClick(int position, View v);

        void onItemLongClick(int position, View v);
    }


    /**
     * Inner holder that caches the views of one row and records which model it was last bound to:
     * a hotel entry through setData or a tour through setDataTour.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        RelativeLayout relativeLayout;
        lstItenary packageItinerary;
        lsttour mLsttour;
        TextView txtDescription;
        TextView itineraryText;
        CustomCircularNetworkImageView imghotelIcon;
        TextView txthotelName;
        TextView txthotelLocation;
        RatingBar holiday_rating_bar;
        TextView hotel_name;
        TextView hotel_room;
        TextView hotel_noof_room;
        View dividerViewSecond;
        ImageView ic_hotelname;
        ImageView ic_roomName;
        ImageView ic_unitName;
        View view1;
        View view2;

        public ViewHolder(View itemView) {
            super(itemView);

            // The holder itself receives clicks on the whole row view.
            itemView.setOnClickListener(this);

             relativeLayout = itemView.findViewById(R.id.relativeLayout);

            imghotelIcon = itemView.findViewById(R.id.imghotelIcon);
            txthotelName = itemView.findViewById(R.id.txthotelName);
            holiday_rating_bar = itemView.findViewById(R.id.holiday_rating_bar);
            hotel_name = itemView.findViewById(R.id.hotel_name);
            hotel_room = itemView.findViewById(R.id.hotel_room);
            // hotel_noof_room is bound to the room-count view. In the hotel row it shows "N
            // Room(s)", while hotel_room shows the meal type.
            hotel_noof_room = itemView.findViewById(R.id.hotel_noof_room);
            txthotelLocation = itemView.findViewById(R.id.txthotelLocation);
            txtDescription = itemView.findViewById(R.id.txtDescription);

            dividerViewSecond = itemView.findViewById(R.id.dividerViewSecond);
            itineraryText = itemView.findViewById(R.id.itineraryText);


            view1 = itemView.findViewById(R.id.view1);
            view2 = itemView.findViewById(R.id.view2);

            ic_hotelname = itemView.findViewById(R.id.ic_hotelname);
            ic_roomName = itemView.findViewById(R.id.ic_roomName);
            ic_unitName = itemView.findViewById(R.id.ic_unitName);

        }

        public void setData(lstItenary packageItinerary) {
            this.packageItinerary = packageItinerary;
        }

        public void setDataTour(lsttour mLsttour) {
            this.mLsttour = mLsttour;
        }

        @Override
        public void onClick(View v) {
        }

    }

    /**
     * dayArray is only stored here. mInflater comes from the context's LayoutInflater service,
     * while onCreateViewHolder inflates through the parent's context instead.
     */
    public PackageItirenaryPerDayAdapterRecyCleView(Context context, PackageItineraryPerDay lstPackageItineraryPerDay, String[] days){
        this.mInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        this.lstPackageItineraryPerDay = lstPackageItineraryPerDay;
        this.context = context;
        this.dayArray=days;
    }

    /**
     * Field initializer, so it runs before the constructor body and fetches the image loader from
     * the RaynaController singleton once per adapter.
     */
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.itineary_daybyday_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        // The first row shows the hotel; the following rows show the tours of the first itinerary entry.
        if (i == 0) {
            viewHolder.setData(lstPackageItineraryPerDay.getLstItenary().get(i));
            Fonts.getInstance().setTextViewFont(viewHolder.txtDescription, Fonts.MUSEO);
            viewHolder.txtDescription.setText(Html.fromHtml(lstPackageItineraryPerDay.getLstItenary().get(i).getDescription()));
            viewHolder.txtDescription.setVisibility(View.VISIBLE);
            viewHolder.itineraryText.setVisibility(View.VISIBLE);
            viewHolder.dividerViewSecond.setVisibility(View.VISIBLE);
            viewHolder.ic_unitName.setVisibility(View.VISIBLE);
            viewHolder.hotel_noof_room.setVisibility(View.VISIBLE);
            // Clears any start icons a tour bind left on these views when this holder is reused
            // for the hotel row.
            viewHolder.hotel_name.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            viewHolder.hotel_room.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            Fonts.getInstance().setTextViewFont(viewHolder.txthotelName, Fonts.MUSEO);
            viewHolder.txthotelName.setText(lstPackageItineraryPerDay.getLstItenary().get(i).getHotelName());
            Fonts.getInstance().setTextViewFont(viewHolder.txthotelLocation, Fonts.MUSEO);

            viewHolder.txthotelLocation.setText(lstPackageItineraryPerDay.getLstItenary().get(i).getLocation());

            // getRating must be an integer string: "4" becomes progress 4, and anything else
            // throws NumberFormatException, which this branch does not catch.
            viewHolder.holiday_rating_bar.setProgress(Integer.parseInt(lstPackageItineraryPerDay.getLstItenary().get(i).getRating()));

            // In the usual RatingBar layer order, index 2 is the filled-star layer and index 0 the
            // empty background, so selected and unselected stars are tinted separately; SRC_ATOP
            // keeps each star's shape.
            LayerDrawable stars = (LayerDrawable) viewHolder.holiday_rating_bar.getProgressDrawable();
            stars.getDrawable(2).setColorFilter(ContextCompat.getColor(context, R.color.colorstar), PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(0).setColorFilter(ContextCompat.getColor(context, R.color.colorstaruselceted), PorterDuff.Mode.SRC_ATOP);

            viewHolder.holiday_rating_bar.setVisibility(View.VISIBLE);

            Fonts.getInstance().setTextViewFont(viewHolder.hotel_name, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(viewHolder.hotel_room, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(viewHolder.hotel_noof_room, Fonts.MUSEO_1);

            // Room types over 25 characters are cut to their first 25 plus " ...", so a
            // 30-character name shows as 29 characters; names of 25 or fewer show whole.
            if (lstPackageItineraryPerDay.getLstItenary().get(i).getRoomType().length() > 25) {
                viewHolder.hotel_name.setText(lstPackageItineraryPerDay.getLstItenary().get(i).getRoomType().substring(0, 25) + " ...");
            } else {
                viewHolder.hotel_name.setText(lstPackageItineraryPerDay.getLstItenary().get(i).getRoomType());
            }

            viewHolder.hotel_room.setText(lstPackageItineraryPerDay.getLstItenary().get(i).getMealType());

            // Only a unit count of exactly 1 takes the singular: 1 gives "1 Room", while 0 gives
            // "0 Rooms" and 3 gives "3 Rooms".
            if (lstPackageItineraryPerDay.getLstItenary().get(i).getUnit() == 1) {
                viewHolder.hotel_noof_room.setText(lstPackageItineraryPerDay.getLstItenary().get(i).getUnit() + " Room");
            } else {
                viewHolder.hotel_noof_room.setText(lstPackageItineraryPerDay.getLstItenary().get(i).getUnit() + " Rooms");
            }
            try {
                String imgurl = "";
                // Spaces become %20 and backslashes become forward slashes, so a path like "a\b
                // c.jpg" requests "a/b%20c.jpg". Any exception here, such as from a null image
                // path, is only printed, and no new URL is set.
                imgurl = lstPackageItineraryPerDay.getLstItenary().get(i).getHotelImage().replace(" ", "%20").replace("\\","/");


                viewHolder.imghotelIcon.setImageUrl(imgurl, imageLoader);


            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            try {

                // Shifts the adapter position past the hotel row, so position 1 reads tour 0 and
                // position 3 reads tour 2.
                i = i - 1;
                viewHolder.setDataTour(lstPackageItineraryPerDay.getLstItenary().get(0).getLsttour().get(i));
                viewHolder.txtDescription.setVisibility(View.GONE);
                viewHolder.itineraryText.setVisibility(View.GONE);

                // INVISIBLE, unlike GONE, keeps the divider's space in the layout.
                viewHolder.dividerViewSecond.setVisibility(View.INVISIBLE);
                viewHolder.holiday_rating_bar.setVisibility(View.GONE);
                viewHolder.view2.setVisibility(View.GONE);
                viewHolder.ic_unitName.setVisibility(View.GONE);
                viewHolder.hotel_noof_room.setVisibility(View.GONE);

                Fonts.getInstance().setTextViewFont(viewHolder.txthotelName, Fonts.MUSEO);
                viewHolder.txthotelName.setText(lstPackageItineraryPerDay.getLstItenary().get(0).getLsttour().get(i).getTourName());
                Fonts.getInstance().setTextViewFont(viewHolder.txthotelLocation, Fonts.MUSEO);

                viewHolder.txthotelLocation.setText(lstPackageItineraryPerDay.getLstItenary().get(0).getLsttour().get(i).getLocation());

                Fonts.getInstance().setTextViewFont(viewHolder.hotel_name, Fonts.MUSEO_1);
                Fonts.getInstance().setTextViewFont(viewHolder.hotel_room, Fonts.MUSEO_1);
                Fonts.getInstance().setTextViewFont(viewHolder.hotel_noof_room, Fonts.MUSEO_1);

                // Every tour option gets the bag icon; the null-option branch below removes it
                // again.
                viewHolder.hotel_name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bag_24dp,0,0,0);

                // Transfer names containing "Sharing" (case-sensitive) get the share icon, and any
                // other non-null name gets the lock icon. A null name clears both text and icon,
                // so a recycled row shows nothing left over.
                if (lstPackageItineraryPerDay.getLstItenary().get(0).getLsttour().get(i).getTransferName() != null){
                    viewHolder.hotel_room.setText(lstPackageItineraryPerDay.getLstItenary().get(0).getLsttour().get(i).getTransferName());
                    if (lstPackageItineraryPerDay.getLstItenary().get(0).getLsttour().get(i).getTransferName().contains("Sharing")) {
                        viewHolder.hotel_room.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_share,0,0,0);
                    } else {
                        viewHolder.hotel_room.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_password_lock,0,0,0);
                    }
                } else {
                    viewHolder.hotel_room.setText("");
                    viewHolder.hotel_room.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                }

                // Same 25-character cut as the hotel room type. A null option clears the option
                // text and the start icons of both views, including a transfer icon set just
                // above.
                if (lstPackageItineraryPerDay.getLstItenary().get(0).getLsttour().get(i).getTourOptionName() != null) {
                    if (lstPackageItineraryPerDay.getLstItenary().get(0).getLsttour().get(i).getTourOptionName().length() > 25) {
                        viewHolder.hotel_name.setText(lstPackageItineraryPerDay.getLstItenary().get(0).getLsttour().get(i).getTourOptionName().substring(0, 25) + " ...");
                    } else {
                        viewHolder.hotel_name.setText(lstPackageItineraryPerDay.getLstItenary().get(0).getLsttour().get(i).getTourOptionName());
                    }

                } else {
                    viewHolder.hotel_name.setText("");
                    viewHolder.hotel_room.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                    viewHolder.hotel_name.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                }

                try {
                    String imgurl = "";
                    // Same URL clean-up as the hotel image, applied to the tour image path.
                    imgurl = lstPackageItineraryPerDay.getLstItenary().get(0).getLsttour().get(i).getTourImage().replace(" ", "%20").replace("\\","/");


                    viewHolder.imghotelIcon.setImageUrl(imgurl, imageLoader);


                } catch (Exception ex) {
                    ex.printStackTrace();
                }


            }
            catch (Exception e) {
                // Any failure in the tour branch, such as an index past the end of the tour list,
                // is printed, and views not yet set keep whatever the holder's previous bind left.
                e.printStackTrace();
            }


        }
    }




    @Override
    public int getItemCount() {
        // Tours of the first itinerary entry plus the hotel row, so 3 tours give 4 rows;
        // getLstItenary must hold at least one entry or get(0) throws.
        return (lstPackageItineraryPerDay.getLstItenary().get(0).getLsttour().size() + 1);
    }
}
