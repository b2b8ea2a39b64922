/*
 * Lists a holiday package's hotels as groups of an expandable list, fetches each hotel's rooms on
 * demand, and shows room cancellation policies in a dialog. onCreateView reads the package tour
 * object and the intent extras and builds the adapter. selectHotel records the chosen hotel
 * position in the HolidayTourModel singleton, then either reuses the search result cached on that
 * HotelDetail or calls callRoomApi. HolidayManager answers through the listener callbacks here,
 * which cache the result, refill roomDetaillist and expand the chosen group. Cancellation policies
 * come from a cached policy, a new request or the search result, and HotelCancelpolicies narrows
 * them to one room; callActivitesTOur stores the chosen hotel, its allocations and hotel list in
 * HolidayTourModel and moves the ViewPager to its second page.
 */
package com.valrilio.goa.holiday.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.valrilio.goa.R;
import com.valrilio.goa.Utils.RaynaUtils;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.holiday.HolidayManager;
import com.valrilio.goa.holiday.PackagePref.PackagePref;
import com.valrilio.goa.holiday.adapter.HotelRoomXmlExpandableListAdapter;
import com.valrilio.goa.holiday.adapter.XmlHolidayCancelListAdapter;
import com.valrilio.goa.holiday.listener.FirstPageFragmentListener;
import com.valrilio.goa.holiday.listener.InterfaceXmlHotelRoomCancellationListener;
import com.valrilio.goa.holiday.listener.InterfaceXmlHotelRoomSearchHolidayListener;
import com.valrilio.goa.holiday.model.HolidayTourModel;
import com.valrilio.goa.holiday.model.HotelDetail;
import com.valrilio.goa.holiday.model.PackageHoteRoomCancellationlService;
import com.valrilio.goa.holiday.model.PackageHotelRoomCancellst;
import com.valrilio.goa.holiday.model.PackageTourObject;
import com.valrilio.goa.holiday.model.PackageXmlHotelRoomCancellationPolicy;
import com.valrilio.goa.holiday.model.PackageXmlHotelRoomSerarchbject;
import com.valrilio.goa.holiday.model.PkgHotelAllocationList;
import com.valrilio.goa.holiday.model.PkgRoomDetailList;

import java.util.ArrayList;
import java.util.List;

public class HotelRoomXmlFragment extends Fragment implements InterfaceXmlHotelRoomSearchHolidayListener,InterfaceXmlHotelRoomCancellationListener {

	/**
	 * Because this field is static, every instance of the fragment shares one reference;
	 * onCreateView sets it and onDetach sets it back to null.
	 */
	public static ExpandableListView tours_review_reclistview;
	private ProgressBar mProgressBar;
	/**
	 * Leaves viewPager null; onCreateView then takes the pager from its container when that
	 * container is a ViewPager.
	 */
	public HotelRoomXmlFragment() {
	}
	Context conn;
	private PackageXmlHotelRoomSerarchbject mPackageXmlHotelRoomSerarchbject;
	PackageXmlHotelRoomCancellationPolicy mPackageXmlHotelRoomCancellationPolicy;
	/**
	 * Rooms of the currently chosen hotel. The search callback and selectHotel clear and refill
	 * this same list object, while updateRoomDetailList swaps in a new one.
	 */
	private List<PkgRoomDetailList> roomDetaillist ;
	private int packageId;
	private String packageName;
	private int cityId;
	private int countryId;
	private String cityName;
	private String countryCode;
	private String date;
	private PackageTourObject mHolidayHotelTourListObject;
	HotelRoomXmlExpandableListAdapter adapter2;
	static FirstPageFragmentListener firstPageListener;
	boolean isViewDetail=false;
	int previousGroup = -1;
	/**
	 * Sixteen fixed labels, handed unchanged to every adapter built here.
	 */
	private String[] dayArray = { "Day 1", "Day 2", "Day 3", "Day 4", "Day 5",
			"Day 6", "Day 7", "Day 8", "Day 9", "Day 10", "Day 11", "Day 12",
			"Day 13", "Day 14", "Day 15", "Day 16" };
	TextView txt_emptyhotel;

