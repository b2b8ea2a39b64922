/*
 * A RecyclerView adapter that shows hotel cancellation policies, one row per
 * HotelCancellationPolicy, as nine label and value pairs. onCreateViewHolder inflates the row, and
 * MyViewHolder looks up its eighteen TextViews once. onBindViewHolder then fetches the item for
 * the holder's position, sets fonts and fills only the value views, while the label texts come
 * from the layout. Night counts of zero are shown as "Full Stay", and other counts get an "N"
 * suffix.
 */
package com.valrilio.goa.raynab2b.tariffsheet.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.goa.R;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.raynab2b.tariffsheet.setter.HotelCancellationPolicy;

import java.util.List;

public class AdapterHotelCancellationPolicy extends RecyclerView.Adapter<AdapterHotelCancellationPolicy.MyViewHolder>
{
    /**
     * The caller's list, read directly by getItemCount and onBindViewHolder.
     */
    private List<HotelCancellationPolicy> arrayList;

    public AdapterHotelCancellationPolicy(List<HotelCancellationPolicy> arrayList)
    {
        super();
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
    {

        // attachToRoot is false because RecyclerView attaches the row itself, and passing the
        // parent still lets the layout's params resolve.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_hotel_cancellation_policy_custom_list, viewGroup, false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int i)
    {
        // Reads the item at the holder's current adapter position, which equals i during a normal
        // bind.
        final HotelCancellationPolicy item = arrayList.get(holder.getAdapterPosition());
        // Value fields take MUSEO and labels take MUSEO_1. Both are reapplied on every bind
        // because holders are reused across rows.
        Fonts.getInstance().setTextViewFont(holder.txt_roomType_value, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(holder.txt_fromDate_value, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(holder.txt_toDate_value, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(holder.txt_fromDuration_value, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(holder.txt_toDuration_value, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(holder.txt_cancellationNightsCharged_value, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(holder.txt_cancellationPer_value, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(holder.txt_noShowNightsCharged_value, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(holder.txt_noShowPer_value, Fonts.MUSEO, false);

        Fonts.getInstance().setTextViewFont(holder.txt_roomType, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(holder.txt_fromDate, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(holder.txt_toDate, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(holder.txt_fromDuration, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(holder.txt_toDuration, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(holder.txt_cancellationNightsCharged, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(holder.txt_cancellationPer, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(holder.txt_noShowNightsCharged, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(holder.txt_noShowPer, Fonts.MUSEO_1, false);

        holder.txt_roomType_value.setText(item.getRaynaRoomTypeName());
        holder.txt_fromDate_value.setText(item.getFromDate());
        holder.txt_toDate_value.setText(item.getToDate());

        // String.valueOf turns the duration into text. If the getter returns an int, passing it
        // straight to setText would pick the overload that treats it as a string resource id.
        holder.txt_fromDuration_value.setText(String.valueOf(item.getCancellationFromDuration()));
        holder.txt_toDuration_value.setText(String.valueOf(item.getCancellationToDuration()));

        // Zero nights charged means the full stay is charged. For example, 0 shows "Full Stay" and
        // 2 shows "2N".
        if (item.getCancellationNights() == 0)
        {
            holder.txt_cancellationNightsCharged_value.setText("Full Stay");
        } else
        {
            // The concatenation gives a String, so the resource-id setText overload is not used.
            holder.txt_cancellationNightsCharged_value.setText(item.getCancellationNights() + "N");
        }

        // The percentage is shown just as String.valueOf renders it, with no percent sign added.
        holder.txt_cancellationPer_value.setText(String.valueOf(item.getCancellationPercentage()));

        // No-show nights follow the same rule as cancellation nights, with 0 shown as "Full Stay"
        // and any other count shown with an "N" suffix.
        if (item.getNoShowNights() == 0)
        {
            holder.txt_noShowNightsCharged_value.setText("Full Stay");
        } else
        {
            holder.txt_noShowNightsCharged_value.setText(item.getNoShowNights() + "N");
        }

        holder.txt_noShowPer_value.setText(String.valueOf(item.getNoShowPercentage()));
    }

    @Override
    public int getItemCount()
    {
        return arrayList.size();
    }

    /**
     * Non-static inner holder that caches all row views, so binding never repeats the lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Views that receive item data and use the MUSEO font.
         */
        private TextView txt_roomType_value, txt_fromDate_value, txt_toDate_value, txt_fromDuration_value, txt_toDuration_value, txt_cancellationNightsCharged_value, txt_cancellationPer_value, txt_noShowNightsCharged_value, txt_noShowPer_value;
        /**
         * Label views whose text is never set here. Only their MUSEO_1 font is applied when
         * binding.
         */
        private TextView txt_roomType, txt_fromDate, txt_toDate, txt_fromDuration, txt_toDuration, txt_cancellationNightsCharged, txt_cancellationPer, txt_noShowNightsCharged, txt_noShowPer;

        public MyViewHolder(View view)
        {
            super(view);
            txt_roomType_value = view.findViewById(R.id.txt_roomType_value);
            txt_fromDate_value = view.findViewById(R.id.txt_fromDate_value);
            txt_toDate_value = view.findViewById(R.id.txt_toDate_value);
            txt_fromDuration_value = view.findViewById(R.id.txt_fromDuration_value);
            txt_toDuration_value = view.findViewById(R.id.txt_toDuration_value);
            txt_cancellationNightsCharged_value = view.findViewById(R.id.txt_cancellationNightsCharged_value);
            txt_cancellationPer_value = view.findViewById(R.id.txt_cancellationPer_value);
            txt_noShowNightsCharged_value = view.findViewById(R.id.txt_noShowNightsCharged_value);
            txt_noShowPer_value = view.findViewById(R.id.txt_noShowPer_value);

            txt_roomType = view.findViewById(R.id.txt_roomType);
            txt_fromDate = view.findViewById(R.id.txt_fromDate);
            txt_toDate = view.findViewById(R.id.txt_toDate);
            txt_fromDuration = view.findViewById(R.id.txt_fromDuration);
            txt_toDuration = view.findViewById(R.id.txt_toDuration);
            txt_cancellationNightsCharged = view.findViewById(R.id.txt_cancellationNightsCharged);
            txt_cancellationPer = view.findViewById(R.id.txt_cancellationPer);
            txt_noShowNightsCharged = view.findViewById(R.id.txt_noShowNightsCharged);
            txt_noShowPer = view.findViewById(R.id.txt_noShowPer);
        }
    }
}
