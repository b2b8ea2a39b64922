package com.valrilio.goa.raynab2b.network.payload;

/**
 * Request envelope of the agents' API: the call's name, the session token, its payload and, for
 * the generic calls, their parameters. Gson writes the field names as the JSON keys.
 */
public class SetterPayload {

    private String token;
    private String apiName;
    private Payload payload;
    private ObjParams objParams;

    public void setToken(String token) {
        this.token = token;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    public void setObjParams(ObjParams objParams) {
        this.objParams = objParams;
    }
}
