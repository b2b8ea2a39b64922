/*
 * Carries request values as a mutable bean: the class declares no constructor, so the implicit
 * no-argument one builds an empty instance that callers fill through setters in any order and read
 * back through getters. Each setter assigns exactly one field and each getter returns one field,
 * with no validation, parsing or conversion, so values come out exactly as they went in. Almost
 * every value is a String, so ids, dates, amounts-as-text and yes/no flags are held as raw text.
 * The exceptions are int RaynaId, double Amount and boolean IsParent, which default to 0, 0.0 and
 * false, the two Lists, and a nested Tourtype, all of which start null.
 */
package com.valrilio.goa.raynab2b.network.payload;

import java.util.List;

public class Payload {
    private String SubUserId;
    /**
     * The int field here and the String field on the next line differ only in the case of the
     * first letter, which Java treats as two separate fields that do not affect each other.
     */
    private int RaynaId;
    /**
     * Only the String overload of setRaynaId writes this field. getRaynaId returns the int field
     * instead, so a value stored here is not visible through that getter.
     */
    private String raynaId;
    private String UserType;
    private String ConfirmPassword;
    private String OldPassword;
    private String PayType;
    private String ClassName;
    private String Method;
    private String ClsName1;
    private String ClsName2;
    private String ToPax;
    private String FromPax;
    private String RateCategoryId;
    private String TourTypeId;
    private String Region;
    private String Hoteldesc;
    private String Offers;
    private String Cancelpolicy;
    private String Occupancy;
    private String Stopsales;
    private String IsSubAgent;
    private String Extramarkup;
    private String CompanyId;
    private String Description;
    private String Inclusion;
    private String Rateonly;
    /**
     * Starts null, so callers reading it before setTransfers has run must handle null rather than
     * an empty list.
     */
    private List<String> Transfers;
    private String Employee;
    private String Duration;
    private String Pickup;
    private String AgentId;
    private String bookingid;
    private String indate;
    private String outdate;
    private String service;
    /**
     * Named with an Is prefix, but its accessors are isParent and setParent, so a bean-style
     * property derived from them is called parent.
     */
    private boolean IsParent;

    public String getSubUserId() {
        return SubUserId;
    }

    public void setSubUserId(String subUserId) {
        SubUserId = subUserId;
    }

    /**
     * Returns the int field, which is 0 when no int setter has run; an unset id and an id of 0
     * cannot be told apart.
     */
    public int getRaynaId() {
        return RaynaId;
    }

    /**
     * The parameter raynaId hides the String field of the same spelling, so this assignment
     * reaches the int field only through its capitalised name. For example, setRaynaId(5) leaves
     * the String field as it was, and getRaynaId() then returns 5.
     */
    public void setRaynaId(int raynaId) {
        RaynaId = raynaId;
    }

    /**
     * Java picks the overload at compile time from the argument type. So setRaynaId("5") lands
     * here and fills the String field, while getRaynaId() still returns the last int set, or 0 if
     * none was.
     */
    public void setRaynaId(String raynaId) {
        this.raynaId = raynaId;
    }

    public String getRegion() {
        return Region;
    }

    public void setRegion(String region) {
        Region = region;
    }

    public String getRateonly() {
        return Rateonly;
    }

    public void setRateonly(String rateonly) {
        Rateonly = rateonly;
    }

    public String getHoteldesc() {
        return Hoteldesc;
    }

    public void setHoteldesc(String hoteldesc) {
        Hoteldesc = hoteldesc;
    }

    public String getOffers() {
        return Offers;
    }

    public void setOffers(String offers) {
        Offers = offers;
    }

    public String getOccupancy() {
        return Occupancy;
    }

    public void setOccupancy(String occupancy) {
        Occupancy = occupancy;
    }

    public String getCancelpolicy() {
        return Cancelpolicy;
    }

    public void setCancelpolicy(String cancelpolicy) {
        Cancelpolicy = cancelpolicy;
    }

