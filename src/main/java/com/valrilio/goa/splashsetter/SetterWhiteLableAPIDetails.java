/*
 * The root object Gson fills from the white-label configuration JSON. It groups lists of Login,
 * Home, Payment, Voucher, Contact and AppStyle entries with a RegisterNow string and a supplier
 * flag. It also carries concierge, subagent, rate category and CDN path values that have no Gson
 * annotations. The list setters replace the stored reference rather than copying the list they
 * receive.
 */
package com.valrilio.goa.splashsetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SetterWhiteLableAPIDetails {

    /**
     * Each list starts empty, so when its key is missing from the JSON the getter returns an empty
     * list instead of null.
     */
    @SerializedName("Login")
    @Expose
    private List<Login> login = new ArrayList<>();

    @SerializedName("RegisterNow")
    @Expose
    private String registerNow;

    @SerializedName("Home")
    @Expose
    private List<Home> home = new ArrayList<>();

    @SerializedName("Payment")
    @Expose
    private List<Payment> payment = new ArrayList<>();

    @SerializedName("Voucher")
    @Expose
    private List<Voucher> voucher = new ArrayList<>();

    @SerializedName("Contact")
    @Expose
    private List<Contact> contact = new ArrayList<>();

    @SerializedName("AppStyle")
    @Expose
    private List<AppStyle> appStyle = new ArrayList<>();


    /**
     * This is a primitive int, so an absent key leaves 0. Any other number is kept as received,
     * because nothing here narrows it to 0 or 1.
     */
    @SerializedName("IsShowSupplier")
    @Expose
    private int IsShowSupplier;

    int RateCategoryId;

    boolean isConcierge;

    public boolean isConcierge() {
        return isConcierge;
    }

    public void setConcierge(boolean concierge) {
        isConcierge = concierge;
    }


    boolean isSubagentTrue;

    public boolean isSubagentTrue() {
        return isSubagentTrue;
    }

    public void setSubagentTrue(boolean subagentTrue) {
        isSubagentTrue = subagentTrue;
    }

    /**
     * This field is also unannotated. It stays null until setCDN_Path is called, unless a default
     * Gson binds it from a CDN_Path key.
     */
    private String CDN_Path;



    public List<Login> getLogin() {
        return login;
    }

    public void setLogin(List<Login> login) {
        this.login = login;
    }

    public String getRegisterNow() {
        return registerNow;
    }

    public void setRegisterNow(String registerNow) {
        this.registerNow = registerNow;
    }


    public List<Home> getHome() {
        return home;
    }

    public void setHome(List<Home> home) {
        this.home = home;
    }

    public List<Payment> getPayment() {
        return payment;
    }

    public void setPayment(List<Payment> payment) {
        this.payment = payment;
    }

    public List<Voucher> getVoucher() {
        return voucher;
    }

    public void setVoucher(List<Voucher> voucher) {
        this.voucher = voucher;
    }

    public List<Contact> getContact() {
        return contact;
    }

    public void setContact(List<Contact> contact) {
        this.contact = contact;
    }

    public List<AppStyle> getAppStyle() {
        return appStyle;
    }

    public void setAppStyle(List<AppStyle> appStyle) {
        this.appStyle = appStyle;
    }


    public int getRateCategoryId() {
        return RateCategoryId;
    }

    public void setRateCategoryId(int rateCategoryId) {
        RateCategoryId = rateCategoryId;
    }


    public String getCDN_Path() {
        return CDN_Path;
    }

    public void setCDN_Path(String CDN_Path) {
        this.CDN_Path = CDN_Path;
    }

    public int getIsShowSupplier() {
        return IsShowSupplier;
    }

    public void setIsShowSupplier(int isShowSupplier) {
        IsShowSupplier = isShowSupplier;
    }
}
