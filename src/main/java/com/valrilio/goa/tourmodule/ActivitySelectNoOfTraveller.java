/*
 * Lets the user choose adult, child and infant counts and a transfer type for a tour or combo,
 * once the tour's details have loaded from the server. onCreate sends one POST request.
 * loadTourDetail builds it for a cart item being edited, and loadNormalTourDetail builds it
 * otherwise. The matching Handler parses the reply and regroups its flat rate rows into Tour
 * objects through setupSetterNew, each with sharing, private and no-transfer rate lists, and
 * stores them in the TourModel singleton. It then orders the transfer rows and calls updateView,
 * which works out each tour's first travel date, fills the date list and shows only the transfer
 * types that have rates. A transfer row or the Next button then copies the counts into TourModel
 * and opens the next screen, and onDestroy puts TourModel back in normal mode.
 */
package com.valrilio.goa.tourmodule;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.valrilio.goa.EnquireNowActivity;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.DefaultExceptionHandler;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.commonpayload.CommonPayload;
import com.valrilio.goa.commonpayload.Payload;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.shoppingcart.ShoppingCartManager;
import com.valrilio.goa.shoppingcart.ShoppingCartObject;
import com.valrilio.goa.thread.ThreadGetResponsePost;
import com.valrilio.goa.tourmodule.adapters.AdapterTravelDate;
import com.valrilio.goa.tourmodule.setters.CityTourTime;
import com.valrilio.goa.tourmodule.setters.Detail;
import com.valrilio.goa.tourmodule.setters.SetterRate;
import com.valrilio.goa.tourmodule.setters.SetterTourDetail;
import com.valrilio.goa.tourmodule.setters.SetterTourDetailv2;
import com.valrilio.goa.tourmodule.setters.Tour;
import com.valrilio.goa.tourmodule.setters.TourRateOption;
import com.valrilio.goa.tourmodule.setters.TourTransferDetail;
import com.valrilio.goa.tourmodule.setters.tour.ComboList;
import com.valrilio.goa.tourmodule.setters.tour.TimeSlot;
import com.valrilio.goa.tourmodule.setters.tour.TourList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The activity and its two Handlers all read and write the shared TourModel and
 * ShoppingCartManager singletons. The counts, mode and parsed detail left there are what the
 * screens opened from here read, so whatever this class stores must be complete before it starts
 * one.
 */
public class ActivitySelectNoOfTraveller extends AppCompatActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {


	ArrayList<String> selectedDateTour = new ArrayList<>();
	private TextView adultTextCount, txt_select_pax,
			txtSelectTravelDate, txtPrivateTransferLabel, txtAdultAgeLabel, txtChildAgeLabel;
	private RelativeLayout relayPrivate,
			relaySharig, relayWithoutTransfer;
	private TextView txtPrivateTransferContent, txtSharingTransferContent, txtTransferOptionTitle,
			txtSharingTransferLabel,
			txtWithoutTransferContent, txtWithoutTransferLabel, txtAInfunt, txtAInfuntage;
	private View viewPrivate, viewSharing, viewWithout;
	private Button btnNext, btnPrivateSelect, btnSharingSelect, btnWithoutTransferSelect,
			enquire_now_button;
	private ListView listView;
	private AdapterTravelDate adapterTravelDate;
	private ProgressBar mProgressBar;
	private Toolbar toolbar;
	private TextView titleTextView;
	private ImageView actionBarBackButton;
	private LinearLayout mainSharingLayout, transferOptionsLayout, mainPrivateLayout, mainWithoutLayout;
	private TextView txtInfunt, txtInfuntContainer, childTextCount, txtChild, txtadult;

