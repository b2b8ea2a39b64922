/*
 * Collects the hotel tariff search: the hotel id, region, date range and extra markup taken from
 * the form, plus six section flags that start at "0", so an untouched section counts as not
 * ticked. Getters and setters only store and return values; a setter takes any string as given.
 */
package com.valrilio.goa.raynab2b.tariffsheet.setter;

/**
 * The hotel tariff search as chosen on the form. Each section flag is "1" when ticked and "0"
 * otherwise; the result screen shows a tab for each ticked section.
 */
public class SetterHotelTariffOptions {
    /**
     * raynaId is kept as text, while SetterHotelListResponse.getRaynaId gives an int, so the
     * setter must be passed its string form.
     */
    private String raynaId;
    private String region;
    /**
     * Dates are stored as text in whatever format the form supplies.
     */
    private String fromDate;
    private String toDate;
    /**
     * Defaults to 0 when it is never set.
     */
    private int extramarkup;
    /**
     * A flag reads "1" once its section is ticked; e.g. ticking only offers leaves offers at "1"
     * and the other five at "0", so one tab is shown.
     */
    private String rateonly = "0";
    private String occupancy = "0";
    private String hoteldesc = "0";
    private String cancelpolicy = "0";
    private String offers = "0";
    private String stopsales = "0";

    public String getRaynaId() {
        return raynaId;
    }

    public void setRaynaId(String raynaId) {
        this.raynaId = raynaId;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public int getExtramarkup() {
        return extramarkup;
    }

    public void setExtramarkup(int extramarkup) {
        this.extramarkup = extramarkup;
    }

    public String getRateonly() {
        return rateonly;
    }

    public void setRateonly(String rateonly) {
        this.rateonly = rateonly;
    }

    public String getOccupancy() {
        return occupancy;
    }

    public void setOccupancy(String occupancy) {
        this.occupancy = occupancy;
    }

    public String getHoteldesc() {
        return hoteldesc;
    }

    public void setHoteldesc(String hoteldesc) {
        this.hoteldesc = hoteldesc;
    }

    public String getCancelpolicy() {
        return cancelpolicy;
    }

    public void setCancelpolicy(String cancelpolicy) {
        this.cancelpolicy = cancelpolicy;
    }

    public String getOffers() {
        return offers;
    }

    public void setOffers(String offers) {
        this.offers = offers;
    }

    public String getStopsales() {
        return stopsales;
    }

    public void setStopsales(String stopsales) {
        this.stopsales = stopsales;
    }
}
