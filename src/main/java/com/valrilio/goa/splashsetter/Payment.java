/*
 * Maps one entry of the configuration JSON's Payment array through Gson. Each entry carries a
 * payment option's name, an agent code, a credit-charge switch and an ordering number, each with
 * plain accessors.
 */
package com.valrilio.goa.splashsetter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payment {
    public String getPaymentType() {
        return PaymentType;
    }

    public void setPaymentType(String paymentType) {
        PaymentType = paymentType;
    }

    @SerializedName("AgentCode")
    @Expose
    private String agentCode;

    public String getAgentCode() {
        return agentCode;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    @SerializedName("PayName")
    @Expose
    private String payName;

    @SerializedName("CreditChargesYesNo")
    @Expose
    private Boolean creditChargesYesNo;

    /**
     * This is an Integer rather than an int, so it is null when the key is absent, and comparisons
     * on it need a null check first.
     */
    @SerializedName("PayOderBy")
    @Expose
    private Integer payOderBy;


    
    private String PaymentType;

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public Boolean getCreditChargesYesNo() {
        return creditChargesYesNo;
    }

    public void setCreditChargesYesNo(Boolean creditChargesYesNo) {
        this.creditChargesYesNo = creditChargesYesNo;
    }

    public Integer getPayOderBy() {
        return payOderBy;
    }

    public void setPayOderBy(Integer payOderBy) {
        this.payOderBy = payOderBy;
    }
  
   
}
