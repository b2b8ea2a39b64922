/*
 * Keeps tour-list filter choices, one price sort direction and three transfer kinds, in static
 * fields. Every caller in the process therefore reads and writes one shared set of values,
 * whatever instance it holds. resetPreference puts them back to their starting values.
 */
package com.valrilio.goa.tourmodule.setters;

public class SetterTourFilterPreference {

  /**
   * Starts with low-to-high sorting on and every other flag off. Nothing keeps priceLtoH and
   * priceHtoL exclusive, so setting one leaves the other unchanged.
   */
  private static boolean priceLtoH = true, priceHtoL = false, transferSharing = false, transferPrivate = false, transferWithout = false;

  public SetterTourFilterPreference() {
  }

  /**
   * Must be edited together with the field initializers so that a reset matches the startup state.
   */
  public static void resetPreference() {

    setPriceLtoH(true);
    setPriceHtoL(false);
    setTransferSharing(false);
    setTransferPrivate(false);
    setTransferWithout(false);

  }

  public static boolean isPriceLtoH() {
    return priceLtoH;
  }

  public static void setPriceLtoH(boolean priceLtoH) {
    SetterTourFilterPreference.priceLtoH = priceLtoH;
  }

  public static boolean isPriceHtoL() {
    return priceHtoL;
  }

  public static void setPriceHtoL(boolean priceHtoL) {
    SetterTourFilterPreference.priceHtoL = priceHtoL;
  }

  public static boolean isTransferSharing() {
    return transferSharing;
  }

  public static void setTransferSharing(boolean transferSharing) {
    SetterTourFilterPreference.transferSharing = transferSharing;
  }

  public static boolean isTransferPrivate() {
    return transferPrivate;
  }

  public static void setTransferPrivate(boolean transferPrivate) {
    SetterTourFilterPreference.transferPrivate = transferPrivate;
  }

  public static boolean isTransferWithout() {
    return transferWithout;
  }

  public static void setTransferWithout(boolean transferWithout) {
    SetterTourFilterPreference.transferWithout = transferWithout;
  }
}
