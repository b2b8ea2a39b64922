/*
 * Collects card and billing details for a holiday package checkout and prefills them from the
 * PaymentInfoObject kept by ShoppingCartManager. On the toolbar apply tap it validates the fields,
 * saves a new PaymentInfoObject back and closes. onCreate chooses tabletMode or mobileMode; both
 * bind the same layout, views and prefill and attach the same expiry-field TextWatcher. That
 * watcher shares the isClear and isBackPressed fields across its callbacks. It uses them to insert
 * the slash after the month and to wipe the field on the first edit after the date is complete.
 * onClick runs its checks in a fixed order and shows a message for the first one that fails.
 */
package com.valrilio.goa.checkoutpackage;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrilio.goa.R;
import com.valrilio.goa.Utils.Utility;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.holiday.shoppingcart.PaymentInfoObject;
import com.valrilio.goa.holiday.shoppingcart.ShoppingCartManager;

public class PackageCheckoutPaymentInfo extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "PackageCheckoutPaymentInfo";

    /**
     * Passed into every PaymentInfoObject built in onClick, alongside the card fields.
     */
    private static final String CREDIT_CARD = "Credit Card";

    private TextView checkout_first_name_text, payment_name, expiry_text, cvv_text, address_text, postal_code_text;
    private TextView userInfoTextView, applyButton;
    private ImageView backArrowImage;
    private Toolbar toolbar;


    private EditText CardNumberEditText, CardNameEditText, CardExpiryDate, CardCvvNo, UserBilingAddress, UserPostalAddress;
    /**
     * Set by afterTextChanged once the expiry text reaches five characters, such as "12/27". The
     * next onTextChanged then wipes the field and resets both flags, so any edit to a complete
     * date starts it over.
     */
    private boolean isClear;
    /**
     * Becomes true once the watcher appends the slash. It stays true until the text is exactly two
     * characters again.
     */
    private boolean isBackPressed;
    private int prevLength;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both branches load the same layout. The tablet path also keeps the soft keyboard hidden
        // on start and uses MUSEO_1 for the toolbar title.
        if (Utility.isTablet(this)) {
            tabletMode();

        } else {
            mobileMode();
        }
    }

    private void tabletMode() {
        Log.d(TAG, "Tablet Mode : ");
        setContentView(R.layout.pckg_checkout_payment_activity);

        // On tablets the keyboard stays hidden until the user taps a field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView textView = (TextView) toolbar.findViewById(R.id.toolbar_text);

        backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setOnClickListener(this);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);

        // Looks up the same toolbar and title view again, so userInfoTextView and textView refer
        // to one TextView.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        userInfoTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        applyButton = (TextView) toolbar.findViewById(R.id.checkout_userinfo_apply);
        // This title is overwritten when textView is set to "Payment" further down, so the screen
        // shows "Payment".
        userInfoTextView.setText("Payment details");
        applyButton.setVisibility(View.VISIBLE);

        CardNumberEditText = (EditText) findViewById(R.id.checkout_payment_card_number);
        CardNameEditText = (EditText) findViewById(R.id.payment_card_name);
        CardExpiryDate = (EditText) findViewById(R.id.expiry_value);
        CardCvvNo = (EditText) findViewById(R.id.cvv_value);
        UserBilingAddress = (EditText) findViewById(R.id.biling_address_edittext);
        UserPostalAddress = (EditText) findViewById(R.id.postal_code_edittext);
        applyButton.setOnClickListener(this);

        checkout_first_name_text = (TextView) findViewById(R.id.checkout_first_name_text);
        payment_name = (TextView) findViewById(R.id.payment_name);
        expiry_text = (TextView) findViewById(R.id.expiry_text);
        cvv_text = (TextView) findViewById(R.id.cvv_text);
        address_text = (TextView) findViewById(R.id.address_text);
        postal_code_text = (TextView) findViewById(R.id.postal_code_text);

        Fonts.getInstance().setTextViewFont(checkout_first_name_text, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(payment_name, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(expiry_text, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(cvv_text, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(address_text, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(postal_code_text, Fonts.MUSEO);


        Fonts.getInstance().setEditTextFont(CardNumberEditText, Fonts.MUSEO);
        Fonts.getInstance().setEditTextFont(CardNameEditText, Fonts.MUSEO);
        Fonts.getInstance().setEditTextFont(CardExpiryDate, Fonts.MUSEO);
        Fonts.getInstance().setEditTextFont(CardCvvNo, Fonts.MUSEO);
        Fonts.getInstance().setEditTextFont(UserBilingAddress, Fonts.MUSEO);
        Fonts.getInstance().setEditTextFont(UserPostalAddress, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(textView, Fonts.MUSEO_1);

        Fonts.getInstance().setTextViewFont(applyButton, Fonts.MUSEO);
        textView.setText("Payment");
        // The single-argument setTextSize takes scaled pixels, so this is 18sp.
        textView.setTextSize(18);

        CardNameEditText.setOnClickListener(this);


        // Prefill runs before the TextWatcher is attached. A saved expiry such as "07/29" is
        // therefore set without the slash or clear logic and without setting isClear, so the first
        // edit of a prefilled date is handled like normal typing.
        if (ShoppingCartManager.getInstance().getPaymentInfoObject() != null) {
            CardNumberEditText.setText(ShoppingCartManager.getInstance().getPaymentInfoObject().getCardNo());
            CardNameEditText.setText(ShoppingCartManager.getInstance().getPaymentInfoObject().getNameOnCard());
            CardCvvNo.setText(ShoppingCartManager.getInstance().getPaymentInfoObject().getCvcNo());
            UserBilingAddress.setText(ShoppingCartManager.getInstance().getPaymentInfoObject().getBillingAddress());
            UserPostalAddress.setText(ShoppingCartManager.getInstance().getPaymentInfoObject().getPostalAddress());
            // Joins the saved month and year with "/" into the same month/year form that onClick
            // splits apart again.
            CardExpiryDate.setText(ShoppingCartManager.getInstance().getPaymentInfoObject().getExpiryMonth() + "/" + ShoppingCartManager.getInstance().getPaymentInfoObject().getExpiryYear());
        }
        CardExpiryDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                Log.d(TAG, "beforeTextChanged : ");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                Log.d(TAG, "onTextChanged : ");

                Log.d(TAG, "onTextChanged isCLear : " + isClear);
                if (!isClear) {
                    // Because && binds tighter than ||, this reads startsWith("1") ||
                    // (startsWith("0") && !isClear). isClear is already false here, so any text
                    // starting with 0 or 1 passes and anything else is cleared.
                    if (String.valueOf(s).startsWith("1") || String.valueOf(s).startsWith("0") && !isClear) {
                        Log.d(TAG, "If the text starts with 1 valid condition");

                        int length = 0;
                        // after the month digits, append the separator once
                        if (CardExpiryDate.getText().length() == 2) {

                            // Typing "1" then "2" reaches length 2 with no slash added yet, so
                            // "12" becomes "12/".
                            if (!isBackPressed) {
                                Log.d(TAG, "If Length is two");
                                // setText re-enters this watcher with "12/". That nested call does
                                // nothing because the length is 3, and its afterTextChanged
                                // records prevLength 3.
                                CardExpiryDate.setText(CardExpiryDate.getText() + "/");
                                length = CardExpiryDate.getText().length();
                                // Puts the cursor after the slash so the year digits are typed
                                // after it.
                                Selection.setSelection(CardExpiryDate.getText(), length);
                                isBackPressed = true;
                            } else {
                                // Reached when the text drops back to two characters after a slash
                                // was added, such as deleting "/" from "12/". The whole field is
                                // cleared, so the month has to be typed again.
                                CardExpiryDate.getText().clear();
                                isBackPressed = false;
                            }

                        }

                    } else {
                        // A first character other than 0 or 1 cannot start a month from 01 to 12,
                        // so the field is emptied; typing "3" leaves it blank.
                        CardExpiryDate.getText().clear();
                    }


                } else {
                    Log.d(TAG, "Clear The Values : ");
                    // Runs on the first change after the text reached five characters. The field
                    // is wiped and both flags are reset, so entry restarts from the month.
                    CardExpiryDate.getText().clear();
                    isClear = false;
                    isBackPressed = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.d(TAG, "afterTextChanged : ");
                // Five characters is a full MM/YY date; three is the month plus the slash.
                if (CardExpiryDate.getText().length() == 5) {
                    isClear = true;
                    Log.d(TAG, "Seeting isCLear : " + isClear);
                } else if (CardExpiryDate.getText().length() == 3) {
                    prevLength = 3;

                }
            }
        });


    }

    /**
     * Same setup as tabletMode, except that the soft-input mode is left unchanged and the toolbar
     * title uses MUSEO.
     */
    private void mobileMode() {
        Log.d(TAG, "Mobile Mode : ");
        setContentView(R.layout.pckg_checkout_payment_activity);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView textView = (TextView) toolbar.findViewById(R.id.toolbar_text);

        backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setOnClickListener(this);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        userInfoTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        applyButton = (TextView) toolbar.findViewById(R.id.checkout_userinfo_apply);
        userInfoTextView.setText("Payment details");
        applyButton.setVisibility(View.VISIBLE);

        CardNumberEditText = (EditText) findViewById(R.id.checkout_payment_card_number);
        CardNameEditText = (EditText) findViewById(R.id.payment_card_name);
        CardExpiryDate = (EditText) findViewById(R.id.expiry_value);
        CardCvvNo = (EditText) findViewById(R.id.cvv_value);
        UserBilingAddress = (EditText) findViewById(R.id.biling_address_edittext);
        UserPostalAddress = (EditText) findViewById(R.id.postal_code_edittext);
        applyButton.setOnClickListener(this);

        checkout_first_name_text = (TextView) findViewById(R.id.checkout_first_name_text);
        payment_name = (TextView) findViewById(R.id.payment_name);
        expiry_text = (TextView) findViewById(R.id.expiry_text);
        cvv_text = (TextView) findViewById(R.id.cvv_text);
        address_text = (TextView) findViewById(R.id.address_text);
        postal_code_text = (TextView) findViewById(R.id.postal_code_text);

        Fonts.getInstance().setTextViewFont(checkout_first_name_text, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(payment_name, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(expiry_text, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(cvv_text, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(address_text, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(postal_code_text, Fonts.MUSEO);


        Fonts.getInstance().setEditTextFont(CardNumberEditText, Fonts.MUSEO);
        Fonts.getInstance().setEditTextFont(CardNameEditText, Fonts.MUSEO);
        Fonts.getInstance().setEditTextFont(CardExpiryDate, Fonts.MUSEO);
        Fonts.getInstance().setEditTextFont(CardCvvNo, Fonts.MUSEO);
        Fonts.getInstance().setEditTextFont(UserBilingAddress, Fonts.MUSEO);
        Fonts.getInstance().setEditTextFont(UserPostalAddress, Fonts.MUSEO);

        Fonts.getInstance().setTextViewFont(textView, Fonts.MUSEO);
        Fonts.getInstance().setTextViewFont(applyButton, Fonts.MUSEO);
        textView.setText("Payment");
        textView.setTextSize(18);

        CardNameEditText.setOnClickListener(this);


        if (ShoppingCartManager.getInstance().getPaymentInfoObject() != null) {
            CardNumberEditText.setText(ShoppingCartManager.getInstance().getPaymentInfoObject().getCardNo());
            CardNameEditText.setText(ShoppingCartManager.getInstance().getPaymentInfoObject().getNameOnCard());
            CardCvvNo.setText(ShoppingCartManager.getInstance().getPaymentInfoObject().getCvcNo());
            UserBilingAddress.setText(ShoppingCartManager.getInstance().getPaymentInfoObject().getBillingAddress());
            UserPostalAddress.setText(ShoppingCartManager.getInstance().getPaymentInfoObject().getPostalAddress());
            CardExpiryDate.setText(ShoppingCartManager.getInstance().getPaymentInfoObject().getExpiryMonth() + "/" + ShoppingCartManager.getInstance().getPaymentInfoObject().getExpiryYear());
        }
        // Same expiry logic as the tablet watcher, without the logging.
        CardExpiryDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!isClear) {
                    if (String.valueOf(s).startsWith("1") || String.valueOf(s).startsWith("0") && !isClear) {

                        int length = 0;
                        // after the month digits, append the separator once
                        if (CardExpiryDate.getText().length() == 2) {

                            if (!isBackPressed) {
                                Log.d(TAG, "If Length is two");
                                CardExpiryDate.setText(CardExpiryDate.getText() + "/");
                                length = CardExpiryDate.getText().length();
                                Selection.setSelection(CardExpiryDate.getText(), length);
                                isBackPressed = true;
                            } else {
                                CardExpiryDate.getText().clear();
                                isBackPressed = false;
                            }

                        }

                    } else {
                        CardExpiryDate.getText().clear();
                    }


                } else {
                    CardExpiryDate.getText().clear();
                    isClear = false;
                    isBackPressed = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (CardExpiryDate.getText().length() == 5) {
                    isClear = true;
                } else if (CardExpiryDate.getText().length() == 3) {
                    prevLength = 3;

                }
            }
        });


    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.checkout_userinfo_apply) {

            // getText().toString() returns a non-null String, so whether each field is empty is
            // what decides the checks below.
            String cardNumber = CardNumberEditText.getText().toString();
            String cardName = CardNameEditText.getText().toString();
            String cvv = CardCvvNo.getText().toString();
            String expiryDate = CardExpiryDate.getText().toString();
            String billingAddress = UserBilingAddress.getText().toString();
            String postalAddress = UserPostalAddress.getText().toString();

            // The checks run in this order: card number and name, expiry, billing and postal
            // address, card length, expiry format, then month. The CVV is not checked and may be
            // empty.
            if (((cardNumber != null && !cardNumber.isEmpty())) && (cardName != null && !cardName.isEmpty())) {

                if (!expiryDate.isEmpty() && expiryDate != null) {
                    if (billingAddress != null && !billingAddress.isEmpty() && postalAddress != null && !postalAddress.isEmpty()) {

                        // Counts every character, so a 16-digit number passes and 15 digits fail.
                        if (cardNumber.length() > 15) {

                            StringBuilder str = new StringBuilder(expiryDate);
                            // Needs two digits, a slash and two more non-slash characters. "07/29"
                            // passes; "7/29" fails on length.
                            if (expiryDate.length() == 5 && expiryDate.matches("\\d{2}/[^/]{2}")) {
                                // Splitting "07/29" gives month "07" and year "29".
                                String[] separatedMonthYear = expiryDate.split("/");
                                String expirymonth = separatedMonthYear[0];
                                String expiryYear = separatedMonthYear[1];
                                Log.d(TAG, expirymonth);
                                Log.d(TAG, expiryYear);
                                // The regex guarantees two digits, so parseInt cannot fail here.
                                // "00" and "13" give "Invalid month", while "01" to "12" pass.
                                if (Integer.parseInt(expirymonth) > 0 && Integer.parseInt(expirymonth) <= 12) {
                                    if (expiryYear.length() == 2) {

                                        // Arguments follow the constructor's order, with the
                                        // postal address passed before the billing address. The
                                        // email comes from ShoppingCartManager.
                                        PaymentInfoObject paymentInfoObject = new PaymentInfoObject(cardNumber, cardName, cvv,
                                                "5555", ShoppingCartManager.getInstance().getEmail(), CREDIT_CARD, expirymonth, expiryYear, postalAddress, billingAddress);

                                        // This stored object is what the prefill in tabletMode or
                                        // mobileMode reads the next time the screen opens. finish
                                        // then returns to the previous screen.
                                        ShoppingCartManager.getInstance().setPaymentInfoObject(paymentInfoObject);
                                        finish();
                                    } else {
                                        Utility.showMessage(this, "Invalid year");
                                    }
                                } else {
                                    Utility.showMessage(this, "Invalid month");
                                }

                            } else {
                                Utility.showMessage(this, "Please fill proper expiry date");
                            }
                        } else {
                            Toast.makeText(this, "Please fill proper card number", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "Please fill all the data", Toast.LENGTH_SHORT).show();
                    }

                } else

                {
                    Toast.makeText(this, "Please fill all the data", Toast.LENGTH_SHORT).show();
                }
            } else

            {
                Toast.makeText(this, "Please fill all the data", Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.sliding_drawer) {
            // The back arrow closes the screen without saving, so unsaved edits are dropped.
            finish();
        } else if (v.getId() == R.id.expiry_value) {
            CardExpiryDate.setText("");
        }
    }

}
