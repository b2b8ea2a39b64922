package com.valrilio.goa.hotel.payload;

import com.valrilio.goa.holiday.model.HolidayShoppingCartDetail;

/**
 * One room of a hotel add-to-cart request (ShoppingCartDetails of LstShoppingCartDatum). The
 * holiday module's cart room holds the same keys, so this is that class under the hotel name.
 */
public class ShoppingCartDetail extends HolidayShoppingCartDetail {
}