    public String getStopsales() {
        return Stopsales;
    }

    public void setStopsales(String stopsales) {
        Stopsales = stopsales;
    }

    public String getExtramarkup() {
        return Extramarkup;
    }

    public void setExtramarkup(String extramarkup) {
        Extramarkup = extramarkup;
    }

    /**
     * Instance fields may be declared anywhere in the class body; their position between the
     * accessors has no effect on how the methods read or write them.
     */
    private String Prefix;

    public String getPrefix() {
        return Prefix;
    }

    public void setPrefix(String prefix) {
        Prefix = prefix;
    }

    public String getOldPassword() {
        return OldPassword;
    }

    public void setOldPassword(String oldPassword) {
        OldPassword = oldPassword;
    }

    public String getConfirmPassword() {
        return ConfirmPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        ConfirmPassword = confirmPassword;
    }

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String companyId) {
        CompanyId = companyId;
    }

    public String getClsName1() {
        return ClsName1;
    }

    public void setClsName1(String clsName1) {
        ClsName1 = clsName1;
    }

    public String getClsName2() {
        return ClsName2;
    }

    public void setClsName2(String clsName2) {
        ClsName2 = clsName2;
    }

    public String getMethod() {
        return Method;
    }

    public void setMethod(String method) {
        Method = method;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getAgentId() {
        return AgentId;
    }

    public void setAgentId(String agentId) {
        AgentId = agentId;
    }

    public String getIsSubAgent() {
        return IsSubAgent;
    }

    public void setIsSubAgent(String isSubAgent) {
        IsSubAgent = isSubAgent;
    }

    /**
     * Reads FromDate, which is declared further down. This is a different field from Fromdate,
     * which has its own getFromdate and setFromdate, so setting one leaves the other null.
     */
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

    /**
     * CityId is separate from CityID, which is accessed through getCityID and setCityID. A value
     * set through one pair is not returned by the other.
     */
    public String getCityId() {
        return CityId;
    }

    public void setCityId(String cityId) {
        CityId = cityId;
    }

    /**
     * These four fields are read by accessors declared above them, which Java allows for instance
     * fields.
     */
    private String CountryId;
    private String CityId;
    private String ToDate;
    private String FromDate;

    /**
     * CountryId is separate from CountryID, which is accessed through getCountryID and
     * setCountryID. Setting one leaves the other unchanged.
     */
    public String getCountryId() {
        return CountryId;
    }

    public void setCountryId(String countryId) {
        CountryId = countryId;
    }


    public String getTourTypeId() {
        return TourTypeId;
    }

    public void setTourTypeId(String tourTypeId) {
        TourTypeId = tourTypeId;
    }

    public String getAll() {
        return All;
    }

    public void setAll(String all) {
        All = all;
    }

    /**
     * Declared after the accessors that use it. Like the other String fields, it stays null until
     * setAll runs.
     */
    private String All;

    public String getPickup() {
        return Pickup;
    }

    public void setPickup(String pickup) {
        Pickup = pickup;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getInclusion() {
        return Inclusion;
    }

    public void setInclusion(String inclusion) {
        Inclusion = inclusion;
    }

    public String getFromPax() {
        return FromPax;
    }

    public void setFromPax(String fromPax) {
        FromPax = fromPax;
    }

    public String getToPax() {
        return ToPax;
    }

    public void setToPax(String toPax) {
        ToPax = toPax;
    }

    public String getRateCategoryId() {
        return RateCategoryId;
    }

    public void setRateCategoryId(String rateCategoryId) {
        RateCategoryId = rateCategoryId;
    }


    /**
     * Returns the stored list object itself, so a caller that adds to or removes from it changes
     * what this payload holds.
     */
    public List<String> getTransfers() {
        return Transfers;
    }

    /**
     * Keeps the caller's list reference rather than copying it. Later changes the caller makes to
     * that list show up here, and passing null clears the field.
     */
    public void setTransfers(List<String> transfers) {
        Transfers = transfers;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    private String EmailId;

    /**
     * EmailId is separate from EmailID, which is accessed through getEmailID and setEmailID. Each
     * pair reads and writes only its own field.
     */
    public String getEmailId() {
        return EmailId;
    }

    public void setEmailId(String emailId) {
        EmailId = emailId;
    }

    private String Address;
    private String CompanyName;
    private String WebSite;
    private String CountryID;
    private String CityID;
    private String PostalCode;
    private String AgentName;
    private String MobileNo;
    private String PhoneNo;
    private String SelectCurrencyID;
    private String EmailID;
    private String SkypeId;
    private String UserName;
    private String Password;
    private String AgentCode;
    /**
     * Starts null. Like Transfers, the list is kept by reference, so its contents can change after
     * it is set.
     */
    private List<String> objParams;

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getWebSite() {
        return WebSite;
    }

    public void setWebSite(String webSite) {
        WebSite = webSite;
    }

    /**
     * Returns CountryID, not CountryId; the two are independent fields whose names differ only in
     * the case of the final letter.
     */
    public String getCountryID() {
        return CountryID;
    }

    public void setCountryID(String countryID) {
        CountryID = countryID;
    }

    /**
     * Returns CityID, which is independent of CityId.
     */
    public String getCityID() {
        return CityID;
    }

    public void setCityID(String cityID) {
        CityID = cityID;
    }

    public String getPostalCode() {
        return PostalCode;
    }

    public void setPostalCode(String postalCode) {
        PostalCode = postalCode;
    }

    public String getAgentName() {
        return AgentName;
    }

    public void setAgentName(String agentName) {
        AgentName = agentName;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getPhoneNo() {
        return PhoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        PhoneNo = phoneNo;
    }

    public String getSelectCurrencyID() {
        return SelectCurrencyID;
    }

    public void setSelectCurrencyID(String selectCurrencyID) {
        SelectCurrencyID = selectCurrencyID;
    }

    /**
     * Returns EmailID, which is independent of EmailId, so code must read through the same pair it
     * wrote through.
     */
    public String getEmailID() {
        return EmailID;
    }

    public void setEmailID(String emailID) {
        EmailID = emailID;
    }

    public String getSkypeId() {
        return SkypeId;
    }

    public void setSkypeId(String skypeId) {
        SkypeId = skypeId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getAgentCode() {
        return AgentCode;
    }

    public void setAgentCode(String agentCode) {
        AgentCode = agentCode;
    }

    /**
     * Hands back the same list object that setObjParams stored, not a copy.
     */
    public List<String> getObjParams() {
        return objParams;
    }

    /**
     * Uses this. because the parameter has the same name as the field; without it, the assignment
     * would write the parameter to itself and leave the field null.
     */
    public void setObjParams(List<String> objParams) {
        this.objParams = objParams;
    }

    public String getEmployee() {
        return Employee;
    }

    public void setEmployee(String employee) {
        Employee = employee;
    }

    public String getBookingid() {
        return bookingid;
    }

    /**
     * Here this. is needed because the parameter and the field share the exact name bookingid. The
     * same applies to indate, outdate and service below.
     */
    public void setBookingid(String bookingid) {
        this.bookingid = bookingid;
    }

    public String getIndate() {
        return indate;
    }

    public void setIndate(String indate) {
        this.indate = indate;
    }

    public String getOutdate() {
        return outdate;
    }

    public void setOutdate(String outdate) {
        this.outdate = outdate;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    /**
     * A boolean getter uses the is prefix and returns false when setParent has never been called.
     */
    public boolean isParent() {
        return IsParent;
    }

    public void setParent(boolean parent) {
        IsParent = parent;
    }

    private String NewPassword;

    public String getNewPassword() {
        return NewPassword;
    }

    public void setNewPassword(String newPassword) {
        NewPassword = newPassword;
    }

    /**
     * Reads UserId, declared just below. It stays null until setUserId runs.
     */
    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    private String UserId;

    public String getUserType() {
        return UserType;
    }

    public void setUserType(String userType) {
        UserType = userType;
    }

    /**
     * The search and filter values from here down are all Strings. No check links each From value
     * to its To value, so a range whose From is later than its To is stored as given.
     */
    public String getBookingStatus() {
        return BookingStatus;
    }

    public void setBookingStatus(String bookingStatus) {
        BookingStatus = bookingStatus;
    }

    public String getSearchBy() {
        return SearchBy;
    }

    public void setSearchBy(String searchBy) {
        SearchBy = searchBy;
    }

    public String getSearchText() {
        return SearchText;
    }

    public void setSearchText(String searchText) {
        SearchText = searchText;
    }

    public String getReferenceNumber() {
        return ReferenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        ReferenceNumber = referenceNumber;
    }

    public String getCurrentBookingStatus() {
        return CurrentBookingStatus;
    }

    public void setCurrentBookingStatus(String currentBookingStatus) {
        CurrentBookingStatus = currentBookingStatus;
    }

    public String getSupplierRefNo() {
        return SupplierRefNo;
    }

    public void setSupplierRefNo(String supplierRefNo) {
        SupplierRefNo = supplierRefNo;
    }

    public String getBookingDateFrom() {
        return BookingDateFrom;
    }

    public void setBookingDateFrom(String bookingDateFrom) {
        BookingDateFrom = bookingDateFrom;
    }

    public String getBookingDateTo() {
        return BookingDateTo;
    }

    public void setBookingDateTo(String bookingDateTo) {
        BookingDateTo = bookingDateTo;
    }

    public String getServiceDateFrom() {
        return ServiceDateFrom;
    }

    public void setServiceDateFrom(String serviceDateFrom) {
        ServiceDateFrom = serviceDateFrom;
    }

    public String getServiceDateTo() {
        return ServiceDateTo;
    }

    public void setServiceDateTo(String serviceDateTo) {
        ServiceDateTo = serviceDateTo;
    }

    public String getDeadlineDateFrom() {
        return DeadlineDateFrom;
    }

    public void setDeadlineDateFrom(String deadlineDateFrom) {
        DeadlineDateFrom = deadlineDateFrom;
    }

    public String getDeadlineDateTo() {
        return DeadlineDateTo;
    }

    public void setDeadlineDateTo(String deadlineDateTo) {
        DeadlineDateTo = deadlineDateTo;
    }

    public String getServiceType() {
        return ServiceType;
    }

    public void setServiceType(String serviceType) {
        ServiceType = serviceType;
    }

    public String getBookingCountry() {
        return BookingCountry;
    }

    public void setBookingCountry(String bookingCountry) {
        BookingCountry = bookingCountry;
    }

    public String getBookingCity() {
        return BookingCity;
    }

    public void setBookingCity(String bookingCity) {
        BookingCity = bookingCity;
    }

    /**
     * Fourteen of these fields are paired accessors above, and SearchBy and SearchText are set
     * independently. All sixteen start null.
     */
    private String BookingStatus;
    private String SearchBy;
    private String SearchText;
    private String ReferenceNumber;
    private String CurrentBookingStatus;
    private String SupplierRefNo;
    private String BookingDateFrom;
    private String BookingDateTo;
    private String ServiceDateFrom;
    private String ServiceDateTo;
    private String DeadlineDateFrom;
    private String DeadlineDateTo;
    private String ServiceType;
    private String BookingCountry;
    private String BookingCity;

    public String getDesignation() {
        return Designation;
    }

    public void setDesignation(String designation) {
        Designation = designation;
    }

    private String Designation;

    public String getPayType() {
        return PayType;
    }

    public void setPayType(String payType) {
        PayType = payType;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getIsMobile() {
        return IsMobile;
    }

    public void setIsMobile(String isMobile) {
        IsMobile = isMobile;
    }

    public String getBannerId() {
        return BannerId;
    }

    public void setBannerId(String bannerId) {
        BannerId = bannerId;
    }

    public String getWhatsUpId() {
        return WhatsUpId;
    }

    public void setWhatsUpId(String whatsUpId) {
        WhatsUpId = whatsUpId;
    }

    /**
     * Accessor names keep the underscore and casing of ISD_MobileCode exactly, including the
     * lowercase i in the setter parameter.
     */
    public String getISD_MobileCode() {
        return ISD_MobileCode;
    }

    public void setISD_MobileCode(String iSD_MobileCode) {
        ISD_MobileCode = iSD_MobileCode;
    }

    /**
     * As with ISD_MobileCode, the accessor names keep the underscore, and the field is a String,
     * so any leading zeros in the number are preserved.
     */
    public String getSTD_TelephoneNumber() {
        return STD_TelephoneNumber;
    }

    public void setSTD_TelephoneNumber(String sTD_TelephoneNumber) {
        STD_TelephoneNumber = sTD_TelephoneNumber;
    }

    public String getTelephoneNo() {
        return TelephoneNo;
    }

    public void setTelephoneNo(String telephoneNo) {
        TelephoneNo = telephoneNo;
    }

    public String getPreferedCurrencyID() {
        return PreferedCurrencyID;
    }

    public void setPreferedCurrencyID(String preferedCurrencyID) {
        PreferedCurrencyID = preferedCurrencyID;
    }

    public String getWhatsAPPNo() {
        return WhatsAPPNo;
    }

    public void setWhatsAPPNo(String whatsAPPNo) {
        WhatsAPPNo = whatsAPPNo;
    }

    public String getHostIp() {
        return HostIp;
    }

    public void setHostIp(String hostIp) {
        HostIp = hostIp;
    }

    /**
     * The contact and identity fields accessed above are declared here, after their accessors; all
     * are Strings that start null.
     */
    private String Id;
    private String IsMobile;
    private String BannerId;
    private String WhatsUpId;
    private String ISD_MobileCode;
    private String STD_TelephoneNumber;
    private String TelephoneNo;
    private String PreferedCurrencyID;
    private String WhatsAPPNo;
    private String HostIp;

    /**
     * This flag and the permission values below are Strings, unlike the boolean IsParent, so they
     * start null rather than false and accept any text.
     */
    public String getIsSubUser() {
        return IsSubUser;
    }

    public void setIsSubUser(String isSubUser) {
        IsSubUser = isSubUser;
    }

    public String getUpdateBy() {
        return UpdateBy;
    }

    public void setUpdateBy(String updateBy) {
        UpdateBy = updateBy;
    }

    public String getParentId() {
        return ParentId;
    }

    public void setParentId(String parentId) {
        ParentId = parentId;
    }

    public String getCanVoucher() {
        return CanVoucher;
    }

    public void setCanVoucher(String canVoucher) {
        CanVoucher = canVoucher;
    }

    public String getCanBook() {
        return CanBook;
    }

    public void setCanBook(String canBook) {
        CanBook = canBook;
    }

    public String getCanBookWithinCancellationDeadlIne() {
        return CanBookWithinCancellationDeadlIne;
    }

    public void setCanBookWithinCancellationDeadlIne(String canBookWithinCancellationDeadlIne) {
        CanBookWithinCancellationDeadlIne = canBookWithinCancellationDeadlIne;
    }

    /**
     * Declared after the accessors that use them. None of the six fields is checked against the
     * others, so, for example, CanVoucher and CanBook can hold any combination.
     */
    private String IsSubUser;
    private String UpdateBy;
    private String ParentId;
    private String CanVoucher;
    private String CanBook;
    private String CanBookWithinCancellationDeadlIne;

    public String getHotel() {
        return Hotel;
    }

    public void setHotel(String hotel) {
        Hotel = hotel;
    }

    public String getTour() {
        return Tour;
    }

    public void setTour(String tour) {
        Tour = tour;
    }

    public String getHolidays() {
        return Holidays;
    }

    public void setHolidays(String holidays) {
        Holidays = holidays;
    }

    public String getTariff() {
        return Tariff;
    }

    public void setTariff(String tariff) {
        Tariff = tariff;
    }

    /**
     * Four independent String fields, each null until its setter is called.
     */
    private String Hotel;
    private String Tour;
    private String Holidays;
    private String Tariff;

    public String getPinCode() {
        return PinCode;
    }

    public void setPinCode(String pinCode) {
        PinCode = pinCode;
    }

    /**
     * Read and written only by getPinCode and setPinCode. It is independent of PostalCode, which
     * has its own accessors.
     */
    private String PinCode;

    /**
     * Returns 0.0 when setAmount has never run, so an unset amount looks the same as an explicit
     * zero.
     */
    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    /**
     * TopUpDate is kept as plain text; no date format is enforced, so a caller may store any
     * string.
     */
    public String getTopUpDate() {
        return TopUpDate;
    }

    public void setTopUpDate(String topUpDate) {
        TopUpDate = topUpDate;
    }

    public String getCardNo() {
        return CardNo;
    }

    public void setCardNo(String cardNo) {
        CardNo = cardNo;
    }

    public String getCardType() {
        return CardType;
    }

    public void setCardType(String cardType) {
        CardType = cardType;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getPayId() {
        return PayId;
    }

    public void setPayId(String payId) {
        PayId = payId;
    }

    /**
     * Returns Fromdate, which is distinct from FromDate read by getFromDate; the two getters
     * differ only in the case of the d.
     */
    public String getFromdate() {
        return Fromdate;
    }

    public void setFromdate(String fromdate) {
        Fromdate = fromdate;
    }

    public String getTranNo() {
        return TranNo;
    }

    public void setTranNo(String tranNo) {
        TranNo = tranNo;
    }

    public String getTransactionFlag() {
        return TransactionFlag;
    }

    public void setTransactionFlag(String transactionFlag) {
        TransactionFlag = transactionFlag;
    }

    public String getFlagstatus() {
        return Flagstatus;
    }

    public void setFlagstatus(String flagstatus) {
        Flagstatus = flagstatus;
    }

    public String getIsVerifyData() {
        return IsVerifyData;
    }

    public void setIsVerifyData(String isVerifyData) {
        IsVerifyData = isVerifyData;
    }

    public String getStatusFlag() {
        return StatusFlag;
    }

    public void setStatusFlag(String statusFlag) {
        StatusFlag = statusFlag;
    }

    /**
     * The only double in the class. Every other value in this group is a String that defaults to
     * null, while this one defaults to 0.0.
     */
    private double Amount;
    private String TopUpDate;
    private String CardNo;
    private String CardType;
    private String Status;
    private String PayId;
    /**
     * Fromdate, with a lowercase d, is a separate field from FromDate declared earlier.
     */
    private String Fromdate;
    private String TranNo;
    private String TransactionFlag;
    private String Flagstatus;
    private String IsVerifyData;
    private String StatusFlag;

    public String getMarkUp() {
        return MarkUp;
    }

    public void setMarkUp(String markUp) {
        MarkUp = markUp;
    }

    private String MarkUp;

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    private String Url;

    public String getPage() {
        return Page;
    }

    public void setPage(String page) {
        Page = page;
    }

    private String Page;
    /**
     * Starts null, so getTourtype returns null until setTourtype has supplied an object.
     */
    private Tourtype tourtype;

    /**
     * Returns the stored Tourtype itself, so flipping one of its flags through this reference
     * changes the flags this payload carries.
     */
    public Tourtype getTourtype() {
        return tourtype;
    }

    /**
     * Stores the reference it is given. Later setter calls on that same Tourtype object are
     * reflected in this payload.
     */
    public void setTourtype(Tourtype tourtype) {
        this.tourtype = tourtype;
    }

}
