package com.valrilio.goa;

import com.valrilio.goa.banner.BannerImage;

import java.util.List;

/**
 * Told by BannerImageManager how a home-banner request ended.
 */
public interface BannerImageResponceListener {

    void onBannerResponseReceived(List<BannerImage> bannerImageList);

    void onBannerEmptyResponseReceived();

    void onBannerResponseFailed();
}
