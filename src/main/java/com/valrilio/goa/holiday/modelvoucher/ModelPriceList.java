package com.valrilio.goa.holiday.modelvoucher;

/**
 * Single shared holder of the prices of the packages listed for the current search
 * (getpackagelistpricev1).
 */
public class ModelPriceList {
    private static ModelPriceList instance;
    private SetterPriceList setterPriceList;

    private ModelPriceList() {
    }

    public static ModelPriceList geInstance() {
        if (instance == null) {
            instance = new ModelPriceList();
        }
        return instance;
    }

    public SetterPriceList getSetterPriceList() {
        return setterPriceList;
    }

    public void setSetterPriceList(SetterPriceList setterPriceList) {
        this.setterPriceList = setterPriceList;
    }
}
