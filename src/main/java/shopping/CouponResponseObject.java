/*
 * Shape of the coupon reply that CouponManager parses with Gson, where only a Status of 1 counts
 * as success. Its lstService entries use the top-level LstService class in this package, not the
 * nested request type.
 */
package shopping;

import java.util.ArrayList;
import java.util.List;

public class CouponResponseObject {
    private List<LstService> lstService = new ArrayList<>();
    private String CouponCode;
    private Integer Status;
    private String Description;

    public List<LstService> getLstService() {
        return lstService;
    }

    public void setLstService(List<LstService> lstService) {
        this.lstService = lstService;
    }

    public String getCouponCode() {
        return CouponCode;
    }

    public void setCouponCode(String couponCode) {
        CouponCode = couponCode;
    }

    public Integer getStatus() {
        return Status;
    }

    public void setStatus(Integer status) {
        Status = status;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }
}
