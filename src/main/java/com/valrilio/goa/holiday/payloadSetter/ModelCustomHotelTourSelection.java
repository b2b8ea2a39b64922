/*
 * Keeps the current custom hotel-and-tour selection in one process-wide object reached through
 * getInstance, together with the package hotel selling price and the hotel and tour cancellation
 * policy lists. Every caller that goes through getInstance sees the same fields, so a value set
 * once stays until a caller overwrites it.
 */
package com.valrilio.goa.holiday.payloadSetter;

import com.valrilio.goa.holiday.model.LstPackageHotelCancelpolicy;
import com.valrilio.goa.holiday.model.LstPackageTourCancelpolicy;

import java.util.ArrayList;
import java.util.List;

public class ModelCustomHotelTourSelection {

    private static ModelCustomHotelTourSelection modelCustomHotelTourSelection;

    private void ModelCustomHotelTourSelection() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ModelCustomHotelTourSelection getInstance() {
        if (modelCustomHotelTourSelection == null) {
            modelCustomHotelTourSelection = new ModelCustomHotelTourSelection();
        }

        return modelCustomHotelTourSelection;
    }

    public String getPackageHotelSellingPrice() {
        return PackageHotelSellingPrice;
    }

    public void setPackageHotelSellingPrice(String packageHotelSellingPrice) {
        PackageHotelSellingPrice = packageHotelSellingPrice;
    }

    private String PackageHotelSellingPrice;

    /**
     * The tour policy list starts empty, but the hotel policy list below stays null until its
     * setter runs, so code reading that list has to allow for null.
     */
    private List<LstPackageTourCancelpolicy> lstPackageTourCancelpolicies = new ArrayList<>();


    public List<LstPackageHotelCancelpolicy> getLstPackageHotelCancelpolicies() {
        return lstPackageHotelCancelpolicies;
    }

    public void setLstPackageHotelCancelpolicies(List<LstPackageHotelCancelpolicy> lstPackageHotelCancelpolicies) {
        this.lstPackageHotelCancelpolicies = lstPackageHotelCancelpolicies;
    }

    private List<LstPackageHotelCancelpolicy> lstPackageHotelCancelpolicies;

    public CustomHotelTourSelection getCustomHotelTourSelection() {
        return customHotelTourSelection;
    }

    public void setCustomHotelTourSelection(CustomHotelTourSelection customHotelTourSelection) {
        this.customHotelTourSelection = customHotelTourSelection;
    }

    /**
     * Public, so it can be read or replaced directly as well as through the accessor pair above.
     */
    public CustomHotelTourSelection customHotelTourSelection;

    public List<LstPackageTourCancelpolicy> getLstPackageTourCancelpolicies() {
        return lstPackageTourCancelpolicies;
    }

    public void setLstPackageTourCancelpolicies(List<LstPackageTourCancelpolicy> lstPackageTourCancelpolicies) {
        this.lstPackageTourCancelpolicies = lstPackageTourCancelpolicies;
    }
}
