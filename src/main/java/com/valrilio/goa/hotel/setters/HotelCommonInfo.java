package com.valrilio.goa.hotel.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One of a hotel's general policies (HotelCommonInfo of the room details reply); texts may hold HTML.
 */
public class HotelCommonInfo {
    @SerializedName("CommonPolicyName")
    @Expose
    private String commonPolicyName;
    @SerializedName("CommonPolicyManagementText")
    @Expose
    private String commonPolicyManagementText;

    public String getCommonPolicyName() {
        return commonPolicyName;
    }

    public String getCommonPolicyManagementText() {
        return commonPolicyManagementText;
    }
}
