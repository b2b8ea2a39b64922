package com.valrilio.goa.hotel.payload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valrilio.goa.holiday.model.HolidayLstShoppingCartDatum;
import com.valrilio.goa.holiday.model.HolidayShoppingCartDetail;

import java.util.ArrayList;

/**
 * The hotel item of an add-to-cart request (LstShoppingCartData of the payload): the holiday
 * module's cart item, which holds the same keys, plus the supplier's buying price (CompanyBuy) that
 * hotelbeds and trvaco items carry.
 */
public class LstShoppingCartDatum extends HolidayLstShoppingCartDatum {
    @SerializedName("CompanyBuy")
    @Expose
    private String companyBuy;

    public void setCompanyBuy(String companyBuy) {
        this.companyBuy = companyBuy;
    }

    /**
     * Same field as setOfficeID (key "OfficeID").
     */
    public void setOfficeId(String officeId) {
        setOfficeID(officeId);
    }

    public void setShoppingCartDetails(ArrayList<ShoppingCartDetail> shoppingCartDetails) {
        super.setShoppingCartDetails(new ArrayList<HolidayShoppingCartDetail>(shoppingCartDetails));
    }
}
