/*
 * Holds one privacy policy section. Gson fills it by field name, so the capitalised fields must
 * match the reply's JSON keys exactly.
 */
package com.valrilio.goa.privacypolicy.setter;

public class SetterPrivacyPolicy {

    private int Id;
    private String PrivacyPolicyDescription;
    /**
     * The title may be null or empty, and the adapter then hides the title view.
     */
    private String PrivacyPolicyTitle;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getPrivacyPolicyDescription() {
        return PrivacyPolicyDescription;
    }

    public void setPrivacyPolicyDescription(String privacyPolicyDescription) {
        PrivacyPolicyDescription = privacyPolicyDescription;
    }

    public String getPrivacyPolicyTitle() {
        return PrivacyPolicyTitle;
    }

    public void setPrivacyPolicyTitle(String privacyPolicyTitle) {
        PrivacyPolicyTitle = privacyPolicyTitle;
    }
}
