/*
 * Fetches banner images and coupon codes through the shared NetworkManager and hands the outcome
 * to whichever listener is registered. A caller first registers a listener, which also registers
 * this single instance with NetworkManager, and then sends the request. The reply comes back in
 * onNetworkResponseReceived or onNetworkResponseFailed and is routed by its RequestType. Coupon
 * entries are appended to mBannerList, which registering a coupon listener resets and
 * getBannerCouponCodeList exposes.
 */
package com.valrilio.goa.banner;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrilio.goa.BannerImageResponceListener;
import com.valrilio.goa.network.NetworkManager;
import com.valrilio.goa.network.NetworkResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class BannerImageManager implements NetworkResponseListener {
	private static BannerImageManager mBannerManager;
	private BannerImageResponceListener mBannerImageResponceListener;
	private BannerCouponCodeListener mBannerCouponCodeListener;
	/**
	 * getBannerCouponCodeList returns this list itself, so callers see later appends.
	 */
	private ArrayList<BannerCouponCodeResponseObject> mBannerList = new ArrayList<BannerCouponCodeResponseObject>();
	private static final String COUPON_CODE = "CouponCode";

	public static BannerImageManager getInstance() {
		// Created lazily on first use, with no locking.
		if (mBannerManager == null) {
			mBannerManager = new BannerImageManager();
		}
		return mBannerManager;
	}

	public void registerBannerListener(BannerImageResponceListener mBannerListener) {
		NetworkManager.getInstance().registerListener(this);
		this.mBannerImageResponceListener = mBannerListener;
	}

	public void registerBannerCouponListener(BannerCouponCodeListener mBannerListener) {
		// Starts a fresh list for each coupon registration, so results from an earlier session are
		// dropped.
		mBannerList = new ArrayList<>();
		NetworkManager.getInstance().registerListener(this);
		this.mBannerCouponCodeListener = mBannerListener;
	}

	public void deregisterBannerListener() {
		NetworkManager.getInstance().deRegisterListener(this);
		mBannerImageResponceListener = null;
	}

	public void deregisterBannerCouponListener() {
		NetworkManager.getInstance().deRegisterListener(this);
		mBannerCouponCodeListener = null;
	}

	public void sendBannerRequest(Context mContext) {
		String url = NetworkManager.getInstance().getBannerImageRequest();
		Log.d("test", "url" + url);
		NetworkManager.getInstance().sendJsonArrayRequest(mContext, Request.Method.GET, url, null,
				NetworkManager.RequestType.BANNER_IMAGE);
	}

	public void sendBannerCouponRequest(Context mContext, ArrayList<NameValuePair> mNameValuePairList) {
		String url = NetworkManager.getInstance().getBannerCouponRequest();
		if (mNameValuePairList != null) {
			// A null list adds no query. An empty list from getBannerParam still adds a bare '?'.
			url += "?" + URLEncodedUtils.format(mNameValuePairList, "utf-8");
		}
		// Undoes parts of the percent-encoding. A value holding a,b is sent as a,b rather than
		// a%2Cb, and an already-encoded %2F, which format turns into %252F, goes out as a plain
		// slash.
		url = url.replace("%252F", "/");
		url = url.replace("%2C", ",");
		NetworkManager.getInstance().sendJsonArrayRequest(mContext, Request.Method.GET, url, null,
				NetworkManager.RequestType.BANNER_COUPON);
	}

	public ArrayList<BannerCouponCodeResponseObject> getBannerCouponCodeList() {
		return mBannerList;
	}

	@Override
	public void onNetworkResponseReceived(String mResposnse, NetworkManager.RequestType mRequestType) {
		Gson mGson = new Gson();
		if (mRequestType == NetworkManager.RequestType.BANNER_IMAGE) {
			// Gson builds an ArrayList for a List type, which this assignment relies on. An empty
			// or null body gives null.
			ArrayList<BannerImage> mBannerImageResponseList = mGson.fromJson(mResposnse,
					new TypeToken<List<BannerImage>>() {
					}.getType());
			// A null list sends no callback for images, while the coupon branch below treats null
			// the same as empty.
			if (mBannerImageResponseList != null && mBannerImageResponseList.isEmpty()) {
				if (mBannerImageResponceListener != null)
					mBannerImageResponceListener.onBannerEmptyResponseReceived();
			} else if (mBannerImageResponseList != null) {
				if (mBannerImageResponceListener != null)
					mBannerImageResponceListener.onBannerResponseReceived(mBannerImageResponseList);
			}
		} else if (mRequestType == NetworkManager.RequestType.BANNER_COUPON) {
			ArrayList<BannerCouponCodeResponseObject> mBannerCouponResponseList = mGson.fromJson(mResposnse,
					new TypeToken<List<BannerCouponCodeResponseObject>>() {
					}.getType());
			if (mBannerCouponResponseList == null || mBannerCouponResponseList.isEmpty()) {
				if (mBannerCouponCodeListener != null)
					mBannerCouponCodeListener.onBannerCouponEmptyResponseReceived();
			} else {
				if (mBannerCouponResponseList != null) {
					// Adding at index size appends, so repeated coupon replies accumulate until
					// the next registration.
					mBannerList.addAll(mBannerList.size(), mBannerCouponResponseList);
				}
				if (mBannerCouponCodeListener != null)
					mBannerCouponCodeListener.onBannerCouponResponseReceived();
			}
		}
	}

	@Override
	public void onNetworkResponseFailed(NetworkManager.RequestType mRequestType) {
		// Failures are routed by the same RequestType. With no listener registered, the failure is
		// dropped.
		if (mRequestType == NetworkManager.RequestType.BANNER_IMAGE) {
			if (mBannerImageResponceListener != null)
				mBannerImageResponceListener.onBannerResponseFailed();
		} else if (mRequestType == NetworkManager.RequestType.BANNER_COUPON) {
			if (mBannerCouponCodeListener != null)
				mBannerCouponCodeListener.onBannerCouponResponseFailed();
		}

	}

	public ArrayList<NameValuePair> getBannerParam(String couponCode) {
		ArrayList<NameValuePair> mNameValuePairList = new ArrayList<NameValuePair>();
		// A null or empty code yields an empty list rather than null.
		if (couponCode != null && !couponCode.isEmpty()) {
			mNameValuePairList.add(new BasicNameValuePair(COUPON_CODE, couponCode));
		}
		return mNameValuePairList;
	}
}
