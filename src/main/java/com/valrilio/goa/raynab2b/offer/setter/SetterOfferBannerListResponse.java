/*
 * Holds one banner entry that Gson fills by matching each JSON key to a field of exactly the same
 * capitalised spelling; parsing does not use the accessors.
 */
package com.valrilio.goa.raynab2b.offer.setter;

public class SetterOfferBannerListResponse
{
    private String ServiceType;
    private String BannerName;

    public String getServiceType() {
        return ServiceType;
    }

    public void setServiceType(String serviceType) {
        ServiceType = serviceType;
    }

    public String getBannerName() {
        return BannerName;
    }

    public void setBannerName(String bannerName) {
        BannerName = bannerName;
    }

    public int getServiceTitleId() {
        return ServiceTitleId;
    }

    public void setServiceTitleId(int serviceTitleId) {
        ServiceTitleId = serviceTitleId;
    }

    /**
     * A primitive int, so a missing key leaves it 0 rather than null.
     */
    private int ServiceTitleId;
}
