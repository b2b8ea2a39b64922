/*
 * Carries one attached file and its passenger's booking data as one entry of the visa documents
 * list; uploadDocuments fills it, and Gson turns it into JSON using the field names as keys, such
 * as "ByteString" and "PassportNo".
 */
package com.valrilio.goa.visamodule.visauploaddocument;

public class PayloadVisaDocuments {
    /**
     * Serialized under the key "isPassport", the field's own name.
     */
    boolean isPassport;

    public boolean isPassport() {
        return isPassport;
    }

    public void setPassport(boolean passport) {
        isPassport = passport;
    }

    /**
     * Status is a primitive, so it is written as 0 when unset; CustomerName and RefNo, which
     * uploadDocuments never sets, stay null, and the default Gson used there leaves null fields
     * out.
     */
    int Status;
    private String  ByteString,
                    CountryId,
                    CustomerName,
                    FileName,
                    Nationality,
                    PassportNo,
                    RefNo,
                    BookingId;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getByteString() {
        return ByteString;
    }

    public void setByteString(String byteString) {
        ByteString = byteString;
    }

    public String getCountryId() {
        return CountryId;
    }

    public void setCountryId(String countryId) {
        CountryId = countryId;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getNationality() {
        return Nationality;
    }

    public void setNationality(String nationality) {
        Nationality = nationality;
    }

    public String getPassportNo() {
        return PassportNo;
    }

    public void setPassportNo(String passportNo) {
        PassportNo = passportNo;
    }

    public String getRefNo() {
        return RefNo;
    }

    public void setRefNo(String refNo) {
        RefNo = refNo;
    }

    public String getBookingId() {
        return BookingId;
    }

    public void setBookingId(String bookingId) {
        BookingId = bookingId;
    }
}
