/*
 * Shows each HotelDiscountPolicy in a list as one RecyclerView row of label and value pairs.
 * RecyclerView calls onCreateViewHolder to inflate a row. MyViewHolder then looks up the row's
 * twenty-six TextViews once. Whenever that row is shown for a position, onBindViewHolder restyles
 * every label and value and copies the policy's fields into the value views. getItemCount reports
 * the size of the same list that binding reads, so RecyclerView never asks for a row outside it.
 */
package com.valrilio.goa.raynab2b.tariffsheet.adapter;

import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.goa.R;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.raynab2b.tariffsheet.setter.HotelDiscountPolicy;

import java.util.List;

/**
 * AdapterHotelDiscountPolicy
 *
 */
public class AdapterHotelDiscountPolicy extends RecyclerView.Adapter<AdapterHotelDiscountPolicy.MyViewHolder> {
    /**
     * The caller's list is kept by reference, not copied, so adding or removing items changes what
     * getItemCount and binding see. RecyclerView learns of such changes only through the adapter's
     * notify calls.
     */
    private List<HotelDiscountPolicy> arrayList;

    /**
     * A null list is stored as is and fails at the first getItemCount call.
     */
    public AdapterHotelDiscountPolicy(List<HotelDiscountPolicy> arrayList) {
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself. The
        // parent is still passed so the row's root layout parameters are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_hotel_discount_policy_custom_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterHotelDiscountPolicy.MyViewHolder holder, int position) {
        // Reads the holder's current adapter position instead of the position argument. For a
        // normal bind the two are equal, so row 3 yields arrayList.get(3).
        HotelDiscountPolicy hotelDiscountPolicy = arrayList.get(holder.getAdapterPosition());

        // font type for android values
        Fonts.getInstance().setTextViewFont(holder.txt_discountName_value, Fonts.MUSEO, false);
        // Fonts are set again on every bind because a recycled row keeps whatever was applied
        // before. Values use MUSEO and keys use MUSEO_1.
        Fonts.getInstance().setTextViewFont(holder.txt_offerCode_value, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(holder.txt_market_value, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(holder.txt_bookingPeriod_value, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(holder.txt_stayPeriod_value, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(holder.txt_roomType_value, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(holder.txt_boardType_value, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(holder.txt_occupancy_value, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(holder.txt_minimumNights_value, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(holder.txt_freeNights_value, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(holder.txt_discount_value, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(holder.txt_refundable_value, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(holder.txt_offerDescription_value, Fonts.MUSEO, false);
                // font type for android values

        // font type for android keys
        Fonts.getInstance().setTextViewFont(holder.txt_discountName, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(holder.txt_offerCode, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(holder.txt_market, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(holder.txt_bookingPeriod, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(holder.txt_stayPeriod, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(holder.txt_roomType, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(holder.txt_boardType, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(holder.txt_occupancy, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(holder.txt_minimumNights, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(holder.txt_freeNights, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(holder.txt_discount, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(holder.txt_refundable, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(holder.txt_offerDescription, Fonts.MUSEO_1, false);
                // font type for android keys

        // Text for android values
        holder.txt_discountName_value.setText(hotelDiscountPolicy.getDiscountName());
        holder.txt_offerCode_value.setText(hotelDiscountPolicy.getBookingCode());
        holder.txt_market_value.setText(hotelDiscountPolicy.getRegion());
        holder.txt_bookingPeriod_value.setText(hotelDiscountPolicy.getBookingPeriod());
        holder.txt_stayPeriod_value.setText(hotelDiscountPolicy.getStayPeriod());
        holder.txt_roomType_value.setText(hotelDiscountPolicy.getRoomTypeName());
        holder.txt_boardType_value.setText(hotelDiscountPolicy.getBoardTypeName());
        holder.txt_occupancy_value.setText(hotelDiscountPolicy.getOccupancyName());
        holder.txt_minimumNights_value.setText(hotelDiscountPolicy.getMinimumNights());
        holder.txt_freeNights_value.setText(hotelDiscountPolicy.getFreeNights());
        holder.txt_discount_value.setText(hotelDiscountPolicy.getRate());
        holder.txt_refundable_value.setText(hotelDiscountPolicy.getIsRefundable());

        // The flags overload of Html.fromHtml exists from Android N (API 24).
        // FROM_HTML_MODE_LEGACY keeps the block spacing of the one-argument form used on older
        // versions, so the description renders alike on both branches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.txt_offerDescription_value.setText(Html.fromHtml(hotelDiscountPolicy.getOfferDescription(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            holder.txt_offerDescription_value.setText(Html.fromHtml(hotelDiscountPolicy.getOfferDescription()));
        }
        // Text for android values

        // marque
        holder.txt_roomType_value.setSelected(true);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * This is a non-static inner class, so each holder keeps a reference to its adapter. It caches
     * the row's views and holds no row data.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Each label view pairs with a _value view of the same stem. Binding sets fonts on both
         * but text only on the _value views.
         */
        private TextView txt_discountName, txt_discountName_value, txt_offerCode, txt_offerCode_value,
                txt_market, txt_market_value, txt_bookingPeriod, txt_bookingPeriod_value,
                txt_stayPeriod, txt_stayPeriod_value, txt_roomType, txt_roomType_value,
                txt_boardType, txt_boardType_value, txt_occupancy, txt_occupancy_value,
                txt_minimumNights, txt_minimumNights_value, txt_freeNights, txt_freeNights_value,
                txt_discount, txt_discount_value, txt_refundable, txt_refundable_value,
                txt_offerDescription, txt_offerDescription_value;

        public MyViewHolder(View itemView) {
            super(itemView);

            // All lookups happen once per inflated row, so onBindViewHolder, which runs far more
            // often, never calls findViewById. An id missing from the layout leaves its field
            // null, and that fails at the first bind.
            txt_discountName = itemView.findViewById(R.id.txt_discountName);
            txt_offerCode = itemView.findViewById(R.id.txt_offerCode);
            txt_market = itemView.findViewById(R.id.txt_market);
            txt_bookingPeriod = itemView.findViewById(R.id.txt_bookingPeriod);
            txt_stayPeriod = itemView.findViewById(R.id.txt_stayPeriod);
            txt_roomType = itemView.findViewById(R.id.txt_roomType);
            txt_boardType = itemView.findViewById(R.id.txt_boardType);
            txt_occupancy = itemView.findViewById(R.id.txt_occupancy);
            txt_minimumNights = itemView.findViewById(R.id.txt_minimumNights);
            txt_freeNights = itemView.findViewById(R.id.txt_freeNights);
            txt_discount = itemView.findViewById(R.id.txt_discount);
            txt_refundable = itemView.findViewById(R.id.txt_refundable);
            txt_offerDescription = itemView.findViewById(R.id.txt_offerDescription);

            txt_discountName_value = itemView.findViewById(R.id.txt_discountName_value);
            txt_offerCode_value = itemView.findViewById(R.id.txt_offerCode_value);
            txt_market_value = itemView.findViewById(R.id.txt_market_value);
            txt_bookingPeriod_value = itemView.findViewById(R.id.txt_bookingPeriod_value);
            txt_stayPeriod_value = itemView.findViewById(R.id.txt_stayPeriod_value);
            txt_roomType_value = itemView.findViewById(R.id.txt_roomType_value);
            txt_boardType_value = itemView.findViewById(R.id.txt_boardType_value);
            txt_occupancy_value = itemView.findViewById(R.id.txt_occupancy_value);
            txt_minimumNights_value = itemView.findViewById(R.id.txt_minimumNights_value);
            txt_freeNights_value = itemView.findViewById(R.id.txt_freeNights_value);
            txt_discount_value = itemView.findViewById(R.id.txt_discount_value);
            txt_refundable_value = itemView.findViewById(R.id.txt_refundable_value);
            txt_offerDescription_value = itemView.findViewById(R.id.txt_offerDescription_value);
        }
    }
}
