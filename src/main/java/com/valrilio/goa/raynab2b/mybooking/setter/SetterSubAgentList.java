/*
 * Bean for one sub-agent entry. Gson fills one instance from each object in a
 * SetterSubAgentListResponse's SubAgentList array, giving five string fields and an int AgentID.
 */
package com.valrilio.goa.raynab2b.mybooking.setter;

public class SetterSubAgentList
{
    /**
     * Dates and the phone number are kept as raw strings, with no parsing or format check.
     */
    private String ActiveSuspendDate, AgentCode, AgentName, PhoneNo, RegistrationDate;
    /**
     * AgentID is a primitive int, so when the JSON value is missing or null Gson leaves it at 0
     * rather than null. A 0 therefore cannot be told apart from an absent ID.
     */
    private int  AgentID;

    public String getActiveSuspendDate() {
        return ActiveSuspendDate;
    }

    public void setActiveSuspendDate(String activeSuspendDate) {
        ActiveSuspendDate = activeSuspendDate;
    }

    public String getAgentCode() {
        return AgentCode;
    }

    public void setAgentCode(String agentCode) {
        AgentCode = agentCode;
    }

    public int getAgentID() {
        return AgentID;
    }

    public void setAgentID(int agentID) {
        AgentID = agentID;
    }

    public String getAgentName() {
        return AgentName;
    }

    public void setAgentName(String agentName) {
        AgentName = agentName;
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
}
