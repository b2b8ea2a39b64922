/*
 * Holds an app type, app version, user name, password and service name for Gson to convert to or
 * from JSON. Each field maps to the exact key in its SerializedName annotation. The accessors
 * store and return values as given, with no checks or defaults, so unset fields stay null.
 */
package com.valrilio.goa.token;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetterToken {

    /**
     * Expose matters only when Gson is built to exclude fields that lack it; every field here
     * carries both annotations.
     */
    @SerializedName("Apptype")
    @Expose
    private String Apptype;
    @SerializedName("Appversion")
    @Expose
    private String Appversion;
    @SerializedName("UserName")
    @Expose
    private String UserName;
    @SerializedName("Password")
    @Expose
    private String Password;
    @SerializedName("ServiceName")
    @Expose
    private String ServiceName;

    public String getApptype() {
        return Apptype;
    }

    public void setApptype(String Apptype) {
        this.Apptype = Apptype;
    }

    public String getAppversion() {
        return Appversion;
    }

    public void setAppversion(String Appversion) {
        this.Appversion = Appversion;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }

    public String getServiceName() {
        return ServiceName;
    }

    public void setServiceName(String ServiceName) {
        this.ServiceName = ServiceName;
    }

}
