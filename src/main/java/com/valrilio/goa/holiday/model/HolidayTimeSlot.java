/*
 * Carries the supplier-side details of one tour time slot option: tour option id, resource id,
 * supplier name and two flags. It is a plain mutable bean that can be built empty and filled by
 * setters, or filled at once by the five-argument constructor.
 */
package com.valrilio.goa.holiday.model;

public class HolidayTimeSlot {
    private Integer SupplierTourOptionId;

    private Integer ResourceId;
    private String SupplierName;
    /**
     * Both flags are boxed Boolean, so they start null when the no-argument constructor is used,
     * and unboxing a null one into a boolean throws NullPointerException.
     */
    private Boolean IsXMLSupplier;
    private Boolean Multipletimeslot;
    public HolidayTimeSlot(){
    }

    public HolidayTimeSlot(Integer supplierTourOptionId, Integer resourceId, String supplierName, Boolean isXMLSupplier, Boolean multipletimeslot) {
        SupplierTourOptionId = supplierTourOptionId;
        ResourceId = resourceId;
        SupplierName = supplierName;
        IsXMLSupplier = isXMLSupplier;
        Multipletimeslot = multipletimeslot;
    }

    public Integer getSupplierTourOptionId() {
        return SupplierTourOptionId;
    }

    public void setSupplierTourOptionId(Integer supplierTourOptionId) {
        SupplierTourOptionId = supplierTourOptionId;
    }

    public Integer getResourceId() {
        return ResourceId;
    }

    public void setResourceId(Integer resourceId) {
        ResourceId = resourceId;
    }

    public String getSupplierName() {
        return SupplierName;
    }

    public void setSupplierName(String supplierName) {
        SupplierName = supplierName;
    }

    /**
     * Named getXMLSupplier rather than isXMLSupplier; it returns the boxed value, which may be
     * null.
     */
    public Boolean getXMLSupplier() {
        return IsXMLSupplier;
    }

    public void setXMLSupplier(Boolean XMLSupplier) {
        IsXMLSupplier = XMLSupplier;
    }

    public Boolean getMultipletimeslot() {
        return Multipletimeslot;
    }

    public void setMultipletimeslot(Boolean multipletimeslot) {
        Multipletimeslot = multipletimeslot;
    }
}
