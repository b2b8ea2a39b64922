/*
 * Process-wide holder for booking data. The activity's response handler stores the merged booking
 * list here, the filter paths read it back, and a selected booking item can be kept for later
 * reads. It also builds GET URLs for the booking-list and booking-detail endpoints from name/value
 * pairs and passes them to NetworkManager. When onNetworkResponseReceived is called with a detail
 * response, the first element is kept.
 */
package com.valrilio.goa.booking;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrilio.goa.booking.setters.BookingListObject;
import com.valrilio.goa.network.NetworkManager;
import com.valrilio.goa.network.NetworkResponseListener;
import com.valrilio.goa.visamodule.MyBookingObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class MyBookingManager implements NetworkResponseListener {

    private static final String TAG = MyBookingManager.class.getSimpleName();

    /**
     * Query keys used by the two pair builders below.
     */
    private static final String GUEST_ID = "GuestId";
    private static final String REFERENCE_NUMBER = "RefNo";

    /**
     * Null until setmMyBookingList runs, which is why callers in the activity check for null.
     */
    private ArrayList<BookingListObject> mBookingList;
    private static MyBookingManager mInstance;
    private MyBookingObject myBookingDetail;
    public static boolean isTourOnRequest, isTourVouchered, isTourComplted, isTourCancelled, isTourPaymentDeclined, isApplicationProcess,
    isPckgVouchered, isPckgComplted, isPckgCancelled, isHotelOnRequest, isHotelVouchered, isHotelComplted, isHotelCancelled;

    private BookingListObject currentBookingItem;


    private MyBookingManager() {

    }

    /**
     * Created lazily on the first call; every later call returns that same instance, so its state
     * lasts as long as the process.
     */
    public static MyBookingManager getInstance() {
        if (mInstance == null) {

            mInstance = new MyBookingManager();
        }
        return mInstance;
    }

    /**
     * Appends the URL-encoded pairs as a query string, so a GuestId pair with value abc gives
     * url?GuestId=abc; with null pairs the bare URL is sent.
     */
    public void sendMyBookingRequest(Context context, ArrayList<NameValuePair> nameValuePairs) {

        String url = NetworkManager.getInstance().getUserBooking();

        if (nameValuePairs != null) {
            String paramString = URLEncodedUtils.format(nameValuePairs, "utf-8");
            url += "?" + paramString;
        }
        // The encoder turns % into %25, so a value already holding %2F becomes %252F; this turns
        // it back into a literal slash, so AB%2F12 is sent as AB/12.
        url = url.replace("%252F", "/");
        Log.d("TAG", url);

        NetworkManager.getInstance().sendJsonArrayRequest(context, url, NetworkManager.RequestType.MY_BOOKING_LIST);

    }

    /**
     * Builds the URL the same way as sendMyBookingRequest, but for the detail endpoint, and tags
     * the request USER_BOOKING_DETAIL so that the detail branch handles the response.
     */
    public void sendUserBookingDetailRequest(Context context, ArrayList<NameValuePair> nameValuePairs) {
        String url = NetworkManager.getInstance().getUserBookingDetail();
        if (nameValuePairs != null) {
            String paramString = URLEncodedUtils.format(nameValuePairs, "utf-8");
            url += "?" + paramString;
        }
        url = url.replace("%252F", "/");
        Log.d("TAG", url);

        NetworkManager.getInstance().sendJsonArrayRequest(context, url, NetworkManager.RequestType.USER_BOOKING_DETAIL);

    }



    public ArrayList<BookingListObject> getBookingList() {
        return mBookingList;
    }

    public void setmMyBookingList(ArrayList<BookingListObject> mMyBookingList) {
        this.mBookingList = mMyBookingList;
    }

    @Override
    public void onNetworkResponseReceived(String response, NetworkManager.RequestType requestType) {

        Gson mGson = new Gson();
        if (requestType == NetworkManager.RequestType.MY_BOOKING_LIST) {
            ArrayList<BookingListObject> mMyBooingList = mGson.fromJson(response, new TypeToken<List<BookingListObject>>() {
            }.getType());
        } else if (requestType == NetworkManager.RequestType.USER_BOOKING_DETAIL) {

            ArrayList<MyBookingObject> mMyBooingList = mGson.fromJson(response, new TypeToken<List<MyBookingObject>>() {
            }.getType());
            if (mMyBooingList != null && mMyBooingList.size() > 0) {
                myBookingDetail = mMyBooingList.get(0);
            }
        }
    }

    @Override
    public void onNetworkResponseFailed(NetworkManager.RequestType requestType) {

    }


    /**
     * Wraps the user id under the GuestId key, giving a one-pair list for a query string.
     */
    public ArrayList<NameValuePair> getUserBookingListDetail(String userId) {

        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair(GUEST_ID, userId));
        return nameValuePairs;
    }

    /**
     * Wraps the booking number under the RefNo key, giving a one-pair list for a query string.
     */
    public ArrayList<NameValuePair> getUserBookingDetail(String bookingNo) {

        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair(REFERENCE_NUMBER, bookingNo));
        return nameValuePairs;
    }

    public BookingListObject getCurrentBookingItem() {
        return currentBookingItem;
    }

    public void setCurrentBookingItem(BookingListObject currentBookingItem) {
        this.currentBookingItem = currentBookingItem;
    }
}
