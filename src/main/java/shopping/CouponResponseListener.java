package shopping;

/**
 * Told by CouponManager how a coupon request ended; the reply is in CouponManager.getCoupanObject().
 */
public interface CouponResponseListener {

    void onCoupanResponseReceived();

    void onCoupanResponseFailed();
}
