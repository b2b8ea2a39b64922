package com.valrilio.goa.booking;

import com.valrilio.goa.booking.setters.SetterVoucher;

/**
 * Holds the voucher whose cancellation policy CancellationPolicyActivity lists.
 */
public class BookingModel {

    private static BookingModel bookingModel;

    private SetterVoucher setterVoucher;

    private BookingModel() {
    }

    public static BookingModel getInstance() {
        if (bookingModel == null) {
            bookingModel = new BookingModel();
        }
        return bookingModel;
    }

    public SetterVoucher getSetterVoucher() {
        return setterVoucher;
    }

    public void setSetterVoucher(SetterVoucher setterVoucher) {
        this.setterVoucher = setterVoucher;
    }

    /**
     * The amount the policy percentages are taken of: the sum of the held voucher's booking lines.
     */
    public double getForCancelationPolicyTotalAmount() {
        double total = 0;
        if (setterVoucher != null) {
            for (int i = 0; i < setterVoucher.getTourBookingList().size(); i++) {
                total += setterVoucher.getTourBookingList().get(i).getTotalAmount();
            }
        }
        return total;
    }
}
