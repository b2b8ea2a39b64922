/*
 * Drives the room picker's expandable list, where each group is one room and its single child is
 * an editor for that room's adult count, child count and child ages. Every click handler mutates
 * the shared list of rooms and then calls notifyDataSetChanged, which is overridden to recount all
 * travellers into the HotelModel singleton; the traveller cap checks in the add handlers read that
 * stored total. Group views draw one icon per guest and a remove button, while the child view
 * rebuilds one horizontal age picker per child on each bind. The adapter calls back into
 * ActivityRoomPicker to expand groups and animate, so the context must be that activity.
 */
package com.valrilio.goa.hotel.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.goa.R;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.hotel.activity.ActivityRoomPicker;
import com.valrilio.goa.hotel.model.HotelModel;
import com.valrilio.goa.hotel.setters.SetterChildren;
import com.valrilio.goa.hotel.setters.SetterRoom;
import com.valrilio.goa.holiday.views.AnimatedExpandableListView;

import java.util.ArrayList;

public class AdpaterExpandableView extends AnimatedExpandableListView.AnimatedExpandableListAdapter {


    private Activity context;
    private ArrayList<SetterRoom> listRooms;

    /**
     * Holds the age label built most recently in getChildView; it is overwritten for each child.
     */
    private TextView txtChildAge;


    private TextView txtAgeSelectMessage;

    /**
     * Like txtChildAge, these keep only the age picker built last; each child row gets its own
     * RecyclerView and adapter.
     */
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;


    public AdpaterExpandableView(Activity context, ArrayList<SetterRoom> listRooms) {
        this.context = context;
        this.listRooms = listRooms;
    }

    public ArrayList<SetterRoom> getListRooms() {
        return listRooms;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        return 0;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        return null;
    }

