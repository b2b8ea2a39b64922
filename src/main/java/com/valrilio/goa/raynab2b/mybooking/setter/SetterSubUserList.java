/*
 * Bean for one sub-user entry within SetterSubAgentListResponse, holding name, phone, registration
 * date and code strings plus int sub-user and agent IDs.
 */
package com.valrilio.goa.raynab2b.mybooking.setter;

public class SetterSubUserList
{
    /**
     * String fields stay null until they are set or filled from data.
     */
    private String Name, PhoneNo, RegistrationDate, SubUserCode;
    /**
     * Both IDs are primitive ints, so they default to 0 when a value is absent or null.
     */
    private  int SubUserID, AgentID;

    public int getSubUserID() {
        return SubUserID;
    }

    public void setSubUserID(int subUserID) {
        SubUserID = subUserID;
    }

    public int getAgentID() {
        return AgentID;
    }

    public void setAgentID(int agentID) {
        AgentID = agentID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPhoneNo() {
        return PhoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        PhoneNo = phoneNo;
    }

    public String getRegistrationDate() {
        return RegistrationDate;
    }

    public void setRegistrationDate(String registrationDate) {
        RegistrationDate = registrationDate;
    }

    public String getSubUserCode() {
        return SubUserCode;
    }

    public void setSubUserCode(String subUserCode) {
        SubUserCode = subUserCode;
    }
}
