/*
 * Parses a JSON array response into booking objects with Gson. It copies the fixed-size
 * Arrays.asList view into a new ArrayList so that callers get a list they can modify.
 */
package com.valrilio.goa.booking;

import com.google.gson.Gson;
import com.valrilio.goa.booking.setters.BookingListObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BookingParser {

	public static  ArrayList<BookingListObject> getBookingList(String response) {
		Gson gson = new Gson();
		BookingListObject[] bookingObject = gson.fromJson(response, BookingListObject[].class);
		
		        List<BookingListObject> listBooking = Arrays.asList(bookingObject);
		        ArrayList<BookingListObject> bookingListObject = new  ArrayList<BookingListObject>();
		        bookingListObject.addAll(listBooking);
		        return bookingListObject;
	}

	
	
}