    @Override
    public int getChildrenCount(int i) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listRooms.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return listRooms.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The id comes from the room object's identity, so a room keeps its id as rooms before it
        // are removed, matching hasStableIds returning true.
        return System.identityHashCode(listRooms.get(groupPosition));
    }


    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean b, View convertView, ViewGroup parent) {


        // Requires an Activity context, which the constructor's parameter type guarantees.
        LayoutInflater inflater = context.getLayoutInflater();

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_child_item, parent, false);
        }


        final TextView txtViewAdultCoutText = (TextView) convertView
                .findViewById(R.id.adultCountTxt);
        final TextView txtViewChildCountText = (TextView) convertView
                .findViewById(R.id.childCountTxt);
        final TextView txtText1 = (TextView) convertView
                .findViewById(R.id.text1);
        final TextView txtText2 = (TextView) convertView
                .findViewById(R.id.text2);
        final TextView txtText11 = (TextView) convertView
                .findViewById(R.id.text11);
        final TextView txtText21 = (TextView) convertView
                .findViewById(R.id.text21);

        final TextView txtAddRoom =(TextView) convertView.findViewById(R.id.btnAddRoom);
        final TextView txtDone = (TextView) convertView.findViewById(R.id.btnDone);
        final ImageView imgMinusAdult = (ImageView) convertView
                .findViewById(R.id.minusimageView);
        final ImageView imgPlusAdult = (ImageView) convertView
                .findViewById(R.id.plusimageView);
        final ImageView imgMinusChild = (ImageView) convertView
                .findViewById(R.id.minusChildimageView);
        final ImageView imgPlusChild = (ImageView) convertView
                .findViewById(R.id.plusChildimageView);


        LinearLayout lLayChildAge = (LinearLayout) convertView.findViewById(R.id.itemLinLayChildAge);

        // The age selectors are rebuilt from scratch each bind, so a recycled view must be emptied
        // first or selectors would pile up.
        lLayChildAge.removeAllViews();

        Fonts.getInstance().setTextViewFont(txtViewAdultCoutText, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txtViewChildCountText, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txtText1, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txtText2, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txtText11, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txtText21, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txtAddRoom, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txtDone, Fonts.MUSEO);


        // A room may have no child list yet; it is created lazily by the plus-child handler.
        if (listRooms.get(groupPosition).getListSetterChildren() != null) {

            for (int x = 0; x < listRooms.get(groupPosition).getListSetterChildren().size(); x++) {

                View item = context.getLayoutInflater().inflate(R.layout.layout_age_selector, parent, false);


                txtChildAge = (TextView) item.findViewById(R.id.txtAgeOfChildSelector);
                Fonts.getInstance().setTextViewFont(txtChildAge, Fonts.MUSEO);

                // An age of 0 means no age chosen yet, which gets a red prompt; isValidChildAge
                // treats it the same way.
                if (listRooms.get(groupPosition).getListSetterChildren().get(x).getChildAge() == 0) {
                    txtChildAge.setText("Please select age of child " + (x + 1));
                    txtChildAge.setTextColor(context.getResources().getColor(R.color.colorRed));
                } else {
                    txtChildAge.setText("Age of Child " + (x + 1));
                    txtChildAge.setTextColor(context.getResources().getColor(R.color.text_color));
                }


                //Age Selection
                recyclerView = (RecyclerView) item.findViewById(R.id.recyclerView);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setHasFixedSize(true);
                recyclerView.setItemViewCacheSize(12);

                String items[] = context.getResources().getStringArray(R.array.values);

                // Each picker gets the child it edits and this adapter, from the shared string
                // array of age values.
                adapter = new AdapterChildAge(items, listRooms.get(groupPosition).getListSetterChildren().get(x), this);
                recyclerView.setAdapter(adapter);

                // Scrolls so the list starts three entries before the child's age index: age 5
                // scrolls to index 2.
                layoutManager.scrollToPosition(listRooms.get(groupPosition).getListSetterChildren().get(x).getChildAge()-3);

                lLayChildAge.addView(item);
            }
        }

        txtViewAdultCoutText.setText("" + listRooms.get(groupPosition).getNoOfAdults());
        if (listRooms.get(groupPosition).getListSetterChildren() != null) {
            txtViewChildCountText.setText("" + listRooms.get(groupPosition).getListSetterChildren().size());
        } else {
            txtViewChildCountText.setText("0");
        }


        txtDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is only finished once every child in every room has an age.
                if (isValidChildAge()) {
                    try {
                        context.finish();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });


        imgMinusAdult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Integer count = listRooms.get(groupPosition).getNoOfAdults();

                // A room keeps at least one adult; at one adult the click changes nothing but
                // still triggers a refresh and recount.
                if (count > 1) {
                    --count;
                    txtViewAdultCoutText.setText("" + count);
                    listRooms.get(groupPosition).setNoOfAdults(count);
                }

                AdpaterExpandableView.this.notifyDataSetChanged();
            }
        });

        imgPlusAdult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Two limits apply in turn: the total across all rooms, then the adults plus
                // children in this room.
                if (HotelModel.getInstance().getTotalNoOfTravellers() < HotelModel.MAXIMUM_NO_OF_COUNT)
                {
                    // Expects the room's child list to be non-null here, since size() is called on
                    // it directly.
                    if (listRooms.get(groupPosition).getNoOfAdults() + listRooms.get(groupPosition).getListSetterChildren().size() < HotelModel.MAXIMUM_NO_OF_PAX_IN_ROOM) {
                        Integer count = listRooms.get(groupPosition).getNoOfAdults();

                        ++count;
                        txtViewAdultCoutText.setText("" + count);
                        listRooms.get(groupPosition).setNoOfAdults(count);

                        // The overridden notifyDataSetChanged also recounts totals, so the next
                        // plus click sees this new adult.
                        AdpaterExpandableView.this.notifyDataSetChanged();
                    } else {
                        Toast.makeText(context, "You can select maximum 4 people in one room", Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    Toast.makeText(context, "You can select maximum 36 people", Toast.LENGTH_SHORT).show();
                }
            }
        });


        imgMinusChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (listRooms.get(groupPosition).getListSetterChildren() != null) {
                    int count = listRooms.get(groupPosition).getListSetterChildren().size();
                    if (count > 0) {
                        // Children are removed from the end, so the most recently added child and
                        // its age go first.
                        listRooms.get(groupPosition).getListSetterChildren().remove(count - 1);
                        AdpaterExpandableView.this.notifyDataSetChanged();
                    }
                }
            }
        });

        imgPlusChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (HotelModel.getInstance().getTotalNoOfTravellers() < HotelModel.MAXIMUM_NO_OF_COUNT)
                {

                    if (listRooms.get(groupPosition).getNoOfAdults() + listRooms.get(groupPosition).getListSetterChildren().size() < HotelModel.MAXIMUM_NO_OF_PAX_IN_ROOM) {
                        Integer count = listRooms.get(groupPosition).getListSetterChildren().size();
                        // At most two children per room; when it is reached, count is 2 and the
                        // toast reads "maximum 2 child".
                        if (count < 2) {
                            ++count;
                            txtViewChildCountText.setText("" + count);
                            SetterChildren objSetterChildren = new SetterChildren();
                            // A new child starts with age 0, the unset value the Done check
                            // rejects until an age is picked.
                            objSetterChildren.setChildAge(0);

                            if (listRooms.get(groupPosition).getListSetterChildren() == null) {
                                ArrayList<SetterChildren> listChildren = new ArrayList<SetterChildren>();
                                listRooms.get(groupPosition).setListSetterChildren(listChildren);
                            }

                            listRooms.get(groupPosition).getListSetterChildren().add(objSetterChildren);
                            AdpaterExpandableView.this.notifyDataSetChanged();
                        } else {
                            Toast.makeText(context, "You can select maximum " + count + " child in one room", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "You can select maximum 4 people in one room", Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    Toast.makeText(context, "You can select maximum 36 people", Toast.LENGTH_SHORT).show();
                }
            }
        });


        txtAddRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addRoom();
            }
        });
        return convertView;
    }

    /**
     * Adds a room only while both the global traveller total and the room count are under their
     * HotelModel limits, then asks the activity to show the new last group. The activity reference
     * comes from the constructor's context, which must be an ActivityRoomPicker.
     */
    public void addRoom()
    {
        if (HotelModel.getInstance().getTotalNoOfTravellers() < HotelModel.MAXIMUM_NO_OF_COUNT && HotelModel.getInstance().getSetterRoomArrayList().size() < HotelModel.MAXIMUM_NO_OF_ROOMS)
        {
            SetterRoom room = HotelModel.getInstance().getInitialRoom();
            // When the running total is exactly 35, the new room is forced to a single adult.
            if (HotelModel.getInstance().getTotalNoOfTravellers() == 35)
                room.setNoOfAdults(1);

            listRooms.add(room);
            // Refreshing here also recounts the total to include the new room's guests.
            AdpaterExpandableView.this.notifyDataSetChanged();

            ((ActivityRoomPicker) context).showGroup(listRooms.size() - 1);
        } else {
            Toast.makeText(context, "You can select maximum 36 people and/or maximum 9 rooms", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View view, final ViewGroup parent) {
        final View convertView;
        if (view == null) {
            LayoutInflater inflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(R.layout.layout_group_item, parent, false);
        }
        else
            convertView = view;

        final TextView txtRoomText = (TextView) convertView
                .findViewById(R.id.textRommName);

        final TextView txtAdultAndChildCount = (TextView) convertView
                .findViewById(R.id.txtadultAndChildCountHeader);


        final LinearLayout myLayout = (LinearLayout) convertView.findViewById(R.id.lin_pax_count);
        // Icons are rebuilt every bind, so the recycled layout is cleared first.
        myLayout.removeAllViews();

        if (listRooms.get(groupPosition).getNoOfAdults() > 0) {
            for (int i = 0; i < listRooms.get(groupPosition).getNoOfAdults(); i++) {
                ImageView imageToAdd = new ImageView(context);
                imageToAdd.setBackgroundResource(R.drawable.ic_action_person);
                myLayout.addView(imageToAdd);
            }
        }

        // Unlike getChildView, this assumes every room has a non-null child list.
        if (listRooms.get(groupPosition).getListSetterChildren().size() > 0) {
            for (int i = 0; i < listRooms.get(groupPosition).getListSetterChildren().size(); i++) {
                SetterChildren objSetterChild = listRooms.get(groupPosition).getListSetterChildren().get(i);

                ImageView imageToAdd = new ImageView(context);
                // Ages below 7 use the light child icon (both first branches pick it) and older
                // children the dark one.
                if (objSetterChild.getChildAge()<3) {
                    imageToAdd.setBackgroundResource(R.drawable.ic_child);
                }
                else if (objSetterChild.getChildAge()>=3 && objSetterChild.getChildAge()<7 ) {
                    imageToAdd.setBackgroundResource(R.drawable.ic_child);
                }
                else {
                    imageToAdd.setBackgroundResource(R.drawable.ic_child_dark);
                }
                myLayout.addView(imageToAdd);
            }
        }

        final ImageView imgRemove = (ImageView) convertView.findViewById(R.id.imgRemove);


        Fonts.getInstance().setTextViewFont(txtRoomText, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txtAdultAndChildCount, Fonts.MUSEO);

        String adultCount = listRooms.get(groupPosition).getNoOfAdults() + " Adults";
        String childCount = listRooms.get(groupPosition).getListSetterChildren().size() + " Child";

        txtRoomText.setText(context.getResources().getString(R.string.guest_in_room) + " " + (groupPosition + 1));
        // Reads like "2 Adults  1 Child" with two spaces between the parts.
        txtAdultAndChildCount.setText(adultCount + "  " + childCount);

        // With a single room it cannot be removed, and the activity is asked to show that room on
        // each bind.
        if (listRooms.size() == 1) {
            imgRemove.setVisibility(View.GONE);
            ((ActivityRoomPicker) context).showGroup(listRooms.size() - 1);
        } else {
            imgRemove.setVisibility(View.VISIBLE);
        }

        final View myView = convertView;

        imgRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listRooms.size() == 1) {
                    context.finish();
                } else {
                    // Removal waits for the slide-out to end; groupPosition is the index captured
                    // when this view was bound.
                    final Animation animFadeout = AnimationUtils.loadAnimation(context, R.anim.slide_out);
                    animFadeout.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }

                        public void onAnimationEnd(Animation animation) {
                            listRooms.remove(groupPosition);
                            AdpaterExpandableView.this.notifyDataSetChanged();
                        }
                    });
                    // The activity's child animation starts right away, not after the removal.
                    myView.startAnimation(animFadeout);

                    ((ActivityRoomPicker) context).setanimationforChild(groupPosition + 1);
                }
            }
        });

        return convertView;
    }

    /**
     * Sums adults and children over all rooms into HotelModel: rooms with 2 adults plus 1 child
     * and 1 adult give 4. Needs every room's child list to be non-null.
     */
    public void updateTotalNumberOfCount() {
        int TotalMembers = 0;
        for (int x = 0; x < listRooms.size(); ++x) {
            SetterRoom objSetterRoom = listRooms.get(x);
            TotalMembers += objSetterRoom.getNoOfAdults();
            TotalMembers += objSetterRoom.getListSetterChildren().size();
        }
        Log.d("test", "totalmember adapter: " + TotalMembers);
        HotelModel.getInstance().setTotalNoOfTravellers(TotalMembers);
    }

    /**
     * Scans rooms then children in order and stops at the first child whose age is null or 0,
     * naming it with 1-based numbers (for example "child 2 age for room 1") and showing that room;
     * returns true only when none is found.
     */
    public Boolean isValidChildAge() {
        for (int i = 0; i < listRooms.size(); i++) {
            for (int j = 0; j < listRooms.get(i).getListSetterChildren().size(); j++) {
                if (listRooms.get(i).getListSetterChildren().get(j).getChildAge() == null || listRooms.get(i).getListSetterChildren().get(j).getChildAge() == 0) {
                    Toast.makeText(context, "Please select child " + (j + 1) + " age for room " + (i + 1) + "!", Toast.LENGTH_SHORT).show();
                    ((ActivityRoomPicker) context).showGroup(i);
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void notifyDataSetChanged() {
        // The base refresh runs first, then the traveller total is recounted, so every mutation in
        // this adapter keeps HotelModel's total current.
        super.notifyDataSetChanged();
        updateTotalNumberOfCount();
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }
}
