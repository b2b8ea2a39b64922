/*
 * Plain mutable holder for one hotel entry of a package: an int id, three name strings and a
 * price, each reached through its own getter and setter with no checks.
 */
package com.valrilio.goa.holiday.model;

public class lstPackageHotels {

    int RaynaId;
    String RaynaRoomTypeName;
    String BoardTypeName;
    String SurchargeName;

    /**
     * Price is a boxed Double, so it stays null until setPrice runs, while RaynaId starts at 0.
     * Unboxing getPrice() before it is set throws NullPointerException.
     */
    Double Price;

    public int getRaynaId() {
        return RaynaId;
    }

    public void setRaynaId(int raynaId) {
        RaynaId = raynaId;
    }

    public String getRaynaRoomTypeName() {
        return RaynaRoomTypeName;
    }

    public void setRaynaRoomTypeName(String raynaRoomTypeName) {
        RaynaRoomTypeName = raynaRoomTypeName;
    }

    public String getBoardTypeName() {
        return BoardTypeName;
    }

    public void setBoardTypeName(String boardTypeName) {
        BoardTypeName = boardTypeName;
    }

    public String getSurchargeName() {
        return SurchargeName;
    }

    public void setSurchargeName(String surchargeName) {
        SurchargeName = surchargeName;
    }

    public Double getPrice() {
        return Price;
    }

    public void setPrice(Double price) {
        Price = price;
    }
}
