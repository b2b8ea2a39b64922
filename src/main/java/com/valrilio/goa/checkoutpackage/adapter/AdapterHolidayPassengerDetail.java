/*
 * Builds the holiday checkout form as one RecyclerView list: a header row at position 0 showing
 * the package name, then one pickup row per package tour, then one row per passenger in the
 * PassangerHolidayMainDetail given to the constructor. Each row's kind and its index into the tour
 * or passenger list come from the tour count held by HolidayManager and the passenger list size.
 * Both sizes therefore have to stay in step with what the list was last told. Each bind fills the
 * row's fields from the shared detail object and attaches listeners that write edits and prefix
 * choices back into that same object. The header row and the first passenger row both read and
 * write passenger 0.
 */
package com.valrilio.goa.checkoutpackage.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.goa.R;
import com.valrilio.goa.checkoutpackage.passangerinfo.PassangerHolidayMainDetail;
import com.valrilio.goa.holiday.HolidayManager;
import com.valrilio.goa.holiday.PackagePref.PackagePref;
import com.valrilio.goa.holiday.payloadSetter.ModelCustomHotelTourSelection;
import com.valrilio.goa.holiday.payloadSetter.ModelRoomData;

/**
 * Row kinds are chosen purely by position in getItemViewType; the four constants below serve both
 * as view types and as the switch labels in create and bind.
 */