	/**
	 * Both flags are set by updateView. The supplier flag becomes true when any tour's supplier
	 * name matches the literal there, ignoring case. The combo flag is true when the reply holds
	 * more than one tour. getInfuntCapacity reads both, so its limit is only right after
	 * updateView has run.
	 */
	private boolean isBurjKhalifaSupplier, isComboTour;
	/**
	 * Filled only by loadTourDetail from the cart item. HandlerTourDetail parses the one that
	 * matches the chosen tour type back into an integer when it rebuilds the current tour or
	 * combo, so in the normal path both stay null.
	 */
	private String comboID, tourID;
	private int minimumADult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_no_of_travelers__transfer_option);
		// Thread.setDefaultUncaughtExceptionHandler is process-wide. While the controller flag is
		// on, uncaught exceptions on every thread, not only this screen's, go to the
		// DefaultExceptionHandler created here from this point on.
		if (RaynaController.isHandleException) {
			Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));
		}
		// Order matters. initView must assign the view fields before setTypeFace styles them. The
		// progress bar must also be found before either load method makes it visible.
		initToolbar();
		initView();
		setTypeFace();
		mProgressBar = (ProgressBar) findViewById(R.id.progressBar);

		// Edit mode means a cart item is being changed, so the counts and ids come from the
		// current shopping cart object and HandlerTourDetail sets the title later from the cart
		// tour name. Otherwise the title comes from the tourName extra when extras exist.
		if (TourModel.getInstance().getCurrentMode() == TourModel.EDIT) {
			loadTourDetail();
		} else {
			if (getIntent().getExtras() != null) {
				titleTextView.setText(getIntent().getExtras().getString("tourName"));
			}
			loadNormalTourDetail();
		}


	}


	/**
	 * Counters, labels and buttons get MUSEO_1, and the transfer descriptions and most age texts
	 * get MUSEO. Each call receives the field as it is at that moment, so this must run after
	 * initView.
	 */
	private void setTypeFace() {
		Fonts.getInstance().setTextViewFont(adultTextCount, Fonts.MUSEO_1);
		Fonts.getInstance().setTextViewFont(childTextCount, Fonts.MUSEO_1);
		Fonts.getInstance().setTextViewFont(txtInfuntContainer, Fonts.MUSEO_1);
		Fonts.getInstance().setButtonFont(btnNext, Fonts.MUSEO_1);
		Fonts.getInstance().setButtonFont(enquire_now_button, Fonts.MUSEO_1);
		Fonts.getInstance().setTextViewFont(txtSelectTravelDate, Fonts.MUSEO_1);
		Fonts.getInstance().setTextViewFont(txt_select_pax, Fonts.MUSEO_1);
		Fonts.getInstance().setTextViewFont(txtTransferOptionTitle, Fonts.MUSEO_1);
		Fonts.getInstance().setTextViewFont(txtAdultAgeLabel, Fonts.MUSEO_1);
		Fonts.getInstance().setTextViewFont(txtChildAgeLabel, Fonts.MUSEO_1);
		Fonts.getInstance().setTextViewFont(txtSharingTransferLabel, Fonts.MUSEO_1);
		Fonts.getInstance().setTextViewFont(txtPrivateTransferLabel, Fonts.MUSEO_1);
		Fonts.getInstance().setTextViewFont(txtWithoutTransferLabel, Fonts.MUSEO_1);

		Fonts.getInstance().setTextViewFont(txtSharingTransferContent, Fonts.MUSEO);
		Fonts.getInstance().setTextViewFont(txtPrivateTransferContent, Fonts.MUSEO);
		Fonts.getInstance().setTextViewFont(txtWithoutTransferContent, Fonts.MUSEO);
		Fonts.getInstance().setTextViewFont(txtAInfunt, Fonts.MUSEO_1);
		Fonts.getInstance().setTextViewFont(txtChild, Fonts.MUSEO);
		Fonts.getInstance().setTextViewFont(txtAInfuntage, Fonts.MUSEO);
		Fonts.getInstance().setTextViewFont(txtadult, Fonts.MUSEO);
		Fonts.getInstance().setButtonFont(btnPrivateSelect, Fonts.MUSEO_1);
		Fonts.getInstance().setButtonFont(btnSharingSelect, Fonts.MUSEO_1);
		Fonts.getInstance().setButtonFont(btnWithoutTransferSelect, Fonts.MUSEO_1);


	}


	/**
	 * The drawer icon of the shared toolbar layout is reused as a back arrow that only finishes
	 * the activity. The toolbar becomes the support action bar after its title font is set.
	 */
	private void initToolbar() {
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
		actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
		actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
		actionBarBackButton.setVisibility(View.VISIBLE);
		actionBarBackButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();

			}
		});
		Fonts.getInstance().setTextViewFont(titleTextView, Fonts.MUSEO_1);
		setSupportActionBar(toolbar);
	}


	/**
	 * Requests the tour detail of the current shopping cart item.
	 */
	private void loadTourDetail() {
		// The spinner doubles as a busy flag. onClick ignores transfer-row taps while it is
		// visible, and HandlerTourDetail hides it as soon as any reply arrives.
		mProgressBar.setVisibility(View.VISIBLE);
		String url = getResources().getString(R.string.urlTourDetailMB);
		CommonPayload commonPayload = new CommonPayload();
		commonPayload.setApiname("gettourdetails");
		commonPayload.setToken(Pref.getInstance(this).getToken());
		Payload payload = new Payload();
		// The default is "0". Only the combo branch below switches it to "1" and also marks the
		// request for notification.
		payload.setNoPrice("0");
		ShoppingCartObject shoppingCartObject = ShoppingCartManager.getInstance().getCurrentShoppinCartObject();

		// The counters start from the cart item's stored adult, child and infant values, so an
		// edit opens with the earlier choice. img_minus_view later resets infants to zero whenever
		// adults are lowered.
		adultTextCount.setText(shoppingCartObject.getSelectedAdult());
		childTextCount.setText(shoppingCartObject.getSelectedChild());
		txtInfuntContainer.setText(shoppingCartObject.getInfant());


		if (shoppingCartObject != null) {


			// Combo items are requested by combo id and remembered in comboID, and plain tours by
			// item id in tourID. The tour type stored in TourModel here decides which of the two
			// ids HandlerTourDetail parses.
			if (shoppingCartObject.isCombo()) {
				payload.setNoPrice("1");
				payload.setIsForNotification("1");
				payload.setTourID("" + shoppingCartObject.getComboId());
				TourModel.getInstance().setSelectedTourType(TourModel.COMBO);
				comboID = shoppingCartObject.getComboId();
				payload.setIsCombo(true);
			} else {


				payload.setNoPrice("0");
				payload.setTourID("" + shoppingCartObject.getItemId());
				TourModel.getInstance().setSelectedTourType(TourModel.TOUR);
				tourID = "" + shoppingCartObject.getItemId();
				payload.setIsCombo(false);
			}
		}


		// The city id comes from TourModel's current preferred city. The whole CommonPayload,
		// token and api name included, is serialized by Gson as the request body, and only the
		// inner payload is written to the debug log.
		payload.setCityId("" + TourModel.getInstance().getCurrentPrefferCity().getCityId());
		commonPayload.setPayload(payload);
		Gson gson = new Gson();
		String json = gson.toJson(commonPayload);
		Log.d("test", "payload:" + gson.toJson(payload));
		// ThreadGetResponsePost posts the JSON to the detail URL and hands the reply to
		// HandlerTourDetail. The handler also gets the URL so that setupSetterNew can test it for
		// the staging marker.
		new ThreadGetResponsePost(ActivitySelectNoOfTraveller.this, new HandlerTourDetail(url), url, json).execute();

	}

	/**
	 * This function handle initialize view.
	 */


	private void initView() {
		// Every view the other methods use is looked up once here. findViewById returns null for
		// an id that is absent from the layout, and that only shows up when a later method uses
		// the field.
		adultTextCount = (TextView) findViewById(R.id.txt_adult_count);
		childTextCount = (TextView) findViewById(R.id.childTextCount);
		txtInfuntContainer = (TextView) findViewById(R.id.txt_infunt_countinfant);
		btnSharingSelect = (Button) findViewById(R.id.btnSharingTransfer);
		btnPrivateSelect = (Button) findViewById(R.id.btnPrivateTransfer);
		btnWithoutTransferSelect = (Button) findViewById(R.id.btnWithoutTransfer);
		listView = (ListView) findViewById(R.id.listViewTravellDate);
		btnNext = (Button) findViewById(R.id.btnNext);
		txtSelectTravelDate = (TextView) findViewById(R.id.txtActTravellerSelectTravelDate);
		txt_select_pax = (TextView) findViewById(R.id.txt_select_pax);
		txtTransferOptionTitle = (TextView) findViewById(R.id.txt_select_trasfer_option);
		txtAdultAgeLabel = (TextView) findViewById(R.id.txtAdulSeletionLabel);
		txtChildAgeLabel = (TextView) findViewById(R.id.txtChildSelectionLabel);
		txtSharingTransferContent = (TextView) findViewById(R.id.txt_sharing_transfer__below_content);
		txtPrivateTransferContent = (TextView) findViewById(R.id.txtPraivatTranserContent);
		txtWithoutTransferContent = (TextView) findViewById(R.id.withoutTransferContent);
		enquire_now_button = (Button) findViewById(R.id.enquire_now_button);
		txtSharingTransferLabel = (TextView) findViewById(R.id.txt_sharing_transfer);
		txtPrivateTransferLabel = (TextView) findViewById(R.id.private_transfer);
		txtWithoutTransferLabel = (TextView) findViewById(R.id.txtWithoutTransferLabel);
		txtAInfunt = (TextView) findViewById(R.id.txtAInfunt);
		txtChild = (TextView) findViewById(R.id.txtChild);
		txtAInfuntage = (TextView) findViewById(R.id.txtAInfuntage);
		txtadult = (TextView) findViewById(R.id.txtadult);
		relayPrivate = (RelativeLayout) findViewById(R.id.relayTransferPrivate);
		relaySharig = (RelativeLayout) findViewById(R.id.relayTransferSharing);
		relayWithoutTransfer = (RelativeLayout) findViewById(R.id.relayTransferWithout);
		viewPrivate = findViewById(R.id.viewTransferOptionPrivate);
		viewSharing = findViewById(R.id.viewTransferOptionSharing);
		viewWithout = findViewById(R.id.viewTransferOptionWithoutTransfer);
		transferOptionsLayout = (LinearLayout) findViewById(R.id.transferOptionsLayout);
		mainSharingLayout = (LinearLayout) findViewById(R.id.mainSharingLayout);
		mainPrivateLayout = (LinearLayout) findViewById(R.id.mainPrivateLayout);
		mainWithoutLayout = (LinearLayout) findViewById(R.id.mainWithoutLayout);

		// The three transfer rows, the enquiry button and the six plus and minus images all route
		// to this activity's onClick switch. btnNext gets its listener only later, in updateView's
		// multi-tour branch.
		relayPrivate.setOnClickListener(this);
		relaySharig.setOnClickListener(this);
		relayWithoutTransfer.setOnClickListener(this);
		enquire_now_button.setOnClickListener(this);
		findViewById(R.id.btnWithoutTransfer).setOnClickListener(this);
		findViewById(R.id.btnPrivateTransfer).setOnClickListener(this);
		findViewById(R.id.btnSharingTransfer).setOnClickListener(this);
		findViewById(R.id.img_minus_view).setOnClickListener(this);
		findViewById(R.id.plusimageView).setOnClickListener(this);
		findViewById(R.id.minusChildImageView).setOnClickListener(this);
		findViewById(R.id.plusChildImageView).setOnClickListener(this);
		findViewById(R.id.img_minus_viewinfant).setOnClickListener(this);
		findViewById(R.id.plusimageViewinfant).setOnClickListener(this);


	}

	/**
	 * This function handle update view of activity.
	 */
	public void updateView() {

		// Reads the SetterTourDetail that setupSetterNew has just stored in TourModel. With none
		// stored, the method changes nothing on screen.
		SetterTourDetail setterTourDetail = TourModel.getInstance().getSetterTourDetail();

		if (setterTourDetail != null) {
			if (setterTourDetail.getTours() != null) {


				isBurjKhalifaSupplier = false;

				// More than one tour in the reply counts as a combo. getInfuntCapacity and the
				// single-tour versus multi-tour choice further down both depend on this split.
				if (setterTourDetail.getTours().size() > 1) {
					isComboTour = true;
				} else {
					isComboTour = false;
				}
				for (int i = 0; i < setterTourDetail.getTours().size(); i++) {
					// Each tour gets a fresh calendar starting at the current time. The option
					// loop below may move it forward, and the result becomes that tour's earliest
					// bookable date.
					Calendar calender = Calendar.getInstance();

					// Unless today's booking is allowed, shift the first travel date by the option's date flag count
					for (int j = 0; j < setterTourDetail.getTours().get(i).getTourRateOptions().size(); j++) {

						if (setterTourDetail.getTours().get(i).getTourRateOptions().get(j).getSharingRate().size() > 0 && setterTourDetail.getTours().get(i).getTourRateOptions().get(j).getSharingRate().get(0)
								.getAllowTodaysBooking().equalsIgnoreCase("1") || setterTourDetail.getTours().get(i).getTourRateOptions().get(j).getPrivateRate().size() > 0 && setterTourDetail.getTours().get(i).getTourRateOptions().get(j).getPrivateRate().get(0)
								.getAllowTodaysBooking().equalsIgnoreCase("1") || setterTourDetail.getTours().get(i).getTourRateOptions().get(j).getWithoutTransfer().size() > 0 && setterTourDetail.getTours().get(i).getTourRateOptions().get(j).getWithoutTransfer().get(0)
								.getAllowTodaysBooking().equalsIgnoreCase("1")) {
							// The loop stops at the first option that either allows same-day
							// booking, leaving today, or has a date flag count. Example: option 0
							// has neither, and option 1 has flag count "2", so the calendar moves
							// two days ahead. When no option matches either test, the date stays
							// today.
							break;
						} else {
							if (!Strings.isNullOrEmpty(setterTourDetail.getTours().get(i).getTourRateOptions().get(j).getDateFlagCount())){
								// Adding to DAY_OF_WEEK adds whole days and rolls over into the
								// next month or year as needed. Integer.parseInt throws on a count
								// that is not a plain number.
								calender.add(Calendar.DAY_OF_WEEK, Integer.parseInt(setterTourDetail.getTours().get(i).getTourRateOptions().get(j).getDateFlagCount()));
								break;
							}
						}

					}


					// searchBetaoutTrackEvent_Tour parses travelDate back with this same pattern
					// and English locale, so the two must stay in step.
					SimpleDateFormat sdf = new SimpleDateFormat("EEE dd MMM yyyy", Locale.ENGLISH);
					if (TourModel.getInstance().getCurrentMode() == TourModel.EDIT) {
						// This branch runs only in cart mode and reads the cart item the cart handed
						// over. The stored travel date is kept only if it
						// is later than the earliest bookable date computed above; otherwise the
						// earliest bookable date replaces it.
						ShoppingCartObject shoppingCartObject = ShoppingCartManager.getInstance().getCurrentShoppinCartObject();

						for (int k = 0; k < shoppingCartObject.getListTours().size(); k++) {
							Tour tour = shoppingCartObject.getListTours().get(k);
							// Cart and reply tours are matched by numeric city tour id, so "012"
							// and "12" count as the same tour, and parseInt throws if either id is
							// not a number. A reply tour with no cart counterpart is given no
							// travel date by this branch, because only matches are written.
							if (Integer.parseInt(tour.getCityTourID()) == Integer.parseInt(setterTourDetail.getTours().get(i).getCityTourID())) {
								// Example: a cart date two days ahead beats an earliest date one
								// day ahead and is kept. A cart date in the past, or one not
								// strictly later than the computed instant, is replaced by the
								// earliest bookable date.
								if (tour.getDateForTravellDate().getTime() > calender.getTimeInMillis()) {
									setterTourDetail.getTours().get(i).setDateForTravellDate(tour.getDateForTravellDate());
									setterTourDetail.getTours().get(i).setTravellDate(sdf.format(tour.getDateForTravellDate()));
								} else {
									setterTourDetail.getTours().get(i).setDateForTravellDate(calender.getTime());
									setterTourDetail.getTours().get(i).setTravellDate(sdf.format(calender.getTime()));
								}


							}


						}

					} else {
						// Outside edit mode every tour starts on its earliest bookable date. Both
						// the display string and the Date object are set, so later readers can use
						// either.
						setterTourDetail.getTours().get(i).setTravellDate(sdf.format(calender.getTime()));
						setterTourDetail.getTours().get(i).setDateForTravellDate(calender.getTime());

					}


					// A single tour with this supplier name sets the flag for the whole reply.
					// equalsIgnoreCase throws if a tour's supplier name is null.
					if (setterTourDetail.getTours().get(i).getSupplierName().equalsIgnoreCase("BurjKhalifa")) {
						isBurjKhalifaSupplier = true;

					}


				}


				// The adapter receives the same Tour list that the model holds, with no copy made
				// here, and replaces any adapter set by an earlier call.
				adapterTravelDate = new AdapterTravelDate(this, setterTourDetail.getTours());
				listView.setAdapter(adapterTravelDate);
			}

			// Runs after the adapter is set because the height is computed from the adapter's
			// rows. If there is no adapter yet, the method returns false and leaves the height
			// alone.
			setListViewHeightBasedOnItems();

		}


		if (setterTourDetail != null) {
			boolean sharingRateFlag, privateRateFlag, withoutRateFlag;
			sharingRateFlag = false;
			privateRateFlag = false;
			withoutRateFlag = false;
			// Only the first tour's options decide which transfer types are offered. A type counts
			// as available when any option has at least one rate of that type.
			for (int i = 0; i < setterTourDetail.getTours().get(0).getTourRateOptions().size(); i++) {
				if (setterTourDetail.getTours().get(0).getTourRateOptions().get(i).getSharingRate().size() > 0 && setterTourDetail.getTours().get(0).getTourRateOptions().get(i).getSharingRate() != null) {
					sharingRateFlag = true;
					break;
				}
			}
			for (int i = 0; i < setterTourDetail.getTours().get(0).getTourRateOptions().size(); i++) {
				if (setterTourDetail.getTours().get(0).getTourRateOptions().get(i).getPrivateRate().size() > 0 && setterTourDetail.getTours().get(0).getTourRateOptions().get(i).getPrivateRate() != null) {
					privateRateFlag = true;
					break;
				}
			}
			for (int i = 0; i < setterTourDetail.getTours().get(0).getTourRateOptions().size(); i++) {
				if (setterTourDetail.getTours().get(0).getTourRateOptions().get(i).getWithoutTransfer().size() > 0 && setterTourDetail.getTours().get(0).getTourRateOptions().get(i).getWithoutTransfer() != null) {
					withoutRateFlag = true;
					break;
				}
			}
			// A single tour shows its child and infant age texts and the available transfer rows.
			// Several tours take the else branch, which hides every transfer row and offers Next
			// instead.
			if (setterTourDetail.getTours().size() == 1) {
				txtChild.setText(setterTourDetail.getTours().get(0).getChildAge());
				txtAInfuntage.setText(setterTourDetail.getTours().get(0).getInfantAge());

				if (sharingRateFlag) {
					relaySharig.setVisibility(View.VISIBLE);
					// The shared title is shown or hidden by both the sharing and the private
					// checks. The private check runs second, so its result is what stays on
					// screen, and the no-transfer check never touches the title.
					txtTransferOptionTitle.setVisibility(View.VISIBLE);
					viewSharing.setVisibility(View.VISIBLE);
				} else {
					relaySharig.setVisibility(View.GONE);
					txtTransferOptionTitle.setVisibility(View.GONE);
					viewSharing.setVisibility(View.GONE);
				}
				if (privateRateFlag) {
					relayPrivate.setVisibility(View.VISIBLE);
					txtTransferOptionTitle.setVisibility(View.VISIBLE);
					viewPrivate.setVisibility(View.VISIBLE);
					// The private row's label becomes the transfer name of the first private rate
					// in the first option that has one, replacing the layout's default text.
					for (int i = 0; i < setterTourDetail.getTours().get(0).getTourRateOptions().size(); i++) {
						if (setterTourDetail.getTours().get(0).getTourRateOptions().get(i).getPrivateRate().size() > 0) {
							txtPrivateTransferLabel.setText(setterTourDetail.getTours().get(0).getTourRateOptions().get(i).getPrivateRate().get(0).getTransferName());
							break;
						}
					}
				} else {
					relayPrivate.setVisibility(View.GONE);
					txtTransferOptionTitle.setVisibility(View.GONE);
					viewPrivate.setVisibility(View.GONE);
				}
				if (withoutRateFlag) {
					relayWithoutTransfer.setVisibility(View.VISIBLE);
					viewWithout.setVisibility(View.VISIBLE);
				} else {
					relayWithoutTransfer.setVisibility(View.GONE);
					viewWithout.setVisibility(View.GONE);
				}


			} else {

				// Combos skip the choice of transfer here: Next stores the counts and opens
				// ActivityTourTransfers. This is the only place btnNext gets a click listener from
				// this class, so a single tour's Next has none.
				txtadult.setVisibility(View.GONE);
				txtAInfuntage.setVisibility(View.GONE);
				txtChild.setVisibility(View.GONE);
				btnNext.setVisibility(View.VISIBLE);
				enquire_now_button.setVisibility(View.VISIBLE);
				relaySharig.setVisibility(View.GONE);
				relayPrivate.setVisibility(View.GONE);
				relayWithoutTransfer.setVisibility(View.GONE);
				txtTransferOptionTitle.setVisibility(View.GONE);
				viewWithout.setVisibility(View.GONE);
				viewPrivate.setVisibility(View.GONE);
				viewSharing.setVisibility(View.GONE);
				btnNext.setOnClickListener(this);
			}

		}


	}


	/**
	 * Builds the same gettourdetails request as loadTourDetail, but from the tour or combo picked
	 * in the list rather than from the cart. It also records that item in Pref as the last one
	 * visited, and the reply goes to HandlerNormalTourDetail.
	 */
	private void loadNormalTourDetail() {
		mProgressBar.setVisibility(View.VISIBLE);
		String url = getResources().getString(R.string.urlTourDetailMB);
		CommonPayload commonPayload = new CommonPayload();
		commonPayload.setApiname("gettourdetails");
		commonPayload.setToken(Pref.getInstance(this).getToken());
		Payload payload = new Payload();
		payload.setNoPrice("0");



		// Any tour type other than TOUR is handled as a combo. That branch uses the v2 combo
		// object's city tour id and sets the combo flag on the payload.
		if (TourModel.getInstance().getSelectedTourType() == TourModel.TOUR) {

			payload.setTourID("" + TourModel.getInstance().getCurrentTourNormal().getCityTourID());


			// The city id and the last-visited record for a tour are written only when a preferred
			// city is set. The tour id is sent either way.
			if (TourModel.getInstance().getCurrentPrefferCity() != null) {
				payload.setCityId("" + TourModel.getInstance().getCurrentPrefferCity().getCityId());

				Pref.getInstance(this).setLastVisitedTourId("" + TourModel.getInstance().getCurrentTourNormal().getCityTourID());
				Pref.getInstance(this).setLastVisitedTourType(TourModel.TOUR);
				Pref.getInstance(this).setLastVisitedCityId("" + TourModel.getInstance().getCurrentPrefferCity().getCityId());
				Pref.getInstance(this).setLastVisitedCountryId(TourModel.getInstance().getCurrentPrefferCity().getCountryId());
				Pref.getInstance(this).setLastVisitedTourName(TourModel.getInstance().getCurrentTourNormal().getTourName());
			}

		} else {
			payload.setTourID("" + TourModel.getInstance().getCurrentComboNormalv2().getCityTourID());
			if (TourModel.getInstance().getCurrentPrefferCity() != null) {
				payload.setCityId("" + TourModel.getInstance().getCurrentPrefferCity().getCityId());
			}

			// The combo flag tells the server to treat the id as a combo. noPrice stays "0" here,
			// whereas the cart path sends "1" for combos.
			payload.setIsCombo(true);
			Pref.getInstance(this).setLastVisitedComboId("" + TourModel.getInstance().getCurrentComboNormalv2().getCityTourID());
			Pref.getInstance(this).setLastVisitedTourType(TourModel.COMBO);
			Pref.getInstance(this).setLastVisitedComboName(TourModel.getInstance().getCurrentComboNormalv2().getTourName());
			Pref.getInstance(this).setLastVisitedCityId("" + TourModel.getInstance().getCurrentPrefferCity().getCityId());
			Pref.getInstance(this).setLastVisitedCountryId(TourModel.getInstance().getCurrentPrefferCity().getCountryId());
		}


		commonPayload.setPayload(payload);
		String json = new Gson().toJson(commonPayload);
		new ThreadGetResponsePost(ActivitySelectNoOfTraveller.this, new HandlerNormalTourDetail(url), url, json).execute();
	}

	/**
	 * This function handle click event of view.
	 *
	 * @param view click event view.
	 */
	@Override
	public void onClick(View view) {
		// The counter cases read an empty text as zero and parse the rest, so the counters must
		// only ever hold digits. The transfer rows and Next read them back the same way.
		switch (view.getId()) {
			case R.id.enquire_now_button:

				// Opens the enquiry form on top of this screen with ISFROMHOME set to true,
				// leaving this activity in the back stack.
				Intent intent_enquire = new Intent(this, EnquireNowActivity.class);
				intent_enquire.putExtra("ISFROMHOME", true);
				startActivity(intent_enquire);

				break;

			case R.id.relayTransferPrivate:
				// Tracking runs before the busy check, so it also runs while the detail is still
				// loading. In that case it returns at once, because no detail is stored yet.
				searchBetaoutTrackEvent_Tour();
				// A visible progress bar means the detail has not been stored. Until a handler
				// hides it, the tap does nothing, because startSeletTravelDate needs the parsed
				// detail in TourModel.
				if (mProgressBar.getVisibility() == View.GONE) {
					TourModel.getInstance().setCurrentSelectedTransferType(TourModel.PRIVATE);
					startSeletTravelDate();
				}
				break;
			case R.id.relayTransferSharing:
				searchBetaoutTrackEvent_Tour();
				if (mProgressBar.getVisibility() == View.GONE) {
					TourModel.getInstance().setCurrentSelectedTransferType(TourModel.SHAIRING);
					startSeletTravelDate();
				}
				break;
			case R.id.relayTransferWithout:
				searchBetaoutTrackEvent_Tour();
				if (mProgressBar.getVisibility() == View.GONE) {
					TourModel.getInstance().setCurrentSelectedTransferType(TourModel.WITHOUTTRANSFER);
					startSeletTravelDate();
				}

				break;

			// Each tap raises adults by one, up to a limit of 50. The infant count is left as it
			// is on the way up.
			case R.id.plusimageView: {
				String countTemp = adultTextCount.getText().toString().trim();
				if (countTemp.equals("")) {
					countTemp = "0";
				}
				int count = Integer.parseInt(countTemp);
				if (count < 50) {
					adultTextCount.setText(count + 1 + "");
				}


			}
			break;

			// An infant is added only while getInfuntCapacity is strictly greater than the current
			// count. Example: 3 adults with an infant capacity of "2" give 1.5, so infants can go
			// from 0 to 1 to 2 and then stop.
			case R.id.plusimageViewinfant: {
				if (TourModel.getInstance().getSetterTourDetail() != null) {
					String countTemp = txtInfuntContainer.getText().toString().trim();
					if (countTemp.equals("")) {
						countTemp = "0";
					}
					int count = Integer.parseInt(countTemp);
					if (getInfuntCapacity() > count) {
						txtInfuntContainer.setText(count + 1 + "");
					}

				}
			}
			break;

			// Each tap lowers children by one, with a floor of zero. The child count has no link
			// to the infant limit.
			case R.id.minusChildImageView: {
				String countTemp = childTextCount.getText().toString().trim();
				if (countTemp.equals("")) {
					countTemp = "0";
				}
				int count = Integer.parseInt(countTemp);
				if (count > 0) {
					childTextCount.setText(count - 1 + "");
				}

			}
			break;

			// Children go up by one to a limit of 50, just like adults.
			case R.id.plusChildImageView: {
				String countTemp = childTextCount.getText().toString().trim();
				if (countTemp.equals("")) {
					countTemp = "0";
				}
				int count = Integer.parseInt(countTemp);
				if (count < 50) {
					childTextCount.setText(count + 1 + "");
				}

			}
			break;
			// Acts only when adults are above 2, so this button never takes the count below 2.
			// Each decrease also resets infants to 0, so the infant count never sits above the
			// limit worked out from fewer adults.
			case R.id.img_minus_view: {
				String countTemp = adultTextCount.getText().toString().trim();
				if (countTemp.equals("")) {
					countTemp = "0";
				}
				int count = Integer.parseInt(countTemp);

				if (count > 2) {
					adultTextCount.setText(count - 1 + "");
					txtInfuntContainer.setText("0");
				}
			}
			break;

			// Each tap lowers infants by one, with a floor of zero. No capacity check is needed
			// when lowering.
			case R.id.img_minus_viewinfant: {
				String countTemp = txtInfuntContainer.getText().toString().trim();
				if (countTemp.equals("")) {
					countTemp = "0";
				}
				int count = Integer.parseInt(countTemp);
				if (count > 0) {
					txtInfuntContainer.setText(count - 1 + "");
				}

			}
			break;

			// Next is wired only for combos. It stores the counts as shown and the first tour as
			// current, with no minimum-adult check, then opens ActivityTourTransfers.
			case R.id.btnNext:

				searchBetaoutTrackEvent_Tour();
				TourModel.getInstance().setCurrentTour(0);
				TourModel.getInstance().setNoOfAdult(adultTextCount.getText().toString());
				TourModel.getInstance().setNoOfChild(childTextCount.getText().toString());
				TourModel.getInstance().setNoOfInfant(txtInfuntContainer.getText().toString());
				startActivity(new Intent(this, ActivityTourTransfers.class));

				break;

			default:
				break;
		}
	}

	/**
	 * Builds one table of tracking properties per tour: the destination city, the travel date in
	 * seconds and a category made of "Tour" followed by the tour name. Only a debug log line is
	 * written for each tour.
	 */
	void searchBetaoutTrackEvent_Tour() {


		SetterTourDetail setterTourDetail = TourModel.getInstance().getSetterTourDetail();
		if (setterTourDetail == null) {
			return;
		}

		for (int c = 0; c < setterTourDetail.getTours().size(); c++) {

			Pref.getInstance(this);
			SimpleDateFormat dateFormat2 = new SimpleDateFormat("dd-MMM-yyyy");
			String Destination = TourModel.getInstance().getCurrentPrefferCity().getCityName();
			Hashtable<String, String> TrackEvents = new Hashtable<>();

			try {
				// Hashtable rejects a null value with NullPointerException. When the preferred
				// city has no name, the catch falls back to the last visited city name kept in
				// Pref.
				TrackEvents.put("Destination", Destination);
			} catch (Exception e) {
				e.printStackTrace();
				TrackEvents.put("Destination", Pref.getInstance(this).getLastVisitedCityName());
			}

			String strDate = setterTourDetail.getTours().get(c).getTravellDate();

			SimpleDateFormat sdf = new SimpleDateFormat("EEE dd MMM yyyy", Locale.ENGLISH);
			SimpleDateFormat sdf2 = new SimpleDateFormat("dd/MM/yyyy");
			long newDate =0;
			try {
				// Passing the display date through dd/MM/yyyy and back drops the time of day, so
				// newDate becomes local midnight of the travel date. A date that does not parse
				// leaves newDate at 0.
				String temp = sdf2.format(sdf.parse(strDate));

				Calendar calender = Calendar.getInstance();
				calender.setTime(sdf2.parse(temp));
				newDate = calender.getTimeInMillis();

			} catch (Exception e) {
				e.printStackTrace();
			}

			// Dividing the milliseconds by 1000 gives Unix seconds, so a failed parse sends "0".
			TrackEvents.put("Travel_Date", newDate / (1000) + "");

			// The prefix is joined without a space, so a tour named X yields the category TourX.
			TrackEvents.put("Category", "Tour" + setterTourDetail.getTours().get(c).getTourName());

			Log.d("test", "Betaout logEventsWithProperties");

		}

	}

	/**
	 * Returns the most infants allowed for the current adult count. It returns a double so that
	 * fractional limits work with the strict comparison in onClick. With no detail loaded it
	 * returns 0, and the infant plus case checks for that detail too.
	 */
	public double getInfuntCapacity() {

		double count = 0;
		if (TourModel.getInstance().getSetterTourDetail() != null) {
			String countTemp = adultTextCount.getText().toString().trim();
			if (countTemp.equals("")) {
				countTemp = "0";
			}

			// A single tour from the flagged supplier uses the first option's fixed infant count,
			// whatever the adult count.
			if (isBurjKhalifaSupplier && !isComboTour) {

				count = TourModel.getInstance().getSetterTourDetail().getTours().get(0).getTourRateOptions().get(0).getInfantCount();
			} else {
				// Math.ceil is applied to the adult count, which is already whole, before dividing
				// by the server's infant capacity. Example: 4 adults with capacity "2" give 2.0,
				// allowing 2 infants. 5 adults give 2.5, which allows 3, because the plus button
				// adds while 2.5 is greater than 0, 1 and 2.
				count = Math.ceil(Double.parseDouble(countTemp)) / Double.parseDouble(TourModel.getInstance().getSetterTourDetail().getInfantCapacity());

				// Zero adults still allow one infant. A combo that includes the flagged supplier
				// is capped at the first tour's first-option infant count.
				if (count == 0) {
					count = 1;
				} else {
					if (isBurjKhalifaSupplier && count > TourModel.getInstance().getSetterTourDetail().getTours().get(0).getTourRateOptions().get(0).getInfantCount()) {
						count = TourModel.getInstance().getSetterTourDetail().getTours().get(0).getTourRateOptions().get(0).getInfantCount();
					}
				}


			}

		}
		return count;

	}

	/**
	 * This function handle select travel date function  when here select transfer option with travel date.
	 * Checks the minimum adult count of the selected transfer before opening the tour options.
	 */
	private void startSeletTravelDate() {


		// Zero means no minimum. It is also the result whenever the rate or its minimum cannot be
		// read.
		int adultMinValue = 0;
		SetterTourDetail setterTourDetail = TourModel.getInstance().getSetterTourDetail();
		// Only the first tour's options are checked. The transfer rows that lead here are shown
		// only in the single-tour layout.
		List<TourRateOption> tourRateOptions = setterTourDetail.getTours().get(0).getTourRateOptions();
		if (TourModel.getInstance().getCurrentSelectedTransferType() == TourModel.SHAIRING) {
			// Falls back to the first option when none matches the tour's option name
			int optionIndex = 0;
			for (int i = 0; i < tourRateOptions.size(); i++) {
				// setupSetterNew overwrites a Tour's option name with every reply row for that
				// tour, so this finds the option named on that tour's last detail or transfer row.
				if (tourRateOptions.get(i).getTourOptionName().equalsIgnoreCase(setterTourDetail.getTours().get(0).getTourOptionName())) {
					optionIndex = i;
					break;
				}
			}
			try {
				// The minimum comes from the first sharing rate of the chosen option. An empty
				// list, a missing value or text that is not a number all fall into the catch,
				// leaving no minimum.
				adultMinValue = Integer.parseInt(setterTourDetail.getTours().get(0).getTourRateOptions().get(optionIndex).getSharingRate().get(0).getTransferMinPax());
			} catch (Exception e) {
				adultMinValue = 0;
			}
		} else if (TourModel.getInstance().getCurrentSelectedTransferType() == TourModel.PRIVATE) {
			int optionIndex = 0;
			for (int i = 0; i < tourRateOptions.size(); i++) {
				if (tourRateOptions.get(i).getTourOptionName().equalsIgnoreCase(setterTourDetail.getTours().get(0).getTourOptionName())) {
					optionIndex = i;
					break;
				}
			}
			try {
				adultMinValue = Integer.parseInt(setterTourDetail.getTours().get(0).getTourRateOptions().get(optionIndex).getPrivateRate().get(0).getTransferMinPax());
			} catch (Exception e) {
				adultMinValue = 0;
			}
		} else if (TourModel.getInstance().getCurrentSelectedTransferType() == TourModel.WITHOUTTRANSFER) {
			int optionIndex = 0;
			for (int i = 0; i < tourRateOptions.size(); i++) {
				if (tourRateOptions.get(i).getTourOptionName().equalsIgnoreCase(setterTourDetail.getTours().get(0).getTourOptionName())) {
					optionIndex = i;
					break;
				}
			}
			try {
				adultMinValue = Integer.parseInt(setterTourDetail.getTours().get(0).getTourRateOptions().get(optionIndex).getWithoutTransfer().get(0).getTransferMinPax());
			} catch (Exception e) {
				adultMinValue = 0;
			}
		}


		// Example: with a minimum of 3 and 2 adults, a toast is shown and the screen stays. With 3
		// or more adults, the counts and the first tour are stored in TourModel and
		// ActivityTourOptions opens.
		if (adultMinValue > Integer.parseInt(adultTextCount.getText() + "")) {
			Toast.makeText(this, "Select minimum " + adultMinValue + " adults for this tour.", Toast.LENGTH_SHORT).show();
		} else {

			TourModel.getInstance().setCurrentTour(0);
			TourModel.getInstance().setNoOfAdult(adultTextCount.getText().toString());
			TourModel.getInstance().setNoOfChild(childTextCount.getText().toString());
			TourModel.getInstance().setNoOfInfant(txtInfuntContainer.getText().toString());
			startActivity(new Intent(this, ActivityTourOptions.class));

		}


	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Resetting to NORMAL confines an edit mode set for this screen to this one instance. The
		// next opening takes the normal path unless edit mode is set again before it starts.
		TourModel.getInstance().setCurrentMode(TourModel.NORMAL);
	}

	/**
	 * Sizes the travel date list to the height of all its items.
	 *
	 * @return true when the list has an adapter
	 */
	public boolean setListViewHeightBasedOnItems() {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter != null) {
			int numberOfItems = listAdapter.getCount();
			int totalItemsHeight = 0;
			for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
				// Each row is built by the adapter with no recycled view. It is then measured with
				// an unspecified spec, the 0 passed to measure, which gives its natural height.
				View item = listAdapter.getView(itemPos, null, listView);
				Log.d("test", "item:" + item.getMeasuredHeight());
				if (item != null) {
					item.measure(0, 0);
					Log.d("test", "height:" + item.getMeasuredHeight());
					// Rows that measure zero pixels high are counted as 138 pixels instead.
					if (item.getMeasuredHeight() == 0) {
						totalItemsHeight += 138;
					} else {
						totalItemsHeight += item.getMeasuredHeight();
					}
				}
			}
			// Example: three rows of 138 pixels with a 2-pixel divider give 414 + 4 + 10 = 428
			// pixels. The extra 10 is added in every case.
			int totalDividersHeight = listView.getDividerHeight() * (numberOfItems - 1);
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			params.height = totalItemsHeight + totalDividersHeight + 10;
			listView.setLayoutParams(params);
			listView.requestLayout();
			Log.d("test", "height:" + params.height);
			return true;
		}
		return false;
	}


	/**
	 * Handles the reply to loadTourDetail on the thread that created it, here the UI thread. The
	 * URL is lowercased so that setupSetterNew finds the staging marker regardless of case.
	 */
	private class HandlerTourDetail extends Handler {
		String URL;

		public HandlerTourDetail(String url) {
			URL = url.toLowerCase();
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String responseObject = (String) msg.obj;
			// The spinner is hidden before the reply is checked, so the transfer rows become
			// tappable even when the reply is null. A null reply leaves the screen open with no
			// content.
			mProgressBar.setVisibility(View.GONE);
			Log.d("test", "response Tour detail:" + responseObject);
			if (responseObject != null) {

				SetterTourDetailv2 setterTourDetailv2 = TourParser.getPlainTourDetailsv2(responseObject);
				// A missing or empty detail list means the item cannot be shown. A toast appears
				// and the screen closes without touching TourModel.
				if (setterTourDetailv2 == null || setterTourDetailv2.getDetail().size() == 0) {
					Toast.makeText(ActivitySelectNoOfTraveller.this, "This tour not active", Toast.LENGTH_SHORT).show();
					finish();
					return;
				}
				// The order matters. Filtering comes first, then setupSetterNew stores the grouped
				// tours in TourModel and setTransferOrder arranges the rows. Only after that can
				// updateView read the stored detail.
				setterTourDetailv2 = TourDetailFilter.filterDetail(setterTourDetailv2);
				setupSetterNew(setterTourDetailv2, URL);
				setTransferOrder(setterTourDetailv2);
				updateView();
				titleTextView.setText(TourModel.getInstance().getCurrentCartTourName());



				// The current tour or combo in TourModel is rebuilt from the cart name and the id
				// kept by loadTourDetail, so later screens see the same selection as in the normal
				// path. parseInt throws if that id is not numeric, and the combo discount used
				// here was set by setupSetterNew.
				if (TourModel.getInstance().getSelectedTourType() == TourModel.COMBO) {
					ComboList currentComboNormal = new ComboList();
					currentComboNormal.setComboName(TourModel.getInstance().getCurrentCartTourName());
					currentComboNormal.setComboId(Integer.parseInt(comboID));
					currentComboNormal.setImagePath("");
					currentComboNormal.setDiscount(TourModel.getInstance().getCurrentComboDiscount());
					TourModel.getInstance().setCurrentComboNormal(currentComboNormal);

				} else {
					TourList currentTourNornmal = new TourList();
					currentTourNornmal.setCityTourTypeName(TourModel.getInstance().getCurrentCartTourName());
					currentTourNornmal.setCityTourID(Integer.parseInt(tourID));
					TourModel.getInstance().setCurrentTourNormal(currentTourNornmal);
				}

			}


		}
	}

	/**
	 * Handles the reply to loadNormalTourDetail. Unlike HandlerTourDetail, it leaves the spinner
	 * visible on failure, and both failure cases, a null reply or an empty detail list, close the
	 * screen.
	 */
	private class HandlerNormalTourDetail extends Handler {
		String URL;

		public HandlerNormalTourDetail(String url) {
			URL = url.toLowerCase();
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String responseObject = (String) msg.obj;
			// A null response (failed request) closes the screen with a message, as the detail
			// screen does.
			if (responseObject == null) {
				Toast.makeText(ActivitySelectNoOfTraveller.this, "Tour Details not available", Toast.LENGTH_SHORT).show();
				finish();
			} else {

				SetterTourDetailv2 setterTourDetail = TourParser.getPlainTourDetailsv2(responseObject);

				if (setterTourDetail != null && setterTourDetail.getDetail().size() > 0) {
					SetterTourDetailv2 setterTourDetailv2 = TourDetailFilter.filterDetail(setterTourDetail);
					setupSetterNew(setterTourDetailv2, URL);
					setTransferOrder(setterTourDetailv2);
					// The spinner is hidden only after the detail is stored, so transfer-row taps
					// cannot reach startSeletTravelDate before TourModel holds it.
					mProgressBar.setVisibility(View.GONE);
					updateView();


					if (getIntent().hasExtra("isFromTourDetail")) {
						if (!getIntent().getBooleanExtra("isFromTourDetail", false)) {
							Pref.getInstance(ActivitySelectNoOfTraveller.this).getIsMoengage();
						}
					} else {
						Pref.getInstance(ActivitySelectNoOfTraveller.this).getIsMoengage();
					}

				} else {
					Toast.makeText(ActivitySelectNoOfTraveller.this, "This tour not active", Toast.LENGTH_SHORT).show();
					finish();
				}

			}


		}
	}


	/**
	 * Groups the reply into tours like setupSetterNew, with some differences. It uses an unordered
	 * HashMap and has no staging id switch. Its options get no date flag count, same-day flag or
	 * child and infant switches, and transfer details may create tours that the detail list lacks.
	 */
	private void setupSetter(SetterTourDetailv2 setterTourDetailv2) {

		SetterTourDetail setterTourDetail = new SetterTourDetail();

		// A HashMap sets no order, so the tour that lands first in the list, and is therefore read
		// by getTours().get(0), need not be the first one in the reply.
		HashMap<String, Tour> mapTour = new HashMap<>();

		ArrayList<Tour> list = new ArrayList<>();


		for (int i = 0; i < setterTourDetailv2.getDetail().size(); i++) {
			boolean isNewOption = false;
			Detail detail = setterTourDetailv2.getDetail().get(i);
			String cityTourId = detail.getCityTourID();

			Tour tour;

			if (!mapTour.containsKey(cityTourId)) {
				tour = new Tour();

			} else {
				tour = mapTour.get(cityTourId);
			}

			tour.setCityTourID(detail.getCityTourID());
			tour.setCountryID(detail.getCountryID());
			tour.setCityID(detail.getCityID());
			tour.setTourName(detail.getTourName());
			tour.setTourOptionName(detail.getTourOptionName());
			tour.setSupplierName(detail.getSupplierName());
			tour.setXMLSupplier(Boolean.parseBoolean(detail.getIsXMLSupplier()));
			tour.setMultipletimeslot(Boolean.parseBoolean(detail.getMultipletimeslot()));
			tour.setCutOff(detail.getCutOff());
			tour.setStartTime(detail.getStartTime());
			tour.setChildAge(detail.getChildAge());
			tour.setInfantAge(detail.getInfantAge());
			tour.setTransferPax(detail.getTransferPax());

			if (tour.getCityTourTime() == null) {
				tour.setCityTourTime(new ArrayList<CityTourTime>());
			}

			CityTourTime cityTourTime = new CityTourTime();
			cityTourTime.setCityTourID(detail.getCityTourID());
			cityTourTime.setDuration(detail.getDuration());
			cityTourTime.setDeparturePoint(detail.getDeparturePoint());
			cityTourTime.setDepartureTime(detail.getTourOptionDepartureTime());
			cityTourTime.setReportingTime(detail.getReportingTime());
			cityTourTime.setTourLanguage(detail.getTourLanguage());
			cityTourTime.setMeals(detail.getMeals());


			tour.getCityTourTime().add(cityTourTime);


			if (tour.getTourRateOptions() == null) {
				tour.setTourRateOptions(new ArrayList<TourRateOption>());
			}

			// The scan leaves isNewOption true only when no existing option has this time option
			// id. A match sets it false and stops the scan, and each mismatch sets it true.
			if (tour.getTourRateOptions().size() == 0) {
				isNewOption = true;
			} else {
				for (int l = 0; l < tour.getTourRateOptions().size(); l++) {
					if (tour.getTourRateOptions().get(l).getTourTimeOptionId().toString().equalsIgnoreCase(detail.getTourTimeOptionId())) {
						isNewOption = false;
						break;
					} else {

						isNewOption = true;
					}
				}

			}

			if (isNewOption) {
				TourRateOption tourRateOption = new TourRateOption();
				tourRateOption.setTourTimeOptionId(Integer.parseInt(detail.getTourTimeOptionId()));
				tourRateOption.setTourOptionName(detail.getTourOptionName());
				tourRateOption.setCutOff(detail.getCutOff());
				tourRateOption.setTourTimeZone(detail.getTimeZone());
				tourRateOption.setStartTime(detail.getStartTime());
				tourRateOption.setCityTourID(Integer.parseInt(detail.getCityTourID()));
				tourRateOption.setDateFlag(detail.getDateFlag());
				tourRateOption.setSharingRate(new ArrayList<SetterRate>());
				tourRateOption.setPrivateRate(new ArrayList<SetterRate>());
				tourRateOption.setWithoutTransfer(new ArrayList<SetterRate>());
				tourRateOption.setInfantCount(Integer.parseInt(detail.getInfantCount()));

				TimeSlot timeSlot = new TimeSlot();
				timeSlot.setSupplierTourOptionId(Integer.parseInt(detail.getSupplierTourOptionId()));
				timeSlot.setResourceId(detail.getResourceId());
				timeSlot.setTransferId(detail.getTransferId());
				timeSlot.setSupplierName(detail.getSupplierName());
				timeSlot.setMultipletimeslot(Boolean.parseBoolean(detail.getMultipletimeslot()));
				timeSlot.setXMLSupplier(Boolean.parseBoolean(detail.getIsXMLSupplier()));


				tourRateOption.setTimeSlot(timeSlot);

				tour.getTourRateOptions().add(tourRateOption);

			}

			// Each row adds one rate to the option with its time option id. Transfer pax "1" goes
			// to sharing, "2" to private and "0" to without transfer, and any other value adds no
			// rate.
			for (TourRateOption tourRateOption : tour.getTourRateOptions()) {
				if (tourRateOption.getTourTimeOptionId().toString().equalsIgnoreCase(detail.getTourTimeOptionId())) {
					if (detail.getTransferPax().equalsIgnoreCase("1")) {

						SetterRate setterRate = new SetterRate();

						setterRate.setXMLSupplier(Boolean.parseBoolean(detail.getIsXMLSupplier()));
						setterRate.setCityTourID(detail.getCityTourID());
						setterRate.setTourName(detail.getTourName());
						setterRate.setTransferId(detail.getTransferId());
						setterRate.setTransferPax(detail.getTransferPax());
						setterRate.setTourTimeOptionId(detail.getTourTimeOptionId());
						setterRate.setTransferName(detail.getTransferName());
						setterRate.setAdultSellingPrice(detail.getAdultSellingPrice());
						setterRate.setMaxPrice(detail.getMaxPrice());
						setterRate.setChildSellingPrice(detail.getChildSellingPrice());
						setterRate.setFromPax(detail.getFromPax());
						setterRate.setToPax(detail.getToPax());
						setterRate.setSupplierTourOptionId(detail.getSupplierTourOptionId());
						setterRate.setMinimumPrice(detail.getMinimumPrice());
						setterRate.setMinimumPriceDiscount(detail.getMinimumPriceDiscount());
						setterRate.setTransferMinPax(detail.getTransferMinPax());
						setterRate.setAdultServicePrice(detail.getAdultServicePrice());
						setterRate.setChildServicePrice(detail.getChildServicePrice());

						if (detail.getTourOptionDescription() != null) {
							setterRate.setTourOptionDescription(detail.getTourOptionDescription());
						}

						setterRate.setTourOptionDepartureTime(detail.getTourOptionDepartureTime());
						setterRate.setOptionDiscount(detail.getOptionDiscount());
						setterRate.setTransferDiscount(detail.getTransferDiscount());
						setterRate.setTransferChildDiscount(detail.getTransferChildDiscount());
						setterRate.setIsPercentage(detail.getIsPercentage());
						setterRate.setIsDiscount(detail.getIsDiscount());
						setterRate.setOptionChildDiscount(detail.getOptionChildDiscount());

						tourRateOption.getSharingRate().add(setterRate);
					} else if (detail.getTransferPax().equalsIgnoreCase("2")) {

						SetterRate setterRate = new SetterRate();

						setterRate.setCityTourID(detail.getCityTourID());
						setterRate.setTourName(detail.getTourName());
						setterRate.setTransferId(detail.getTransferId());
						setterRate.setTransferPax(detail.getTransferPax());
						setterRate.setSupplierTourOptionId(detail.getSupplierTourOptionId());
						setterRate.setTourTimeOptionId(detail.getTourTimeOptionId());
						setterRate.setTransferName(detail.getTransferName());
						setterRate.setAdultSellingPrice(detail.getAdultSellingPrice());
						setterRate.setMaxPrice(detail.getMaxPrice());
						setterRate.setChildSellingPrice(detail.getChildSellingPrice());
						setterRate.setFromPax(detail.getFromPax());
						setterRate.setToPax(detail.getToPax());
						setterRate.setMinimumPrice(detail.getMinimumPrice());
						setterRate.setMinimumPriceDiscount(detail.getMinimumPriceDiscount());
						setterRate.setTransferMinPax(detail.getTransferMinPax());
						setterRate.setAdultServicePrice(detail.getAdultServicePrice());
						setterRate.setChildServicePrice(detail.getChildServicePrice());

						if (detail.getTourOptionDescription() != null) {
							setterRate.setTourOptionDescription(detail.getTourOptionDescription());
						}

						setterRate.setTourOptionDepartureTime(detail.getTourOptionDepartureTime());
						setterRate.setOptionDiscount(detail.getOptionDiscount());
						setterRate.setTransferDiscount(detail.getTransferDiscount());
						setterRate.setTransferChildDiscount(detail.getTransferChildDiscount());
						setterRate.setIsPercentage(detail.getIsPercentage());
						setterRate.setIsDiscount(detail.getIsDiscount());
						setterRate.setOptionChildDiscount(detail.getOptionChildDiscount());

						tourRateOption.getPrivateRate().add(setterRate);
					} else if (detail.getTransferPax().equalsIgnoreCase("0")) {

						SetterRate setterRate = new SetterRate();

						setterRate.setCityTourID(detail.getCityTourID());
						setterRate.setTourName(detail.getTourName());
						setterRate.setTransferId(detail.getTransferId());
						setterRate.setTransferPax(detail.getTransferPax());
						setterRate.setSupplierTourOptionId(detail.getSupplierTourOptionId());
						setterRate.setTourTimeOptionId(detail.getTourTimeOptionId());
						setterRate.setTransferName(detail.getTransferName());
						setterRate.setAdultSellingPrice(detail.getAdultSellingPrice());
						setterRate.setMaxPrice(detail.getMaxPrice());
						setterRate.setChildSellingPrice(detail.getChildSellingPrice());
						setterRate.setFromPax(detail.getFromPax());
						setterRate.setToPax(detail.getToPax());
						setterRate.setMinimumPrice(detail.getMinimumPrice());
						setterRate.setMinimumPriceDiscount(detail.getMinimumPriceDiscount());
						setterRate.setTransferMinPax(detail.getTransferMinPax());
						setterRate.setAdultServicePrice(detail.getAdultServicePrice());
						setterRate.setChildServicePrice(detail.getChildServicePrice());


						if (detail.getTourOptionDescription() != null) {
							setterRate.setTourOptionDescription(detail.getTourOptionDescription());
						}

						setterRate.setTourOptionDepartureTime(detail.getTourOptionDepartureTime());
						setterRate.setOptionDiscount(detail.getOptionDiscount());
						setterRate.setTransferDiscount(detail.getTransferDiscount());
						setterRate.setTransferChildDiscount(detail.getTransferChildDiscount());
						setterRate.setIsPercentage(detail.getIsPercentage());
						setterRate.setIsDiscount(detail.getIsDiscount());
						setterRate.setOptionChildDiscount(detail.getOptionChildDiscount());

						tourRateOption.getWithoutTransfer().add(setterRate);
					}

				}
			}


			// Putting the tour back matters only for a new tour. An existing tour is the same
			// object already stored under this key.
			mapTour.put(cityTourId, tour);


		}


		for (int i = 0; i < setterTourDetailv2.getTourTransferDetails().size(); i++) {

			TourTransferDetail transferDetail = setterTourDetailv2.getTourTransferDetails().get(i);
			boolean isNewOption = false;


			String cityTourId = transferDetail.getCityTourID();

			Tour tour;

			// Here a transfer detail whose tour is not in the detail list starts a new Tour, so
			// such tours also reach the list.
			if (!mapTour.containsKey(cityTourId)) {
				tour = new Tour();

			} else {
				tour = mapTour.get(cityTourId);
			}

			tour.setCityTourID(transferDetail.getCityTourID());
			tour.setTourName(transferDetail.getTourName());
			tour.setTourOptionName(transferDetail.getTourOptionName());
			tour.setSupplierName(transferDetail.getSupplierName());
			tour.setXMLSupplier(Boolean.parseBoolean(transferDetail.getIsXMLSupplier()));
			tour.setMultipletimeslot(Boolean.parseBoolean(transferDetail.getMultipletimeslot()));
			tour.setCutOff(transferDetail.getCutOff());
			tour.setStartTime(transferDetail.getStartTime());


			if (tour.getCityTourTime() == null) {
				tour.setCityTourTime(new ArrayList<CityTourTime>());
			}

			CityTourTime cityTourTime = new CityTourTime();
			cityTourTime.setCityTourID(transferDetail.getCityTourID());

			tour.getCityTourTime().add(cityTourTime);


			if (tour.getTourRateOptions() == null) {
				tour.setTourRateOptions(new ArrayList<TourRateOption>());
			}


			if (tour.getTourRateOptions().size() == 0) {
				isNewOption = true;
			} else {
				for (int l = 0; l < tour.getTourRateOptions().size(); l++) {
					if (tour.getTourRateOptions().get(l).getTourTimeOptionId().toString().equalsIgnoreCase(transferDetail.getTourTimeOptionId())) {
						isNewOption = false;
						break;
					} else {

						isNewOption = true;
					}
				}

			}

			if (isNewOption) {
				TourRateOption tourRateOption = new TourRateOption();
				tourRateOption.setTourTimeOptionId(Integer.parseInt(transferDetail.getTourTimeOptionId()));
				tourRateOption.setTourOptionName(transferDetail.getTourOptionName());

				tourRateOption.setCutOff(transferDetail.getCutOff());
				tourRateOption.setTourTimeZone(transferDetail.getTimeZone());
				tourRateOption.setStartTime(transferDetail.getStartTime());
				tourRateOption.setCityTourID(Integer.parseInt(transferDetail.getCityTourID()));
				tourRateOption.setDateFlag(transferDetail.getDateFlag());
				tourRateOption.setSharingRate(new ArrayList<SetterRate>());
				tourRateOption.setPrivateRate(new ArrayList<SetterRate>());
				tourRateOption.setWithoutTransfer(new ArrayList<SetterRate>());

				tourRateOption.setInfantCount(Integer.parseInt(transferDetail.getInfantCount()));

				TimeSlot timeSlot = new TimeSlot();
				timeSlot.setSupplierTourOptionId(Integer.parseInt(transferDetail.getSupplierTourOptionId()));
				timeSlot.setResourceId(transferDetail.getResourceId());
				timeSlot.setTransferId(transferDetail.getTransferId());
				timeSlot.setSupplierName(transferDetail.getSupplierName());
				timeSlot.setMultipletimeslot(Boolean.parseBoolean(transferDetail.getMultipletimeslot()));
				timeSlot.setXMLSupplier(Boolean.parseBoolean(transferDetail.getIsXMLSupplier()));


				tourRateOption.setTimeSlot(timeSlot);

				tour.getTourRateOptions().add(tourRateOption);

			}

			for (TourRateOption tourRateOption : tour.getTourRateOptions()) {
				if (tourRateOption.getTourTimeOptionId().toString().equalsIgnoreCase(transferDetail.getTourTimeOptionId())) {


					if (transferDetail.getTransferPax().equalsIgnoreCase("1")) {

						SetterRate setterRate = new SetterRate();
						setterRate.setCityTourID(transferDetail.getCityTourID());
						setterRate.setTourName(transferDetail.getTourName());
						setterRate.setTransferId(transferDetail.getTransferId());
						setterRate.setTransferPax(transferDetail.getTransferPax());
						setterRate.setSupplierTourOptionId(transferDetail.getSupplierTourOptionId());
						setterRate.setTourTimeOptionId(transferDetail.getTourTimeOptionId());
						setterRate.setTransferName(transferDetail.getTransferName());
						setterRate.setAdultSellingPrice(transferDetail.getAdultSellingPrice());
						setterRate.setMaxPrice(transferDetail.getMaxPrice());
						setterRate.setChildSellingPrice(transferDetail.getChildSellingPrice());
						setterRate.setFromPax(transferDetail.getFromPax());
						setterRate.setToPax(transferDetail.getToPax());
						setterRate.setMinimumPrice(transferDetail.getMinimumPrice());
						setterRate.setMinimumPriceDiscount(transferDetail.getMinimumPriceDiscount());
						setterRate.setTransferMinPax(transferDetail.getTransferMinPax());
						setterRate.setAdultServicePrice(transferDetail.getFinalAdultAmount());
						setterRate.setChildServicePrice(transferDetail.getFinalChildAmount());
						setterRate.setTourOptionDescription(transferDetail.getTourOptionDescription());
						setterRate.setTourOptionDepartureTime(transferDetail.getTourOptionDepartureTime());
						setterRate.setOptionDiscount(transferDetail.getOptionDiscount());
						setterRate.setTransferDiscount(transferDetail.getTransferDiscount());
						setterRate.setTransferChildDiscount(transferDetail.getTransferChildDiscount());
						// Transfer-detail rates always carry isPercentage and isDiscount "0".
						// Their service prices come from the final adult and child amounts.
						setterRate.setIsPercentage("0");
						setterRate.setIsDiscount("0");
						setterRate.setOptionChildDiscount(transferDetail.getOptionChildDiscount());


						tourRateOption.getSharingRate().add(setterRate);
					} else
					if (transferDetail.getTransferPax().equalsIgnoreCase("2")) {

						SetterRate setterRate = new SetterRate();

						setterRate.setCityTourID(transferDetail.getCityTourID());
						setterRate.setTourName(transferDetail.getTourName());
						setterRate.setTransferId(transferDetail.getTransferId());
						setterRate.setTransferPax(transferDetail.getTransferPax());
						setterRate.setSupplierTourOptionId(transferDetail.getSupplierTourOptionId());
						setterRate.setTourTimeOptionId(transferDetail.getTourTimeOptionId());
						setterRate.setTransferName(transferDetail.getTransferName());
						setterRate.setAdultSellingPrice(transferDetail.getAdultSellingPrice());
						setterRate.setMaxPrice(transferDetail.getMaxPrice());
						setterRate.setChildSellingPrice(transferDetail.getChildSellingPrice());
						setterRate.setFromPax(transferDetail.getFromPax());
						setterRate.setToPax(transferDetail.getToPax());
						setterRate.setMinimumPrice(transferDetail.getMinimumPrice());
						setterRate.setMinimumPriceDiscount(transferDetail.getMinimumPriceDiscount());
						setterRate.setTransferMinPax(transferDetail.getTransferMinPax());
						setterRate.setAdultServicePrice(transferDetail.getFinalAdultAmount());
						setterRate.setChildServicePrice(transferDetail.getFinalChildAmount());
						setterRate.setTourOptionDescription(transferDetail.getTourOptionDescription());
						setterRate.setTourOptionDepartureTime(transferDetail.getTourOptionDepartureTime());
						setterRate.setOptionDiscount(transferDetail.getOptionDiscount());
						setterRate.setTransferDiscount(transferDetail.getTransferDiscount());
						setterRate.setTransferChildDiscount(transferDetail.getTransferChildDiscount());
						setterRate.setIsPercentage("0");
						setterRate.setIsDiscount("0");
						setterRate.setOptionChildDiscount(transferDetail.getOptionChildDiscount());


						tourRateOption.getPrivateRate().add(setterRate);
					}
					else if (transferDetail.getTransferPax().equalsIgnoreCase("0")) {

						SetterRate setterRate = new SetterRate();

						setterRate.setCityTourID(transferDetail.getCityTourID());
						setterRate.setTourName(transferDetail.getTourName());
						setterRate.setTransferId(transferDetail.getTransferId());
						setterRate.setTransferPax(transferDetail.getTransferPax());
						setterRate.setSupplierTourOptionId(transferDetail.getSupplierTourOptionId());
						setterRate.setTourTimeOptionId(transferDetail.getTourTimeOptionId());
						setterRate.setTransferName(transferDetail.getTransferName());
						setterRate.setAdultSellingPrice(transferDetail.getAdultSellingPrice());
						setterRate.setMaxPrice(transferDetail.getMaxPrice());
						setterRate.setChildSellingPrice(transferDetail.getChildSellingPrice());
						setterRate.setFromPax(transferDetail.getFromPax());
						setterRate.setToPax(transferDetail.getToPax());
						setterRate.setMinimumPrice(transferDetail.getMinimumPrice());
						setterRate.setMinimumPriceDiscount(transferDetail.getMinimumPriceDiscount());
						setterRate.setTransferMinPax(transferDetail.getTransferMinPax());
						setterRate.setAdultServicePrice(transferDetail.getFinalAdultAmount());
						setterRate.setChildServicePrice(transferDetail.getFinalChildAmount());
						setterRate.setTourOptionDescription(transferDetail.getTourOptionDescription());
						setterRate.setTourOptionDepartureTime(transferDetail.getTourOptionDepartureTime());
						setterRate.setOptionDiscount(transferDetail.getOptionDiscount());
						setterRate.setTransferDiscount(transferDetail.getTransferDiscount());
						setterRate.setTransferChildDiscount(transferDetail.getTransferChildDiscount());
						setterRate.setIsPercentage("0");
						setterRate.setIsDiscount("0");
						setterRate.setOptionChildDiscount(transferDetail.getOptionChildDiscount());


						tourRateOption.getWithoutTransfer().add(setterRate);
					}


				}
			}


			mapTour.put(cityTourId, tour);


		}


		for (Map.Entry<String, Tour> entry : mapTour.entrySet()) {

			list.add(entry.getValue());
		}


		setterTourDetail.setTours(list);
		setterTourDetail.setInfantCapacity(setterTourDetailv2.getInfantCapacity());

		// The combo discount is taken from the first detail row only, and get(0) throws if the
		// detail list is empty.
		if (setterTourDetailv2.getDetail().get(0).getComboDiscount() != null) {
			TourModel.getInstance().setCurrentComboDiscount(Double.parseDouble(setterTourDetailv2.getDetail().get(0).getComboDiscount()));
		}

		TourModel.getInstance().setSetterTourDetail(setterTourDetail);


	}


	/**
	 * This method setupSetter for tour detail
	 * @param setterTourDetailv2 response json in setter format
	 * @param URL lower-cased request URL; on staging, bigbusxmltour rates use the supplier event id
	 */
	private void setupSetterNew(SetterTourDetailv2 setterTourDetailv2,String URL) {

		SetterTourDetail setterTourDetail = new SetterTourDetail();

		HashMap<String, Tour> mapTour = new LinkedHashMap<>();

		ArrayList<Tour> list = new ArrayList<>();


		// Each detail row is one rate of one time option of one tour. Rows that share a city tour
		// id are merged into a single Tour.
		for (int i = 0; i < setterTourDetailv2.getDetail().size(); i++) {
			boolean isNewOption = false;
			Detail detail = setterTourDetailv2.getDetail().get(i);
			String cityTourId = detail.getCityTourID();

			Tour tour;

			if (!mapTour.containsKey(cityTourId)) {
				tour = new Tour();

			} else {
				tour = mapTour.get(cityTourId);
			}

			// These tour-level fields are overwritten by every row of the tour, so the last row's
			// values win. That includes the option name that startSeletTravelDate matches on.
			tour.setCityTourID(detail.getCityTourID());
			tour.setCountryID(detail.getCountryID());
			tour.setCityID(detail.getCityID());
			tour.setTourName(detail.getTourName());
			tour.setTourOptionName(detail.getTourOptionName());
			tour.setSupplierName(detail.getSupplierName());
			tour.setXMLSupplier(Boolean.parseBoolean(detail.getIsXMLSupplier()));
			tour.setMultipletimeslot(Boolean.parseBoolean(detail.getMultipletimeslot()));
			tour.setCutOff(detail.getCutOff());
			tour.setStartTime(detail.getStartTime());
			tour.setChildAge(detail.getChildAge());
			tour.setInfantAge(detail.getInfantAge());
			tour.setTransferPax(detail.getTransferPax());

			if (tour.getCityTourTime() == null) {
				tour.setCityTourTime(new ArrayList<CityTourTime>());
			}

			// A CityTourTime is appended for every row, so a tour gets one entry per rate row, not
			// one per time option.
			CityTourTime cityTourTime = new CityTourTime();
			cityTourTime.setCityTourID(detail.getCityTourID());
			cityTourTime.setDuration(detail.getDuration());
			cityTourTime.setDeparturePoint(detail.getDeparturePoint());
			cityTourTime.setDepartureTime(detail.getTourOptionDepartureTime());
			cityTourTime.setReportingTime(detail.getReportingTime());
			cityTourTime.setTourLanguage(detail.getTourLanguage());
			cityTourTime.setMeals(detail.getMeals());


			tour.getCityTourTime().add(cityTourTime);


			if (tour.getTourRateOptions() == null) {
				tour.setTourRateOptions(new ArrayList<TourRateOption>());
			}

			// isNewOption ends true only when no option's id, turned back into text, equals this
			// row's id ignoring case. The first match stops the scan with false.
			if (tour.getTourRateOptions().size() == 0) {
				isNewOption = true;
			} else {
				for (int l = 0; l < tour.getTourRateOptions().size(); l++) {
					if (tour.getTourRateOptions().get(l).getTourTimeOptionId().toString().equalsIgnoreCase(detail.getTourTimeOptionId())) {
						isNewOption = false;
						break;
					} else {

						isNewOption = true;
					}
				}

			}

			if (isNewOption) {
				TourRateOption tourRateOption = new TourRateOption();

				// Only the row that creates an option sets its date flag count, same-day flag and
				// child and infant switches. Later rows for the same option leave them unchanged,
				// and updateView reads the date flag count from the option.
				tourRateOption.setDateFlagCount(detail.getDateFlagCount());
				tourRateOption.setDisableChild(detail.getDisableChild());
				tourRateOption.setDisableInfant(detail.getDisableInfant());
				tourRateOption.setAllowTodaysBooking(detail.getAllowTodaysBooking());

				// Ids are parsed to int here but compared as text later, so a row's id must be
				// plain digits for its rates to find this option.
				tourRateOption.setTourTimeOptionId(Integer.parseInt(detail.getTourTimeOptionId()));
				tourRateOption.setTourOptionName(detail.getTourOptionName());
				tourRateOption.setCutOff(detail.getCutOff());
				tourRateOption.setTourTimeZone(detail.getTimeZone());
				tourRateOption.setStartTime(detail.getStartTime());
				tourRateOption.setCityTourID(Integer.parseInt(detail.getCityTourID()));
				tourRateOption.setDateFlag(detail.getDateFlag());
				tourRateOption.setSharingRate(new ArrayList<SetterRate>());
				tourRateOption.setPrivateRate(new ArrayList<SetterRate>());
				tourRateOption.setWithoutTransfer(new ArrayList<SetterRate>());
				tourRateOption.setInfantCount(Integer.parseInt(detail.getInfantCount()));

				TimeSlot timeSlot = new TimeSlot();
				timeSlot.setSupplierTourOptionId(Integer.parseInt(detail.getSupplierTourOptionId()));
				timeSlot.setResourceId(detail.getResourceId());
				timeSlot.setTransferId(detail.getTransferId());
				timeSlot.setSupplierName(detail.getSupplierName());
				timeSlot.setMultipletimeslot(Boolean.parseBoolean(detail.getMultipletimeslot()));
				timeSlot.setXMLSupplier(Boolean.parseBoolean(detail.getIsXMLSupplier()));


				tourRateOption.setTimeSlot(timeSlot);

				tour.getTourRateOptions().add(tourRateOption);

			}

			for (TourRateOption tourRateOption : tour.getTourRateOptions()) {
				if (tourRateOption.getTourTimeOptionId().toString().equalsIgnoreCase(detail.getTourTimeOptionId())) {
					// Transfer pax decides the list: "1" is sharing, "2" is private and "0" is
					// without transfer. Rows with any other value get their option created but add
					// no rate.
					if (detail.getTransferPax().equalsIgnoreCase("1")) {

						SetterRate setterRate = new SetterRate();

						// The same-day flag is copied onto every rate because updateView checks
						// only the first rate of each list when deciding whether today can be
						// booked.
						setterRate.setAllowTodaysBooking(detail.getAllowTodaysBooking());
						setterRate.setSupplierName(detail.getSupplierName());
						setterRate.setXMLSupplier(Boolean.parseBoolean(detail.getIsXMLSupplier()));
						setterRate.setCityTourID(detail.getCityTourID());
						setterRate.setTourName(detail.getTourName());
						setterRate.setTransferId(detail.getTransferId());
						setterRate.setTransferPax(detail.getTransferPax());
						setterRate.setTourTimeOptionId(detail.getTourTimeOptionId());
						setterRate.setTransferName(detail.getTransferName());
						setterRate.setAdultSellingPrice(detail.getAdultSellingPrice());
						setterRate.setMaxPrice(detail.getMaxPrice());
						setterRate.setChildSellingPrice(detail.getChildSellingPrice());
						setterRate.setFromPax(detail.getFromPax());
						setterRate.setToPax(detail.getToPax());
						// When the lowercased request URL contains "staging" and the supplier
						// matches this name, the rate carries the supplier event id in place of
						// the supplier tour option id. The TimeSlot built above keeps the parsed
						// tour option id either way.
						if (URL.contains("staging") && detail.getSupplierName().equalsIgnoreCase("bigbusxmltour")) {
							setterRate.setSupplierTourOptionId(detail.getSupplierEventId());
						} else {
							setterRate.setSupplierTourOptionId(detail.getSupplierTourOptionId());
						}


						setterRate.setMinimumPrice(detail.getMinimumPrice());
						setterRate.setMinimumPriceDiscount(detail.getMinimumPriceDiscount());
						setterRate.setTransferMinPax(detail.getTransferMinPax());
						setterRate.setAdultServicePrice(detail.getAdultServicePrice());
						setterRate.setChildServicePrice(detail.getChildServicePrice());

						// A null description is skipped, so the rate keeps its own default for
						// that field.
						if (detail.getTourOptionDescription() != null) {
							setterRate.setTourOptionDescription(detail.getTourOptionDescription());
						}

						setterRate.setTourOptionDepartureTime(detail.getTourOptionDepartureTime());
						setterRate.setOptionDiscount(detail.getOptionDiscount());
						setterRate.setTransferDiscount(detail.getTransferDiscount());
						setterRate.setTransferChildDiscount(detail.getTransferChildDiscount());
						setterRate.setIsPercentage(detail.getIsPercentage());
						setterRate.setIsDiscount(detail.getIsDiscount());
						setterRate.setOptionChildDiscount(detail.getOptionChildDiscount());

						tourRateOption.getSharingRate().add(setterRate);
					} else if (detail.getTransferPax().equalsIgnoreCase("2")) {

						SetterRate setterRate = new SetterRate();
						setterRate.setAllowTodaysBooking(detail.getAllowTodaysBooking());
						setterRate.setSupplierName(detail.getSupplierName());
						setterRate.setXMLSupplier(Boolean.parseBoolean(detail.getIsXMLSupplier()));


						setterRate.setCityTourID(detail.getCityTourID());
						setterRate.setTourName(detail.getTourName());
						setterRate.setTransferId(detail.getTransferId());
						setterRate.setTransferPax(detail.getTransferPax());

						if (URL.contains("staging") && detail.getSupplierName().equalsIgnoreCase("bigbusxmltour")) {
							setterRate.setSupplierTourOptionId(detail.getSupplierEventId());
						} else {
							setterRate.setSupplierTourOptionId(detail.getSupplierTourOptionId());
						}


						setterRate.setTourTimeOptionId(detail.getTourTimeOptionId());
						setterRate.setTransferName(detail.getTransferName());
						setterRate.setAdultSellingPrice(detail.getAdultSellingPrice());
						setterRate.setMaxPrice(detail.getMaxPrice());
						setterRate.setChildSellingPrice(detail.getChildSellingPrice());
						setterRate.setFromPax(detail.getFromPax());
						setterRate.setToPax(detail.getToPax());
						setterRate.setMinimumPrice(detail.getMinimumPrice());
						setterRate.setMinimumPriceDiscount(detail.getMinimumPriceDiscount());
						setterRate.setTransferMinPax(detail.getTransferMinPax());
						setterRate.setAdultServicePrice(detail.getAdultServicePrice());
						setterRate.setChildServicePrice(detail.getChildServicePrice());

						if (detail.getTourOptionDescription() != null) {
							setterRate.setTourOptionDescription(detail.getTourOptionDescription());
						}

						setterRate.setTourOptionDepartureTime(detail.getTourOptionDepartureTime());
						setterRate.setOptionDiscount(detail.getOptionDiscount());
						setterRate.setTransferDiscount(detail.getTransferDiscount());
						setterRate.setTransferChildDiscount(detail.getTransferChildDiscount());
						setterRate.setIsPercentage(detail.getIsPercentage());
						setterRate.setIsDiscount(detail.getIsDiscount());
						setterRate.setOptionChildDiscount(detail.getOptionChildDiscount());

						tourRateOption.getPrivateRate().add(setterRate);
					} else if (detail.getTransferPax().equalsIgnoreCase("0")) {

						SetterRate setterRate = new SetterRate();
						setterRate.setAllowTodaysBooking(detail.getAllowTodaysBooking());
						setterRate.setSupplierName(detail.getSupplierName());
						setterRate.setXMLSupplier(Boolean.parseBoolean(detail.getIsXMLSupplier()));


						setterRate.setCityTourID(detail.getCityTourID());
						setterRate.setTourName(detail.getTourName());
						setterRate.setTransferId(detail.getTransferId());
						setterRate.setTransferPax(detail.getTransferPax());
						if (URL.contains("staging") && detail.getSupplierName().equalsIgnoreCase("bigbusxmltour")) {
							setterRate.setSupplierTourOptionId(detail.getSupplierEventId());
						} else {
							setterRate.setSupplierTourOptionId(detail.getSupplierTourOptionId());
						}

						setterRate.setTourTimeOptionId(detail.getTourTimeOptionId());
						setterRate.setTransferName(detail.getTransferName());
						setterRate.setAdultSellingPrice(detail.getAdultSellingPrice());
						setterRate.setMaxPrice(detail.getMaxPrice());
						setterRate.setChildSellingPrice(detail.getChildSellingPrice());
						setterRate.setFromPax(detail.getFromPax());
						setterRate.setToPax(detail.getToPax());
						setterRate.setMinimumPrice(detail.getMinimumPrice());
						setterRate.setMinimumPriceDiscount(detail.getMinimumPriceDiscount());
						setterRate.setTransferMinPax(detail.getTransferMinPax());
						setterRate.setAdultServicePrice(detail.getAdultServicePrice());
						setterRate.setChildServicePrice(detail.getChildServicePrice());


						if (detail.getTourOptionDescription() != null) {
							setterRate.setTourOptionDescription(detail.getTourOptionDescription());
						}

						setterRate.setTourOptionDepartureTime(detail.getTourOptionDepartureTime());
						setterRate.setOptionDiscount(detail.getOptionDiscount());
						setterRate.setTransferDiscount(detail.getTransferDiscount());
						setterRate.setTransferChildDiscount(detail.getTransferChildDiscount());
						setterRate.setIsPercentage(detail.getIsPercentage());
						setterRate.setIsDiscount(detail.getIsDiscount());
						setterRate.setOptionChildDiscount(detail.getOptionChildDiscount());

						tourRateOption.getWithoutTransfer().add(setterRate);
					}

				}
			}


			mapTour.put(cityTourId, tour);


		}


		// Transfer details are merged after all detail rows. Their rates therefore follow the
		// detail rates in each list, and their tour-level fields overwrite those set from detail
		// rows.
		for (int i = 0; i < setterTourDetailv2.getTourTransferDetails().size(); i++) {

			TourTransferDetail transferDetail = setterTourDetailv2.getTourTransferDetails().get(i);
			boolean isNewOption = false;


			String cityTourId = transferDetail.getCityTourID();

			// Transfer details only extend tours already present in the detail list
			for (Map.Entry<String, Tour> entry : mapTour.entrySet()){

				// The put at the end of this block only replaces the value under an existing key,
				// which is not a structural change. Iterating over the same map can therefore go
				// on without a ConcurrentModificationException.
				if (entry.getKey().equalsIgnoreCase(cityTourId)){


					Tour tour;

					if (!mapTour.containsKey(cityTourId)) {
						tour = new Tour();

					} else {
						tour = mapTour.get(cityTourId);
					}

					tour.setCityTourID(transferDetail.getCityTourID());
					tour.setTourName(transferDetail.getTourName());
					tour.setTourOptionName(transferDetail.getTourOptionName());
					tour.setSupplierName(transferDetail.getSupplierName());
					tour.setXMLSupplier(Boolean.parseBoolean(transferDetail.getIsXMLSupplier()));
					tour.setMultipletimeslot(Boolean.parseBoolean(transferDetail.getMultipletimeslot()));
					tour.setCutOff(transferDetail.getCutOff());
					tour.setStartTime(transferDetail.getStartTime());


					if (tour.getCityTourTime() == null) {
						tour.setCityTourTime(new ArrayList<CityTourTime>());
					}

					// Transfer rows add a CityTourTime that holds only the city tour id, with no
					// duration, times or language.
					CityTourTime cityTourTime = new CityTourTime();
					cityTourTime.setCityTourID(transferDetail.getCityTourID());

					tour.getCityTourTime().add(cityTourTime);


					if (tour.getTourRateOptions() == null) {
						tour.setTourRateOptions(new ArrayList<TourRateOption>());
					}


					if (tour.getTourRateOptions().size() == 0) {
						isNewOption = true;
					} else {
						for (int l = 0; l < tour.getTourRateOptions().size(); l++) {
							if (tour.getTourRateOptions().get(l).getTourTimeOptionId().toString().equalsIgnoreCase(transferDetail.getTourTimeOptionId())) {
								isNewOption = false;
								break;
							} else {

								isNewOption = true;
							}
						}

					}

					if (isNewOption) {
						TourRateOption tourRateOption = new TourRateOption();


						tourRateOption.setDateFlagCount(transferDetail.getDateFlagCount());
						tourRateOption.setDisableChild(transferDetail.getDisableChild());
						tourRateOption.setDisableInfant(transferDetail.getDisableInfant());
						tourRateOption.setAllowTodaysBooking(transferDetail.getAllowTodaysBooking());

						tourRateOption.setTourTimeOptionId(Integer.parseInt(transferDetail.getTourTimeOptionId()));
						tourRateOption.setTourOptionName(transferDetail.getTourOptionName());

						tourRateOption.setCutOff(transferDetail.getCutOff());
						tourRateOption.setTourTimeZone(transferDetail.getTimeZone());
						tourRateOption.setStartTime(transferDetail.getStartTime());
						tourRateOption.setCityTourID(Integer.parseInt(transferDetail.getCityTourID()));
						tourRateOption.setDateFlag(transferDetail.getDateFlag());
						tourRateOption.setSharingRate(new ArrayList<SetterRate>());
						tourRateOption.setPrivateRate(new ArrayList<SetterRate>());
						tourRateOption.setWithoutTransfer(new ArrayList<SetterRate>());

						// parseInt throws on a missing or non-numeric infant count, and the
						// exception leaves this method before anything is stored in TourModel.
						tourRateOption.setInfantCount(Integer.parseInt(transferDetail.getInfantCount()));

						TimeSlot timeSlot = new TimeSlot();
						timeSlot.setSupplierTourOptionId(Integer.parseInt(transferDetail.getSupplierTourOptionId()));
						timeSlot.setResourceId(transferDetail.getResourceId());
						timeSlot.setTransferId(transferDetail.getTransferId());
						timeSlot.setSupplierName(transferDetail.getSupplierName());
						timeSlot.setMultipletimeslot(Boolean.parseBoolean(transferDetail.getMultipletimeslot()));
						timeSlot.setXMLSupplier(Boolean.parseBoolean(transferDetail.getIsXMLSupplier()));


						tourRateOption.setTimeSlot(timeSlot);

						tour.getTourRateOptions().add(tourRateOption);

					}

					for (TourRateOption tourRateOption : tour.getTourRateOptions()) {
						if (tourRateOption.getTourTimeOptionId().toString().equalsIgnoreCase(transferDetail.getTourTimeOptionId())) {


							if (transferDetail.getTransferPax().equalsIgnoreCase("1")) {

								SetterRate setterRate = new SetterRate();

								setterRate.setAllowTodaysBooking(transferDetail.getAllowTodaysBooking());
								setterRate.setSupplierName(transferDetail.getSupplierName());
								setterRate.setXMLSupplier(Boolean.parseBoolean(transferDetail.getIsXMLSupplier()));


								setterRate.setCityTourID(transferDetail.getCityTourID());
								setterRate.setTourName(transferDetail.getTourName());
								setterRate.setTransferId(transferDetail.getTransferId());
								setterRate.setTransferPax(transferDetail.getTransferPax());

								if (URL.contains("staging") && transferDetail.getSupplierName().equalsIgnoreCase("bigbusxmltour")) {
									setterRate.setSupplierTourOptionId(transferDetail.getSupplierEventId());
								} else {
									setterRate.setSupplierTourOptionId(transferDetail.getSupplierTourOptionId());
								}


								setterRate.setTourTimeOptionId(transferDetail.getTourTimeOptionId());
								setterRate.setTransferName(transferDetail.getTransferName());
								setterRate.setAdultSellingPrice(transferDetail.getAdultSellingPrice());
								setterRate.setMaxPrice(transferDetail.getMaxPrice());
								setterRate.setChildSellingPrice(transferDetail.getChildSellingPrice());
								setterRate.setFromPax(transferDetail.getFromPax());
								setterRate.setToPax(transferDetail.getToPax());
								setterRate.setMinimumPrice(transferDetail.getMinimumPrice());
								setterRate.setMinimumPriceDiscount(transferDetail.getMinimumPriceDiscount());
								setterRate.setTransferMinPax(transferDetail.getTransferMinPax());
								// Like the detail rates but priced from the final adult and child
								// amounts. isPercentage and isDiscount are forced to "0" below for
								// every transfer rate.
								setterRate.setAdultServicePrice(transferDetail.getFinalAdultAmount());
								setterRate.setChildServicePrice(transferDetail.getFinalChildAmount());
								setterRate.setTourOptionDescription(transferDetail.getTourOptionDescription());
								setterRate.setTourOptionDepartureTime(transferDetail.getTourOptionDepartureTime());
								setterRate.setOptionDiscount(transferDetail.getOptionDiscount());
								setterRate.setTransferDiscount(transferDetail.getTransferDiscount());
								setterRate.setTransferChildDiscount(transferDetail.getTransferChildDiscount());
								setterRate.setIsPercentage("0");
								setterRate.setIsDiscount("0");
								setterRate.setOptionChildDiscount(transferDetail.getOptionChildDiscount());


								tourRateOption.getSharingRate().add(setterRate);
							} else if (transferDetail.getTransferPax().equalsIgnoreCase("2")) {

								SetterRate setterRate = new SetterRate();

								setterRate.setAllowTodaysBooking(transferDetail.getAllowTodaysBooking());
								setterRate.setSupplierName(transferDetail.getSupplierName());
								setterRate.setXMLSupplier(Boolean.parseBoolean(transferDetail.getIsXMLSupplier()));

								setterRate.setCityTourID(transferDetail.getCityTourID());
								setterRate.setTourName(transferDetail.getTourName());
								setterRate.setTransferId(transferDetail.getTransferId());
								setterRate.setTransferPax(transferDetail.getTransferPax());

								if (URL.contains("staging") && transferDetail.getSupplierName().equalsIgnoreCase("bigbusxmltour")) {
									setterRate.setSupplierTourOptionId(transferDetail.getSupplierEventId());
								} else {
									setterRate.setSupplierTourOptionId(transferDetail.getSupplierTourOptionId());
								}

								setterRate.setTourTimeOptionId(transferDetail.getTourTimeOptionId());
								setterRate.setTransferName(transferDetail.getTransferName());
								setterRate.setAdultSellingPrice(transferDetail.getAdultSellingPrice());
								setterRate.setMaxPrice(transferDetail.getMaxPrice());
								setterRate.setChildSellingPrice(transferDetail.getChildSellingPrice());
								setterRate.setFromPax(transferDetail.getFromPax());
								setterRate.setToPax(transferDetail.getToPax());
								setterRate.setMinimumPrice(transferDetail.getMinimumPrice());
								setterRate.setMinimumPriceDiscount(transferDetail.getMinimumPriceDiscount());
								setterRate.setTransferMinPax(transferDetail.getTransferMinPax());
								setterRate.setAdultServicePrice(transferDetail.getFinalAdultAmount());
								setterRate.setChildServicePrice(transferDetail.getFinalChildAmount());
								setterRate.setTourOptionDescription(transferDetail.getTourOptionDescription());
								setterRate.setTourOptionDepartureTime(transferDetail.getTourOptionDepartureTime());
								setterRate.setOptionDiscount(transferDetail.getOptionDiscount());
								setterRate.setTransferDiscount(transferDetail.getTransferDiscount());
								setterRate.setTransferChildDiscount(transferDetail.getTransferChildDiscount());
								setterRate.setIsPercentage("0");
								setterRate.setIsDiscount("0");
								setterRate.setOptionChildDiscount(transferDetail.getOptionChildDiscount());


								tourRateOption.getPrivateRate().add(setterRate);
							} else if (transferDetail.getTransferPax().equalsIgnoreCase("0")) {

								SetterRate setterRate = new SetterRate();

								setterRate.setAllowTodaysBooking(transferDetail.getAllowTodaysBooking());
								setterRate.setSupplierName(transferDetail.getSupplierName());
								setterRate.setXMLSupplier(Boolean.parseBoolean(transferDetail.getIsXMLSupplier()));

								setterRate.setCityTourID(transferDetail.getCityTourID());
								setterRate.setTourName(transferDetail.getTourName());
								setterRate.setTransferId(transferDetail.getTransferId());
								setterRate.setTransferPax(transferDetail.getTransferPax());
								if (URL.contains("staging") && transferDetail.getSupplierName().equalsIgnoreCase("bigbusxmltour")) {
									setterRate.setSupplierTourOptionId(transferDetail.getSupplierEventId());
								} else {
									setterRate.setSupplierTourOptionId(transferDetail.getSupplierTourOptionId());
								}

								setterRate.setTourTimeOptionId(transferDetail.getTourTimeOptionId());
								setterRate.setTransferName(transferDetail.getTransferName());
								setterRate.setAdultSellingPrice(transferDetail.getAdultSellingPrice());
								setterRate.setMaxPrice(transferDetail.getMaxPrice());
								setterRate.setChildSellingPrice(transferDetail.getChildSellingPrice());
								setterRate.setFromPax(transferDetail.getFromPax());
								setterRate.setToPax(transferDetail.getToPax());
								setterRate.setMinimumPrice(transferDetail.getMinimumPrice());
								setterRate.setMinimumPriceDiscount(transferDetail.getMinimumPriceDiscount());
								setterRate.setTransferMinPax(transferDetail.getTransferMinPax());
								setterRate.setAdultServicePrice(transferDetail.getFinalAdultAmount());
								setterRate.setChildServicePrice(transferDetail.getFinalChildAmount());
								setterRate.setTourOptionDescription(transferDetail.getTourOptionDescription());
								setterRate.setTourOptionDepartureTime(transferDetail.getTourOptionDepartureTime());
								setterRate.setOptionDiscount(transferDetail.getOptionDiscount());
								setterRate.setTransferDiscount(transferDetail.getTransferDiscount());
								setterRate.setTransferChildDiscount(transferDetail.getTransferChildDiscount());
								setterRate.setIsPercentage("0");
								setterRate.setIsDiscount("0");
								setterRate.setOptionChildDiscount(transferDetail.getOptionChildDiscount());


								tourRateOption.getWithoutTransfer().add(setterRate);
							}


						}
					}


					mapTour.put(cityTourId, tour);

				}

			}


		}


		// The map keeps insertion order, so the tours list follows the order in which each tour
		// first appears in the response. Every reader of getTours().get(0) gets that first tour.
		for (Map.Entry<String, Tour> entry : mapTour.entrySet()) {

			list.add(entry.getValue());
		}


		setterTourDetail.setTours(list);
		// Infant capacity is kept as the server's text, and getInfuntCapacity parses it as a
		// double when it needs it.
		setterTourDetail.setInfantCapacity(setterTourDetailv2.getInfantCapacity());

		// The combo discount comes from the first detail row only, is parsed as a double, and
		// stays unchanged in TourModel when that row has none.
		if (setterTourDetailv2.getDetail().get(0).getComboDiscount() != null) {
			TourModel.getInstance().setCurrentComboDiscount(Double.parseDouble(setterTourDetailv2.getDetail().get(0).getComboDiscount()));
		}

		// Storing the result replaces the previous detail in TourModel. updateView,
		// getInfuntCapacity and startSeletTravelDate all read it from there.
		TourModel.getInstance().setSetterTourDetail(setterTourDetail);


	}


	/**
	 * This method setTransferOrder depending of transfer mode
	 * @param detailv response of tour detail in GSON format
	 */
	private void setTransferOrder(SetterTourDetailv2 detailv) {

		// The three row groups are detached and re-added in an order set by the first detail row's
		// transfer pax, so the tour's own transfer type comes first. Example: "2" gives private,
		// then without transfer, then sharing.
		transferOptionsLayout.removeAllViews();
		// With any transfer pax other than "0", "1" or "2", no branch runs and the container stays
		// empty.
		if (detailv.getDetail().get(0).getTransferPax().equalsIgnoreCase("0")) {

			transferOptionsLayout.addView(mainWithoutLayout);
			transferOptionsLayout.addView(mainSharingLayout);
			transferOptionsLayout.addView(mainPrivateLayout);

		} else if (detailv.getDetail().get(0).getTransferPax().equalsIgnoreCase("1")) {

			transferOptionsLayout.addView(mainSharingLayout);
			transferOptionsLayout.addView(mainPrivateLayout);
			transferOptionsLayout.addView(mainWithoutLayout);


		} else if (detailv.getDetail().get(0).getTransferPax().equalsIgnoreCase("2")) {

			transferOptionsLayout.addView(mainPrivateLayout);
			transferOptionsLayout.addView(mainWithoutLayout);
			transferOptionsLayout.addView(mainSharingLayout);

		}


	}


}
