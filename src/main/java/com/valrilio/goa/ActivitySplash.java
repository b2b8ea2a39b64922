/*
 * Runs the launch screen: while a frame animation plays, it requests an API token, then fetches
 * white-label configuration and opens a screen chosen from that response and any deep link in the
 * launching intent. onCreate starts the token request and the animation together. The token
 * handler stores the token in Pref and sets the isTokenDone, isForceFullyUpdate and isTempOff
 * flags. When the sky animation ends, it waits for isTokenDone, then shows a forced update dialog,
 * shows a disabled-app dialog, or calls callServer. callServer records the route kind in
 * intentType before posting, and HandlerB2BResponse reads it back to route and finish the splash.
 */
package com.valrilio.goa;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.daimajia.androidanimations.library.specials.in.DropOutAnimator;
import com.google.gson.Gson;
import com.valrilio.goa.Utils.AppPreference;
import com.valrilio.goa.Utils.PushNotificationService;
import com.valrilio.goa.Utils.RaynaUtils;
import com.valrilio.goa.Utils.ShowDialogInterface;
import com.valrilio.goa.Utils.Utility;
import com.valrilio.goa.currency.RaynaCurrencyManager;
import com.valrilio.goa.holiday.HolidaySearch;
import com.valrilio.goa.holiday.model.HolidayModel;
import com.valrilio.goa.hotel.activity.ActivityHotel;
import com.valrilio.goa.login.RaynaTourLoginAcivity;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.raynab2b.login.activity.ActivityLoginRaynaB2B;
import com.valrilio.goa.shoppingcart.ActivityShoppingCart;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;
import com.valrilio.goa.splashsetter.SetterWhiteLableAPIDetails;
import com.valrilio.goa.thread.ThreadGetResponsePost;
import com.valrilio.goa.token.SetterToken;
import com.valrilio.goa.tourmodule.ActivityComboDetail;
import com.valrilio.goa.tourmodule.ActivityNewCategory;
import com.valrilio.goa.tourmodule.ActivitySelectTourCity;
import com.valrilio.goa.tourmodule.ActivityTourDetail;
import com.valrilio.goa.tourmodule.TourModel;
import com.valrilio.goa.tourmodule.setters.SetterPrefferdCity;
import com.valrilio.goa.tourmodule.setters.tour.ComboList;
import com.valrilio.goa.tourmodule.setters.tour.TourList;
import com.valrilio.goa.visamodule.ActivityVisaCategories;
import com.valrilio.goa.visamodule.ActivityVisaSearch;
import com.valrilio.goa.visamodule.VisaDetailsActivity;
import com.valrilio.goa.visamodule.VisaModel;
import com.valrilio.goa.visamodule.visasetter.Listofvisa;
import com.valrilio.goa.visamodule.visasetter.LstLiving;
import com.valrilio.goa.visamodule.visasetter.LstNationlity;
import com.valrilio.goa.visamodule.visasetter.SetterVisaOption;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySplash extends Activity
{

	private static final String TAG = "ActivitySplash";
	ImageView imageView;
	ImageView imgLogo;
	ImageView imgBag;
	ImageView imgSky;
	/**
	 * Currency code read from AppPreference in onCreate and copied into RaynaCurrencyManager's
	 * static fields.
	 */
	private String currentCurrency;
	/**
	 * Holds only the forced update dialog, so onBackPressed can dismiss it and close the splash.
	 */
	private Dialog dialog;
	/**
	 * Written by callServer before its request is posted and read by HandlerB2BResponse to choose
	 * the route. If it is still null when the response arrives, the equalsIgnoreCase call throws
	 * and the catch opens the connection failed screen.
	 */
	private String intentType;
	private final int NORMAL_NOTIFICATION = 0;
	private final int TOUR_NOTIFICATION = 1;
	private final int VISA_NOTIFICATION = 2;
	private final int COMBO_NOTIFICATION = 3;
	private final int SHOPPINGCART_NOTIFICATION = 4;
	private final int PASSENGER_PAYMENT_INFO = 5;
	private final int TOUR_CITY_LIST = 6;
	private final int ALL_TOUR_CATEGORRY = 7;
	private final int LAST_VISITED_TOUR_DETAIL = 8;
	private final int LAST_VISITED_HOLIDAY_DETAIL = 9;
	private final int LAST_VISITED_VISA_DETAIL = 10;
	private final int SIGN_IN = 11;
	private final int TOUR_DETAIL = 12;
	private final int CITY_WISE_TOUR = 13;
	private final int VISA_COUNTRIES_LIST = 14;
	private final int VISA_COUNTRY_WISE = 15;
	private final int HOLIDAY_COUNTRIES_LIST = 16;
	private final int HOLIDAY_COUNTRY_WISE = 17;
	private final int VISA_TYPE_DETAILS = 18;
	private final int HOTEL_SEARCH=19;
	private final int HOTEL_LIST=20;
	private final int HOTEL_DETAIL=21;
	private final int HOLIDAY_CITYWISE_LIST=22;
	private final int HOTEL_SEARCH_OFFER=23;
	private final int VISA_DETAIL_OFFER=24;
	private final int TOUR_CATEGORY_WISE=25;
	private final int TOUR_LASTVISITED=26;



	/**
	 * When true, the B2B route hides holidays on the first home entry and opens RaynaToursActivity
	 * instead of the B2B login screen.
	 */
	private boolean tabstand = false;
	/**
	 * Set by HandlerGetTokenResponse and read once the sky animation has ended and the token
	 * response has arrived.
	 */
	private boolean isTempOff = false;
	/**
	 * Set by HandlerGetTokenResponse on every response, even a null one, and polled every 300 ms
	 * by the sky animation's end listener, so routing waits for the token request to finish and
	 * not for it to succeed.
	 */
	private boolean isTokenDone = false;
	/**
	 * Checked before isTempOff, so a response with both flags at 1 shows only the update dialog.
	 */
	private boolean isForceFullyUpdate = false;

	/**
	 * Starts the token request, push service, currency setup and splash animation. Nothing here
	 * blocks, so the handlers and animation callbacks decide what happens next.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.spash_screen);
		// The token request runs while the animation plays. callServer later reads the token from
		// Pref, so the end of the sky animation waits for this response before routing.
		getToken();
		Log.d("test","Moengage Token: "+Pref.getInstance(this).getMoEngageToken());


		PushNotificationService pushNotificationService = new PushNotificationService();
		// The service is started from a freshly built instance's class, so only the class matters
		// here.
		startService(new Intent(getApplicationContext(), pushNotificationService.getClass()));
		AppPreference appPreference = new AppPreference(ActivitySplash.this);
		currentCurrency = appPreference.getCurrentCurrency();
		RaynaCurrencyManager.currentCurrency=currentCurrency;
		RaynaCurrencyManager.currentCurrencySymbol=appPreference.getCurrentCurrencySymbol();
		RaynaCurrencyManager.getInstance().registerNetworkListener();
		// For AED no currency request is sent. Any other stored code, for example "USD", is passed
		// to RaynaCurrencyManager for its own request.
		if(!currentCurrency.equals("AED"))
		{
			RaynaCurrencyManager.getInstance().sendCurrencyRequest(this,currentCurrency);
		}
		imgLogo = (ImageView) findViewById(R.id.logo);

		imageView = (ImageView) findViewById(R.id.imgSplash);
		imgBag = (ImageView) findViewById(R.id.logo_bag);
		imgSky = (ImageView) findViewById(R.id.imgSky);
		imageView.setBackgroundResource(R.drawable.spinner);

		// The spinner drawable set as background just above is an AnimationDrawable, which the
		// cast relies on.
		AnimationDrawable splashAnimation = (AnimationDrawable) imageView.getBackground();

		splashAnimation.start();
		// One-shot makes the drawable stop on its last frame. The 300 ms poll in
		// checkIfAnimationDone can then see that frame, rather than miss it while the animation
		// loops.
		splashAnimation.setOneShot(true);
		checkIfAnimationDone(splashAnimation);

	// Logs the SHA digest of each signing certificate of this package.
	packageInfo();


	}

	/**
	 * Routes a deep link by path prefix. A path with no matching prefix opens RaynaToursActivity.
	 * A NumberFormatException from any parseInt below escapes to HandlerB2BResponse's catch, which
	 * opens the connection failed screen and finishes the splash.
	 */
	private void getParseData(Uri uri)
	{
		// For an opaque URI getPath returns null, and the startsWith calls below throw. The
		// exception reaches HandlerB2BResponse's catch.
		String path = uri.getPath();

		// Prefixes are tested in this order. "/tour/combo/detail/" does not begin with
		// "/tour/detail/", so combo links reach their own branch.
		if(path.startsWith("/tour/detail/"))
		{
			Log.d("test", "beta out ActonId: "+uri.getQueryParameter("tourId"));
			Log.d("test", "beta out ActonId: "+uri.getQueryParameter("name"));
			TourModel.getInstance().setSelectedTourType(TourModel.TOUR);

			TourList tourList = new TourList();

                String tourName;
			// The name is optional. The tour ID is not: with no tourId, parseInt receives null and
			// throws. For "?tourId=123&name=Desert" the tour gets ID 123 and name "Desert".
			if(uri.getQueryParameter("name")!=null) {
				 tourName = uri.getQueryParameter("name");

				tourList.setTourName(tourName);
             }

			int tourId = Integer.parseInt(uri.getQueryParameter("tourId"));


			tourList.setCityTourID(tourId);
			TourModel.getInstance().setCurrentTourNormal(tourList);

			Intent in = new Intent(ActivitySplash.this, ActivityTourDetail.class);
			startActivity(in);
		}
		else if(path.startsWith("/tour/list/"))
		{
			Intent in = new Intent(ActivitySplash.this, ActivitySelectTourCity.class);
			startActivity(in);
		}
		else if(path.startsWith("/tour/catagory/"))
		{
			Pref pref = Pref.getInstance(ActivitySplash.this);
			Log.d("test", "last visited city:"+pref.getLastVisitedCityId());

			// "-1" marks that no city was visited. Any other value must parse as an integer for
			// setCityId.
			if(!pref.getLastVisitedCityId().equalsIgnoreCase("-1"))
			{
				SetterPrefferdCity setterPrefferdCity = new SetterPrefferdCity();
				setterPrefferdCity.setCountryId(pref.getLastVistedCountryId());
				setterPrefferdCity.setCityName(pref.getLastVisitedCityName());
				setterPrefferdCity.setCityId(Integer.parseInt(pref.getLastVisitedCityId()));
				TourModel.getInstance().setCurrentPrefferCity(setterPrefferdCity);
				startActivity(new Intent(ActivitySplash.this, ActivityNewCategory.class));
			}
			else
			{
				startActivity(new Intent(ActivitySplash.this, RaynaToursActivity.class));
			}
		}
		else if(path.startsWith("/signin/"))
		{
			Intent in = new Intent(ActivitySplash.this, RaynaTourLoginAcivity.class);
			startActivity(in);
		}
		else if(path.startsWith("/tour/combo/detail/"))
		{

			TourModel.getInstance().setSelectedTourType(TourModel.COMBO);
			ComboList comboList = new ComboList();
			// tourname is optional, but cityid and id are both required and parsed. The id value
			// is parsed a second time below for the v2 object, so for id=42 both combo objects
			// carry 42.
			if(uri.getQueryParameter("tourname")!=null)
				comboList.setComboName(uri.getQueryParameter("tourname"));

			// cityid is written into a new preferred city: on a cold start TourModel holds none.
			TourModel.getInstance().setCurrentPrefferCity(new SetterPrefferdCity());
			TourModel.getInstance().getCurrentPrefferCity().setCityId(Integer.parseInt(uri.getQueryParameter("cityid")));
			int comboId = Integer.parseInt(uri.getQueryParameter("id"));

			comboList.setComboId(comboId);

			TourModel.getInstance().setCurrentComboNormal(comboList);
			// The same id is also set as the city tour ID on a new v2 combo object.
			TourModel.getInstance().setCurrentComboNormalv2(new TourList());
			TourModel.getInstance().getCurrentComboNormalv2().setCityTourID(Integer.parseInt(uri.getQueryParameter("id")));

			Intent in = new Intent(ActivitySplash.this, ActivityComboDetail.class);
			in.putExtra("FromNotification",true);
			startActivity(in);
		}
		else if(path.startsWith("/shoppingCart/"))
		{
			Intent in = new Intent(ActivitySplash.this, ActivityShoppingCart.class);
			startActivity(in);
		}
		else if(path.startsWith("/visa/list/"))
		{
			Intent in = new Intent(ActivitySplash.this, ActivityVisaCategories.class);
			startActivity(in);
		}
		else if(path.startsWith("/visa/countryList/"))
		{
			Listofvisa listofvisa = new Listofvisa();

			// Both CountryId and CountryName must be present and non-empty. Otherwise the link
			// falls back to the visa category list.
			if(uri.getQueryParameter("CountryId")!=null && uri.getQueryParameter("CountryName")!=null && !uri.getQueryParameter("CountryId").equalsIgnoreCase("") && !uri.getQueryParameter("CountryName").equalsIgnoreCase(""))
			{
				int countryId = Integer.parseInt(uri.getQueryParameter("CountryId"));

				String Countryname = uri.getQueryParameter("CountryName");
				listofvisa.setCountryId(countryId);
				listofvisa.setCountryName(Countryname);
				VisaModel.getInstance().setCurrentVisaCountry(listofvisa);

				Intent in = new Intent(this, ActivityVisaSearch.class);
				in.putExtra("CountryName", uri.getQueryParameter("CountryName"));
				startActivity(in);
			}
			else
			{
				Intent in = new Intent(this, ActivityVisaCategories.class);
				startActivity(in);
			}
		}
		else if(path.startsWith("/visa/detail/"))
		{
			Listofvisa listofvisa = new Listofvisa();
			Pref pref = Pref.getInstance(ActivitySplash.this);
			// The three query values only gate this branch. Country ID and name come from the
			// link, while visa option, nationality and living are rebuilt from the last visited
			// values in Pref. CountryName may be absent and is then set as null.
			if(uri.getQueryParameter("CountryId")!=null && uri.getQueryParameter("LivingId")!=null && uri.getQueryParameter("VisaOptionId")!=null)
			{
				listofvisa.setCountryId(Integer.parseInt(uri.getQueryParameter("CountryId")));
				listofvisa.setCountryName(uri.getQueryParameter("CountryName"));
				VisaModel.getInstance().setCurrentVisaCountry(listofvisa);

				SetterVisaOption setterVisaOption = new SetterVisaOption();
				// Both last visited IDs must parse as integers, or the NumberFormatException
				// reaches HandlerB2BResponse's catch.
				setterVisaOption.setVisaId(Integer.parseInt(pref.getLastVisitedVisaId()));
				setterVisaOption.setVisaOptionId(Integer.parseInt(pref.getLastVisitedVisaOptionId()));
				setterVisaOption.setVisaOptionName(pref.getLastVisitedVisaOptionName());
				VisaModel.getInstance().setCurrentSetterVisaOption(setterVisaOption);

				LstNationlity lstNationlity = new LstNationlity();
				lstNationlity.setNationalityId(pref.getLastVisitedNationalityId());
				VisaModel.getInstance().setCurrentNationality(lstNationlity);

				LstLiving lstLiving = new LstLiving();
				lstLiving.setLivingId(pref.getLastVisitedGetLivingId());
				VisaModel.getInstance().setCurrentLiving(lstLiving);

				Intent in = new Intent(this, VisaDetailsActivity.class);
				in.putExtra("FromNotification", "1");
				startActivity(in);
			}
			else
			{
				Intent in = new Intent(this, ActivityVisaCategories.class);
				startActivity(in);
			}
		}
		else if(path.startsWith("/package/detail/"))
		{
			// The defaults are "", so a link without CountryId or CityId leaves that extra out
			// below.
			String string_countryId="";
			String string_cityId="";
			String cityName="";
            if(uri.getQueryParameter("CountryId")!=null){
                string_countryId = uri.getQueryParameter("CountryId");
            }
            if(uri.getQueryParameter("CityId")!=null){
                string_cityId = uri.getQueryParameter("CityId");
            }
            if(uri.getQueryParameter("CityName")!=null){
                cityName = uri.getQueryParameter("CityName");
            }
            Intent in = new Intent(this, HolidaySearch.class);
            Bundle bundle = new Bundle();
            if(!string_countryId.equals("")){
                bundle.putInt("COUNTRYID",Integer.parseInt(string_countryId));
            }
            if(!string_cityId.equals("")){
                bundle.putInt("CITYID",Integer.parseInt(string_cityId));
            }
            // CITYNAME is always put, as "" when absent. For "?CountryId=5&CityName=Goa" the
            // bundle holds COUNTRYID 5 and CITYNAME "Goa" and no CITYID.
            bundle.putString("CITYNAME",cityName);
            in.putExtras(bundle);
			startActivity(in);
		}
		else if(path.startsWith("/hotel/detail"))
		{
            // The path is matched without a trailing slash, so any path beginning with
            // "/hotel/detail" opens the hotel screen, with no extras.
            Intent in = new Intent(this, ActivityHotel.class);
			startActivity(in);
		}
        else
        {
            // Unknown paths open the home screen.
            Intent in = new Intent(this, RaynaToursActivity.class);
            startActivity(in);
        }
	}


	/**
	 * Failures are swallowed, so a missing package or digest algorithm only skips the log.
	 */
	private void packageInfo() {
		PackageInfo info;
		try {
			// The package name is fixed here and not read from the running app's context.
			info = getPackageManager().getPackageInfo(
                    "com.valrilio.goa",
					PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				MessageDigest md;
				// "SHA" is the Java name for SHA-1, so each log line is a 20-byte digest in
				// Base64.
				md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				// Base64.DEFAULT appends a line break to the output.
				Log.d(TAG, Base64.encodeToString(md.digest(), Base64.DEFAULT));
			}
		} catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
		}

	}

	/**
	 * checks splash animation complete or not
	 *
	 * @param splashAnimation
	 */
	private void checkIfAnimationDone(final AnimationDrawable splashAnimation)
	{
		// Each pass posts one 300 ms check on the main thread's Handler and re-posts itself until
		// the last frame shows. The repetition is through the message queue, so the stack does not
		// grow.
		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				//check if animation is complete
				if (splashAnimation.getCurrent() == splashAnimation.getFrame(splashAnimation.getNumberOfFrames() - 1))
				{
					//*****Animation completed****
					imageView.setVisibility(View.GONE);
					imgBag.setVisibility(View.VISIBLE);
					imgLogo.setVisibility(View.VISIBLE);

					// The logo drops in over 1000 ms, while the bag and sky slide for 2000 ms.
					// Only the sky's end drives routing; the bag listener does nothing.
					DropOutAnimator animator = new DropOutAnimator();
					animator.setTarget(imgLogo);
					animator.animate();
					animator.setDuration(1000);
					animator.start();

					Animation bagAnimation = AnimationUtils.loadAnimation(ActivitySplash.this, R.anim.splash_screen_top_to_center);
					bagAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
					bagAnimation.setDuration(2000);
					// Fill-after keeps the bag and sky at their end positions instead of snapping
					// back.
					bagAnimation.setFillAfter(true);
					imgBag.setAnimation(bagAnimation);

					bagAnimation.setAnimationListener(new Animation.AnimationListener()
					{
						@Override
						public void onAnimationStart(Animation animation)
						{

						}

						@Override
						public void onAnimationEnd(Animation animation)
						{

						}

						@Override
						public void onAnimationRepeat(Animation animation)
						{

						}
					});

					imgSky.setVisibility(View.VISIBLE);
					Animation skyAnimation = AnimationUtils.loadAnimation(ActivitySplash.this, R.anim.down_from_top);
					skyAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
					skyAnimation.setDuration(2000);
					skyAnimation.setFillAfter(true);
					imgSky.setAnimation(skyAnimation);


					skyAnimation.setAnimationListener(new Animation.AnimationListener()
					{
						@Override
						public void onAnimationStart(Animation animation)
						{

						}

						@Override
						public void onAnimationEnd(Animation animation)
						{
							// Until the token handler runs, this listener calls itself again every
							// 300 ms with the same animation. The branch below therefore runs
							// once, after the token step.
							if(!isTokenDone)
							{
								// Waits for the token response before routing.
								final Animation.AnimationListener listener = this;
								final Animation endedAnimation = animation;
								new Handler().postDelayed(new Runnable()
								{
									@Override
									public void run()
									{
										listener.onAnimationEnd(endedAnimation);
									}
								}, 300);
								return;
							}

							if(isForceFullyUpdate)
							{
								// A full-screen dialog with only an update button. The back key,
								// through onBackPressed, is the other way out.
								dialog =new Dialog(ActivitySplash.this,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
								dialog.setContentView(R.layout.layout_app_update);
								ImageView imageView=(ImageView)dialog.findViewById(R.id.view);

								dialog.findViewById(R.id.update_app).setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {

										try {
											// Opens the store app by market URI. If no activity
											// handles that scheme, the web store page opens
											// instead.
											startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.valrilio.goa")));
										} catch (ActivityNotFoundException anfe) {
											startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.valrilio.goa")));
										}

										// Closes every activity in this task, so the app exits
										// after the store opens.
										finishAffinity();
									}
								});

								dialog.show();

							}
							else if(isTempOff){
								// Only the positive button, "Exit", is handled, and it closes the
								// whole task. Any other button type does nothing here.
								RaynaUtils.showDialog(ActivitySplash.this, "App Disabled", "Holiday Planner is currently "+"Disabled"+". Come back Later", "Exit", "", false, true,true,true,false,false, new ShowDialogInterface() {
									@Override
									public void OnClickListner(String buttonType, Dialog dialog) {
										if (buttonType.equalsIgnoreCase("positive"))
										{
											finishAffinity();
											dialog.dismiss();
										}
									}
								});
							}
							else{
								// Type 1 selects the B2C configuration. This is the only call to
								// callServer in the splash.
								callServer(1);
							}
						}

						@Override
						public void onAnimationRepeat(Animation animation)
						{

						}
					});
				}
				else
				{
					//animation not completed
					checkIfAnimationDone(splashAnimation);
				}
			}
		}, 300);
	}

	@Override
	public void onBackPressed()
	{
		// Activity's default back handling finishes the splash first. The dialog dismiss below
		// then removes the update dialog so it does not outlive the activity.
		super.onBackPressed();
		if (dialog != null && dialog.isShowing())
		{
			dialog.dismiss();
			finish();
		}
	}

	//Api to get Token
	public void getToken()
	{
		// The endpoint comes from resources. The response is handled on HandlerGetTokenResponse,
		// which the animation waits for.
		String url = getResources().getString(R.string.urlGetTokenWeb);
		SetterToken objSetterToken = new SetterToken();
        objSetterToken.setUserName("YOUR_API_USERNAME");
        objSetterToken.setPassword("YOUR_API_PASSWORD");
		objSetterToken.setApptype("android");
		// The app version sent is the fixed string "10", not the installed version.
		objSetterToken.setAppversion("10");
		Gson gson = new Gson();
		// Gson serializes the setter's fields as the JSON request body.
		String stringEntity = gson.toJson(objSetterToken);
		new ThreadGetResponsePost(this, new HandlerGetTokenResponse(), url, stringEntity).execute();
	}

	/**
	 * Handler to receive Token generation Response
	 */
	public class HandlerGetTokenResponse extends Handler
	{
		/**
		 * Runs when the token POST completes. It stores the token and flags before the sky
		 * animation's end listener reads them.
		 */
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			// Set before the null check, so a failed request still releases the animation wait.
			// Routing then uses whatever token Pref already held.
			isTokenDone = true;
			String strResult = (String) msg.obj;

			if (strResult == null)
			{
				return;
			}

			try
			{
				JSONObject jobjData = new JSONObject(strResult);
				// Token, AgentId and IsMoEngage are required. If one is missing, getString or
				// getInt throws, nothing after it is stored, and both flags stay false.
				String strToken = jobjData.getString("Token");
				String agentId = jobjData.getString("AgentId");
				int isMoengage = jobjData.getInt("IsMoEngage");
				Pref.getInstance(ActivitySplash.this).setToken(strToken);
				Pref.getInstance(ActivitySplash.this).setAgentId(agentId);
				Pref.getInstance(ActivitySplash.this).setIsMoengage(isMoengage);

				// Either key causes both to be read. A key that is absent reads as 0.
				if(jobjData.has("isForceFullyUpdate") || jobjData.has("isTempOff"))
				{
					Integer isForceful = jobjData.optInt("isForceFullyUpdate");
					Integer isTempOff = jobjData.optInt("isTempOff");

					// For a body with "isTempOff":1 only, isForceful reads 0 and isTempOff 1, so
					// the end of the sky animation shows the disabled dialog.
					if(isForceful==1)
					{
						isForceFullyUpdate = true;
					}
					if(isTempOff==1)
					{
						ActivitySplash.this.isTempOff = true;
					}
				}

				String deviceid = Settings.Secure.getString(getContentResolver(),
						Settings.Secure.ANDROID_ID);

				String url = getResources().getString(R.string.commonApiDetail);


			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Type 0 selects the B2B agent portal, 1 the B2C shop and 2 the concierge desk. Each type sets
	 * the current URL, intentType and the Pref key. Any other type leaves intentType unset, and
	 * the response handler then fails into its catch.
	 */
	private void callServer(int type)
	{
		String url = getResources().getString(R.string.urlWhitelableWeb);
		JSONObject jsonObject = new JSONObject();

		try
		{
			jsonObject.put("apiname", "GetWhiteLabelConfigSetting");
			if (type == 0)
			{
				ModelWhiteLableAPIDetails.geInstance().setCurrentUrl("www.agentportal.example");
				AppPreference appPreference = new AppPreference(ActivitySplash.this);
				appPreference.setUserId("0");
				intentType = "raynab2b";
				Pref.getInstance(ActivitySplash.this).setKeyUrl(intentType);
			}
			else if (type == 1)
			{
				ModelWhiteLableAPIDetails.geInstance().setCurrentUrl("www.travelshop.example");
				// Agent markups are reset to 0 for B2C. The holiday markup is reset here but not
				// for concierge.
				TourModel.getInstance().setAgentMarkup(0);
				HolidayModel.getInstance().setAgentMarkupHoliday(0);
				intentType = "raynab2c";
				Pref.getInstance(ActivitySplash.this).setKeyUrl(intentType);
			}
			else if (type == 2)
			{
				ModelWhiteLableAPIDetails.geInstance().setCurrentUrl("desk.travelshop.example");
				TourModel.getInstance().setAgentMarkup(0);
				intentType = "concierge";
				Pref.getInstance(ActivitySplash.this).setKeyUrl(intentType);
			}
			// Uses the token the token handler stored in Pref, or an older stored token if that
			// request failed. A JSONException above skips this line, but the request is still
			// posted.
			jsonObject.put("token", Pref.getInstance(ActivitySplash.this).getToken());

		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		new ThreadGetResponsePost(this, new HandlerB2BResponse(), url, jsonObject.toString()).execute();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

	/**
	 * Parses the white-label configuration and opens the next screen for intentType. Any exception
	 * along the way, including a bad deep link, ends in the catch.
	 */
	private class HandlerB2BResponse extends Handler
	{

		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);

			String result = (String) msg.obj;
			try
			{
				Log.d("test", "response:" + result);
				Log.d("test", "Response:" + new AppPreference(ActivitySplash.this).getUserId());




				JSONObject jobjData = new JSONObject(result);

				// A missing Status reads as 0 and takes the success path. Status 1 only shows a
				// message, leaving the splash open with no navigation and no finish.
				int status = jobjData.optInt("Status");

				if (status == 1)
				{
					Utility.showMessage(ActivitySplash.this, "Some issues are occured");
				}

				else
				{
					//success will give object json
					Gson gson = new Gson();
					// The whole response body is mapped onto the setter and kept in the
					// ModelWhiteLableAPIDetails singleton for later screens.
					SetterWhiteLableAPIDetails setterWhiteLableAPIDetails = gson.fromJson(result, SetterWhiteLableAPIDetails.class);
					ModelWhiteLableAPIDetails.geInstance().setSetterWhiteLableAPIDetails(setterWhiteLableAPIDetails);
					Log.d("My Response", "signInObject.getRateCategoryId():" + setterWhiteLableAPIDetails.getRateCategoryId());

					Log.d("test","ActivitySplash - showSupplier : "+setterWhiteLableAPIDetails.getIsShowSupplier());
					// Supplier display is on only when IsShowSupplier is exactly 1.
					Pref.getInstance(ActivitySplash.this).setShowSupplier(setterWhiteLableAPIDetails.getIsShowSupplier()==1);

					if (intentType.equalsIgnoreCase("raynab2b"))
					{
						// The B2B and guest paths read the first entry of the home list. An empty
						// list throws IndexOutOfBoundsException into the catch.
						Pref.getInstance(ActivitySplash.this).setGuestUserId("" + setterWhiteLableAPIDetails.getHome().get(0).getGuestUserId());
						if(tabstand)
						{
							ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).setHolidays(false);
							ModelWhiteLableAPIDetails.geInstance().setTabStand(true);
							Intent intent = new Intent(ActivitySplash.this, RaynaToursActivity.class);
							startActivity(intent);
						}
						else
						{
							Intent intent = new Intent(ActivitySplash.this, ActivityLoginRaynaB2B.class);
							startActivity(intent);
						}

					}
					else if (intentType.equalsIgnoreCase("concierge"))
					{
						Intent intent = new Intent(ActivitySplash.this, ActivityLoginRaynaB2B.class);
						startActivity(intent);
					}
					else
					{

						// B2C path: concierge is turned off, the user state is settled, and then
						// the deep link or the home screen is opened.
						ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().setConcierge(false);

						AppPreference appPreference = new AppPreference(ActivitySplash.this);
						Log.d("test", "Guest user id:" + appPreference.getUserId());
						// A logged-in user keeps their saved guest ID. The email JSON built here
						// is only logged.
						if (appPreference.getLoginFlag())
						{
							Log.d("test", "user is already login");
							Pref.getInstance(ActivitySplash.this).setGuestUserId("" + appPreference.getGuestUserId());
							Log.d("test", "email:" + appPreference.getEmail());
							JSONObject jsonObject = new JSONObject();
							try
							{
								jsonObject.put("email_id", appPreference.getEmail());
							}
							catch (JSONException e)
							{

							}
							Log.d("test", "Track Event: SignIn: " + jsonObject.toString());
						}
						else if (appPreference.getUserId().equalsIgnoreCase("0"))
						{
							appPreference.setGuestUserId(setterWhiteLableAPIDetails.getHome().get(0).getGuestUserId());
							appPreference.setUserId("" + setterWhiteLableAPIDetails.getHome().get(0).getGuestUserId());
							Pref.getInstance(ActivitySplash.this).setShoppingCartCount("");
						}


						// The deep link, if any, comes from the intent that launched the splash.
						Intent intent = getIntent();
						String action = intent.getAction();
						Uri data = intent.getData();


						if (data != null)
						{
							Log.d("test", "beta out: "+data);
							Log.d("test", "beta out Acton: "+action);
							getParseData(data);
						}
						else
						{
							Log.d("test", "else Log");

							Intent intent1 = new Intent(ActivitySplash.this, RaynaToursActivity.class);
							startActivity(intent1);
						}
					}
					Log.d("test", "Finish Log");

					// Reached only when routing completes. Any exception above skips it; the catch
					// below then opens the connection failed screen instead.
					finish();
				}
			}
			catch (Exception exception)
			{
				// The splash finishes before the connection failed screen starts. finish only
				// marks it to close, so startActivity still runs.
				exception.printStackTrace();
				Utility.showMessage(ActivitySplash.this, "Some issues are occured");
				finish();
				startActivity(new Intent(ActivitySplash.this, ActivityConnectionFailed.class));
			}

		}

	}


	/**
	 * Parses the "beta_out_push_custom_keys" extra as JSON and keeps no result. Missing extras or
	 * bad JSON throw, and the exception is caught and printed.
	 */
	class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				new JSONObject(intent.getExtras().getString("beta_out_push_custom_keys"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * None of the splash fields are saved. A recreated splash runs onCreate again, so it sends a
	 * new token request and restarts the animation with every flag reset to false.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}



}
