package com.valrilio.goa.banner;

/**
 * Told by BannerImageManager how a banner-coupon request ended. On success the coupons are in
 * BannerImageManager.getBannerCouponCodeList().
 */
public interface BannerCouponCodeListener {

    void onBannerCouponResponseReceived();

    void onBannerCouponEmptyResponseReceived();

    void onBannerCouponResponseFailed();
}
