/*
 * Carries one passenger's visa and booking data together with their attached files. Callers fill
 * it field by field through its setters. It has no Gson annotations, so it is an in-app holder
 * rather than a parsed reply. Every value, including the ids, is plain text.
 */
package com.valrilio.goa.visamodule.visasetter;

import java.util.ArrayList;

/**
 * One passenger of a booking whose visa documents are uploaded: the visa, the
 * passenger and the files attached for them (at most a photo and a passport).
 */
public class SetterVisaDocumentParent {

    private String visaName;
    private String visaSubTitle;
    private String visaOptionName;
    private String processingType;
    private String passengerName;
    private String passportNummber;
    private String refrenceNumber;
    private String nationality;
    /**
     * countryid is text here, while VisaDetails carries the country id as an Integer. A caller
     * moving the value between the two must convert it.
     */
    private String countryid;
    private String bookingId;
    /**
     * This is null until setSetterVisaDocumentChildren is called. The list is stored by reference,
     * not copied, so the caller and this object share it and a change made through either is seen
     * by both. No size limit is checked here; the caller keeps it to at most a photo and a
     * passport.
     */
    private ArrayList<SetterVisaDocumentChild> setterVisaDocumentChildren;

    public String getVisaName() {
        return visaName;
    }

    public void setVisaName(String visaName) {
        this.visaName = visaName;
    }

    public void setVisaSubTitle(String visaSubTitle) {
        this.visaSubTitle = visaSubTitle;
    }

    public String getVisaOptionName() {
        return visaOptionName;
    }

    public void setVisaOptionName(String visaOptionName) {
        this.visaOptionName = visaOptionName;
    }

    public String getProcessingType() {
        return processingType;
    }

    public void setProcessingType(String processingType) {
        this.processingType = processingType;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public String getPassportNummber() {
        return passportNummber;
    }

    public void setPassportNummber(String passportNummber) {
        this.passportNummber = passportNummber;
    }

    public String getRefrenceNumber() {
        return refrenceNumber;
    }

    public void setRefrenceNumber(String refrenceNumber) {
        this.refrenceNumber = refrenceNumber;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getCountryid() {
        return countryid;
    }

    public void setCountryid(String countryid) {
        this.countryid = countryid;
    }

    public String getBookingId() {
        return bookingId;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public ArrayList<SetterVisaDocumentChild> getSetterVisaDocumentChildren() {
        return setterVisaDocumentChildren;
    }

    public void setSetterVisaDocumentChildren(ArrayList<SetterVisaDocumentChild> setterVisaDocumentChildren) {
        this.setterVisaDocumentChildren = setterVisaDocumentChildren;
    }
}
