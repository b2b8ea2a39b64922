/*
 * Holds one coupon entry that BannerImageManager fills from a JSON array with Gson. The field
 * names, including their capital first letters, are the JSON keys they read.
 */
package com.valrilio.goa.banner;

public class BannerCouponCodeResponseObject {

	private String CouponCode;
	private String DiscountType;
	/**
	 * Both dates stay as the strings the server sent, and nothing here parses or checks them.
	 */
	private String FromDate;
	private String ToDate;
	private String Description;
	private String Status;

	public String getCouponCode() {
		return CouponCode;
	}

	public void setCouponCode(String couponCode) {
		CouponCode = couponCode;
	}

	public String getDiscountType() {
		return DiscountType;
	}

	public void setDiscountType(String discountType) {
		DiscountType = discountType;
	}

	public String getFromDate() {
		return FromDate;
	}

	public void setFromDate(String fromDate) {
		FromDate = fromDate;
	}

	public String getToDate() {
		return ToDate;
	}

	public void setToDate(String toDate) {
		ToDate = toDate;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

}
