/*
 * Shows a fixed list of three rows, each inflated from the hotel passenger layout with a prefix
 * spinner, a prefix label and first- and last-name fields. onBindViewHolder sets nothing, so each
 * row displays its layout's own defaults, and this adapter reads no typed value back.
 */
package com.valrilio.goa.checkoutpackage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.goa.R;

public class AdapterHotelPassangerHoliday extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses this one layout whatever viewType is, since getItemViewType is not
        // overridden and so always returns 0.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_passangerdetail_holiday_hotel, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The row count is fixed at 3 and does not depend on any passenger data.
        return 3;
    }


    /**
     * Looks up the row's views once per holder, so later binds need no further view searches.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private Spinner spinnerPrefixHotel;
        private TextView txtPrefix;
        private RecyclerView recyclerHotel;
        private EditText hotel_passanger_firstname, hotel_passanger_lastname;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            spinnerPrefixHotel = (Spinner) itemView.findViewById(R.id.spinnerPreffix);
            txtPrefix = (TextView) itemView.findViewById(R.id.txtSpinnerPrefix);
            hotel_passanger_firstname = (EditText) itemView.findViewById(R.id.edTxt_firstName);
            hotel_passanger_lastname = (EditText) itemView.findViewById(R.id.edTxt_lastName);

        }
    }
}
