/*
 * Holds the top-up history search's agent type and date strings. The agent type has a setter but
 * no getter. Neither date is parsed or checked, so a wrong format or a reversed range passes
 * through unchanged.
 */
package com.valrilio.goa.raynab2b.topup.setter;

/**
 * The top-up history search: agent type and a dd/MM/yyyy date range.
 */
public class SetterTopUpPayload {
    private String agentType;
    private String fromDate;
    private String toDate;

    public void setAgentType(String agentType) {
        this.agentType = agentType;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }
}
