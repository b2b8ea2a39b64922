/*
 * Request body for a coupon check, turned into JSON by Gson in CouponManager. Field names become
 * JSON keys as written, so CouponCode and lstService must keep their exact spelling.
 */
package shopping;

import java.util.ArrayList;
import java.util.List;

public class CouponObject {
    private String CouponCode;
    private List<LstService> lstService = new ArrayList<>();

    public String getCouponCode() {
        return CouponCode;
    }

    public void setCouponCode(String couponCode) {
        CouponCode = couponCode;
    }

    public List<LstService> getLstService() {
        return lstService;
    }

    public void setLstService(List<LstService> lstService) {
        this.lstService = lstService;
    }

    /**
     * One service line of the request, with whole-number Id and Amount plus a service type. This
     * nested class is separate from the top-level LstService, which uses Double amounts.
     */
    public static class LstService {

        public LstService(Integer id, Integer amount, String serviceType) {
            Id = id;
            Amount = amount;
            ServiceType = serviceType;
        }

        private Integer Id;
        private Integer Amount;

        public Integer getId() {
            return Id;
        }

        public void setId(Integer id) {
            Id = id;
        }

        public Integer getAmount() {
            return Amount;
        }

        public void setAmount(Integer amount) {
            Amount = amount;
        }

        public String getServiceType() {
            return ServiceType;
        }

        public void setServiceType(String serviceType) {
            ServiceType = serviceType;
        }

        private String ServiceType;

    }
}
