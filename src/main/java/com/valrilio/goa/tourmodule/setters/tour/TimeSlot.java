/*
 * Bundles the identifiers and supplier flags for one time slot into a plain mutable holder, built
 * either with the six-argument constructor or with the empty one plus setters. It has no JSON
 * annotations and no logic, so each getter returns exactly the last value stored, and every field
 * stays null until set.
 */
package com.valrilio.goa.tourmodule.setters.tour;

public class TimeSlot {
    private String transferId;
    private Integer SupplierTourOptionId;
    private String ResourceId;
    private String SupplierName;
    private Boolean IsXMLSupplier;
    private Boolean Multipletimeslot;

    public TimeSlot() {
    }

    /**
     * The argument order differs from the field order: the option id and resourceId come before
     * transferId. Swapping the two String arguments compiles silently but stores each value in the
     * other field.
     */
    public TimeSlot(Integer supplierTourOptionId, String resourceId, String transferId, String supplierName, Boolean isXMLSupplier, Boolean multipletimeslot) {
        SupplierTourOptionId = supplierTourOptionId;
        ResourceId = resourceId;
        this.transferId = transferId;
        SupplierName = supplierName;
        IsXMLSupplier = isXMLSupplier;
        Multipletimeslot = multipletimeslot;
    }

    public String getTransferId() {
        return transferId;
    }

    public void setTransferId(String transferId) {
        this.transferId = transferId;
    }

    public Integer getSupplierTourOptionId() {
        return SupplierTourOptionId;
    }

    public void setSupplierTourOptionId(Integer supplierTourOptionId) {
        SupplierTourOptionId = supplierTourOptionId;
    }

    public String getResourceId() {
        return ResourceId;
    }

    public void setResourceId(String resourceId) {
        ResourceId = resourceId;
    }

    public String getSupplierName() {
        return SupplierName;
    }

    public void setSupplierName(String supplierName) {
        SupplierName = supplierName;
    }

    /**
     * Returns the boxed value, which is null when never set, so a direct test such as if
     * (slot.getXMLSupplier()) throws NullPointerException in that case.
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
