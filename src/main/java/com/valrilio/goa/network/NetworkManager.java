/*
 * A lazily made singleton that wraps Volley. Each send method builds a request and passes it to
 * add, which gives it a single 60-second attempt and queues it on RaynaController's request queue.
 * Replies and errors go out to the registered listeners together with the RequestType, and each
 * listener filters by that type. Concierge requests reach only their own listener list, and
 * payment posts are only logged. The address getters mostly build an endpoint by appending a path
 * to one of two base constants.
 */
package com.valrilio.goa.network;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.valrilio.goa.Utils.RaynaController;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends the app's Volley requests and tells every registered listener of each reply or failure,
 * with the request's type. Also gives the addresses of those requests.
 */
public class NetworkManager {

    /** What a request was for; listeners pick the replies they handle by it. */
    public enum RequestType {
        /**
         * These names reach the listeners so they can tell replies apart; the caller chooses the
         * type, and nothing checks it against the address.
         */
        CURRENCY, SIGN_IN, SIGN_UP, FORGOT_PASSWORD, REMOVE_ACCOUNT, GCM_REGISTRATION, COUPON,
        BANNER_IMAGE, BANNER_COUPON, MY_BOOKING_LIST, USER_BOOKING_DETAIL, VISA_LIST, VISA_COUNTRY_LIST,
        PACKAGE_ALL, PACKAGE_LIST, PACKAGE_DETAIL, PACKAGE_ENQUIRY, PACKAGE_HOTEL_TOUR_DETAILS,
        PACKAGE_HOTELXML_TOUR_DETAILS, PACKAGE_ITINERARY_PERDAY_DETAILS, PACKAGE_XMlHOTEL_ROOM_SEARCH,
        PACKAGE_XMlHOTEL_ROOM_CANCELLATIONPOLICY, SAVE_SHOPPING_CART, SAVE_SHOPPING_CART_PACKAGE
    }

    private static final String TAG = "NetworkManager";
    private static final String WEB_API = "https://webapi.travelportal.example/api/";
    private static final String PACKAGE_API = "https://xmlapi.travelportal.example/api/Package/";
    /**
     * Sixty seconds, applied to every request passed to add.
     */
    private static final int TIMEOUT_MS = 60000;

    private static NetworkManager mInstance;

    /**
     * Both lists are copied before each delivery, so a listener may register or deregister inside
     * its callback without a ConcurrentModificationException.
     */
    private final List<NetworkResponseListener> mListeners = new ArrayList<>();
    private final List<NetworkResponseListenerForConcierge> mConciergeListeners = new ArrayList<>();

    private NetworkManager() {
    }

    /**
     * synchronized makes the null check and the creation one step, so two threads cannot make two
     * instances.
     */
    public static synchronized NetworkManager getInstance() {
        if (mInstance == null) {
            mInstance = new NetworkManager();
        }
        return mInstance;
    }

    public void registerListener(NetworkResponseListener listener) {
        // The contains check stops a listener that registers twice from hearing each reply twice.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void deRegisterListener(NetworkResponseListener listener) {
        // Removing a listener that was never registered does nothing.
        mListeners.remove(listener);
    }

    public void registerListenerForConcierge(NetworkResponseListenerForConcierge listener) {
        if (!mConciergeListeners.contains(listener)) {
            mConciergeListeners.add(listener);
        }
    }

    public void sendJsonObjectRequest(Context context, int method, String url, JSONObject body, final RequestType type) {
        // The parsed reply is turned back into text, so listeners receive JSON strings and parse
        // them again themselves.
        add(new JsonObjectRequest(method, url, body,
                response -> received(response.toString(), type),
                error -> failed(type, error)));
    }

    public void sendJsonObjectRequestForConcierge(Context context, int method, String url, JSONObject body, final RequestType type) {
        // Skips received and failed: only the concierge listeners are told, and a failure reaches
        // them through onNetworkResponseForConcierge.
        add(new JsonObjectRequest(method, url, body,
                response -> {
                    for (NetworkResponseListenerForConcierge l : new ArrayList<>(mConciergeListeners)) {
                        l.onNetworkResponseReceivedForConcierge(response.toString(), type);
                    }
                },
                error -> {
                    Log.e(TAG, type + ": " + error);
                    for (NetworkResponseListenerForConcierge l : new ArrayList<>(mConciergeListeners)) {
                        l.onNetworkResponseForConcierge(type);
                    }
                }));
    }

    public void sendJsonArrayRequest(Context context, String url, RequestType type) {
        // Shorthand for a GET with a null body.
        sendJsonArrayRequest(context, Request.Method.GET, url, null, type);
    }

