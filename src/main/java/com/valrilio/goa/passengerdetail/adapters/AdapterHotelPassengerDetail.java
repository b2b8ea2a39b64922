/*
 * Shows one list row per hotel room and builds inside each row a form for every adult and then
 * every child in that room, each form with a title prefix spinner and name, email, mobile and
 * remark fields. getView fills each form from the room's passenger objects first and only then
 * attaches listeners. Edits and spinner choices are then written straight back into those same
 * objects, so the list passed to the constructor is where typed data ends up. All rows share one
 * prefix adapter, and each passenger's list index is carried in its views' ids so listeners know
 * which passenger they update.
 */
package com.valrilio.goa.passengerdetail.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.valrilio.goa.R;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.passengerdetail.setters.SetterHotelItem;
import com.valrilio.goa.passengerdetail.setters.SetterItem;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Passenger-entry adapter for hotel bookings: a row's index is a room index into hotelItems, and
 * the nested views are rebuilt for every getView call.
 */
public class AdapterHotelPassengerDetail extends BaseAdapter {

    /**
     * Held by reference, not copied, so every setter call made by the listeners below changes the
     * caller's room items directly.
     */
    private ArrayList<SetterHotelItem> hotelItems;
    private Context context;
    /**
     * Spinner choices in display order; each string keeps its trailing space, so a stored prefix
     * matches only if it carries that space too.
     */
    private final String[] prefix=new String[]{"Mr. ","Mrs. ","Ms. "};
    /**
     * List view of the same choices, used only for indexOf when mapping a passenger's saved prefix
     * back to a spinner position.
     */
    private final ArrayList<String> prefixlist=new ArrayList<>(Arrays.asList(prefix));
    private ArrayAdapter<String> arrayAdapter;
    /**
     * The context supplies both the layout inflater and the spinner adapter, so it must be able to
     * inflate views.
     */
    public AdapterHotelPassengerDetail(Context context, ArrayList<SetterHotelItem> hotelItems){
        this.context=context;
        this.hotelItems=hotelItems;
        // A single adapter is shared by every prefix spinner in every row. The override only
        // applies MUSEO_1 to drop-down rows, and the cast holds because simple_list_item_1
        // has a TextView as its root.
        arrayAdapter = new ArrayAdapter<String>(context,android.R.layout.simple_list_item_1,prefix){
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                TextView v = (TextView) super.getDropDownView(position, convertView, parent);
                Fonts.getInstance().setTextViewFont(v,Fonts.MUSEO_1);
                return v;
            }
        };
    }

    @Override
    public int getCount() {
        // One row per room item; an empty list shows no rows.
        return hotelItems.size();
    }

    @Override
    public Object getItem(int position) {
        return hotelItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, because the items have no id of their own.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SetterHotelItem item=hotelItems.get(position);
        ViewHolder viewHolder;
        View rowView;
        // The inflater is fetched on every call but is needed only when a new row is created.
        LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Standard holder pattern: a new row is inflated and tagged with its holder, while a
        // recycled row gets its holder back from the tag.
        if(convertView==null){
            viewHolder=new ViewHolder();
            rowView=inflater.inflate(R.layout.item_passengerdetail_hotel,parent,false);
            viewHolder.linLay_passenger=(LinearLayout)rowView.findViewById(R.id.linLay_passenger);
            viewHolder.txt_roomType=(TextView)rowView.findViewById(R.id.txt_roomType);
            rowView.setTag(viewHolder);
        }else{
            rowView=convertView;
            viewHolder=(ViewHolder)rowView.getTag();
        }
        // The font is reapplied on every call, including recycled rows.
        Fonts.getInstance().setTextViewFont(viewHolder.txt_roomType,Fonts.MUSEO_2);
        // The room label uses the first adult's item name up to its first colon; for example,
        // position 1 and a name "A:B" give "Room 2 : A". This needs at least one entry in the
        // parent list, and a name without a colon is used whole.
        viewHolder.txt_roomType.setText("Room "+(position+1)+" : "+item.getParentsItemDetailList().get(0).getItemName().split(":")[0]);
        // A recycled row still holds the previous room's forms and listeners, so they are cleared
        // before this room's passengers are added.
        viewHolder.linLay_passenger.removeAllViews();
        for(int i=0; i<item.getParentsItemDetailList().size(); i++){
            // Each adult gets a freshly inflated form with no parent, so its listeners are new and
            // none pile up from earlier binds.
            View view=View.inflate(context,R.layout.item_passengerdetail_hotel1,null);
            final TextView txt_title,txt_firstName,txt_lastName,txt_email,txt_mobile,txt_remark,txt_prefix,spinnnerTxtPrefix;
            txt_title=(TextView)view.findViewById(R.id.textView2);
            txt_firstName=(TextView)view.findViewById(R.id.txt_firstName);
            final EditText edTxt_firstName=(EditText)view.findViewById(R.id.edTxt_firstName);
            txt_lastName=(TextView)view.findViewById(R.id.txt_lastName);
            final EditText edTxt_lastName=(EditText)view.findViewById(R.id.edTxt_lastName);
            txt_email=(TextView)view.findViewById(R.id.txt_email);
            final EditText edTxt_email=(EditText)view.findViewById(R.id.edTxt_email);
            txt_mobile=(TextView)view.findViewById(R.id.txt_mobile);
            final EditText edTxt_mobile=(EditText)view.findViewById(R.id.edTxt_mobile);
            txt_remark=(TextView)view.findViewById(R.id.txt_remark);
            final EditText edTxt_remark=(EditText)view.findViewById(R.id.edTxt_remark);
            txt_prefix=(TextView)view.findViewById(R.id.txt_prefix);
            spinnnerTxtPrefix=(TextView)view.findViewById(R.id.txtSpinnerPrefix);
            final Spinner spinner_prefix=(Spinner)view.findViewById(R.id.spinnerPreffix);
            LinearLayout linLay_email=(LinearLayout)view.findViewById(R.id.linLay_email);
            // Email and mobile sections are hidden, yet their fields are still filled and watched
            // below, so any stored values pass through unchanged.
            linLay_email.setVisibility(View.GONE);
            LinearLayout linLay_mobile=(LinearLayout)view.findViewById(R.id.linLay_mobile);
            linLay_mobile.setVisibility(View.GONE);
            Fonts.getInstance().setTextViewFont(txt_title,Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(txt_prefix,Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(spinnnerTxtPrefix,Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(txt_firstName,Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(txt_lastName,Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(txt_email,Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(txt_mobile,Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(txt_remark,Fonts.MUSEO_1);
            Fonts.getInstance().setEditTextFont(edTxt_firstName,Fonts.MUSEO_1);
            Fonts.getInstance().setEditTextFont(edTxt_lastName,Fonts.MUSEO_1);
            Fonts.getInstance().setEditTextFont(edTxt_email,Fonts.MUSEO_1);
            Fonts.getInstance().setEditTextFont(edTxt_mobile,Fonts.MUSEO_1);
            Fonts.getInstance().setEditTextFont(edTxt_remark,Fonts.MUSEO_1);
            // The passenger index is stored as the view id so the listeners can find their passenger
            edTxt_firstName.setId(i);
            edTxt_lastName.setId(i);
            edTxt_email.setId(i);
            edTxt_mobile.setId(i);
            edTxt_remark.setId(i);
            spinnnerTxtPrefix.setId(i);
            // The same value i appears on every view of this form, and again in other rooms and in
            // the child loop. An id therefore points to one passenger only together with the
            // captured room position and the list the listener writes into.
            spinner_prefix.setId(i);

            // Tapping the visible prefix label opens the spinner's drop-down, so the label acts as
            // the spinner's face.
            spinnnerTxtPrefix.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    spinner_prefix.performClick();
                }
            });
            // Every spinner in every form uses the one shared adapter, so every prefix spinner
            // lists the same three choices.
            spinner_prefix.setAdapter(arrayAdapter);

            spinner_prefix.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position1, long id) {
                    // Reads the passenger index from the spinner's id, set above to i.
                    int passengerIndex=parent.getId();
                    String selectedItem=(String)parent.getAdapter().getItem(position1);
                    // A selection writes the chosen string, trailing space included, into that
                    // adult's prefix and mirrors it on the label. This also runs for the initial
                    // selection once the spinner reports it.
                    hotelItems.get(position).getParentsItemDetailList().get(passengerIndex).setPrefix(selectedItem);
                    spinnnerTxtPrefix.setText(selectedItem);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // Titles are numbered from 1; i = 0 gives "Adult 1 Details".
            txt_title.setText("Adult "+(i+1)+" Details");
            // A null field in the model is shown as an empty box; the model stays null until the
            // user types.
            if(item.getParentsItemDetailList().get(i).getFirstName()!=null){
                edTxt_firstName.setText(item.getParentsItemDetailList().get(i).getFirstName());
            }else{
                edTxt_firstName.setText("");
            }
            if(item.getParentsItemDetailList().get(i).getLastname()!=null){
                edTxt_lastName.setText(item.getParentsItemDetailList().get(i).getLastname());
            }else{
                edTxt_lastName.setText("");
            }
            if(item.getParentsItemDetailList().get(i).getMobileNumber()!=null){
                edTxt_mobile.setText(item.getParentsItemDetailList().get(i).getMobileNumber());
            }else{
                edTxt_mobile.setText("");
            }
            if(item.getParentsItemDetailList().get(i).getEmail()!=null){
                edTxt_email.setText(item.getParentsItemDetailList().get(i).getEmail());
            }else{
                edTxt_email.setText("");
            }
            if(item.getParentsItemDetailList().get(i).getRemark()!=null){
                edTxt_remark.setText(item.getParentsItemDetailList().get(i).getRemark());
            }else{
                edTxt_remark.setText("");
            }
            // A saved prefix is mapped back to its position; for example, "Mrs. " gives index 1,
            // which is then selected.
            if(item.getParentsItemDetailList().get(i).getPrefix()!=null){
                spinner_prefix.setSelection(prefixlist.indexOf(item.getParentsItemDetailList().get(i).getPrefix()),true);
            }else{
                // With no saved prefix the first choice, "Mr. ", is selected; when the spinner
                // reports it, the listener stores it in the model.
                spinner_prefix.setSelection(0);
            }
            // Watchers are added only after the fields are filled, so the setText calls above
            // don't write the loaded values back into the model.
            edTxt_firstName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The passenger index is read from the field's id at each change, and the
                    // captured position picks the room; every keystroke replaces the stored first
                    // name with the full current text.
                    hotelItems.get(position).getParentsItemDetailList().get(edTxt_firstName.getId()).setFirstName(s.toString());
                }
            });
            edTxt_lastName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    hotelItems.get(position).getParentsItemDetailList().get(edTxt_lastName.getId()).setLastname(s.toString());
                }
            });
            edTxt_email.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    hotelItems.get(position).getParentsItemDetailList().get(edTxt_email.getId()).setEmail(s.toString());
                }
            });
            edTxt_mobile.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    hotelItems.get(position).getParentsItemDetailList().get(edTxt_mobile.getId()).setMobileNumber(s.toString());
                }
            });
            edTxt_remark.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    hotelItems.get(position).getParentsItemDetailList().get(edTxt_remark.getId()).setRemark(s.toString());
                }
            });
            // The finished adult form is added under the room label, in passenger order.
            viewHolder.linLay_passenger.addView(view);
        }
        // Children get the same form as adults, but every read and write goes to the room's
        // children list, with its own indexes counted from 0.
        for(int i=0; i<item.getChildrenItemDetailList().size(); i++){
            View view=View.inflate(context,R.layout.item_passengerdetail_hotel1,null);
            final TextView txt_title,txt_firstName,txt_lastName,txt_email,txt_mobile,txt_remark,txt_prefix,spinnnerTxtPrefix;
            txt_title=(TextView)view.findViewById(R.id.textView2);
            txt_firstName=(TextView)view.findViewById(R.id.txt_firstName);
            final EditText edTxt_firstName=(EditText)view.findViewById(R.id.edTxt_firstName);
            txt_lastName=(TextView)view.findViewById(R.id.txt_lastName);
            final EditText edTxt_lastName=(EditText)view.findViewById(R.id.edTxt_lastName);
            txt_email=(TextView)view.findViewById(R.id.txt_email);
            final EditText edTxt_email=(EditText)view.findViewById(R.id.edTxt_email);
            txt_mobile=(TextView)view.findViewById(R.id.txt_mobile);
            final EditText edTxt_mobile=(EditText)view.findViewById(R.id.edTxt_mobile);
            LinearLayout linLay_email=(LinearLayout)view.findViewById(R.id.linLay_email);
            linLay_email.setVisibility(View.GONE);
            LinearLayout linLay_mobile=(LinearLayout)view.findViewById(R.id.linLay_mobile);
            linLay_mobile.setVisibility(View.GONE);
            txt_remark=(TextView)view.findViewById(R.id.txt_remark);
            final EditText edTxt_remark=(EditText)view.findViewById(R.id.edTxt_remark);
            txt_prefix=(TextView)view.findViewById(R.id.txt_prefix);
            spinnnerTxtPrefix=(TextView)view.findViewById(R.id.txtSpinnerPrefix);
            final Spinner spinner_prefix=(Spinner)view.findViewById(R.id.spinnerPreffix);
            Fonts.getInstance().setTextViewFont(txt_title,Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(txt_firstName,Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(txt_lastName,Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(txt_email,Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(txt_mobile,Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(txt_remark,Fonts.MUSEO_1);
            Fonts.getInstance().setEditTextFont(edTxt_firstName,Fonts.MUSEO_1);
            Fonts.getInstance().setEditTextFont(edTxt_lastName,Fonts.MUSEO_1);
            Fonts.getInstance().setEditTextFont(edTxt_email,Fonts.MUSEO_1);
            Fonts.getInstance().setEditTextFont(edTxt_mobile,Fonts.MUSEO_1);
            Fonts.getInstance().setEditTextFont(edTxt_remark,Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(txt_prefix,Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(spinnnerTxtPrefix,Fonts.MUSEO_1);
            // These ids index the children list, so a child and an adult in the same room can
            // share an id.
            edTxt_firstName.setId(i);
            edTxt_lastName.setId(i);
            edTxt_email.setId(i);
            edTxt_mobile.setId(i);
            edTxt_remark.setId(i);
            spinnnerTxtPrefix.setId(i);
            spinner_prefix.setId(i);

            spinnnerTxtPrefix.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    spinner_prefix.performClick();
                }
            });
            spinner_prefix.setAdapter(arrayAdapter);
            spinner_prefix.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position1, long id) {
                    int passengerIndex=parent.getId();
                    String selectedItem=(String)parent.getAdapter().getItem(position1);
                    // The child's prefix is stored exactly as with adults, but in the children
                    // list at the spinner's id.
                    hotelItems.get(position).getChildrenItemDetailList().get(passengerIndex).setPrefix(selectedItem);
                    spinnnerTxtPrefix.setText(selectedItem);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // Children are numbered separately from adults; the first child is "Child 1 Details"
            // whatever the adult count.
            txt_title.setText("Child "+(i+1)+" Details");
            if(item.getChildrenItemDetailList().get(i).getFirstName()!=null){
                edTxt_firstName.setText(item.getChildrenItemDetailList().get(i).getFirstName());
            }else{
                edTxt_firstName.setText("");
            }
            if(item.getChildrenItemDetailList().get(i).getLastname()!=null){
                edTxt_lastName.setText(item.getChildrenItemDetailList().get(i).getLastname());
            }else{
                edTxt_lastName.setText("");
            }
            if(item.getChildrenItemDetailList().get(i).getMobileNumber()!=null){
                edTxt_mobile.setText(item.getChildrenItemDetailList().get(i).getMobileNumber());
            }else{
                edTxt_mobile.setText("");
            }
            if(item.getChildrenItemDetailList().get(i).getEmail()!=null){
                edTxt_email.setText(item.getChildrenItemDetailList().get(i).getEmail());
            }else{
                edTxt_email.setText("");
            }
            if(item.getChildrenItemDetailList().get(i).getRemark()!=null){
                edTxt_remark.setText(item.getChildrenItemDetailList().get(i).getRemark());
            }else{
                edTxt_remark.setText("");
            }
            // A saved child prefix is mapped back the same way; if there is none, the first choice
            // is selected.
            if(item.getChildrenItemDetailList().get(i).getPrefix()!=null){
                spinner_prefix.setSelection(prefixlist.indexOf(item.getChildrenItemDetailList().get(i).getPrefix()),true);
            }else{
                spinner_prefix.setSelection(0);
            }
            // As with adults, each watcher is added after its field is filled, so loading doesn't
            // trigger a write.
            edTxt_firstName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each change replaces the child's first name with the field's full current
                    // text, found by captured room position and field id.
                    hotelItems.get(position).getChildrenItemDetailList().get(edTxt_firstName.getId()).setFirstName(s.toString());
                }
            });
            edTxt_lastName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    hotelItems.get(position).getChildrenItemDetailList().get(edTxt_lastName.getId()).setLastname(s.toString());
                }
            });
            edTxt_email.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    hotelItems.get(position).getChildrenItemDetailList().get(edTxt_email.getId()).setEmail(s.toString());
                }
            });
            edTxt_mobile.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    hotelItems.get(position).getChildrenItemDetailList().get(edTxt_mobile.getId()).setMobileNumber(s.toString());
                }
            });
            edTxt_remark.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    hotelItems.get(position).getChildrenItemDetailList().get(edTxt_remark.getId()).setRemark(s.toString());
                }
            });
            // Child forms are added after all adult forms, so in each room the adults are listed
            // first.
            viewHolder.linLay_passenger.addView(view);
        }
        // The returned row carries all passenger forms; the holder tag lets the next getView reuse
        // it.
        return rowView;
    }
    /**
     * Caches the passenger container and room label found once per inflated row, so recycled rows
     * skip those lookups.
     */
    private class ViewHolder{
        private LinearLayout linLay_passenger;
        private TextView txt_roomType;
    }
}
