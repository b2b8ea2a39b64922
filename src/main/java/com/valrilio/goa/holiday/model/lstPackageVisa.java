/*
 * Mutable holder for one visa choice in a package: visa, country and processing-type ids with
 * their names, an option name, and a buying and a selling rate. Each is read and written through
 * plain accessors with no validation.
 */
package com.valrilio.goa.holiday.model;

public class lstPackageVisa {
    int VisaId;
    String VisaName;
    int CountryId;
    String OptionName;
    int ProcessingTypeId;
    String ProcessingTypeName;
    /**
     * Both rates are boxed Double and stay null until set, so arithmetic such as selling rate
     * minus buying rate throws NullPointerException if either was never set. The int ids instead
     * default to 0.
     */
    Double VisaBuyingRate;
    Double VisaSellingRate;

    public int getVisaId() {
        return VisaId;
    }

    public void setVisaId(int visaId) {
        VisaId = visaId;
    }

    public String getVisaName() {
        return VisaName;
    }

    public void setVisaName(String visaName) {
        VisaName = visaName;
    }

    public int getCountryId() {
        return CountryId;
    }

    public void setCountryId(int countryId) {
        CountryId = countryId;
    }

    public String getOptionName() {
        return OptionName;
    }

    public void setOptionName(String optionName) {
        OptionName = optionName;
    }

    public int getProcessingTypeId() {
        return ProcessingTypeId;
    }

    public void setProcessingTypeId(int processingTypeId) {
        ProcessingTypeId = processingTypeId;
    }

    public String getProcessingTypeName() {
        return ProcessingTypeName;
    }

    public void setProcessingTypeName(String processingTypeName) {
        ProcessingTypeName = processingTypeName;
    }

    public Double getVisaBuyingRate() {
        return VisaBuyingRate;
    }

    public void setVisaBuyingRate(Double visaBuyingRate) {
        VisaBuyingRate = visaBuyingRate;
    }

    public Double getVisaSellingRate() {
        return VisaSellingRate;
    }

    public void setVisaSellingRate(Double visaSellingRate) {
        VisaSellingRate = visaSellingRate;
    }
}
