/*
 * Sends the device's registration id to a server as a GET request and reports success or failure
 * to one listener. Callers build the query with getRegistrationIdParam, then register a listener,
 * which also subscribes this object to NetworkManager responses, and only then call
 * sendRegistrationIdRequest. NetworkManager calls back here, and GCM_REGISTRATION replies are
 * parsed by Gson into GcmRegistrationResponseObject. The one shared instance holds the current
 * listener.
 */
package com.valrilio.goa.gcm;

import android.content.Context;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.valrilio.goa.listners.RegistrationIdResponseListener;
import com.valrilio.goa.network.NetworkManager;
import com.valrilio.goa.network.NetworkManager.RequestType;
import com.valrilio.goa.network.NetworkResponseListener;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class GcmManager implements NetworkResponseListener {

	private static String TAG = GcmManager.class.getSimpleName();
	/**
	 * Single shared instance, created on the first getInstance call.
	 */
	private static GcmManager mGcmManager;
	
	private RegistrationIdResponseListener mRegistrationIdResponseListener;
	
	private static final String REGISTRATION_ID = "RegistrationId";
	/**
	 * Query key "IsApns"; getRegistrationIdParam always sends "0" under it.
	 */
	private static final String ANDROID_ID = "IsApns";

	public static GcmManager getInstance() {
		if (mGcmManager == null) {
			mGcmManager = new GcmManager();
		}
		return mGcmManager;
	}

	/**
	 * Responses reach this object only after this call. onNetworkResponseReceived uses the
	 * listener without a null check, so a listener must be registered before sending.
	 */
	public void registerRegistrationIdListener(RegistrationIdResponseListener listener) {
		NetworkManager.getInstance().registerListener(this);
		mRegistrationIdResponseListener = listener;
		
	}

	public void deregisterRegistrationIdListener() {
		NetworkManager.getInstance().deRegisterListener(this);
		mRegistrationIdResponseListener = null;
	}

	public void sendRegistrationIdRequest(Context context,ArrayList<NameValuePair> alNvParam) {
		String strGcmRegistrationUrl = NetworkManager.getInstance().getRegistrationId();
		String strUrl = strGcmRegistrationUrl;

		if (alNvParam != null) {
			// Parameters are URL-encoded as UTF-8, e.g. [RegistrationId=abc, IsApns=0] gives
			// base?RegistrationId=abc&IsApns=0; an empty list leaves the URL ending in "?".
			strUrl = strGcmRegistrationUrl + "?" + URLEncodedUtils.format(alNvParam, "utf-8");
		}
		
		// Turns each doubly encoded slash sequence "%252F" back into a literal slash before
		// sending.
		strUrl = strUrl.replace("%252F", "/");
		NetworkManager.getInstance().sendJsonObjectRequest(context, Request.Method.GET, strUrl, null, RequestType.GCM_REGISTRATION);
	}

	@Override
	public void onNetworkResponseReceived(String response, RequestType type) {
		Gson gson = new Gson();
		if (type == RequestType.GCM_REGISTRATION) {
			GcmRegistrationResponseObject gcmRegResponseObject = gson.fromJson(response, GcmRegistrationResponseObject.class);
			if(gcmRegResponseObject!=null){
				// A Status of exactly 1 means success and any other value means failure; a null
				// parse result triggers neither callback.
				if(gcmRegResponseObject.getStatus().equals(1)){
					mRegistrationIdResponseListener.onRegistrationIdResponseReceived();
				}else{
					mRegistrationIdResponseListener.onRegistrationIdResponseFailed();
				}
			}
		}
	}

	@Override
	public void onNetworkResponseFailed(RequestType type) {
		// Failures of other request types are ignored, and nothing is forwarded when no listener
		// is set.
		if (type == RequestType.GCM_REGISTRATION) {
			if(mRegistrationIdResponseListener!=null){
				mRegistrationIdResponseListener.onRegistrationIdResponseFailed();
			}
		}

	}
	
	public ArrayList<NameValuePair> getRegistrationIdParam(String sRegistrationId) {

		ArrayList<NameValuePair> alNvParams = new ArrayList<NameValuePair>();

		// A null or empty id gives an empty list rather than sending an empty RegistrationId.
		if (sRegistrationId == null || sRegistrationId.isEmpty()) {
			return alNvParams;
		}

		alNvParams.add(new BasicNameValuePair(REGISTRATION_ID, sRegistrationId));
		alNvParams.add(new BasicNameValuePair(ANDROID_ID, "0"));

		return alNvParams;
	}

}
