/*
 * Holds the intent extra keys that ActivityToast reads and the integer codes that choose which
 * toast text it shows.
 */
package com.valrilio.goa.toast;

public class ToastConstant {

    public static String TOAST_TYPE = "toast_type";
    public static String TOAST_Title_screen = "toast_title_screen";
    public static String TOAST_RT_NUMBER = "rt_number";
    public static String TOAST_USER_NAME = "toast_user_name";
    /**
     * 0 is also the value ActivityToast gets when no type extra is sent.
     */
    public static final int TOAST_ENQUIRY = 0;
    public static final int TOAST_VISA_ENQUIRY = 1;
    public static final int TOAST_HOLIDAY_ENQUIRY = 2;
    public static final int TOAST_FEEDBACK = 3;
    public static final int TOAST_REMOVEUSER = 4;

}
