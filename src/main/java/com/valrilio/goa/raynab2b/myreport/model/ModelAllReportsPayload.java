/*
 * Keeps one shared SetterAllReportsPayLoad for the process: getInstance lazily creates a single
 * holder, and the payload set on it is what every later getter returns until it is replaced.
 */
package com.valrilio.goa.raynab2b.myreport.model;

import com.valrilio.goa.raynab2b.myreport.setter.SetterAllReportsPayLoad;

public class ModelAllReportsPayload {
    private static ModelAllReportsPayload modelAllReportsPayload;
    //<editor-fold desc="Property Declaration">
    public SetterAllReportsPayLoad setterAllReportsPayLoad;
    //</editor-fold>

    private ModelAllReportsPayload(){}

    public static ModelAllReportsPayload getInstance() {
        if(modelAllReportsPayload == null) {
            modelAllReportsPayload = new ModelAllReportsPayload();
        }
        return modelAllReportsPayload;
    }

    //<editor-fold desc="Getter Setter">

    public SetterAllReportsPayLoad getSetterAllReportsPayLoad() {
        return setterAllReportsPayLoad;
    }

    /**
     * Stores the reference, not a copy, so later edits to that payload are seen by every reader.
     */
    public void setSetterAllReportsPayLoad(SetterAllReportsPayLoad setterAllReportsPayLoad) {
        this.setterAllReportsPayLoad = setterAllReportsPayLoad;
    }
    //</editor-fold>
}
