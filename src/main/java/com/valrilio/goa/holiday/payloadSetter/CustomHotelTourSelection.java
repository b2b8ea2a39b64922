package com.valrilio.goa.holiday.payloadSetter;

import java.util.List;

/**
 * The hotel and tours chosen for each day of a package.
 */
public class CustomHotelTourSelection {
    private List<CustomHotelTourDatum> customHotelTourDatum;

    public List<CustomHotelTourDatum> getCustomHotelTourDatum() {
        return customHotelTourDatum;
    }

    public void setCustomHotelTourDatum(List<CustomHotelTourDatum> customHotelTourDatum) {
        this.customHotelTourDatum = customHotelTourDatum;
    }
}
