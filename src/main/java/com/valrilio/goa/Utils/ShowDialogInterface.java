package com.valrilio.goa.Utils;

import android.app.Dialog;

/**
 * Told which button of a RaynaUtils.showDialog dialog was tapped: "positive" or "negative".
 * The dialog is passed along, and the listener closes it.
 */
public interface ShowDialogInterface {

    void OnClickListner(String buttonType, Dialog dialog);
}