    public void sendJsonArrayRequest(Context context, int method, String url, JSONArray body, final RequestType type) {
        add(new JsonArrayRequest(method, url, body,
                response -> received(response.toString(), type),
                error -> failed(type, error)));
    }

    /** Sends a body that is already JSON text; the reply text goes to the listeners. */
    public void sendPostRequestVolley(Context context, int method, String url, final String body, final RequestType type) {
        // Overrides the body and content type so the given text goes out as UTF-8 JSON; a null
        // body sends no body at all.
        add(new StringRequest(method, url, response -> received(response, type), error -> failed(type, error)) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                return body == null ? null : body.getBytes(StandardCharsets.UTF_8);
            }
        });
    }

    /** Posts form parameters to the payment service; its reply is only logged. */
    public void sendPaymentRequest(String url, final String params) {
        // params must be non-null form text that is already URL-encoded, because getBody calls
        // getBytes on it directly. No listener hears the outcome.
        add(new StringRequest(Request.Method.POST, url,
                response -> Log.d(TAG, "payment: " + response),
                error -> Log.e(TAG, "payment: " + error)) {
            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                return params.getBytes(StandardCharsets.UTF_8);
            }
        });
    }

    private void add(Request<?> request) {
        // DefaultRetryPolicy takes a timeout, a retry count and a backoff factor. With 0 retries
        // each request is sent once and fails after TIMEOUT_MS, so the 1f backoff is never
        // applied.
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, 1f));
        RaynaController.getInstance().getRequestQueue().add(request);
    }

    private void received(String response, RequestType type) {
        // Every listener gets every reply and must ignore the request types it does not handle.
        for (NetworkResponseListener l : new ArrayList<>(mListeners)) {
            l.onNetworkResponseReceived(response, type);
        }
    }

    private void failed(RequestType type, Exception error) {
        // The Volley error is logged along with its type, but listeners receive only the type, not
        // the error.
        Log.e(TAG, type + ": " + error);
        for (NetworkResponseListener l : new ArrayList<>(mListeners)) {
            l.onNetworkResponseFailed(type);
        }
    }

    public String getCurrencyUrl(String currencyShortName) {
        // Appends the short name to the exchange-rate address held by the other NetworkManager
        // class, so "USD" gives that address followed by USD.
        return com.valrilio.goa.raynab2b.network.NetworkManager.URL_EXCHANGE_RATE + currencyShortName;
    }

    public String getSignInRequest() {
        // The web-API getters return WEB_API plus a controller and action path, so changing
        // WEB_API moves all of them.
        return WEB_API + "User/SignIn";
    }

    public String getSignUpRequest() {
        return WEB_API + "User/SignUp";
    }

    public String getForgotPasswordRequest() {
        return WEB_API + "User/ForgotPasswordRequest";
    }

    public String getRemoveAccountRequest() {
        return WEB_API + "User/RemoveAccount";
    }

    public String getRegistrationId() {
        return WEB_API + "Notification/RegisterDevice";
    }

    public String getCouponRequest() {
        return WEB_API + "Coupon/ApplyCoupon";
    }

    public String getBannerImageRequest() {
        return WEB_API + "Banner/GetBannerImages";
    }

    public String getBannerCouponRequest() {
        return WEB_API + "Banner/GetBannerCoupon";
    }

    public String getUserBooking() {
        return WEB_API + "Booking/GetUserBooking";
    }

    public String getUserBookingDetail() {
        return WEB_API + "Booking/GetUserBookingDetail";
    }

    public String getVisaList() {
        return WEB_API + "Visa/GetVisaList";
    }

    public String getVisaCountryList() {
        return WEB_API + "Visa/GetVisaCountryList";
    }

    public String getAllPackages() {
        // The package getters return PACKAGE_API plus the action name.
        return PACKAGE_API + "GetAllPackage";
    }

    public String getPackageList() {
        return PACKAGE_API + "GetPackageList";
    }

    public String getPackageDetail() {
        return PACKAGE_API + "GetPackageDetail";
    }

    public String getPackageEnquiryRequest() {
        return PACKAGE_API + "SavePackageInquiry";
    }

    public String getPackageHotelTourDetails() {
        return PACKAGE_API + "GetPackageHotelTourDetails";
    }

    public String getPackageHotelXmlTourDetails() {
        return PACKAGE_API + "GetPackageHotelXmlDetails";
    }

    public String getPackageItenararyDetailByDay() {
        return PACKAGE_API + "GetItenararyDetailByDay";
    }

    public String getAliasPaymentUrl() {
        // Unlike the other getters, this returns a fixed literal instead of adding to a base
        // constant.
        return "https://payments.travelportal.example/api/Payment/Alias";
    }
}
