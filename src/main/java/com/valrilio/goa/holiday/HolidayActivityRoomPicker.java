/*
 * Screen for editing rooms, each room a group in an animated expandable list. The room list comes
 * from SetterModel: it is reused when non-empty, or else seeded with one initial room and stored
 * back. Only one group stays expanded: previousGroup records it on expand and resets to -1 on
 * collapse. An "addRoom" intent extra appends a room at start. On destroy each room becomes a Room
 * payload with a 1-based number, a child count and up to two child ages.
 */
package com.valrilio.goa.holiday;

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
import com.valrilio.goa.holiday.adapter.AdpaterExpandableView;
import com.valrilio.goa.holiday.model.SetterModel;
import com.valrilio.goa.holiday.payloadSetter.Room;
import com.valrilio.goa.holiday.payloadSetter.SetterRoom;
import com.valrilio.goa.holiday.views.AnimatedExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class HolidayActivityRoomPicker extends Activity  {

	private AnimatedExpandableListView expListView;
	private AdpaterExpandableView expListAdapter;
	private ArrayList<SetterRoom> listSetterRooms;
	/**
	 * Index of the expanded group, or -1 when none is open.
	 */
	private int previousGroup = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_holiday_expandable);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		expListView = (AnimatedExpandableListView) findViewById(R.id.expandableListView);

		if(SetterModel.getInstance().getListSettRooms()!=null&&SetterModel.getInstance().getListSettRooms().size() != 0){
			listSetterRooms = SetterModel.getInstance().getListSettRooms();
		}else{
			listSetterRooms = new ArrayList<SetterRoom>();
			SetterRoom room = SetterModel.getInstance().getInitialRoom();
			listSetterRooms.add(room);
			
			// The seeded list is stored in SetterModel so later opens of this screen start from
			// it.
			SetterModel.getInstance().setListSettRooms(listSetterRooms);
		}

		expListAdapter = new AdpaterExpandableView(this, listSetterRooms,
				expListView);
		expListView.setAdapter(expListAdapter);

		// With a single room, that room opens already expanded.
		if (SetterModel.getInstance().getListSettRooms().size() == 1){
			showGroup(0);
		}

		expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				// Returning true consumes the click so the default toggle does not run; the
				// animated expand and collapse do it instead.
				if (expListView.isGroupExpanded(groupPosition)) {
					expListView.collapseGroupWithAnimation(groupPosition);
					Log.d("test", "group expanded");
				} else {
					Log.d("test", "group closed");
					expListView.expandGroupWithAnimation(groupPosition);
				}
				return true;
			}

		});

		expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

			@Override
			public void onGroupExpand(int groupPosition) {
				// keep only one room group open at a time
				if (groupPosition != previousGroup)
					expListView.collapseGroup(previousGroup);

				Log.d("test", "on expand");

				// Order matters: collapseGroup above fires onGroupCollapse, which sets -1, and
				// only then is the new index stored here.
				previousGroup = groupPosition;

			}

		});

		expListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

			@Override
			public void onGroupCollapse(int groupPosition) {
				Log.d("test", "on colappse" + groupPosition);
				// Runs for every collapse, including the one triggered from onGroupExpand.
				previousGroup = -1;
			}
		});

		// A room is added only when the extra is present and true.
		boolean addRoom = false;
		if (getIntent().getExtras() != null
				&& getIntent().getExtras().containsKey("addRoom"))
			addRoom = getIntent().getBooleanExtra("addRoom", false);

		if (addRoom) {
			expListAdapter.addRoom();
		}

	}

	/**
	 * Collapses the tracked group, or group 0 when none is tracked, then expands the given
	 * position, which updates previousGroup through onGroupExpand.
	 */
	public void showGroup(int positon) {
		if (previousGroup != -1) {
			expListView.collapseGroup(previousGroup);
		} else
			expListView.collapseGroup(0);

		expListView.expandGroup(positon);

	}

	/**
	 * Animates only when the open group sits directly before curPos, e.g. previousGroup 2 and
	 * curPos 3; the adapter refreshes once the slide-out ends.
	 */
	public void setanimationforChild(int curPos) {
		Log.d("test", "Previous Group:" + previousGroup + "current pos:"
				+ curPos);
		if (previousGroup == curPos - 1) {
			Animation slideOut = AnimationUtils.loadAnimation(
					HolidayActivityRoomPicker.this, R.anim.slide_out);
			slideOut.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					expListAdapter.notifyDataSetChanged();
				}
			});
			// getChildAt indexes on-screen child views, so when that view is not on screen nothing
			// is animated.
			if (expListView.getChildAt(curPos) != null)
				expListView.getChildAt(curPos).startAnimation(slideOut);
		}
	}

	@Override
	protected void onDestroy() {
		List<Room> listRooms = new ArrayList<Room>();
		// Example: index 0 with 2 adults and children aged 5 and 8 gives RoomNo "1", NoofChild
		// "2", NoofAdults "2", Child1Age "5", Child2Age "8"; a third child's age is not copied.
		for (int i = 0; i < listSetterRooms.size(); i++) {
			Room room = new Room();
			SetterRoom setterRoom = listSetterRooms.get(i);
			room.setRoomNo((i + 1) + "");
			room.setNoofChild(setterRoom.getListSetterChildren().size() + "");
			room.setNoofAdults(setterRoom.getNoOfAdults() + "");

			// Ages are set only for children present, and null entries are skipped.
			if (setterRoom.getListSetterChildren().size() > 0) {
				if (setterRoom.getListSetterChildren().get(0) != null) {
					room.setChild1Age(setterRoom.getListSetterChildren().get(0)
							.getChildAge()
							+ "");
				}
				if ((setterRoom.getListSetterChildren().size() > 1)
						&& (setterRoom.getListSetterChildren().get(1) != null)) {
					room.setChild2Age(setterRoom.getListSetterChildren().get(1)
							.getChildAge()
							+ "");
				}
			}
			listRooms.add(room);
		}
		super.onDestroy();
	}
}