public class AdapterHolidayPassengerDetail extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int HEADER_DETAILS = 0;
    private static final int PICKUP_DETAILS = 1;
    private static final int PASSENGER_DETAILS = 2;
    private static final int REMARK_DETAILS = 3;

    private Context mContext;
    private PassangerHolidayMainDetail setterMainDetail;
    /**
     * Spinner positions index straight into this array; index 0, Mr., is what a row shows when no
     * choice has been stored for it.
     */
    private String[] prefix = {"Mr.", "Mrs.", "Ms."};

    private String currentPrefix;
    private ArrayAdapter<String> arrayAdapter;
    /**
     * Remembers the chosen prefix index so a recycled row can restore it; passenger rows key it by
     * passenger index and the header by its row position 0, so both share key 0.
     */
    private SparseIntArray selectedPrefix = new SparseIntArray();

    /**
     * The given detail object is both the source of every value shown and the target of every edit
     * and selection listener.
     */
    public AdapterHolidayPassengerDetail(Context context, PassangerHolidayMainDetail setterMainDetail) {
        this.mContext = context;
        this.setterMainDetail = setterMainDetail;
    }

    @Override
    public int getItemCount() {
        // These log lines only report room data sizes; the count actually returned below uses the
        // passenger list instead.
        Log.d("testRoom", String.valueOf(ModelRoomData.getInstance().getRoomData().getRoomData().size()));
        Log.d("testRoom", String.valueOf(HolidayManager.getInstance().getPackageTourObject().getLstPackageTour().size() + 1 + ModelRoomData.getInstance().getRoomData().getRoomData().size()));
        // One header row plus one row per tour plus one per passenger; with 2 tours and 3
        // passengers this returns 6.
        return HolidayManager.getInstance().getPackageTourObject().getLstPackageTour().size() + 1 + setterMainDetail.getPassengerList().size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 tours and 3 passengers: position 0 is the header, positions 1 to 2 are pickup
        // rows and positions 3 to 5 are passenger rows; any larger position would map to
        // REMARK_DETAILS.
        if (position == 0) {
            return HEADER_DETAILS;
        } else if (position <= HolidayManager.getInstance().getPackageTourObject().getLstPackageTour().size()) {
            return PICKUP_DETAILS;
        } else if (position <= HolidayManager.getInstance().getPackageTourObject().getLstPackageTour().size() + setterMainDetail.getPassengerList().size()) {
            return PASSENGER_DETAILS;
        } else {
            return REMARK_DETAILS;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case HEADER_DETAILS:
                v = inflater.inflate(R.layout.layout_header_holiday_passenger_detail, parent, false);
                return new ViewHolder0(v);
            case PICKUP_DETAILS:
                v = inflater.inflate(R.layout.layout_list_holiday_item_pickup_point, parent, false);
                return new ViewHolder1(v);
            case PASSENGER_DETAILS:
                // Passenger rows reuse the header layout, so ViewHolder0 and ViewHolder2 look up
                // the same view ids.
                v = inflater.inflate(R.layout.layout_header_holiday_passenger_detail, parent, false);
                return new ViewHolder2(v);
            case REMARK_DETAILS:
                v = inflater.inflate(R.layout.layout_holiday_bottom_passenger_detail, parent, false);
                return new ViewHolder3(v);
        }
        // Reached only for a view type outside the four constants, which getItemViewType never
        // returns.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Switches on the holder's stored view type, which is the value getItemViewType returned
        // for this position.
        switch (holder.getItemViewType()) {
            case REMARK_DETAILS:
                ViewHolder3 viewHolder3 = (ViewHolder3) holder;

                // Remarks are cleared on every bind, and the watcher added below does nothing, so
                // typed remarks are not copied into the detail object by this adapter.
                viewHolder3.checkout_remarks_edittext.setText("");
                viewHolder3.checkout_remarks_edittext.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                break;

            case PASSENGER_DETAILS:
               ViewHolder2 viewHolder2 = (ViewHolder2) holder;

                // Converts the row position to a passenger index by skipping the header row and
                // the pickup rows; with 2 tours, position 3 gives passenger 0.
                int pos2 = position - (1 + HolidayManager.getInstance().getPackageTourObject().getLstPackageTour().size());
                // Only the first passenger row shows the hotel name from the first custom hotel
                // tour entry; other rows hide it explicitly, because a recycled holder may still
                // have it visible.
                if (pos2 == 0) {
                    viewHolder2.txtHotelName.setText(ModelCustomHotelTourSelection.getInstance().getCustomHotelTourSelection().getCustomHotelTourDatum().get(0).getHotelName());
                    viewHolder2.txtHotelName.setVisibility(View.VISIBLE);
                } else {
                    viewHolder2.txtHotelName.setVisibility(View.GONE);
                }

                // Numbering is one-based for display, so passenger index 0 reads Passenger 1
                // details.
                viewHolder2.textView2.setText("Passenger " + (pos2 + 1) + " details");
                int finalPos = pos2;
                Log.d("Test Alex", "Passanger " + finalPos);
                viewHolder2.spinnerPrefix.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, prefix));
                // Restores this passenger's stored prefix choice, falling back to index 0 when
                // none has been stored.
                viewHolder2.spinnerPrefix.setSelection(selectedPrefix.get(finalPos, 0));

               // Each selection updates the visible prefix label, stores the index for later binds
               // and writes the prefix text into this passenger's entry.
               viewHolder2.spinnerPrefix.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        viewHolder2.txtPrefix.setText(prefix[position]);
                        selectedPrefix.put(finalPos, position);
                        setterMainDetail.getPassengerList().get(finalPos).setPrefix(prefix[position]);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });


                // The tag carries the passenger index, and the watcher reads it at the moment text
                // changes, so the write goes to whichever passenger the recycled field is bound to
                // at that time.
                viewHolder2.checkout_first_name_edittext.setTag(pos2);
                // A null name is shown as empty text so a recycled field does not keep showing the
                // previous passenger's name.
                if (setterMainDetail.getPassengerList().get(pos2).getFirstName() != null) {
                    viewHolder2.checkout_first_name_edittext.setText(setterMainDetail.getPassengerList().get(pos2).getFirstName());
                } else {
                    viewHolder2.checkout_first_name_edittext.setText("");
                }
                viewHolder2.checkout_first_name_edittext.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        setterMainDetail.getPassengerList().get((Integer) viewHolder2.checkout_first_name_edittext.getTag()).setFirstName(s.toString());
                    }
                });


                // Uses the same tag scheme as the first-name field, so the watcher again resolves
                // the passenger index when the text changes.
                viewHolder2.checkout_last_name_edittext.setTag(pos2);
                if (setterMainDetail.getPassengerList().get(pos2).getLastname() != null) {
                    viewHolder2.checkout_last_name_edittext.setText(setterMainDetail.getPassengerList().get(pos2).getLastname());
                } else {
                    viewHolder2.checkout_last_name_edittext.setText("");
                }
                viewHolder2.checkout_last_name_edittext.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        setterMainDetail.getPassengerList().get((Integer) viewHolder2.checkout_last_name_edittext.getTag()).setLastname(s.toString());
                    }
                });
                break;
            case PICKUP_DETAILS:
                ViewHolder1 viewHolder1 = (ViewHolder1) holder;
                // Pickup rows start at position 1, so position 1 maps to tour and pickup index 0.
                int pos1 = position - 1;
                // the view id carries the pickup index read back by the text watcher
                viewHolder1.checkout_pickup_point_edittext.setId(pos1);
                Log.d("Alex test", "pickup pos "+pos1);
                viewHolder1.tourNameTV.setText("Tour Name : " + HolidayManager.getInstance().getPackageTourObject().getLstPackageTour().get(pos1).getTourName());

                // Reads the pickup entry at the tour's index, so the pickup list needs an entry
                // for each package tour, in the same order.
                if (setterMainDetail.getLstPickupList().get(pos1).getPickup() != null) {
                    viewHolder1.checkout_pickup_point_edittext.setText(setterMainDetail.getLstPickupList().get(pos1).getPickup());
                } else {
                    viewHolder1.checkout_pickup_point_edittext.setText("");
                }

                viewHolder1.checkout_pickup_point_edittext.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        setterMainDetail.getLstPickupList().get(viewHolder1.checkout_pickup_point_edittext.getId()).setPickup(s.toString());
                    }
                });
                break;
            case HEADER_DETAILS:
                ViewHolder0 viewHolder0 = (ViewHolder0) holder;
                // The header shows the package name from PackagePref and hides the hotel line,
                // which exists only because it shares the passenger row layout.
                viewHolder0.textView2.setText(PackagePref.getInstance(mContext).getPACKAGE_NAME());
                viewHolder0.txtHotelName.setVisibility(View.GONE);
                viewHolder0.spinnerPrefix.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, prefix));
                // Position is always 0 here, so the header reads and writes passenger 0 and uses
                // prefix key 0.
                viewHolder0.spinnerPrefix.setSelection(selectedPrefix.get(position, 0));

                viewHolder0.spinnerPrefix.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position0, long id) {
                        viewHolder0.txtPrefix.setText(prefix[position0]);
                        selectedPrefix.put(position, position0);
                        setterMainDetail.getPassengerList().get(position).setPrefix(prefix[position0]);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                if (setterMainDetail.getPassengerList().get(position).getFirstName() != null) {
                    viewHolder0.checkout_first_name_edittext.setText(setterMainDetail.getPassengerList().get(position).getFirstName());
                } else {
                    viewHolder0.checkout_first_name_edittext.setText("");
                }
                // This watcher captures position directly instead of reading a tag, which works
                // because the header only ever binds at position 0.
                viewHolder0.checkout_first_name_edittext.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        setterMainDetail.getPassengerList().get(position).setFirstName(s.toString());
                    }
                });


                if (setterMainDetail.getPassengerList().get(position).getLastname() != null) {
                    viewHolder0.checkout_last_name_edittext.setText(setterMainDetail.getPassengerList().get(position).getLastname());
                } else {
                    viewHolder0.checkout_last_name_edittext.setText("");
                }
                viewHolder0.checkout_last_name_edittext.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        setterMainDetail.getPassengerList().get(position).setLastname(s.toString());
                    }
                });
                break;
        }
    }

    /**
     * Holds the header row's views; txtPrefix shows the prefix text chosen in the spinner.
     */
    public class ViewHolder0 extends RecyclerView.ViewHolder {
        private Spinner spinnerPrefix;
        private EditText checkout_first_name_edittext;
        private EditText checkout_last_name_edittext;
        private TextView textView2;
        private EditText txtname;
        private TextView txtHotelName;
        private TextView txtPrefix;

        public ViewHolder0(@NonNull View itemView) {
            super(itemView);
            textView2 = (TextView) itemView.findViewById(R.id.textView2);
            spinnerPrefix = (Spinner) itemView.findViewById(R.id.spinnerPreffix);

            txtPrefix = (TextView) itemView.findViewById(R.id.txtSpinnerPrefix);
            checkout_first_name_edittext = (EditText) itemView.findViewById(R.id.checkout_first_name_edittext);
            checkout_last_name_edittext = (EditText) itemView.findViewById(R.id.checkout_last_name_edittext);
            txtHotelName = (TextView) itemView.findViewById(R.id.txthotelNameHeader);

        }
    }

    /**
     * Holds a pickup row's tour name label and its pickup input fields.
     */
    public class ViewHolder1 extends RecyclerView.ViewHolder {
        private EditText checkout_pickup_point_edittext;
        private EditText checkout_pickup_point_more_edittext;
        private TextView tourNameTV;


        public ViewHolder1(@NonNull View itemView) {
            super(itemView);
            tourNameTV = (TextView) itemView.findViewById(R.id.tourNameTV);
            checkout_pickup_point_edittext = (EditText) itemView.findViewById(R.id.checkout_pickup_point_edittext);
            checkout_pickup_point_more_edittext = (EditText) itemView.findViewById(R.id.checkout_pickup_point_more_edittext);
        }
    }

    /**
     * Holds a passenger row's views, found by the same ids as ViewHolder0 because both rows
     * inflate one layout.
     */
    public class ViewHolder2 extends RecyclerView.ViewHolder {
        private Spinner spinnerPrefix;
        private TextView txtPrefix;
        private TextView textView2, txtHotelName;
        private EditText checkout_first_name_edittext;
        private EditText checkout_last_name_edittext;

        public ViewHolder2(@NonNull View itemView) {
            super(itemView);
            textView2 = (TextView) itemView.findViewById(R.id.textView2);
            spinnerPrefix = (Spinner) itemView.findViewById(R.id.spinnerPreffix);
            txtPrefix = (TextView) itemView.findViewById(R.id.txtSpinnerPrefix);
            txtHotelName = (TextView) itemView.findViewById(R.id.txthotelNameHeader);
            checkout_first_name_edittext = (EditText) itemView.findViewById(R.id.checkout_first_name_edittext);
            checkout_last_name_edittext = (EditText) itemView.findViewById(R.id.checkout_last_name_edittext);
        }
    }

    /**
     * Holds the single remarks field of the remark row.
     */
    public class ViewHolder3 extends RecyclerView.ViewHolder {
        private EditText checkout_remarks_edittext;

        public ViewHolder3(@NonNull View itemView) {
            super(itemView);
            checkout_remarks_edittext = (EditText) itemView.findViewById(R.id.checkout_remarks_edittext);
        }
    }
}
