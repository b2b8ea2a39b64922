/*
 * Adds a percentage markup to a base price, reading the percentage from shared singleton models
 * that must be filled before any call. Tour prices use the agent or concierge markup depending on
 * the white-label concierge flag, hotel prices use the B2B markup, and holiday prices use the
 * holiday agent markup. Every method divides the price by 100 and multiplies by the percentage.
 */
package com.valrilio.goa.markup;

import android.util.Log;

import com.valrilio.goa.holiday.model.HolidayModel;
import com.valrilio.goa.hotel.model.HotelModel;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;
import com.valrilio.goa.tourmodule.TourModel;

public class Markup {
    /**
     * Both totals are computed but only one is returned; e.g. price 200 with agent markup 10 and
     * concierge markup 5 gives 220 for a non-concierge site and 210 for a concierge one.
     */
    public static double getTotalMarkup(double price){
        double markupPricePercentage;
        double totalMarkupRetailPrice;
        double getTotalMarkupConciergePrice;
        markupPricePercentage = price / 100;
        totalMarkupRetailPrice = price + ((markupPricePercentage)*TourModel.getInstance().getAgentMarkup());
        getTotalMarkupConciergePrice = price + ((markupPricePercentage)*TourModel.getInstance().getConciergeMarkup());

        if(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().isConcierge()){
            return getTotalMarkupConciergePrice;
        }else {
            return totalMarkupRetailPrice;
        }
    }
    public static double getTotalMarkupForHotel(double price){
        double markupPricePercentage;
        double totalMarkupRetailPrice;
        markupPricePercentage = price / 100;
        totalMarkupRetailPrice = price + ((markupPricePercentage)*HotelModel.getInstance().getB2bMarkup());
        return totalMarkupRetailPrice;
    }
    public static double getTotalMarkupForHoliday(double price){
        double markupPricePercentage;
        double totalMarkupRetailPrice;
        markupPricePercentage = price / 100;
        totalMarkupRetailPrice = price + ((markupPricePercentage) * HolidayModel.getInstance().getAgentMarkupHoliday());
        return totalMarkupRetailPrice;
    }

    /**
     * Uses the same formula as the non-concierge branch of getTotalMarkup but ignores the
     * concierge flag, logging the markup amount and the resulting total.
     */
    public static double getAgentMarkup(double marketPrice) {

        double totalAgentMarkupRetailPrice;
        double markupPricePercentage;

        markupPricePercentage = marketPrice / 100;

        Log.d("test", "discount:"+markupPricePercentage * (TourModel.getInstance().getAgentMarkup()));

        totalAgentMarkupRetailPrice = marketPrice + ((markupPricePercentage) * (TourModel.getInstance().getAgentMarkup()));

        Log.d("test", "total after agent markup:"+totalAgentMarkupRetailPrice);

        return totalAgentMarkupRetailPrice;

    }
}
