/*
 * Lists tour-day map entries in a RecyclerView, one tour_included_item row per entry, with the row
 * count taken straight from the list size. Each holder looks up three parallel groups of option,
 * transfer, hotel and tour views (unsuffixed, _1 and _2), plus a network image that starts on a
 * placeholder. delete removes an entry from the held list and notifies the RecyclerView so the row
 * animates out. The package tour object is read once from the HolidayManager singleton when the
 * adapter is built.
 */
package com.valrilio.goa.holiday.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.holiday.HolidayManager;
import com.valrilio.goa.holiday.model.PackageTourObject;
import com.valrilio.goa.holiday.model.lstTourDayMap;

import java.util.ArrayList;
import java.util.List;

public class PackageTourIncludedAdapter2 extends RecyclerView.Adapter<PackageTourIncludedAdapter2.TourIncludedViewHolder> {
    private List<lstTourDayMap> mLstTourDayMap;
    private String[] dayArray;
    int size;
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();
    private Context context;
    private PackageTourObject mHolidayHotelTourListObject;

    /**
     * The list is kept by reference, not copied, so delete also removes the entry from the
     * caller's list.
     */
    public PackageTourIncludedAdapter2(Context context, List<lstTourDayMap> lstTourDayMap, String[] days) {
        this.context = context;
        List<String> noofDays = new ArrayList<String>();
        this.mLstTourDayMap = lstTourDayMap;
        this.dayArray = days;


        // Snapshot of the shared package tour object taken at construction; this adapter assigns
        // the field nowhere else.
        mHolidayHotelTourListObject = HolidayManager.getInstance().getPackageTourObject();

    }

    @Override
    public TourIncludedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tour_included_item, parent, false);
        return new TourIncludedViewHolder(view);
    }

    /**
     * Removes from the list before notifying, so getItemCount already returns the new size when
     * RecyclerView reacts, and later rows shift up by one. The position must lie within the list,
     * or remove throws IndexOutOfBoundsException.
     */
    public void delete(int position) { //removes the row
        mLstTourDayMap.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Holds the row's views in three repeated groups, one per tour slot, each with done, options,
     * details, transfer, hotel, room and tour text views.
     */
    public class TourIncludedViewHolder extends RecyclerView.ViewHolder {
        TextView city_name_text;
        TextView select_text;
        TextView hotel_amount;
        private NetworkImageView itineraryImageview;
        TextView txt_hotel_day_value;
        TextView hotel_done;
        LinearLayout hotel_selected_options;
        LinearLayout hotel_selected_details;
        TextView tour_options;
        TextView share_tranfer;
        TextView hotel_name;
        TextView hotel_room;
        TextView tour1;
        TextView tour1txt;
        TextView hotel_done_1;
        LinearLayout hotel_selected_options_1;
        LinearLayout hotel_selected_details_1;
        TextView tour_options_1;
        TextView share_tranfer_1;
        TextView hotel_name_1;
        TextView hotel_room_1;
        TextView tour2;
        TextView tour2txt;
        TextView hotel_done_2;
        LinearLayout hotel_selected_options_2;
        LinearLayout hotel_selected_details_2;
        TextView tour_options_2;
        TextView share_tranfer_2;
        TextView hotel_name_2;
        TextView hotel_room_2;
        TextView tour3;
        TextView tour3txt;

        public TourIncludedViewHolder(View v) {
            super(v);
            city_name_text = v.findViewById(R.id.city_name_text);
            select_text = v.findViewById(R.id.select_text);
            hotel_amount = v.findViewById(R.id.hotel_amount);
            itineraryImageview = v.findViewById(R.id.holiday_first_image);
            txt_hotel_day_value = v.findViewById(R.id.txt_hotel_day_value);
            hotel_done = v.findViewById(R.id.hotel_done);
            hotel_selected_options = v.findViewById(R.id.hotel_selected_options);
            hotel_selected_details = v.findViewById(R.id.hotel_selected_details);
            tour_options = v.findViewById(R.id.tour_options);
            share_tranfer = v.findViewById(R.id.share_tranfer);
            hotel_name = v.findViewById(R.id.hotel_name);
            hotel_room = v.findViewById(R.id.hotel_room);
            tour1 = v.findViewById(R.id.tour1);
            tour1txt = v.findViewById(R.id.tour1txt);

            hotel_done_1 = v.findViewById(R.id.hotel_done_1);
            hotel_selected_options_1 = v.findViewById(R.id.hotel_selected_options_1);
            hotel_selected_details_1 = v.findViewById(R.id.hotel_selected_details_1);
            tour_options_1 = v.findViewById(R.id.tour_options_1);
            share_tranfer_1 = v.findViewById(R.id.share_tranfer_1);
            hotel_name_1 = v.findViewById(R.id.hotel_name_1);
            hotel_room_1 = v.findViewById(R.id.hotel_room_1);
            tour2 = v.findViewById(R.id.tour2);
            tour2txt = v.findViewById(R.id.tour2txt);


            hotel_done_2 = v.findViewById(R.id.hotel_done_2);
            hotel_selected_options_2 = v.findViewById(R.id.hotel_selected_options_2);
            hotel_selected_details_2 = v.findViewById(R.id.hotel_selected_details_2);
            tour_options_2 = v.findViewById(R.id.tour_options_2);
            share_tranfer_2 = v.findViewById(R.id.share_tranfer_2);
            hotel_name_2 = v.findViewById(R.id.hotel_name_2);
            hotel_room_2 = v.findViewById(R.id.hotel_room_2);
            tour3 = v.findViewById(R.id.tour3);
            tour3txt = v.findViewById(R.id.tour3txt);


            // NetworkImageView shows this placeholder until an image URL is set and loaded.
            itineraryImageview.setDefaultImageResId(R.drawable.rayna_place_holder);
        }
    }

    @Override
    public void onBindViewHolder(TourIncludedViewHolder holder, final int position) {
        // Reads the entry by the holder's current adapter position rather than by the position
        // argument, which can be out of date after a delete until the row rebinds.
        final lstTourDayMap mLstTourDayMap = this.mLstTourDayMap.get(holder.getAdapterPosition());
        String[] cityNamePackages_hotelname = null;
        String[] cityNamePackages_tourOption = null;
        String[] cityNamePackages_room = null;
        String[] cityNamePackages_image = null;
        String[] cityNamePackages_meal = null;
        String[] cityNamePackages_checkin = null;
        String[] cityNamePackages_checkout = null;
        String[] cityNamePackages_hotelamt = null;
        String[] cityNamePackages_hotelId = null;
        String[] noof_days = null;
    }

    /**
     * One row per entry in the held list; an empty list gives no rows.
     */
    @Override
    public int getItemCount() {
        return mLstTourDayMap.size();
    }


}
