/*
 * Drives a passenger-detail form in a RecyclerView with three row kinds: a header row for the
 * first passenger item's prefix and names, one row per combo tour for a pickup point or extra
 * booking fields, and a trailing remarks row. getItemViewType maps each position to a row kind,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the views from the
 * shared SetterMainDetail and attaches TextWatchers that write text edits straight back into that
 * same object. Header and remarks rows both use entry 0 of getListSetterItems, while pickup rows
 * index getListComboTours and getLstPickupList by position minus one. The prefix spinner listeners
 * and the header binding share the selectedPos and spinnerTouched fields.
 */
package com.valrilio.goa.passengerdetail.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.goa.R;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.passengerdetail.TourIndexing;
import com.valrilio.goa.passengerdetail.setters.LstPickup;
import com.valrilio.goa.passengerdetail.setters.SetterItem;
import com.valrilio.goa.passengerdetail.setters.SetterMainDetail;
import com.valrilio.goa.tourmodule.setters.Tour;

import java.util.Arrays;

public class AdapterTourPassengerDetail extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; the three values must stay distinct.
     */
    private static final int HEADER_DETAILS = 0;
    private static final int PICKUP_DETAILS = 1;
    private static final int REMARK_DETAILS = 2;
    private Context mContext;
    private SetterMainDetail setterMainDetail;
    int check = 0;
    /**
     * Index into getListSetterItems that the prefix spinner writes to; set during header binding,
     * which happens only at position 0.
     */
    int selectedPos = -1;
    private String currentPrefix;
    /**
     * Holds only the most recent TourIndexing built by a pickup-row bind; each such bind replaces
     * it.
     */
    private TourIndexing tourIndexing;
    /**
     * Spinner options; an item's index here equals its spinner position, so prefix[position] in
     * onItemSelected and indexOf in the header bind translate between the two.
     */
    private String[] prefix = new String[]{
            "Mr.","Mrs.","Ms."
    };
    /**
     * Shared by every header holder: set by a real touch on the spinner and cleared once that
     * selection has been applied.
     */
    private Boolean spinnerTouched = false;
    /**
     * Leaves the context and the model null, so getItemCount would throw on first use; the
     * two-argument constructor must be used for an adapter that is attached to a list.
     */
    public AdapterTourPassengerDetail() {

    }

    /**
     * The model is stored by reference, so the listeners set up in onBindViewHolder change the
     * caller's object directly.
     */
    public AdapterTourPassengerDetail(Context mContext, SetterMainDetail setterMainDetail) {
        this.mContext = mContext;
        this.setterMainDetail = setterMainDetail;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Views are inflated with attachToRoot false because the RecyclerView attaches them
        // itself.
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case HEADER_DETAILS:
                return new ViewHolder0(layoutInflater.inflate(R.layout.layout_header_passenger_detail, parent, false));
            case PICKUP_DETAILS:
                return new ViewHolder1(layoutInflater.inflate(R.layout.layout_list_item_pickup_point, parent, false));
            case REMARK_DETAILS:
                return new ViewHolder2(layoutInflater.inflate(R.layout.layout_bottom_passenger_detail, parent, false));
        }
        // Reached only for a type code other than the three above, which getItemViewType never
        // returns.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's type rather than on position, so each branch casts to the
        // holder class that onCreateViewHolder created for that type.
        switch (holder.getItemViewType()) {
            case HEADER_DETAILS:
                final ViewHolder0 viewHolder0 = (ViewHolder0) holder;
                viewHolder0.textView2.setText(setterMainDetail.getItemTitle());
                // Header is always position 0, so the spinner listener later writes the prefix
                // into item 0.
                selectedPos = position;
                if(setterMainDetail.getListSetterItems().get(position).getPrefix()!=null){
                    Log.d("test", "pre Selected : "+selectedPos+" : "+setterMainDetail.getListSetterItems().get(position).getPrefix());
                    // indexOf yields -1 when the stored prefix is not one of the spinner options;
                    // the spinner is then left where it was, but txtPrefix still shows the stored
                    // text.
                    int savedIndex = Arrays.asList(prefix).indexOf(setterMainDetail.getListSetterItems().get(position).getPrefix());
                    if (savedIndex >= 0) viewHolder0.spinnerPrefix.setSelection(savedIndex);
                    viewHolder0.txtPrefix.setText(setterMainDetail.getListSetterItems().get(position).getPrefix());
                }else{
                    Log.d("test", "not Selected : "+selectedPos+" : "+prefix[0]);
                    viewHolder0.txtPrefix.setText(prefix[0]);
                    // Writes the default back so the item always carries a prefix once the header
                    // has been bound, even if the user never opens the spinner.
                    setterMainDetail.getListSetterItems().get(position).setPrefix(prefix[0]);

                }

                // Text is set before this bind's watcher is added, so this setText is not echoed
                // back into the model by that new watcher.
                if (setterMainDetail.getListSetterItems().get(position).getFirstName() != null) {
                    viewHolder0.checkout_first_name_edittext.setText(setterMainDetail.getListSetterItems().get(position).getFirstName());
                } else {
                    viewHolder0.checkout_first_name_edittext.setText("");
                }
                viewHolder0.checkout_first_name_edittext.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Uses the position captured at bind time, which for the header is 0.
                        setterMainDetail.getListSetterItems().get(position).setFirstName(s.toString());
                    }
                });

                if (setterMainDetail.getListSetterItems().get(position).getLastname() != null) {
                    viewHolder0.checkout_last_name_edittext.setText(setterMainDetail.getListSetterItems().get(position).getLastname());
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
                        setterMainDetail.getListSetterItems().get(position).setLastname(s.toString());
                    }
                });
                break;

            case PICKUP_DETAILS:
                final ViewHolder1 viewHolder1 = (ViewHolder1) holder;
                // The EditText id doubles as the index into getLstPickupList; the watchers below
                // read it back at edit time. For example, position 2 sets id 1 and edits go to
                // pickup entry 1.
                viewHolder1.checkout_pickup_point_edittext.setId(position - 1);
                viewHolder1.tourNameTV.setText(setterMainDetail.getListComboTours().get(position - 1).getTourName());
                // Combo bookings give each tour its own row: a tour with cart index items gets
                // generated field views, otherwise a plain pickup-point field.
                if (setterMainDetail.isCombo()) {
                    if(setterMainDetail.getListComboTours().get(position-1).getCartIndexItemList()!=null &&setterMainDetail.getListComboTours().get(position-1).getCartIndexItemList().size()>0)
                    {
                        viewHolder1.tourNameTV.setVisibility(View.VISIBLE);
                        viewHolder1.linLay_pickup_view.setVisibility(View.GONE);
                        // Builds the extra input views into the holder's five container layouts
                        // for this tour, passing true for the combo case and the tour's own
                        // shopping cart id.
                        tourIndexing = new TourIndexing(mContext, setterMainDetail, position - 1, viewHolder1.spinnerLayout,
                                viewHolder1.calendarLayout, viewHolder1.checkboxLayout, viewHolder1.editTextLayout, viewHolder1.radioLayout, true, setterMainDetail.getListComboTours().get(position-1).getShoppingCartId());
                        tourIndexing.AddViews();
                    }else{

                    // Re-enables editing first, because a recycled holder may still be locked from
                    // an earlier "Without transfers" bind.
                    viewHolder1.checkout_pickup_point_edittext.setFocusable(true);
                    viewHolder1.checkout_pickup_point_edittext.setFocusableInTouchMode(true);
                    viewHolder1.checkout_pickup_point_edittext.setClickable(true);
                    // Case-insensitive match; such a tour gets a fixed, non-editable pickup text
                    // that is also saved into the model so it is submitted without user input.
                    if (setterMainDetail.getListComboTours().get(position - 1).getTransferName().equalsIgnoreCase("Without transfers")) {
                        viewHolder1.linLay_pickup_view.setVisibility(View.VISIBLE);
                        viewHolder1.checkout_pickup_point_edittext.setText("No Pick Up Provided");
                        viewHolder1.checkout_pickup_point_edittext.setFocusable(false);
                        viewHolder1.checkout_pickup_point_edittext.setFocusableInTouchMode(false);
                        viewHolder1.checkout_pickup_point_edittext.setClickable(false);
                        setterMainDetail.getLstPickupList().get(position - 1).setPickup("No Pick Up Provided");
                    } else {
                        viewHolder1.linLay_pickup_view.setVisibility(View.VISIBLE);
                        if (setterMainDetail.getLstPickupList().get(position - 1).getPickup() != null) {
                            viewHolder1.checkout_pickup_point_edittext.setText(setterMainDetail.getLstPickupList().get(position - 1).getPickup());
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
                                // Looks up the index through the view id at the moment of the
                                // edit, so the write goes to whichever pickup entry this EditText
                                // was last bound to.
                                setterMainDetail.getLstPickupList().get(viewHolder1.checkout_pickup_point_edittext.getId()).setPickup(s.toString());
                            }
                        });
                    }
                    }
                } else {
                    // Non-combo bookings have no per-tour name, so the label is hidden and the
                    // booking-level transfer type and cart data are used.
                    viewHolder1.tourNameTV.setVisibility(View.GONE);
                    if(setterMainDetail.getCartIndexItemList()!=null && setterMainDetail.getCartIndexItemList().size()>0)
                    {
                        // Drops the plain pickup block from its parent so only the generated views
                        // remain; here TourIndexing gets false and the user's shopping cart id.
                        viewHolder1.layPickupHead.removeView(viewHolder1.layPickup);
                        tourIndexing = new TourIndexing(mContext, setterMainDetail, position - 1, viewHolder1.spinnerLayout,
                                viewHolder1.calendarLayout, viewHolder1.checkboxLayout, viewHolder1.editTextLayout, viewHolder1.radioLayout, false, setterMainDetail.getUserShoppingCartId());
                        tourIndexing.AddViews();
                    }else{

                    // Same fixed "No Pick Up Provided" handling as the combo branch, but keyed on
                    // the booking's transfer type instead of a tour's transfer name.
                    if (setterMainDetail.getTransferType().equalsIgnoreCase("Without transfers")) {
                        viewHolder1.linLay_pickup_view.setVisibility(View.VISIBLE);
                        viewHolder1.checkout_pickup_point_edittext.setText("No Pick Up Provided");
                        viewHolder1.checkout_pickup_point_edittext.setFocusable(false);
                        viewHolder1.checkout_pickup_point_edittext.setFocusableInTouchMode(false);
                        viewHolder1.checkout_pickup_point_edittext.setClickable(false);
                        setterMainDetail.getLstPickupList().get(position - 1).setPickup("No Pick Up Provided");
                    } else {
                        viewHolder1.linLay_pickup_view.setVisibility(View.VISIBLE);
                        if (setterMainDetail.getLstPickupList().get(position - 1).getPickup() != null) {
                            viewHolder1.checkout_pickup_point_edittext.setText(setterMainDetail.getLstPickupList().get(position - 1).getPickup());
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
                    }
                    }
                }

                break;

            case REMARK_DETAILS:
                final ViewHolder2 viewHolder2 = (ViewHolder2) holder;
                // Remarks are kept on entry 0 of getListSetterItems, the same item the header
                // edits.
                if (setterMainDetail.getListSetterItems().get(0).getRemark() != null) {
                    viewHolder2.checkout_remarks_edittext.setText(setterMainDetail.getListSetterItems().get(0).getRemark());
                } else {
                    viewHolder2.checkout_remarks_edittext.setText("");
                }
                viewHolder2.checkout_remarks_edittext.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Always writes to entry 0, whatever the adapter position.
                        setterMainDetail.getListSetterItems().get(0).setRemark(s.toString());
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One header, one row per combo tour and the remarks row. For example, two combo tours
        // give 4 items: position 0 is the header, positions 1 and 2 are pickup rows and 3 the
        // remarks. getListComboTours() must be non-null.
        return 2 + setterMainDetail.getListComboTours().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header, 1 through the combo tour count are pickup rows, and everything
        // after is remarks. With two combo tours: position 2 is below 3 so it is a pickup row, and
        // position 3 is remarks.
        if (position == 0) {
            return HEADER_DETAILS;
        } else if (position < setterMainDetail.getListComboTours().size() + 1) {
            return PICKUP_DETAILS;
        } else {
            return REMARK_DETAILS;
        }
    }

    /**
     * Header row holder; it also owns the prefix spinner and its listeners, which update the model
     * directly rather than through onBindViewHolder.
     */
    public class ViewHolder0 extends RecyclerView.ViewHolder {
        private TextView tv_Prefix, textView2, checkout_first_name_text, checkout_last_name_text;
        private EditText checkout_first_name_edittext, checkout_last_name_edittext;
        private TextView txtPrefix;
        private final Spinner spinnerPrefix;

        public ViewHolder0(View view) {
            super(view);
            tv_Prefix = view.findViewById(R.id.Prefix_TV);
            textView2 = view.findViewById(R.id.textView2);
            spinnerPrefix = view.findViewById(R.id.spinnerPreffix);
            txtPrefix = view.findViewById(R.id.txtSpinnerPrefix);
            checkout_first_name_text = view.findViewById(R.id.checkout_first_name_text);
            checkout_last_name_text = view.findViewById(R.id.checkout_last_name_text);
            checkout_first_name_edittext = view.findViewById(R.id.checkout_first_name_edittext);
            checkout_last_name_edittext = view.findViewById(R.id.checkout_last_name_edittext);
            // MUSEO_1 is used for the label views and MUSEO for the editable and displayed values.
            Fonts.getInstance().setTextViewFont(tv_Prefix, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(checkout_last_name_text, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(checkout_first_name_text, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(checkout_first_name_edittext, Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(checkout_last_name_edittext, Fonts.MUSEO);
            Fonts.getInstance().setTextViewFont(txtPrefix, Fonts.MUSEO);
            // Backed by the same prefix array, so spinner positions match array indices.
            spinnerPrefix.setAdapter(new ArrayAdapter(mContext,
                    android.R.layout.simple_list_item_1, prefix));

            /*
             * marks the spinner as touched, so that only selections made by the user
             * are applied, not programmatic ones
             */
            spinnerPrefix.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Log.d("test", "Real touch felt.");
                    spinnerTouched = true;
                    // Returning false lets the spinner still handle the touch and open its list.
                    return false;
                }
            });

            /*
             * applies the chosen prefix to the label and the selected passenger item,
             * but only after a real touch on the spinner
             */
            spinnerPrefix.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                    // Programmatic setSelection calls in the header bind also fire this callback;
                    // without the touch flag they would overwrite the stored prefix.
                    if (spinnerTouched) {
                        Log.d("test", "onItemSelected : "+selectedPos+" : "+prefix[position]);
                        txtPrefix.setText(prefix[position]);
                        // Uses the adapter-wide selectedPos, not this holder's position.
                        setterMainDetail.getListSetterItems().get(selectedPos).setPrefix(prefix[position]);

                        // Cleared so the next selection counts only if another touch comes first.
                        spinnerTouched = false;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parentView) {
                }

            });


        }
    }

    public class ViewHolder1 extends RecyclerView.ViewHolder {
        /**
         * spinnerLayout, calendarLayout, checkboxLayout, editTextLayout and radioLayout are the
         * containers handed to TourIndexing; layPickup is removed from layPickupHead in the
         * non-combo cart case.
         */
        private LinearLayout linLay_pickup_view, layPickup, editTextLayout, calendarLayout, spinnerLayout, checkboxLayout, radioLayout, layPickupHead;
        private TextView tourNameTV;
        private EditText checkout_pickup_point_edittext;
        private EditText checkout_pickup_point_more_edittext;

        /**
         * Binds view references only; visibility, text and editability are set per bind in
         * onBindViewHolder.
         */
        public ViewHolder1(View view) {
            super(view);
            tourNameTV = view.findViewById(R.id.tourNameTV);
            linLay_pickup_view = view.findViewById(R.id.linLay_pickup_view);
            checkout_pickup_point_edittext = view.findViewById(R.id.checkout_pickup_point_edittext);
            checkout_pickup_point_more_edittext = view.findViewById(R.id.checkout_pickup_point_more_edittext);
            layPickup = view.findViewById(R.id.layMainPassngerDetailTour);
            layPickupHead = view.findViewById(R.id.layHeadPickup);
            editTextLayout = view.findViewById(R.id.editTextLayout);
            calendarLayout = view.findViewById(R.id.calendarLayout);
            spinnerLayout = view.findViewById(R.id.spinnerLayout);
            checkboxLayout = view.findViewById(R.id.checkboxLayout);
            radioLayout = view.findViewById(R.id.radioLayout);
        }
    }

    /**
     * Remarks row holder; its single field is filled and watched in the REMARK_DETAILS branch.
     */
    public class ViewHolder2 extends RecyclerView.ViewHolder {
        private EditText checkout_remarks_edittext;

        public ViewHolder2(View view) {
            super(view);
            checkout_remarks_edittext = view.findViewById(R.id.checkout_remarks_edittext);
        }
    }
}
