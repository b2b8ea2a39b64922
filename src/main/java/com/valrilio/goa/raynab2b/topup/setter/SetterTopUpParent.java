package com.valrilio.goa.raynab2b.topup.setter;

import com.valrilio.goa.raynab2b.myreport.setter.SetterReceiptsParent;

/**
 * Group row of the top-up history: the transaction number, as in the receipts report.
 */
public class SetterTopUpParent extends SetterReceiptsParent {
}
