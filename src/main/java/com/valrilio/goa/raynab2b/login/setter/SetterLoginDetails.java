/*
 * Holds the account details and permission flags read from a login response; Gson fills the
 * private fields directly, not through the setters. With default Gson naming, each JSON key must
 * match a field name exactly, so the capitalised field names are the keys on the wire. A key
 * absent from the JSON leaves its field at null, 0 or false. The getters and setters let the rest
 * of the app read or overwrite values after parsing.
 */
package com.valrilio.goa.raynab2b.login.setter;

public class SetterLoginDetails {
    private String AgentName;
    /**
     * Parsed as a whole number: with default Gson, a JSON value with a fractional part, such as
     * 12.5, makes parsing fail instead of being truncated.
     */
    private long Percentage;
    private boolean CanBook;
    private boolean CanBookWithinCancellationDeadlIne;
    private boolean CanVoucher;
    private String CurrencyShortName;
    private int SelectCurrencyID;
    private String AgentCode;
    /**
     * Held as a String, unlike the int ParentId and GuestUserId, so Gson accepts it whether the
     * JSON sends a string or a number token.
     */
    private String AgentId;
    private String EmailId;
    /**
     * FragmentMarkup checks HasHolidaysRight, HasHotelRight and HasTourRight together with the
     * white-label home flags, but only when UserType is a sub user.
     */
    private boolean HasHolidaysRight;
    private boolean HasHotelRight;
    private boolean HasTourRight;
    private boolean HasVisaRight;
    /**
     * Filled only from the JSON key IsParent. The accessors isParent and setParent drop the Is
     * prefix, which does not matter to Gson because it reads fields, not methods.
     */
    private boolean IsParent;
    private boolean IsSubuser;
    private int MapCategoryId;
    private int ParentId;
    /**
     * The same whole-number rule as Percentage applies here.
     */
    private long ParentMarkup;
    private String SubUserID;
    private boolean HasTariffRight;
    private String UserName;
    /**
     * FragmentMarkup compares this with "SubUser", ignoring case, to decide whether the per-module
     * rights flags also limit which markup sections it shows.
     */
    private String UserType;
    private String AgentCreditType;
    private int GuestUserId;
    private String MobileNo;

    public String getAgentName() {
        return AgentName;
    }

    public void setAgentName(String agentName) {
        this.AgentName = agentName;
    }

    public long getPercentage() {
        return Percentage;
    }

    public void setPercentage(long percentage) {
        this.Percentage = percentage;
    }

    public boolean isCanBook() {
        return CanBook;
    }

    public void setCanBook(boolean canBook) {
        this.CanBook = canBook;
    }

    public boolean isCanBookWithinCancellationDeadlIne() {
        return CanBookWithinCancellationDeadlIne;
    }

    public void setCanBookWithinCancellationDeadlIne(boolean canBookWithinCancellationDeadlIne) {
        this.CanBookWithinCancellationDeadlIne = canBookWithinCancellationDeadlIne;
    }

    public boolean isCanVoucher() {
        return CanVoucher;
    }

    public void setCanVoucher(boolean canVoucher) {
        this.CanVoucher = canVoucher;
    }

    public String getCurrencyShortName() {
        return CurrencyShortName;
    }

    public void setCurrencyShortName(String currencyShortName) {
        this.CurrencyShortName = currencyShortName;
    }

    public int getSelectCurrencyID() {
        return SelectCurrencyID;
    }

    public void setSelectCurrencyID(int selectCurrencyID) {
        this.SelectCurrencyID = selectCurrencyID;
    }

    public String getAgentCode() {
        return AgentCode;
    }

    public void setAgentCode(String agentCode) {
        this.AgentCode = agentCode;
    }

    public String getAgentId() {
        return AgentId;
    }

    public void setAgentId(String agentId) {
        this.AgentId = agentId;
    }

    public String getEmailId() {
        return EmailId;
    }

    public void setEmailId(String emailId) {
        this.EmailId = emailId;
    }

    public boolean isHasHolidaysRight() {
        return HasHolidaysRight;
    }

    public void setHasHolidaysRight(boolean hasHolidaysRight) {
        this.HasHolidaysRight = hasHolidaysRight;
    }

    public boolean isHasHotelRight() {
        return HasHotelRight;
    }

    public void setHasHotelRight(boolean hasHotelRight) {
        this.HasHotelRight = hasHotelRight;
    }

    public boolean isHasTourRight() {
        return HasTourRight;
    }

    public void setHasTourRight(boolean hasTourRight) {
        this.HasTourRight = hasTourRight;
    }

    public boolean isHasVisaRight() {
        return HasVisaRight;
    }

    public void setHasVisaRight(boolean hasVisaRight) {
        this.HasVisaRight = hasVisaRight;
    }

    public boolean isParent() {
        return IsParent;
    }

    public void setParent(boolean parent) {
        this.IsParent = parent;
    }

    public boolean isSubuser() {
        return IsSubuser;
    }

    public void setSubuser(boolean subuser) {
        this.IsSubuser = subuser;
    }

    public int getMapCategoryId() {
        return MapCategoryId;
    }

    public void setMapCategoryId(int mapCategoryId) {
        this.MapCategoryId = mapCategoryId;
    }

    public int getParentId() {
        return ParentId;
    }

    public void setParentId(int parentId) {
        this.ParentId = parentId;
    }

    public long getParentMarkup() {
        return ParentMarkup;
    }

    public void setParentMarkup(long parentMarkup) {
        this.ParentMarkup = parentMarkup;
    }

    public String getSubUserID() {
        return SubUserID;
    }

    public void setSubUserID(String subUserID) {
        this.SubUserID = subUserID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        this.UserName = userName;
    }

    public String getUserType() {
        return UserType;
    }

    public void setUserType(String userType) {
        this.UserType = userType;
    }

    public String getAgentCreditType() {
        return AgentCreditType;
    }

    public void setAgentCreditType(String agentCreditType) {
        this.AgentCreditType = agentCreditType;
    }

    public int getGuestUserId() {
        return GuestUserId;
    }

    public void setGuestUserId(int guestUserId) {
        this.GuestUserId = guestUserId;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.MobileNo = mobileNo;
    }

    public boolean isHasTariffRight() {
        return HasTariffRight;
    }

    public void setHasTariffRight(boolean hasTariffRight) {
        this.HasTariffRight = hasTariffRight;
    }
}
