/*
 * Holds one package's price figures: an id, a nullable total and two whole-number percentages,
 * with plain accessors and no checks.
 */
package com.valrilio.goa.holiday.modelvoucher;

public class PackagePrice {

/**
 * The int fields start at 0, so an unset id or percentage reads the same as a stored 0; TotalPrice
 * stays null until set.
 */
int  PackageId;
Double TotalPrice;
int Percentage;
int SubAgentPercentage;

public int getPackageId() {
    return PackageId;
}

public void setPackageId(int packageId) {
    PackageId = packageId;
}

public Double getTotalPrice() {
    return TotalPrice;
}

public void setTotalPrice(Double totalPrice) {
    TotalPrice = totalPrice;
}

public int getPercentage() {
    return Percentage;
}

public void setPercentage(int percentage) {
    Percentage = percentage;
}

    public int getSubAgentPercentage() {
        return SubAgentPercentage;
    }

    public void setSubAgentPercentage(int subAgentPercentage) {
        SubAgentPercentage = subAgentPercentage;
    }
}
