/*
 * Holds only a receipt row's transaction number, the field SetterReceiptsChild lacks.
 */
package com.valrilio.goa.raynab2b.myreport.setter;

public class SetterReceiptsParent {
    private String TranNo;
    //<editor-fold desc="Getter Setter">

    public String getTranNo() {
        return TranNo;
    }

    public void setTranNo(String tranNo) {
        TranNo = tranNo;
    }

    //</editor-fold>
}
