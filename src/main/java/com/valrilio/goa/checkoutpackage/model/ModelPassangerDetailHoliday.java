/*
 * Keeps one lazily created instance whose fields stay set until they are overwritten, so each
 * screen of the package checkout reads what an earlier screen stored there.
 */
package com.valrilio.goa.checkoutpackage.model;

import com.valrilio.goa.checkoutpackage.passangerinfo.PassangerHolidayMainDetail;

/**
 * Single shared holder of the passengers of the package being checked out and the primary
 * contact (e-mail, mobile, remark) the booking is made with.
 */
public class ModelPassangerDetailHoliday {
    private static ModelPassangerDetailHoliday instance;
    private PassangerHolidayMainDetail currentMainDetail;
    private String primaryEmailID;
    private String primaryMobileNo;
    private String primaryRemark;

    private ModelPassangerDetailHoliday() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call, so
     * all callers share one set of fields.
     */
    public static ModelPassangerDetailHoliday getInstance() {
        if (instance == null) {
            instance = new ModelPassangerDetailHoliday();
        }
        return instance;
    }

    /**
     * Null until setCurrentMainDetail is called, so readers must handle a checkout whose
     * passengers have not been stored yet.
     */
    public PassangerHolidayMainDetail getCurrentMainDetail() {
        return currentMainDetail;
    }

    public void setCurrentMainDetail(PassangerHolidayMainDetail currentMainDetail) {
        this.currentMainDetail = currentMainDetail;
    }

    public String getPrimaryEmailID() {
        return primaryEmailID;
    }

    public void setPrimaryEmailID(String primaryEmailID) {
        this.primaryEmailID = primaryEmailID;
    }

    public String getPrimaryMobileNo() {
        return primaryMobileNo;
    }

    public void setPrimaryMobileNo(String primaryMobileNo) {
        this.primaryMobileNo = primaryMobileNo;
    }

    public String getPrimaryRemark() {
        return primaryRemark;
    }
}
