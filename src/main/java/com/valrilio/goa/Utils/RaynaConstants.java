package com.valrilio.goa.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Constants shared by the screens.
 */
public class RaynaConstants {

    /** Bundle key of a tour's reporting time. */
    public static final String REPORTING_TIME = "REPORTING_TIME";

    /** The months of the current year, January first, as "MMMM yyyy". */
    public static final String[] Months = months();

    /** The months the visa calendar offers, as "MMMM yyyy". */
    public static final String[] CalenderView_Months = Months;

    private static String[] months() {
        SimpleDateFormat format = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
        Calendar c = Calendar.getInstance();
        String[] months = new String[12];
        for (int i = 0; i < 12; i++) {
            c.set(c.get(Calendar.YEAR), i, 1);
            months[i] = format.format(c.getTime());
        }
        return months;
    }
}
