/*
 * Keeps one lazily created instance holding the last SetterVoucherDetails stored, so screens share
 * it by calling geInstance.
 */
package com.valrilio.goa.holiday.modelvoucher;

/**
 * Single shared holder of the package voucher being shown (GetVoucherDetailsPackage).
 */
public class ModelVoucherDetails {
    private static ModelVoucherDetails instance;
    private SetterVoucherDetails setterVoucherDetails;

    private ModelVoucherDetails() {
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static ModelVoucherDetails geInstance() {
        if (instance == null) {
            instance = new ModelVoucherDetails();
        }
        return instance;
    }

    public SetterVoucherDetails getSetterVoucherDetails() {
        return setterVoucherDetails;
    }

    public void setSetterVoucherDetails(SetterVoucherDetails setterVoucherDetails) {
        this.setterVoucherDetails = setterVoucherDetails;
    }
}
