/*
 * Carries a reference number, status and message as plain strings with getters and setters.
 */
package com.valrilio.goa.holiday.shoppingcart;

public class ShoppingCartResponsePackageObject {
	private String ReferenceNumber;
	private String Status;
	private String Message;

	public String getReferenceNumber() {
		return ReferenceNumber;
	}

	public void setReferenceNumber(String referenceNumber) {
		ReferenceNumber = referenceNumber;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}

	/**
	 * The output uses the labels ShoppingCartResponseObject, ReferenceNo and Description, the same
	 * text as the other response class, so log lines from the two look alike.
	 */
	@Override
	public String toString() {
		return "ShoppingCartResponseObject [ReferenceNo=" + ReferenceNumber
				+ ", Status=" + Status + ", Description=" + Message + "]";
	}

}
