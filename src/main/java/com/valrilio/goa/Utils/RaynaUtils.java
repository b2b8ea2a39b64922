/*
 * Static helpers shared across screens: converting date text between fixed patterns, two-decimal
 * price text, email checks, dp and pixel sizing, a rounded outlined background, string casing, and
 * two AppCompat dialogs. Most date methods parse with one SimpleDateFormat and format with
 * another. A ParseException is printed and yields null, or the current time in getDateInLong,
 * rather than being thrown. The custom dialog handles no button clicks itself; it passes the
 * pressed button's name and the dialog to a ShowDialogInterface callback. The only state kept
 * between calls is the shared format objects.
 */
package com.valrilio.goa.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.valrilio.goa.R;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.tourmodule.ActivitySelectTourCity;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class RaynaUtils {
    private static String appPackageName = "com.valrilio.goa";
    /**
     * The pattern gives at least one integer digit, exactly two decimals and no grouping, so 5
     * becomes "5.00" and 1234.567 becomes "1234.57". Separators come from the default locale,
     * because no locale is given.
     */
    private static final DecimalFormat newFormat = new DecimalFormat("#0.00");

    /**
     * Shared pattern objects that callers can pass to getDateString and getDateInLong.
     * Locale.ENGLISH fixes month and day names whatever the device language. Time zone is left at
     * the default.
     */
    public static class DATE_FORMAT {
        public static final SimpleDateFormat FORMAT1_Holiday = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
        public static final SimpleDateFormat FORMAT1 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        public static final SimpleDateFormat FORMAT2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        public static final SimpleDateFormat FORMAT3 = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
        public static final SimpleDateFormat FORMAT4 = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        public static final SimpleDateFormat FORMAT5 = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
        public static final SimpleDateFormat FORMAT6 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        public static final SimpleDateFormat FORMAT7 = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        public static final SimpleDateFormat FORMAT8 = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
        public static final SimpleDateFormat FORMAT9 = new SimpleDateFormat("EEE MMM dd yyyy", Locale.ENGLISH);
        public static final SimpleDateFormat FORMAT10 = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        public static final SimpleDateFormat FORMAT11 = new SimpleDateFormat("yyyy/MM/dd/HH/mm", Locale.ENGLISH);
        public static final SimpleDateFormat FORMAT12 = new SimpleDateFormat("dd-MMM", Locale.ENGLISH);
        public static final SimpleDateFormat FORMAT13 = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
        public static final SimpleDateFormat FORMAT12_Holiday = new SimpleDateFormat("yyyy/MM/dd/HH/mm", Locale.ENGLISH);
        public static final SimpleDateFormat FORMAT14 = new SimpleDateFormat("EEE dd MMM yyyy", Locale.ENGLISH);
        public static final SimpleDateFormat FORMAT15 = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
        public static final SimpleDateFormat FORMAT16 = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a", Locale.ENGLISH);
    }

    /**
     * Re-renders date text from one pattern into another. For example, FORMAT1 to FORMAT4 turns
     * year-month-day text into day/month/year. Text that does not match dateFormatBefore returns
     * null.
     */
    public static String getDateString(SimpleDateFormat dateFormatBefore,
                                       SimpleDateFormat dateFormatAfter, String inputDate) {
        String changedDate = null;
        try {
            Date date = dateFormatBefore.parse(inputDate);
            changedDate = dateFormatAfter.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return changedDate;
    }

    //timestamp
    public static String getDateString(SimpleDateFormat dateFormatAfter,
                                       Long inputDate) {
        // The Calendar round trip hands the same millisecond value to format, which accepts a
        // Number. The text is rendered in the formatter's time zone, and a null Long fails on
        // unboxing.
        Calendar mcurrentTime = Calendar.getInstance();
        mcurrentTime.setTimeInMillis(inputDate);
        return dateFormatAfter.format(mcurrentTime.getTimeInMillis());
    }

    /**
     * On a ParseException the Calendar keeps the current moment, so bad input returns "now" rather
     * than null or an error.
     */
    public static Long getDateInLong(SimpleDateFormat dateFormatBefore, String inputDate) {

        Calendar mcurrentTime = Calendar.getInstance();
        try {
            mcurrentTime.setTime(dateFormatBefore.parse(inputDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return mcurrentTime.getTimeInMillis();
    }

    public static String displayCurrency(double value) {

        return String.valueOf(newFormat.format(value));
    }

    /**
     * Input is dd/MM/yyyy. Returns null if it does not parse. Day and month names are English, the
     * names VisaTravellerDetailActivity's save parses this text back with.
     */
    public static String displaySelectedVisaDate(String dateStr) {
        String visaDate = null;
        SimpleDateFormat curFormater = new SimpleDateFormat("dd/MM/yyyy");
        try {
            Date dateObj = curFormater.parse(dateStr);
            SimpleDateFormat postFormater = new SimpleDateFormat("EEE dd MMM yyyy", Locale.ENGLISH);
            visaDate = postFormater.format(dateObj);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return visaDate;
    }

    public static String displayDate(String dateStr) {
        String formattedDate = null;
        // Keeping only the text before any "T" lets both a bare date and an ISO date-time parse;
        // the time part is discarded.
        String input = dateStr.split("T")[0];
        SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dateObj = curFormater.parse(input);
            // No locale is passed here, so day and month names follow the device language, unlike
            // displaySelectedVisaDate.
            SimpleDateFormat postFormater = new SimpleDateFormat("EEE MMM dd yyyy");
            formattedDate = postFormater.format(dateObj);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    public static String setDateForPacakge(String dateStr) {
        String packageDate = null;
        SimpleDateFormat curFormater = new SimpleDateFormat("yyyy/MM/dd");
        try {
            Date dateObj = curFormater.parse(dateStr);
            // Slash-separated year/month/day input becomes day-abbreviated month-year with dashes.
            // Month names use the default locale, and unparseable input returns null.
            SimpleDateFormat postFormater = new SimpleDateFormat("dd-MMM-yyyy");
            packageDate = postFormater.format(dateObj);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return packageDate;
    }


    public static String cancellationDateTimeFormat(String mDateTime) {
        // The input must contain a "T"; without one, parts[1] throws
        // ArrayIndexOutOfBoundsException, which is not caught.
        String[] parts = mDateTime.split("T");
        String part1 = parts[0];
        String part2 = parts[1];
        String inputDate = null;
        String inputTime = null;

        SimpleDateFormat curFormaterDate = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dateObj = curFormaterDate.parse(part1);
            // A single "M" drops the leading zero of the month, while the day keeps two digits.
            SimpleDateFormat postFormater = new SimpleDateFormat("M/dd/yyyy");
            inputDate = postFormater.format(dateObj);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat curFormaterTime = new SimpleDateFormat("HH:mm:ss");
        try {
            Date dateObj = curFormaterTime.parse(part2);
            // 12-hour time with its marker, so 14:05:00 becomes "02:05:00 PM".
            SimpleDateFormat postFormater = new SimpleDateFormat("hh:mm:ss aa");
            inputTime = postFormater.format(dateObj);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If either half fails to parse, its slot prints as the literal text "null" in the joined
        // result.
        return inputDate + " " + inputTime;
    }

    public static final boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            // Returns true only when the whole sequence matches the platform email pattern, so
            // empty text is false.
            return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * color and strokeColor are color resource ids, not ARGB values. roundingRatio and borderWidth
     * are in dp and become pixels with round-half-up. At density 2.0, a 1 dp border gives 1*2+0.5
     * = 2.5, truncated to 2 px. The one radius is applied to all four corners, as x and y pairs.
     */
    public static void customRectangleView(Context context, View view, int color, int strokeColor, float
            roundingRatio, double borderWidth) {

        final float scale = context.getResources().getDisplayMetrics().density;
        int customStrokeWidth = (int) (borderWidth * scale + 0.5f);

        GradientDrawable gD = new GradientDrawable();
        gD.setShape(GradientDrawable.RECTANGLE);
        float roundedRadius = (int) (roundingRatio * scale + 0.5f);

        float roundedEachCorner[] = {roundedRadius, roundedRadius, roundedRadius, roundedRadius, roundedRadius,
                roundedRadius, roundedRadius, roundedRadius};
        gD.setCornerRadii(roundedEachCorner);
        // Context.getColor exists only from API 23; older devices resolve the same resource
        // through ContextCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            gD.setColor(context.getColor(color));
            gD.setStroke(customStrokeWidth, context.getColor(strokeColor));
        } else {
            gD.setColor(ContextCompat.getColor(context, color));
            gD.setStroke(customStrokeWidth, ContextCompat.getColor(context, strokeColor));
        }
        view.setBackground(gD);
    }

    /**
     * Uses system display metrics, not an app context, and truncates rather than rounds. At
     * density 2.625, 10 dp gives 26.25, so 26 px.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static double sum(double... a) {
        double sum = 0.0;
        for (double i : a) {
            sum += i;
        }
        return sum;
    }

    /**
     * Sums price times quantity pairwise over priceArray's length. qtyArray must be at least that
     * long, and any null element fails on unboxing.
     */
    public static double multiply(Double[] priceArray, Integer[] qtyArray) {
        double result = 0.0;
        for (int i = 0; i < priceArray.length; i++) {
            result += priceArray[i] * qtyArray[i];
        }
        return result;
    }

    /**
     * Truncates as well, so 100 px at density 2.625 gives 38.09, so 38 dp.
     */
    public static int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * colSizepx is scaled by density, so it is effectively a dp width. The context must be an
     * Activity, or the cast throws. For example, 180 at density 2 is 360 px; on a 1080 px wide
     * screen that gives 3 columns, with leftovers dropped.
     */
    public static int noOfColumnsForDensity(Context context, int colSizepx) {
        float d = context.getResources().getDisplayMetrics().density;
        final float columnWidthPx = colSizepx * d;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float screenWidth = displayMetrics.widthPixels;
        return (int) (screenWidth / columnWidthPx);
    }

    /**
     * For "com.example.Outer$Inner" this returns "Outer$Inner", since only the package prefix is
     * cut. A name without a dot comes back whole.
     */
    public static String getClassName(Class clName) {
        String className = clName.getName(); // returns the Full name of the class
        int lastdot = className.lastIndexOf('.');
        int pos = lastdot + 1; // start of the simple name, 0 if there is no package
        return pos > 0 ? className.substring(pos) : className;
    }

    /**
     * Lower-cases everything, then upper-cases the first character and each character after a
     * space, so "hELLO wORLD" becomes "Hello World". Tabs and hyphens do not start a new word.
     */
    public static String toCamelCase(String s) {
        String lowerCase = s.toLowerCase();
        if (lowerCase.length() == 0) return "";
        String camelCase = "" + Character.toUpperCase(lowerCase.charAt(0));
        for (int i = 1; i < lowerCase.length(); ++i) {
            char ch = lowerCase.charAt(i);
            char prevCh = lowerCase.charAt(i - 1);
            if (prevCh == ' ') {
                camelCase = camelCase + Character.toUpperCase(ch);
            } else {
                camelCase = camelCase + Character.toLowerCase(ch);
            }
        }
        return camelCase;
    }

    /**
     * The four text views are set even when hidden, so null texts are simply not shown.
     * showCloseIcon only controls whether back and outside taps can cancel the dialog. Any
     * exception while building it is printed and no dialog appears.
     */
    public static void showDialog(final Context context, String header, String body, String buttonPositive, String
            buttonNegative, boolean showIcon, boolean enableHeader, boolean enableBody, boolean enableBtnPositive, boolean
                                          enableBtnNegative, boolean showCloseIcon, final ShowDialogInterface dialogInterface) {

        try {
            View promptView = View.inflate(context, R.layout.custom_alert_dialog, null);
            ImageView symbol = (ImageView) promptView.findViewById(R.id.IMG_alert_symbol);
            TextView headerView = (TextView) promptView.findViewById(R.id.txt_alert_header);
            TextView bodyView = (TextView) promptView.findViewById(R.id.txt_alert_bodyMessage);
            TextView positiveView = (TextView) promptView.findViewById(R.id.BTN_positive);
            TextView negativeView = (TextView) promptView.findViewById(R.id.BTN_negative);
            Fonts.getInstance().setTextViewFont(headerView, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(bodyView, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(positiveView, Fonts.MUSEO_1);
            Fonts.getInstance().setTextViewFont(negativeView, Fonts.MUSEO_1);
            if (showIcon) {
                symbol.setVisibility(View.VISIBLE);
            } else {
                symbol.setVisibility(View.GONE);
            }
            if (enableHeader) {
                headerView.setVisibility(View.VISIBLE);
            } else {
                headerView.setVisibility(View.GONE);
            }
            if (enableBody) {
                bodyView.setVisibility(View.VISIBLE);
            } else {
                bodyView.setVisibility(View.GONE);
            }
            if (enableBtnPositive) {
                positiveView.setVisibility(View.VISIBLE);
            } else {
                positiveView.setVisibility(View.GONE);
            }
            if (enableBtnNegative) {
                negativeView.setVisibility(View.VISIBLE);
            } else {
                negativeView.setVisibility(View.GONE);
            }
            headerView.setText(header);
            bodyView.setText(body);
            positiveView.setText(buttonPositive);
            negativeView.setText(buttonNegative);

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style
                    .AppCompatAlertDialogStyle)
                    .setView(promptView).setCancelable(showCloseIcon);
            final Dialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
            try {
                // The window exists only after show(). Replacing its background with transparent
                // leaves just the inflated layout visible.
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Neither listener dismisses the dialog; the callback gets the dialog and must close
            // it. It receives "positive" or "negative".
            positiveView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogInterface.OnClickListner("positive", alertDialog);
                }
            });

            negativeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogInterface.OnClickListner("negative", alertDialog);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showDialogHoliday(final Context ctx) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx, R.style.AppCompatAlert);
        builder.setTitle("Destinations")
                .setSingleChoiceItems(R.array.array_destination_holiday, 0, null)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Open the tour city screen for the selected destination
                        int position = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                        dialog.dismiss();
                        Intent intent = new Intent(ctx, ActivitySelectTourCity.class);
                        intent.putExtra("category_for_tour", "Holidays");
                        // The checked row position indexes a parallel integer array, so both
                        // arrays must list destinations in the same order and length.
                        intent.putExtra("destinations", ctx.getResources().getIntArray(R.array.array_destination_holiday_IDs)[position]);
                        ctx.startActivity(intent);
                    }
                })
                .setNegativeButton("Close", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Close dialog
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

}
