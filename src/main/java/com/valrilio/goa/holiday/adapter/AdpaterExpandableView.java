/*
 * Drives the room and guest picker: each group is one SetterRoom from listRooms, with a header
 * showing its room number and guest counts and a single child row holding the editor. The editor's
 * buttons change adults, children and rooms in that list in place, and each change goes through
 * the overridden notifyDataSetChanged, which rebinds the views and writes the total of adults and
 * children across all rooms to SetterModel. The plus buttons and addRoom read that total back as
 * their cap, so it has to be refreshed after every change. The context is cast to
 * HolidayActivityRoomPicker when a room is added or removed.
 */
package com.valrilio.goa.holiday.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.goa.R;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.holiday.HolidayActivityRoomPicker;
import com.valrilio.goa.holiday.model.SetterModel;
import com.valrilio.goa.holiday.payloadSetter.SetterChildren;
import com.valrilio.goa.holiday.payloadSetter.SetterRoom;
import com.valrilio.goa.holiday.views.AnimatedExpandableListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdpaterExpandableView extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
    public int selectedAge = 1;
    private Activity context;
    private Map<String, List<String>> laptopCollections;
    private List<String> laptops;
    private ArrayList<SetterRoom> listRooms;
    private ExpandableListView expandableListView;
    private Context mContext;
    private AdapterChildAgeHoliday adapter;
    private RecyclerView recyclerView;


    /**
     * listRooms is kept by reference, so the caller's list sees every edit made here.
     */
    public AdpaterExpandableView(Activity context, ArrayList<SetterRoom> listRooms,
                                 ExpandableListView expandableListView) {
        this.context = context;
        this.listRooms = listRooms;
        this.expandableListView = expandableListView;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The child object is only its index; the row's data is read from listRooms in
        // getChildView.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        LayoutInflater inflater = context.getLayoutInflater();
        View view = convertView;

        if (view == null) {
            // A recycled view still carries the listeners and age rows of its last bind; all of
            // them are replaced below for the current groupPosition.
            view = inflater.inflate(R.layout.layout_holiday_child_item, null);
        }
        final TextView txtViewAdultCoutText = view.findViewById(R.id.adultCountTxt);
        final TextView txtViewChildCountText = view.findViewById(R.id.childCountTxt);
        final LinearLayout linageOfChild = view.findViewById(R.id.itemLinLayChildAge);
        TextView text1, text2, btnAddRoom, btnDone;
        text1 = view.findViewById(R.id.text1);
        text2 = view.findViewById(R.id.text2);
        btnAddRoom = view.findViewById(R.id.btnAddRoom);
        btnDone = view.findViewById(R.id.btnDone);


        Fonts.getInstance().setTextViewFont(txtViewAdultCoutText, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(txtViewChildCountText, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(text1, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(text2, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(btnAddRoom, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(btnDone, Fonts.MUSEO);

        view.findViewById(R.id.btnDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picker closes only when every child in every room has an age; otherwise
                // isValidChildAge has already shown a toast and the picker stays open.
                if (isValidChildAge()) {
                    try {
                        context.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });


        // Clears the age rows of the previous bind, since the view may be recycled; without this
        // the rows would pile up on each refresh.
        linageOfChild.removeAllViews();
        if (listRooms.get(groupPosition).getListSetterChildren() != null) {
            for (int i = 0; i < listRooms.get(groupPosition).getListSetterChildren().size(); i++) {
                // One age row per child, numbered from 1: a room with two children gets Age of
                // Child 1 and Age of Child 2.
                View ageRow = inflater.inflate(R.layout.layout_holiday_age_selector, parent, false);
                TextView textView = ageRow.findViewById(R.id.txtAgeOfChildSelector);
                textView.setText("Age of Child " + (i + 1));
                linageOfChild.addView(ageRow);
                recyclerView = ageRow.findViewById(R.id.recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setHasFixedSize(true);
                recyclerView.setItemViewCacheSize(12);

                // Each row gets its own adapter bound to that child's SetterChildren, so a tapped
                // age is written straight into the room list. The adapter and recyclerView fields
                // end up holding only the last row's objects.
                adapter = new AdapterChildAgeHoliday(context.getResources().getStringArray(R.array.values),
                        listRooms.get(groupPosition).getListSetterChildren().get(i), this);
                recyclerView.setAdapter(adapter);

                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                    }
                });

            }
        }
        txtViewAdultCoutText.setText("" + listRooms.get(groupPosition).getNoOfAdults());
        if (listRooms.get(groupPosition).getListSetterChildren() != null)
            txtViewChildCountText.setText("" + listRooms.get(groupPosition).getListSetterChildren().size());
        else txtViewChildCountText.setText("0");


        view.findViewById(R.id.minusimageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adults never drop below 1: at 2 a tap gives 1, and at 1 nothing changes. The
                // refresh still runs, so the header and total are recomputed.
                int count = listRooms.get(groupPosition).getNoOfAdults();
                if (count > 1) {
                    count--;
                    txtViewAdultCoutText.setText("" + count);
                    listRooms.get(groupPosition).setNoOfAdults(count);
                }
                notifyDataSetChanged();
            }
        });

        view.findViewById(R.id.plusimageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Three limits are checked in order: the total across all rooms must be under
                // SetterModel.MAXIMUM_NO_OF_COUNT, this room's adults plus children must be under
                // 9, and its adults alone under 9. A room with 7 adults and 2 children already has
                // 9 and is refused.
                if (SetterModel.getInstance().getTotalNoOfCount() < SetterModel.MAXIMUM_NO_OF_COUNT) {
                    if ((listRooms.get(groupPosition).getNoOfAdults()
                            + listRooms.get(groupPosition).getListSetterChildren().size()) < 9) {
                        if (listRooms.get(groupPosition).getNoOfAdults() < 9) {
                            int count = listRooms.get(groupPosition).getNoOfAdults();
                            count++;
                            txtViewAdultCoutText.setText("" + count);
                            listRooms.get(groupPosition).setNoOfAdults(count);
                        } else {
                            Toast.makeText(context, "You can select maximum 9 Adults in one room", Toast.LENGTH_SHORT).show();
                        }
                        notifyDataSetChanged();
                    } else {
                        Toast.makeText(context, "You can select maximum 9 Adults in one room", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "You can select maximum 9 peoples", Toast.LENGTH_SHORT).show();
                }
            }
        });

        view.findViewById(R.id.minusChildimageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Always removes the last child, so with two children the second one and its
                // chosen age go, while the first keeps its age.
                if (listRooms.get(groupPosition).getListSetterChildren() != null) {
                    int count = listRooms.get(groupPosition).getListSetterChildren().size();
                    if (count > 0) {
                        listRooms.get(groupPosition).getListSetterChildren().remove(--count);
                        notifyDataSetChanged();
                    }
                }


            }
        });
        view.findViewById(R.id.plusChildimageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (SetterModel.getInstance().getTotalNoOfCount() < SetterModel.MAXIMUM_NO_OF_COUNT) {
                    if ((listRooms.get(groupPosition).getNoOfAdults()
                            + listRooms.get(groupPosition).getListSetterChildren().size()) < 9) {
                        int count = listRooms.get(groupPosition).getListSetterChildren().size();
                        // A room takes at most 2 children, on top of the same total and per-room
                        // limits that apply when adding an adult.
                        if (count < 2) {
                            txtViewChildCountText.setText("" + ++count);
                            // The new child has no age yet, so Done stays blocked until an age is
                            // picked in its row.
                            SetterChildren setterChildren = new SetterChildren();
                            if (listRooms.get(groupPosition).getListSetterChildren() == null) {
                                listRooms.get(groupPosition).setListSetterChildren(new ArrayList<>());
                            }
                            listRooms.get(groupPosition).getListSetterChildren().add(setterChildren);
                            notifyDataSetChanged();
                        } else {
                            Toast.makeText(context, "You can select 2 Child in one room", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "You can select maximum 9 members in one room", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(context, "You can select maximum 9 peoples", Toast.LENGTH_SHORT).show();
                }

            }
        });

        view.findViewById(R.id.btnAddRoom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addRoom();
            }
        });


        return view;
    }

    public void addRoom() {
        // A room is added only while the guest total is under the maximum and SetterModel's room
        // list has fewer than 9 rooms.
        if (SetterModel.getInstance().getTotalNoOfCount() < SetterModel.MAXIMUM_NO_OF_COUNT && SetterModel.getInstance().getListSettRooms().size() < 9) {
            SetterRoom setterRoom = SetterModel.getInstance().getInitialRoom();
            // With the total at exactly 8, the new room's adult count is set to 1, so that room
            // adds a single adult.
            if (SetterModel.getInstance().getTotalNoOfCount() == 8) setterRoom.setNoOfAdults(1);
            // The refresh recomputes the total before the activity is asked to show the new group
            // at the last index.
            listRooms.add(setterRoom);
            notifyDataSetChanged();
            ((HolidayActivityRoomPicker) context).showGroup(listRooms.size() - 1);

        } else
            Toast.makeText(context, "You can select maximum 9 peoples", Toast.LENGTH_SHORT).show();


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
        // The id comes from the room object's identity rather than its position, so with stable
        // ids the remaining rooms keep their ids when an earlier room is removed.
        return System.identityHashCode(listRooms.get(groupPosition));
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.layout_holiday_group_item, null);
        }

        TextView textRommName = (TextView) convertView.findViewById(R.id.textRommName);
        // Rooms are numbered from 1 by position, so removing a room renumbers the rooms after it
        // on the next refresh.
        textRommName.setText("Guest In Room " + (groupPosition + 1));
        TextView textView = (TextView) convertView.findViewById(R.id.txtadultAndChildCountHeader);

        Fonts.getInstance().setTextViewFont(textRommName, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(textView, Fonts.MUSEO);

        String adultCount = listRooms.get(groupPosition).getNoOfAdults() + " Adults";
        String childCount = listRooms.get(groupPosition).getListSetterChildren().size() + " Child";
        // Produces text such as "2 Adults  1 Child".
        textView.setText(adultCount + "  " + childCount);

        final View view = convertView;

        Log.d("test", "no of Adults:" + adultCount + childCount);
        convertView.findViewById(R.id.imgRemove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The only remaining room is never removed; tapping remove closes the picker
                // instead.
                if (listRooms.size() == 1) {
                    context.finish();
                } else {
                    // Removal waits for the slide-out to end so the row is still bound while it
                    // animates. The activity's setanimationforChild is called right away with the
                    // 1-based room number.
                    Animation anim = AnimationUtils.loadAnimation(context, R.anim.slide_out);
                    anim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Uses the groupPosition captured when this header was bound.
                            listRooms.remove(groupPosition);
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    view.startAnimation(anim);

                    ((HolidayActivityRoomPicker) context).setanimationforChild(groupPosition + 1);
                }
            }
        });

        return convertView;

    }

    /**
     * Sums adults and children over all rooms and stores the result in SetterModel for the limit
     * checks. For example, rooms of 2 adults with 1 child and 1 adult with none give 4.
     */
    public void updateTotalNumberOfCout() {
        int totalConut = 0;
        SetterRoom setterRoom;
        for (int i = 0; i < listRooms.size(); i++) {
            setterRoom = listRooms.get(i);
            totalConut += setterRoom.getNoOfAdults() + setterRoom.getListSetterChildren().size();
        }
        SetterModel.getInstance().setTotalNoOfCount(totalConut);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Each group has one child, so this is 0 in practice.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each room has exactly one child row, the editor panel built in getChildView.
        return 1;
    }

    @Override
    public View getRealChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        return null;
    }

    @Override
    public int getRealChildrenCount(int i) {
        return 0;
    }

    public Boolean isValidChildAge() {
        // Stops at the first child without an age, shows a toast and returns false; if there are
        // no children at all it returns true.
        for (int i = 0; i < listRooms.size(); i++) {
            for (int j = 0; j < listRooms.get(i).getListSetterChildren().size(); j++) {
                if (listRooms.get(i).getListSetterChildren().get(j).getChildAge() == null) {
                    Toast.makeText(context, "please Select All Child Age", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }

        }
        return true;
    }

    @Override
    public void notifyDataSetChanged() {
        // Edits made here and in AdapterChildAgeHoliday call this method, so the total in
        // SetterModel is recomputed right after the views are invalidated.
        super.notifyDataSetChanged();
        updateTotalNumberOfCout();
    }

}
