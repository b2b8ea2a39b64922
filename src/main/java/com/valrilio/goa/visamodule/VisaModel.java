/*
 * Process-wide holder for the visa the user is currently booking: destination, country, option,
 * detail, nationality, residence, date, count, express choice, cart entry, and whether the flow is
 * in normal or edit mode. Screens write values through the setters, and later screens read them
 * through the getters or the public fields; the review screen, for example, reads
 * getSetterVisaDetail. No method validates, copies or clears anything, so each value stays until
 * it is overwritten.
 */
package com.valrilio.goa.visamodule;

import com.valrilio.goa.shoppingcart.setters.LstVisaCart;
import com.valrilio.goa.visamodule.visasetter.Listofvisa;
import com.valrilio.goa.visamodule.visasetter.LstLiving;
import com.valrilio.goa.visamodule.visasetter.LstNationlity;
import com.valrilio.goa.visamodule.visasetter.SetterVisaDetail;
import com.valrilio.goa.visamodule.visasetter.SetterVisaOption;
import com.valrilio.goa.visamodule.setters.Visa;

import java.util.ArrayList;
import java.util.Date;

public class VisaModel {


    /**
     * Public and static, so it can be read or replaced directly. getInstance creates an instance
     * only while this is null.
     */
    public static VisaModel visaModel;
    /**
     * These three fields are public and also have setters, so writes through either path change
     * the same value.
     */
    public SetterVisaOption currentSetterVisaOption;
    public Listofvisa currentVisaCountry;
    public SetterVisaDetail setterVisaDetail;
    private String destination;
    /**
     * Wrapper types start as null, so unboxing the result of getExpressVisa or getNumberOfVisa
     * before the matching setter runs throws NullPointerException.
     */
    private Boolean isExpressVisa;
    private Integer numberOfVisa;
    private Date selectedDate;
    /**
     * Stored by reference, so later changes to the caller's list show up here.
     */
    private ArrayList<SetterVisaOption> setterVisaOptionArrayList;
    private Visa currentShoppingCart;

    public String getUpdateNationlity() {
        return updateNationlity;
    }

    public void setUpdateNationlity(String updateNationlity) {
        this.updateNationlity = updateNationlity;
    }

    private String updateNationlity;
    private String visaDescriptionTitle;
    private String visaDescription;
    /**
     * Starts at NORMAL. setCurrentMode stores any int without checking it against NORMAL or EDIT.
     */
    private int currentMode=NORMAL;

    private LstVisaCart currentVisaCart;

    /**
     * The two values used for currentMode.
     */
    public static final int NORMAL=0;
    public static final int EDIT=1;
    private LstNationlity currentNationality;
    private LstLiving currentLiving;

    /**
     * Private, so instances come only from getInstance or from a direct assignment to visaModel.
     */
    private VisaModel() {

    }

    public static VisaModel getInstance() {

        if (visaModel==null) {
            visaModel=new VisaModel();

        }
        return visaModel;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination=destination;
    }

    public Boolean getExpressVisa() {
        return isExpressVisa;
    }

    public void setExpressVisa(Boolean expressVisa) {
        isExpressVisa=expressVisa;
    }

    public Integer getNumberOfVisa() {
        return numberOfVisa;
    }

    public void setNumberOfVisa(Integer numberOfVisa) {
        this.numberOfVisa=numberOfVisa;
    }

    public Date getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(Date selectedDate) {
        this.selectedDate=selectedDate;
    }

    public ArrayList<SetterVisaOption> getSetterVisaOptionArrayList() {
        return setterVisaOptionArrayList;
    }

    public void setSetterVisaOptionArrayList(ArrayList<SetterVisaOption> setterVisaOptionArrayList) {
        this.setterVisaOptionArrayList=setterVisaOptionArrayList;
    }

    public SetterVisaDetail getSetterVisaDetail() {
        return setterVisaDetail;
    }

    public void setSetterVisaDetail(SetterVisaDetail setterVisaDetail) {
        this.setterVisaDetail=setterVisaDetail;
    }

    public SetterVisaOption getCurrentSetterVisaOption() {
        return currentSetterVisaOption;
    }

    public void setCurrentSetterVisaOption(SetterVisaOption currentSetterVisaOption) {
        this.currentSetterVisaOption=currentSetterVisaOption;
    }

    public Listofvisa getCurrentVisaCountry() {
        return currentVisaCountry;
    }

    public void setCurrentVisaCountry(Listofvisa currentVisaCountry) {
        this.currentVisaCountry=currentVisaCountry;
    }

    public String getVisaDescriptionTitle() {
        return visaDescriptionTitle;
    }

    public void setVisaDescriptionTitle(String visaDescriptionTitle) {
        this.visaDescriptionTitle=visaDescriptionTitle;
    }

    public String getVisaDescription() {
        return visaDescription;
    }

    public void setVisaDescription(String visaDescription) {
        this.visaDescription=visaDescription;
    }

    public Visa getCurrentShoppingCart() {
        return currentShoppingCart;
    }

    public void setCurrentShoppingCart(Visa currentShoppingCart) {
        this.currentShoppingCart=currentShoppingCart;
    }

    public int getCurrentMode() {
        return currentMode;
    }

    public void setCurrentMode(int currentMode) {
        this.currentMode=currentMode;
    }

    public LstVisaCart getCurrentVisaCart() {
        return currentVisaCart;
    }

    public void setCurrentVisaCart(LstVisaCart currentVisaCart) {
        this.currentVisaCart=currentVisaCart;
    }

    public LstNationlity getCurrentNationality() {
        return currentNationality;
    }

    public void setCurrentNationality(LstNationlity lstNationlity) {
        this.currentNationality=lstNationlity;
    }

    public LstLiving getCurrentLiving() {
        return currentLiving;
    }

    public void setCurrentLiving(LstLiving currentLiving) {
        this.currentLiving = currentLiving;
    }
}
