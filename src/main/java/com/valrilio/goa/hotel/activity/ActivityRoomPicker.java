/*
 * Shows the hotel room list as an expandable list that keeps at most one room open at a time,
 * using the shared HotelModel room list as the adapter's data. A single field, previousGroup,
 * records the open group; the click, expand and collapse listeners, showGroup and
 * setanimationforChild all read or update it. On start the activity either adds a room or
 * validates child ages, depending on the "addRoom" intent extra. On pause it walks every room and
 * builds RoomDetails entries, but stops early if child ages fail validation.
 */
package com.valrilio.goa.hotel.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ExpandableListView;

import com.valrilio.goa.R;
import com.valrilio.goa.hotel.adapters.AdpaterExpandableView;
import com.valrilio.goa.hotel.model.HotelModel;
import com.valrilio.goa.hotel.payload.RoomDetails;
import com.valrilio.goa.hotel.setters.SetterRoom;
import com.valrilio.goa.holiday.views.AnimatedExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class ActivityRoomPicker extends Activity{
    private AnimatedExpandableListView expListView;
    private AdpaterExpandableView expListAdapter;
    /**
     * Position of the currently expanded group, or -1 when none is open; the expand listener sets
     * it and the collapse listener resets it.
     */
    private int previousGroup = -1;
    private Bundle mBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBundle = savedInstanceState;
        setContentView(R.layout.layout_expandable);
        // A transparent window background lets whatever is behind the activity show around the
        // layout.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        expListView = findViewById(R.id.expandableListView);
        // The adapter gets the model's room list itself, so changes made through the adapter are
        // seen by the model and by onPause.
        expListAdapter = new AdpaterExpandableView(this,HotelModel.getInstance().getSetterRoomArrayList());
        expListView.setAdapter(expListAdapter);
        //expand the only room by default
        if(HotelModel.getInstance().getSetterRoomArrayList().size()==1){
            // The expand listener is not registered yet at this point, so previousGroup has to be
            // set by hand right after expanding the single room.
            showGroup(0);
            previousGroup = 0;
        }

        // Returning true consumes the click, so only the animated expand or collapse runs and the
        // list's default toggle does not run as well.
        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                if (expListView.isGroupExpanded(groupPosition)) {
                    expListView.collapseGroupWithAnimation(groupPosition);
                    Log.d("test","group expanded");
                } else {
                    Log.d("test","group closed");
                    expListView.expandGroupWithAnimation(groupPosition);
                }
                return true;
            }
        });


        // Keeps the list accordion-like: opening a different group collapses the old one. That
        // collapse fires the collapse listener, which sets previousGroup to -1, and the next
        // assignment then overwrites it with the new position.
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            public void onGroupExpand(int groupPosition) {
                if (groupPosition != previousGroup)
                    expListView.collapseGroup(previousGroup);
                Log.d("test", "on expand");
                previousGroup = groupPosition;
            }
        });

        expListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                Log.d("test", "on colappse"+groupPosition);
                // Any collapse, whether from the user or from the accordion step, marks the list
                // as having no open group.
                previousGroup=-1;
            }
        });


        //Settings for default room.
        boolean AddRoomValue = this.getIntent().getExtras() != null && this.getIntent().getExtras().containsKey("addRoom") ? this.getIntent().getBooleanExtra("addRoom", false) : false;
        // With "addRoom" true the adapter appends a room; otherwise, or when the extra or the
        // extras bundle is absent, the existing rooms' child ages are checked instead.
        if (AddRoomValue) {
            expListAdapter.addRoom();
        }else{
            expListAdapter.isValidChildAge();
        }

    }

    /**
     * Shows a specified group.
     * @param groupPosition the group position to show.
     */
    public void showGroup(int groupPosition) {
        // When no group is recorded as open, group 0 is collapsed as a fallback before the
        // requested group is expanded.
        if(previousGroup!=-1){
            expListView.collapseGroup(previousGroup);
        }else{
            expListView.collapseGroup(0);
        }
        expListView.expandGroup(groupPosition);
    }

    public void setanimationforChild(int pos){
        Log.d("test","Previous Group:"+previousGroup+"current pos:"+(pos));

        // Animates only when the recorded open group is the one just before pos. For example, with
        // previousGroup 2 a call with pos 3 animates and pos 5 does nothing. pos is used as a
        // visible child index in getChildAt.
        if(previousGroup==(pos-1)) {
            Animation animation= AnimationUtils.loadAnimation(ActivityRoomPicker.this,R.anim.slide_out);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The list is refreshed only after the slide-out finishes, so the row can
                    // disappear visibly before the data redraws.
                    expListAdapter.notifyDataSetChanged();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // getChildAt returns null for a row that is not currently on screen, so the animation
            // is skipped in that case.
            if(expListView.getChildAt(pos)!=null) {
                expListView.getChildAt(pos).startAnimation(animation);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("roompick","onPause called");
        List<RoomDetails> list=new ArrayList<>();

        for (int i = 0; i < HotelModel.getInstance().getSetterRoomArrayList().size(); i++) {
            SetterRoom setterRoom = HotelModel.getInstance().getSetterRoomArrayList().get(i);
                if(setterRoom.getListSetterChildren().size()>0){
                    // For each room that has children, the adapter's child-age check runs; if it
                    // fails, the method returns and no further rooms are processed.
                    if(!expListAdapter.isValidChildAge()){
                        Log.d("text","child age "+expListAdapter.isValidChildAge());
                        return;
                    }
                }
                RoomDetails roomDetails = new RoomDetails();
                // Room numbers are 1-based strings. For example, index 0 with 2 adults and one
                // child aged 5 gives room "1", adults "2", children "1" and child-1 age "5".
                roomDetails.setRoomNo("" + (i + 1));
                roomDetails.setNoOfChild(""+setterRoom.getListSetterChildren().size());
                roomDetails.setNoofAdults("" + setterRoom.getNoOfAdults());
                if (setterRoom.getListSetterChildren().size() > 0) {
                    Log.d("text","child age "+expListAdapter.isValidChildAge());
                    if (setterRoom.getListSetterChildren().get(0) != null) {
                        roomDetails.setChild1Age("" + setterRoom.getListSetterChildren().get(0).getChildAge());
                    }
                    // Only the first two children's ages are copied; any children beyond the
                    // second count only towards the number of children.
                    if ((setterRoom.getListSetterChildren().size() > 1) && setterRoom.getListSetterChildren().get(1) != null) {
                        roomDetails.setChild2Age("" + setterRoom.getListSetterChildren().get(1).getChildAge());
                    }
                }

            list.add(roomDetails);
        }

        }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
