/*
 * One service line of a coupon reply, filled by Gson from JSON keys that match these field names.
 * It holds an amount and a new amount as Doubles, alongside the service's Id and type.
 */
package shopping;

public class LstService {
    private Double Amount;
    private Integer Id;
    private String ServiceType;
    private Double NewAmount;

    public Integer getId() {
        return Id;
    }

    public void setId(Integer id) {
        Id = id;
    }

    public String getServiceType() {
        return ServiceType;
    }

    public void setServiceType(String serviceType) {
        ServiceType = serviceType;
    }

    public Double getAmount() {
        return Amount;
    }

    public void setAmount(Double amount) {
        Amount = amount;
    }

    public Double getNewAmount() {
        return NewAmount;
    }

    public void setNewAmount(Double newAmount) {
        NewAmount = newAmount;
    }
}
