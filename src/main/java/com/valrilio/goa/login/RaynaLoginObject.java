/*
 * Holds login credentials for RaynaLoginManager to serialize with Gson: the two-argument
 * constructor fills username and password for a plain login, and the three-argument one fills
 * ConciergeCode, UserName and password for a concierge login.
 */
package com.valrilio.goa.login;

public class RaynaLoginObject {

    private String Password;

    //Normal login
    private String username;
    private String password;


    //login for concierge
    private String ConciergeCode;
    /**
     * Gson uses the field names as keys, so UserName and username are separate keys, and it leaves
     * null fields out by default: a plain login sends username and password, while a concierge
     * login sends ConciergeCode, UserName and password.
     */
    private String UserName;



    public RaynaLoginObject(String username, String password) {//normal login user constructor
        this.username = username;
        this.password = password;
    }

    public RaynaLoginObject(String conciergeCode, String userName, String password) {//concierge login user constructor
        ConciergeCode = conciergeCode;
        UserName = userName;
        this.password = password;
    }

    public String getConciergeCode() {
        return ConciergeCode;
    }

    public void setConciergeCode(String conciergeCode) {
        ConciergeCode = conciergeCode;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }



    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
