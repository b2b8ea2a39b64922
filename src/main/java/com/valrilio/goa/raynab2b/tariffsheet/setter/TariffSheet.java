/*
 * Holds one tour option's row of a tour tariff sheet, entirely as text. It has five descriptive
 * columns, an adult and child pair for each of the without-transfer and sharing cases, and ten
 * private-group rates each for adults and children. Every field is a String, so any arithmetic or
 * markup on a rate requires the caller to parse it and to handle a null or non-numeric value
 * first. The class has getters only, so its values are filled from outside it.
 */
package com.valrilio.goa.raynab2b.tariffsheet.setter;

/**
 * One tour option of a tour tariff period; the rates are AED amounts sent as text (null when the
 * option has no such rate).
 */
public class TariffSheet {
    /**
     * These five text columns match, by name, the pickup time, description, duration and
     * inclusions flags of the tariff options, plus the option's own name.
     */
    private String TourOption;
    private String Duration;
    private String OptionDescription;
    private String PickupTime;
    private String TourInclusion;
    /**
     * The without-transfer and sharing rates each come as one adult figure and one child figure,
     * unlike the numbered private rates below.
     */
    private String WithoutAdultRate;
    private String WithoutChildRate;
    private String SharingAdultRate;
    private String SharingChildRate;
    /**
     * The private-group rates are numbered 1 to 10, and no field says what each number selects;
     * code that reads them must rely on that numbering alone.
     */
    private String PrivateGroupRate1;
    private String PrivateGroupRate2;
    private String PrivateGroupRate3;
    private String PrivateGroupRate4;
    private String PrivateGroupRate5;
    private String PrivateGroupRate6;
    private String PrivateGroupRate7;
    private String PrivateGroupRate8;
    private String PrivateGroupRate9;
    private String PrivateGroupRate10;
    /**
     * The child private-group rates use the same 1 to 10 numbering as the adult ones above, so
     * rate N pairs with child rate N.
     */
    private String PrivateGroupRateChild1;
    private String PrivateGroupRateChild2;
    private String PrivateGroupRateChild3;
    private String PrivateGroupRateChild4;
    private String PrivateGroupRateChild5;
    private String PrivateGroupRateChild6;
    private String PrivateGroupRateChild7;
    private String PrivateGroupRateChild8;
    private String PrivateGroupRateChild9;
    private String PrivateGroupRateChild10;

    public String getTourOption() {
        return TourOption;
    }

    public String getDuration() {
        return Duration;
    }

    public String getOptionDescription() {
        return OptionDescription;
    }

    public String getPickupTime() {
        return PickupTime;
    }

    public String getTourInclusion() {
        return TourInclusion;
    }

    public String getWithoutAdultRate() {
        return WithoutAdultRate;
    }

    public String getWithoutChildRate() {
        return WithoutChildRate;
    }

    public String getSharingAdultRate() {
        return SharingAdultRate;
    }

    public String getSharingChildRate() {
        return SharingChildRate;
    }

    public String getPrivateGroupRate1() {
        return PrivateGroupRate1;
    }

    public String getPrivateGroupRate2() {
        return PrivateGroupRate2;
    }

    public String getPrivateGroupRate3() {
        return PrivateGroupRate3;
    }

    public String getPrivateGroupRate4() {
        return PrivateGroupRate4;
    }

    public String getPrivateGroupRate5() {
        return PrivateGroupRate5;
    }

    public String getPrivateGroupRate6() {
        return PrivateGroupRate6;
    }

    public String getPrivateGroupRate7() {
        return PrivateGroupRate7;
    }

    public String getPrivateGroupRate8() {
        return PrivateGroupRate8;
    }

    public String getPrivateGroupRate9() {
        return PrivateGroupRate9;
    }

    public String getPrivateGroupRate10() {
        return PrivateGroupRate10;
    }

    public String getPrivateGroupRateChild1() {
        return PrivateGroupRateChild1;
    }

    public String getPrivateGroupRateChild2() {
        return PrivateGroupRateChild2;
    }

    public String getPrivateGroupRateChild3() {
        return PrivateGroupRateChild3;
    }

    public String getPrivateGroupRateChild4() {
        return PrivateGroupRateChild4;
    }

    public String getPrivateGroupRateChild5() {
        return PrivateGroupRateChild5;
    }

    public String getPrivateGroupRateChild6() {
        return PrivateGroupRateChild6;
    }

    public String getPrivateGroupRateChild7() {
        return PrivateGroupRateChild7;
    }

    public String getPrivateGroupRateChild8() {
        return PrivateGroupRateChild8;
    }

    public String getPrivateGroupRateChild9() {
        return PrivateGroupRateChild9;
    }

    public String getPrivateGroupRateChild10() {
        return PrivateGroupRateChild10;
    }
}
