package com.valrilio.goa.contactus.model;

import com.valrilio.goa.contactus.setter.SetterOfficesList;

/**
 * Holds the office last chosen on the contact screen, so that MapActivity can show it. One
 * instance for the process.
 */
public class OfficeModel {

    private static OfficeModel officeModel;
    private SetterOfficesList setterOfficesList;

    private OfficeModel() {
    }

    public static OfficeModel getInstance() {
        if (officeModel == null) {
            officeModel = new OfficeModel();
        }
        return officeModel;
    }

    public SetterOfficesList getSetterOfficesList() {
        return setterOfficesList;
    }

    public void setSetterOfficesList(SetterOfficesList setterOfficesList) {
        this.setterOfficesList = setterOfficesList;
    }
}