	ViewPager viewPager;
	/**
	 * The pager given here is the one callActivitesTOur moves to page index 1.
	 */
	public HotelRoomXmlFragment(ViewPager viewPager) {
		this.viewPager = viewPager;
	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		// Registering here is what routes room search and cancellation responses to this
		// fragment's callbacks, until onDetach deregisters it.
		HolidayManager.getInstance().registerXmlHotelRoomHolidayListener(this);
		HolidayManager.getInstance().registerXmlHotelRoomCancellationListener(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_hotelroomxml, container, false);
		// A pager passed to the constructor takes precedence; the container is used only when none
		// was given.
		if (viewPager == null && container instanceof ViewPager) {
			viewPager = (ViewPager) container;
		}
		tours_review_reclistview = (ExpandableListView) view.findViewById(R.id.tours_review_reclistview);
		mProgressBar = (ProgressBar)view.findViewById(R.id.holiday_hotelroomxml_progressBar);
		txt_emptyhotel = (TextView) view.findViewById(R.id.txt_emptyhotel);
		relativemaillayout = (RelativeLayout) view.findViewById(R.id.relativemaillayout);
		try {
			mHolidayHotelTourListObject =HolidayManager.getInstance().getPackageTourObject();
		}catch (Exception e){
			e.printStackTrace();
		}

		// Bundle returns 0 for a missing int key and null for a missing string key. With no extras
		// at all the fields keep those same defaults, so callRoomApi would send "0" for each id.
		final Bundle extras = getActivity().getIntent().getExtras();
		if (extras != null) {
			packageId = extras.getInt("PACKAGEID");
			packageName = extras.getString("com.valrilio.goa");
			cityId= extras.getInt("CITYID");
			countryId= extras.getInt("COUNTRYID");
			cityName=extras.getString("CITYNAME");
			countryCode=extras.getString("COUNTRYCODE");
			date=extras.getString("Date");
		}
		LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
		roomDetaillist = new ArrayList<>();
		// Seeds the rooms from HolidayManager's last search result. If there is none, or it has no
		// room list, the exception is logged and the list stays empty.
		try {
			mPackageXmlHotelRoomSerarchbject = HolidayManager.getInstance().getPackageXmlHotelRoomSerarchbject();
			roomDetaillist.addAll(mPackageXmlHotelRoomSerarchbject.getRoomDetails());
		}catch (Exception e){
			e.printStackTrace();
		}
		// The adapter is built only when the package has at least one hotel. Otherwise adapter2
		// stays null, the empty-hotel text shows, and setAdapter below receives null.
		if(mHolidayHotelTourListObject.getHotelDetails().size()>0){
			txt_emptyhotel.setVisibility(View.GONE);

			adapter2 = new HotelRoomXmlExpandableListAdapter(getActivity(),
					mHolidayHotelTourListObject.getHotelDetails(), roomDetaillist,dayArray,packageId,packageName,cityId,countryId,date,this);


		}else{
			txt_emptyhotel.setVisibility(View.VISIBLE);

		}
		// Consuming every group click stops a header tap from expanding or collapsing on its own.
		// Groups open and close only through selectHotel, callRoomApi and the search response.
		tours_review_reclistview
				.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

					@Override
					public boolean onGroupClick(ExpandableListView parent, View v,
												int groupPosition, long id) {
						return true;
					}
				});
		tours_review_reclistview.setAdapter(adapter2);
		tours_review_reclistview.setVisibility(View.VISIBLE);
		return view;
	}

	private void toggleProgress(boolean toggle) {
		if (toggle)
			mProgressBar.setVisibility(View.VISIBLE);
		else
			mProgressBar.setVisibility(View.GONE);
	}

	/**
	 * Always a one-element list holding the hotel at HolidayTourModel's current position, which is
	 * what limits callRoomApi's search to that hotel.
	 */
	public ArrayList<HotelDetail> selectedHotelList() {

		ArrayList<HotelDetail> selectedhoteDetailList = new ArrayList<>();
		selectedhoteDetailList.clear();
		selectedhoteDetailList.add(mHolidayHotelTourListObject.getHotelDetails().get(HolidayTourModel.getInstance().getCurrentSelectedHotelPostion()));
		return selectedhoteDetailList;

	}

	private void collapseAll() {
		int count = roomDetaillist.size();
		for (int i = 0; i < count; i++)
			tours_review_reclistview.collapseGroup(i);
	}
	/**
	 * Caches the new search result on the selected hotel, refills roomDetaillist and the rate
	 * details, builds a new adapter over the list and calls insertItem, then toggles that hotel's
	 * group. A null result shows a toast. A result whose room list is null leaves the list empty
	 * with no toast. An empty room list shows a toast and leaves the groups as they are.
	 */
	@Override
	public void onXmlHotelRoomHolidayResponseReceived() {
		toggleProgress(false);
		mPackageXmlHotelRoomSerarchbject=HolidayManager.getInstance().getPackageXmlHotelRoomSerarchbject();
		if(mPackageXmlHotelRoomSerarchbject!=null){
			// The result is stored on the hotel at the current selected position. That cache is
			// what lets selectHotel skip the API call the next time this hotel is chosen.
			mHolidayHotelTourListObject.getHotelDetails().get(HolidayTourModel.getInstance().getCurrentSelectedHotelPostion()).setHotelRoomDetailObj(mPackageXmlHotelRoomSerarchbject);

			roomDetaillist.clear();
			if(mPackageXmlHotelRoomSerarchbject.getRoomDetails()!=null) {
				roomDetaillist.addAll(mPackageXmlHotelRoomSerarchbject.getRoomDetails());
				HolidayTourModel.getInstance().setRoomRateDetails(mPackageXmlHotelRoomSerarchbject.getRoomRateDetails());

				if(roomDetaillist.size()>0) {
					adapter2 = new HotelRoomXmlExpandableListAdapter(getActivity(),
							mHolidayHotelTourListObject.getHotelDetails(), roomDetaillist, dayArray, packageId, packageName, cityId, countryId, date, this);
					adapter2.insertItem();
					// When the fragment is no longer attached, the result is still cached on the
					// hotel but the list view is left alone.
					if (getActivity() == null) {
						return;
					}
					// The group change is posted with runOnUiThread, which runs it at once when
					// already on the UI thread. Since callRoomApi collapses every group before
					// sending, the selected group is normally collapsed here and gets expanded;
					// for example, with hotel 2 selected, isGroupExpanded(2) is false and group 2
					// opens.
					getActivity().runOnUiThread(new Runnable() {
						public void run() {
							int currentSelectePostion = HolidayTourModel.getInstance().getCurrentSelectedHotelPostion();
							if (tours_review_reclistview.isGroupExpanded(currentSelectePostion)) {
								tours_review_reclistview.collapseGroup(currentSelectePostion);
							} else {
								tours_review_reclistview.expandGroup(currentSelectePostion);
							}
						}
					});
				}else {
					Toast.makeText(getActivity(),"Room Detail Not Avalible",Toast.LENGTH_SHORT).show();
				}
			}
		} else{
			Toast.makeText(getActivity(),"Room not avaliabele",Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Hides the spinner and shows a toast. Nothing is cached on the hotel, so its
	 * getHotelRoomDetailObj stays null and the next selectHotel for it sends the request again.
	 */
	@Override
	public void onXmlHotelRoomHolidayResponseFailed() {
		toggleProgress(false);
		Toast.makeText(getActivity(),"Room  Detail Not Avalible",Toast.LENGTH_SHORT).show();
	}

	/**
	 * Handled like a failed response: no cache is written, so the hotel is searched again when it
	 * is next selected.
	 */
	@Override
	public void onXmlHotelRoomHolidayEmptyResponseReceived() {
		toggleProgress(false);
		Toast.makeText(getActivity(),"Room Detail Not Avalible",Toast.LENGTH_SHORT).show();
	}

	/**
	 * Points the field at a fresh ArrayList holding the given rooms instead of refilling the
	 * current one, so a list object handed to an earlier adapter is no longer the one this field
	 * refers to.
	 */
	public void updateRoomDetailList(List<PkgRoomDetailList> list) {
		roomDetaillist = new ArrayList<PkgRoomDetailList>();
		roomDetaillist.clear();
		roomDetaillist.addAll(list);
	}

	/**
	 * Last position passed to selectHotel.
	 */
	int groupPositionGlobal;
	/**
	 * Makes groupPostion the current hotel in HolidayTourModel, marks it selected, stores its
	 * formatted price, then shows its rooms. With no cached search result it shows the spinner and
	 * calls callRoomApi, whose response callback later expands the group. With a cached result it
	 * walks every hotel: the chosen one gets roomDetaillist and the rate details refilled from the
	 * cache and its group expanded, and each other group is collapsed. Example: with three hotels,
	 * choosing hotel 1 when it has a cache collapses groups 0 and 2 and expands group 1.
	 */
	public void selectHotel(View view,int groupPostion){

		HolidayTourModel.getInstance().setSelectedRoom(null);
		tours_review_reclistview.collapseGroup(0);
		groupPositionGlobal=groupPostion;
		HolidayTourModel.getInstance().setCurrentSelectedHotelPostion(groupPositionGlobal);
		mHolidayHotelTourListObject.getHotelDetails().get(groupPositionGlobal).setSelected(true);

		// The price is stored as the string that RaynaUtils.displayCurrency returns for the
		// hotel's final selling price.
		PackagePref.getInstance(getActivity()).
				setPACKAE_HOTEL_PRICE(RaynaUtils.displayCurrency(
						mHolidayHotelTourListObject.getHotelDetails().get(groupPositionGlobal).getFinalSellingPrice()));

		if(mHolidayHotelTourListObject.getHotelDetails().get(HolidayTourModel.getInstance().getCurrentSelectedHotelPostion()).getHotelRoomDetailObj() == null){

			toggleProgress(true);
			callRoomApi();

		}else {

			for (int i = 0; i < mHolidayHotelTourListObject.getHotelDetails().size(); i++) {

				int  roomPostion =HolidayTourModel.getInstance().getCurrentSelectedHotelPostion();
				if(i==roomPostion){
					roomDetaillist.clear();
					roomDetaillist.addAll(mHolidayHotelTourListObject.getHotelDetails().get(HolidayTourModel.getInstance().getCurrentSelectedHotelPostion()).getHotelRoomDetailObj().getRoomDetails());
					HolidayTourModel.getInstance().setRoomRateDetails(mHolidayHotelTourListObject.getHotelDetails().get(HolidayTourModel.getInstance().getCurrentSelectedHotelPostion()).getHotelRoomDetailObj().getRoomRateDetails());
					// An empty cached room list shows a toast instead of expanding the group.
					if(roomDetaillist.size()>0) {
						adapter2.insertItem();

						tours_review_reclistview.expandGroup(roomPostion);

					}else {
						Toast.makeText(getActivity(),"Room Detail Not Avalible",Toast.LENGTH_SHORT).show();
					}
				}else{
					tours_review_reclistview.collapseGroup(i);

				}
			}
		}

	}
	RelativeLayout relativemaillayout;
	/**
	 * Applies enableStatus to v and then, depth first, to every descendant when v is a ViewGroup,
	 * so one call enables or disables a whole subtree.
	 */
	public void disableAllViews(View v, boolean enableStatus) {
		v.setEnabled(enableStatus);
		if (v instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) v;
			for (int i = 0; i < vg.getChildCount(); i++) {
				disableAllViews(vg.getChildAt(i), enableStatus);
			}
		}
	}
	/**
	 * Does nothing when the fragment is detached. Otherwise it posts to the UI thread a pass that
	 * collapses each expanded hotel group and then sends the room search for the current hotel,
	 * with the int ids turned into strings (packageId 12 becomes "12"). The answer arrives in
	 * onXmlHotelRoomHolidayResponseReceived or in one of the failure callbacks.
	 */
	void  callRoomApi(){

		if (getActivity() == null) {
			return;
		}
		getActivity().runOnUiThread(new Runnable() {
			public void run() {
				for (int i = 0; i < mHolidayHotelTourListObject.getHotelDetails().size(); i++) {
					if(tours_review_reclistview.isGroupExpanded(i)){

						tours_review_reclistview.collapseGroup(i);
					}
				}
				HolidayManager.getInstance().sendPackageXmlHotelRoomSearch(getActivity(),
						packageId + "", countryId + "", cityId + "",
						date, cityName, countryCode,selectedHotelList());


			}
		});
	}

	/**
	 * Needs the current hotel to have a cached search result, since every path reads it. For
	 * supplier "hotelbeds" or "trvaco", compared ignoring case: if the room at the current
	 * cancellation position already has a cached policy with at least one hotel service, the list
	 * from its first service is shown; otherwise the spinner appears and a policy request is
	 * posted. Any other supplier uses the search result's own cancellation details. Each list
	 * passes through HotelCancelpolicies before it is shown.
	 */
	public void callHotelRoomCancellationApi(String supplierType){

		HolidayTourModel.getInstance().getCurrentRoomCancellationPostion();
		int roomPosition =HolidayTourModel.getInstance().getCurrentRoomCancellationPostion();

		mPackageXmlHotelRoomSerarchbject=mHolidayHotelTourListObject.getHotelDetails().get(HolidayTourModel.getInstance().getCurrentSelectedHotelPostion()).getHotelRoomDetailObj();
		if(supplierType.equalsIgnoreCase("hotelbeds") || supplierType.equalsIgnoreCase("trvaco")){
			if(mHolidayHotelTourListObject.getHotelDetails().get(HolidayTourModel.getInstance().getCurrentSelectedHotelPostion())
					.getHotelRoomDetailObj().getRoomDetails().get(roomPosition).getmPackageXmlHotelRoomCancellationPolicyObj()!=null
					&& !mHolidayHotelTourListObject.getHotelDetails().get(HolidayTourModel.getInstance().getCurrentSelectedHotelPostion())
					.getHotelRoomDetailObj().getRoomDetails().get(roomPosition).getmPackageXmlHotelRoomCancellationPolicyObj().getHotelService().isEmpty()){
				showSpinnerDialog(
						HotelCancelpolicies(mHolidayHotelTourListObject.getHotelDetails().get(HolidayTourModel.getInstance().
								getCurrentSelectedHotelPostion()).getHotelRoomDetailObj().getRoomDetails()
								.get(roomPosition).getmPackageXmlHotelRoomCancellationPolicyObj().getHotelService().get(0)
								.getHotelCancellst()));
			}else {
				if (getActivity() == null) {
					return;
				}
				getActivity().runOnUiThread(new Runnable() {
					public void run() {
						toggleProgress(true);
						HolidayManager.getInstance().sendPackageXmlHotelRoomCancellationPolicy(getActivity(),
								packageId + "", countryId + "", cityId + "",
								date, cityName, countryCode);
					}
				});
			}
		}else{

			showSpinnerDialog(HotelCancelpolicies(mPackageXmlHotelRoomSerarchbject.getCancellationDetails()));
		}
		// On every path the field ends up pointing at HolidayManager's latest search result rather
		// than the selected hotel's cached one. In the request path this runs before the response
		// arrives.
		mPackageXmlHotelRoomSerarchbject=HolidayManager.getInstance().getPackageXmlHotelRoomSerarchbject();

	}


	/**
	 * Requires a room to have been selected, because selectedHotelallocatioList reads
	 * getSelectedRoom() and selectHotel clears it to null. selectedId holds the hotel position from
	 * before this call overwrites it, and that old value is what the callback receives.
	 */
	public  void callActivitesTOur(View view,int currentPostionHote,int CurrentPositionRoom){

		// The room position is kept in PackagePref as text (room 3 is stored as "3") and parsed
		// back to an int.
		PackagePref.getInstance(getActivity()).setPOSITION_SELETEDROOM(CurrentPositionRoom+"");
		int rooom_position=Integer.parseInt(PackagePref.getInstance(getActivity()).getPOSITION_SELETEDROOM());

		int selectedId=HolidayTourModel.getInstance().getCurrentSelectedHotelPostion();

		HolidayTourModel.getInstance().setCurrentSelectedHotelPostion(currentPostionHote);
		HolidayTourModel.getInstance().setSelectedHotelList(selectedHotelListq(currentPostionHote));
		HotelDetail selectedHotelDetailObject = mHolidayHotelTourListObject.getHotelDetails().get(currentPostionHote);
		// The field must hold this hotel's cached result before selectedHotelallocatioList runs
		// below, because that method filters its allocations.
		mPackageXmlHotelRoomSerarchbject = selectedHotelDetailObject.getHotelRoomDetailObj();
		HolidayTourModel.getInstance().setSelectedhotelDetail(selectedHotelDetailObject);
		HolidayTourModel.getInstance().setSelectedHotelallocatioList(selectedHotelallocatioList());

		ComunicatorSingleton.getInstance().sendCallback(""+selectedId+"");

		// Requires viewPager to have been set by the constructor or by onCreateView; index 1 is
		// the pager's second page.
		viewPager.setCurrentItem(1);

	}

	/**
	 * Unlike selectedHotelList, this takes the position as an argument instead of reading it from
	 * HolidayTourModel.
	 */
	List<HotelDetail> selectedHotelListq(int currentPosttion){

		List<HotelDetail>selectedHote = new ArrayList<>();
		selectedHote.clear();
		selectedHote.add(mHolidayHotelTourListObject.getHotelDetails().get(currentPosttion));
		return selectedHote;
	}

	/**
	 * Keeps the allocations whose room type id and ownsystemHotelId both equal those of the
	 * selected room, ignoring case. With selected room R1 in hotel H9, the entries (R1,H9),
	 * (R1,H8) and (r1,h9) yield the first and third. A null allocation list gives an empty result.
	 * An entry that throws, as happens when the selected room's room type id is null, is logged
	 * and skipped.
	 */
	List<PkgHotelAllocationList> selectedHotelallocatioList(){

		List<PkgHotelAllocationList>allocationList = new ArrayList<>();
		allocationList.clear();

		String roomTypeId=HolidayTourModel.getInstance().getSelectedRoom().getRoomTypeId();
		String ownsystemHotelId =HolidayTourModel.getInstance().getSelectedRoom().getOwnsystemHotelId();
		if(mPackageXmlHotelRoomSerarchbject.getHotelAllocations()!=null) {
			for (int i = 0; i < mPackageXmlHotelRoomSerarchbject.getHotelAllocations().size(); i++) {
				try {
					if (roomTypeId.equalsIgnoreCase(mPackageXmlHotelRoomSerarchbject.getHotelAllocations().get(i).getRoomTypeId()) && ownsystemHotelId.equalsIgnoreCase(mPackageXmlHotelRoomSerarchbject.getHotelAllocations().get(i).getOwnsystemHotelId())) {
						allocationList.add(mPackageXmlHotelRoomSerarchbject.getHotelAllocations().get(i));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return allocationList;

	}
	/**
	 * Counterpart to onAttach: drops the static list view and removes both listener registrations.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		tours_review_reclistview = null;
		HolidayManager.getInstance().DeregisterXmlHotelRoomHolidayListener();
		HolidayManager.getInstance().DeregisterXmlHotelRoomCancellationListener();
	}

	/**
	 * Caches the returned policy on the room at the current cancellation position of the selected
	 * hotel. If that policy has a hotel service, the next callHotelRoomCancellationApi for the
	 * room shows it without a request. The first hotel service's list is then filtered and shown;
	 * an empty list, a null policy, a missing service or any exception in that step ends in a
	 * toast.
	 */
	@Override
	public void onXmlHotelRoomCancellationResponseReceived() {
		toggleProgress(false);
		mPackageXmlHotelRoomCancellationPolicy=HolidayManager.getInstance().getPackageXmlHotelRoomCancellationPolicy();
		if(mPackageXmlHotelRoomCancellationPolicy!=null){
			int roomPosition =HolidayTourModel.getInstance().getCurrentRoomCancellationPostion();
			mHolidayHotelTourListObject.getHotelDetails().get(HolidayTourModel.getInstance().getCurrentSelectedHotelPostion())
					.getHotelRoomDetailObj().getRoomDetails().get(roomPosition).setmPackageXmlHotelRoomCancellationPolicyObj(mPackageXmlHotelRoomCancellationPolicy);
			try{
				if(mHolidayHotelTourListObject.getHotelDetails().get(HolidayTourModel.getInstance().getCurrentSelectedHotelPostion())
						.getHotelRoomDetailObj().getRoomDetails().get(roomPosition).getmPackageXmlHotelRoomCancellationPolicyObj().getHotelService().get(0).getHotelCancellst().size()>0){

					showSpinnerDialog(HotelCancelpolicies(mHolidayHotelTourListObject.getHotelDetails()
							.get(HolidayTourModel.getInstance().getCurrentSelectedHotelPostion()).getHotelRoomDetailObj().getRoomDetails().get(roomPosition)
							.getmPackageXmlHotelRoomCancellationPolicyObj().getHotelService().get(0).getHotelCancellst()));
				}else{
					Toast.makeText(getActivity(),"Room Calncellation Detail Not Avalible",Toast.LENGTH_SHORT).show();

				}
			}catch (Exception e){
				e.printStackTrace();
				Toast.makeText(getActivity(),"Room Calncellation Detail Not Avalible",Toast.LENGTH_SHORT).show();

			}
		}else{
			Toast.makeText(getActivity(),"Room Calncellation Detail Not Avalible",Toast.LENGTH_SHORT).show();

		}
	}

	@Override
	public void onXmlHotelRoomCancellationResponseFailed() {
		toggleProgress(false);
		Toast.makeText(getActivity(),"Room  Cancellation Detail Not Avalible",Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onXmlHotelRoomCancellationEmptyResponseReceived() {
		toggleProgress(false);
		Toast.makeText(getActivity(),"Room  Cancellation Detail Not Avalible",Toast.LENGTH_SHORT).show();
	}

	/**
	 * Builds a dialog with no title, a transparent background, full width and content height,
	 * lists the entries through XmlHolidayCancelListAdapter, and dismisses it when the close icon
	 * is tapped. An empty list shows a toast instead, which is where a room with no matching
	 * cancellation entry ends up.
	 */
	private void showSpinnerDialog(List<PackageHotelRoomCancellst>selectedHotelRoomCancellationList) {
		if(selectedHotelRoomCancellationList.size()>0){
			final Dialog dialog = new Dialog(getActivity());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.poup_cancellation_holiday);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
			TextView txttitle=(TextView)dialog.findViewById(R.id.txtTitleCancellationPolicy);
			Fonts.getInstance().setTextViewFont(txttitle, Fonts.MUSEO);
			((ListView)dialog.findViewById(R.id.listViewSpinner)).setAdapter(new XmlHolidayCancelListAdapter(getActivity(), selectedHotelRoomCancellationList));
			ImageView close=(ImageView)dialog.findViewById(R.id.img_close_cancelPolicy);
			close.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			dialog.show();
		}else{
			Toast.makeText(getActivity(),"cancellation `detail not available",Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Keeps the entries whose room type id, room number and meal id all equal, ignoring case,
	 * those of the room at the current cancellation position in the selected hotel's cached
	 * result. For a room of type R1, number 1, meal BB, the entries (R1,1,BB) and (R1,2,BB) yield
	 * only the first. It also leaves mPackageXmlHotelRoomSerarchbject pointing at that cached
	 * result.
	 */
	private List<PackageHotelRoomCancellst> HotelCancelpolicies(List<PackageHotelRoomCancellst>list) {

		List<PackageHotelRoomCancellst>  mSelectedHoteCancellationList=new ArrayList<>();
		mSelectedHoteCancellationList.clear();
		int  roomPositionId = HolidayTourModel.getInstance().getCurrentRoomCancellationPostion();
		mPackageXmlHotelRoomSerarchbject=mHolidayHotelTourListObject.getHotelDetails().get(HolidayTourModel.getInstance().getCurrentSelectedHotelPostion()).getHotelRoomDetailObj();

		for(int i=0; i<list.size();i++){
			PackageHotelRoomCancellst roomresponseService =list.get(i);
			if(roomresponseService.getRoomTypeId().equalsIgnoreCase(mPackageXmlHotelRoomSerarchbject.getRoomDetails().get(roomPositionId).getRoomTypeId()) &&
					roomresponseService.getRoomNo().equalsIgnoreCase(mPackageXmlHotelRoomSerarchbject.getRoomDetails().get(roomPositionId).getRoomNo()) &&
					roomresponseService.getMealId().equalsIgnoreCase(mPackageXmlHotelRoomSerarchbject.getRoomDetails().get(roomPositionId).getMealId())) {
				mSelectedHoteCancellationList.add(roomresponseService);
			}
		}

		return mSelectedHoteCancellationList;
	}

	/**
	 * Appends to roomDetaillist, in hotel order and without clearing it first, the rooms of each
	 * hotel that has a cached search result, skipping hotels that have none. Afterwards the field
	 * holds the last hotel's cached result, which may be null. An exception is logged and ends the
	 * loop early.
	 */
	void addRoomDetail(){

		try{
			for(int i=0; i<mHolidayHotelTourListObject.getHotelDetails().size();i++){

				mPackageXmlHotelRoomSerarchbject = mHolidayHotelTourListObject.getHotelDetails().get(i).getHotelRoomDetailObj();
				if(mPackageXmlHotelRoomSerarchbject != null) {
					roomDetaillist.addAll(mPackageXmlHotelRoomSerarchbject.getRoomDetails());
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}

	}

}
