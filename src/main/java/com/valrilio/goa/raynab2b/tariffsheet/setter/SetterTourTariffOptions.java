/*
 * Collects the tour tariff form's choices as flags and numbers that callers set one at a time and
 * read back later. The column flags, transfer-type flags and tariff-type flags are independent
 * booleans. fromPax and toPax are separate ints, and nothing checks that one is below the other.
 * The currency can't be set: it is read from the currency manager's current value when the object
 * is built, so a later currency change is not seen by an existing instance.
 */
package com.valrilio.goa.raynab2b.tariffsheet.setter;

import com.valrilio.goa.currency.RaynaCurrencyManager;

/**
 * The tour tariff search as chosen on the form: columns, transfer types, pax range, tariff types
 * and markup. The rates are shown in the currency selected when the search was made.
 */
public class SetterTourTariffOptions {
    private boolean pickupTime;
    private boolean description;
    private boolean duration;
    private boolean inclusions;
    /**
     * Stored apart from the four column flags above; setting it here does not change any of them.
     */
    private boolean all;
    private boolean withoutTransfer;
    private boolean sharingTransfer;
    private boolean privateTransfer;
    private boolean superSaverTariff;
    private boolean discountDealTariff;
    private boolean tourtariff;
    /**
     * A plain int with no range check; it is zero when never set.
     */
    private int markup;
    /**
     * The pax range bounds are both zero until set, and nothing here orders or validates them.
     */
    private int fromPax;
    private int toPax;
    private String countryName;
    private String cityName;
    /**
     * There is no setter, so this keeps whatever value the manager held when the options were
     * created.
     */
    private String currencyShortName = RaynaCurrencyManager.currentCurrency;

    public boolean isPickupTime() {
        return pickupTime;
    }

    public void setPickupTime(boolean pickupTime) {
        this.pickupTime = pickupTime;
    }

    public boolean isDescription() {
        return description;
    }

    public void setDescription(boolean description) {
        this.description = description;
    }

    public boolean isDuration() {
        return duration;
    }

    public void setDuration(boolean duration) {
        this.duration = duration;
    }

    public boolean isInclusions() {
        return inclusions;
    }

    public void setInclusions(boolean inclusions) {
        this.inclusions = inclusions;
    }

    public boolean isAll() {
        return all;
    }

    public void setAll(boolean all) {
        this.all = all;
    }

    public boolean isWithoutTransfer() {
        return withoutTransfer;
    }

    public void setWithoutTransfer(boolean withoutTransfer) {
        this.withoutTransfer = withoutTransfer;
    }

    public boolean isSharingTransfer() {
        return sharingTransfer;
    }

    public void setSharingTransfer(boolean sharingTransfer) {
        this.sharingTransfer = sharingTransfer;
    }

    public boolean isPrivateTransfer() {
        return privateTransfer;
    }

    public void setPrivateTransfer(boolean privateTransfer) {
        this.privateTransfer = privateTransfer;
    }

    public boolean isSuperSaverTariff() {
        return superSaverTariff;
    }

    public void setSuperSaverTariff(boolean superSaverTariff) {
        this.superSaverTariff = superSaverTariff;
    }

    public boolean isDiscountDealTariff() {
        return discountDealTariff;
    }

    public void setDiscountDealTariff(boolean discountDealTariff) {
        this.discountDealTariff = discountDealTariff;
    }

    public boolean isTourtariff() {
        return tourtariff;
    }

    public void setTourtariff(boolean tourtariff) {
        this.tourtariff = tourtariff;
    }

    public int getMarkup() {
        return markup;
    }

    public void setMarkup(int markup) {
        this.markup = markup;
    }

    public int getFromPax() {
        return fromPax;
    }

    public void setFromPax(int fromPax) {
        this.fromPax = fromPax;
    }

    public int getToPax() {
        return toPax;
    }

    public void setToPax(int toPax) {
        this.toPax = toPax;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Returns the same stored short name as getCurrencyShortName, so the two getters always agree.
     */
    public String getCurrencyCode() {
        return currencyShortName;
    }

    public String getCurrencyShortName() {
        return currencyShortName;
    }
}
