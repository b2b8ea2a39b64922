/*
 * Plain holder that Gson fills from the registration reply, matching the JSON keys ReferenceNo,
 * Status and Description to these field names.
 */
package com.valrilio.goa.gcm;

public class GcmRegistrationResponseObject {
	
	private String ReferenceNo;
	/**
	 * Boxed, so a missing Status key stays null; GcmManager treats 1 as success.
	 */
	private Integer Status;
	private String Description;

	public GcmRegistrationResponseObject(){}
	
	public String getReferenceNo(){
		return ReferenceNo;
	}
	
	public void setReferenceNo(String ReferenceNo){
		this.ReferenceNo=ReferenceNo;
	}
	
	public Integer getStatus(){
		return Status;
	}
	
	public void setStatus(Integer Status){
		this.Status=Status;
	}
	
	public String getDescription(){
		return Description;
	}
	
	public void setDescription(String Description){
		this.Description=Description;
	}
}
