package com.valrilio.goa.splashsetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the "Voucher" list from the white-label JSON: the logo printed on vouchers.
 */
public class Voucher {

    @SerializedName("LogoUrl")
    @Expose
    private String logoUrl;

    public String getLogoUrl() {
        return logoUrl;
    }
}
