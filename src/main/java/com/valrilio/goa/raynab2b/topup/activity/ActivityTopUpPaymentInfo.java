/*
 * Collects card details for a top-up, checks their format and hands them to the payment screen.
 * Apply requires a non-empty number, name and expiry, a number of at least 16 characters, and an
 * MM/YY expiry with a month from 1 to 12 and a two-character year. When all checks pass, the
 * details and a brand from getCardType go into the ModelTopUpPaymentInfo singleton.
 * ActivityTopUpPayment is then started and reads them from there, and this screen finishes, so
 * Back does not return to it.
 */
package com.valrilio.goa.raynab2b.topup.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrilio.goa.R;
import com.valrilio.goa.Utils.Utility;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.raynab2b.topup.model.ModelTopUpPaymentInfo;
import com.valrilio.goa.raynab2b.topup.setter.SetterTopUpPaymentInfo;

import java.util.regex.Pattern;

public class ActivityTopUpPaymentInfo extends AppCompatActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private ImageView arrowBack;
    private TextView toolbarTitleTV;
    private TextView applyTV;
    private EditText CardNumberEditText, CardNameEditText, CardExpiryDate, CardCvvNo;
    private TextView checkout_first_name_text, payment_name, expiry_text, cvv_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_up_payment_info);
        initToolbar();
        initView();
        setTypeFace();
        // Set after initView, because applyTV is assigned there.
        applyTV.setOnClickListener(this);
    }

    private void setTypeFace() {
        Fonts.getInstance().setEditTextFont(CardNumberEditText, Fonts.MUSEO, false);
        Fonts.getInstance().setEditTextFont(CardNameEditText, Fonts.MUSEO, false);
        Fonts.getInstance().setEditTextFont(CardExpiryDate, Fonts.MUSEO, false);
        Fonts.getInstance().setEditTextFont(CardCvvNo, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(toolbarTitleTV, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(applyTV, Fonts.MUSEO_1, true);
        Fonts.getInstance().setTextViewFont(checkout_first_name_text, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(payment_name, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(expiry_text, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(cvv_text, Fonts.MUSEO, false);
    }

    private void initView() {
        applyTV = findViewById(R.id.apply_tv);
        CardNumberEditText = findViewById(R.id.checkout_payment_card_number);
        CardNameEditText = findViewById(R.id.payment_card_name);
        CardExpiryDate = findViewById(R.id.expiry_value);
        CardCvvNo = findViewById(R.id.cvv_value);
        checkout_first_name_text = findViewById(R.id.checkout_first_name_text);
        payment_name = findViewById(R.id.payment_name);
        expiry_text = findViewById(R.id.expiry_text);
        cvv_text = findViewById(R.id.cvv_text);
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar_raynab2b);
        if (toolbar != null) {
            arrowBack = toolbar.findViewById(R.id.arrow_back);
            arrowBack.setVisibility(View.VISIBLE);
            toolbarTitleTV = toolbar.findViewById(R.id.toolbar_title);
            Fonts.getInstance().setTextViewFont(toolbarTitleTV, Fonts.ARIAL, true);
            toolbarTitleTV.setText("Payment Details");
            setSupportActionBar(toolbar);
            arrowBack.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.arrow_back:
                onBackPressed();
                break;

            case R.id.apply_tv:
                // getText().toString() never returns null, so the null checks below never trigger.
                // The CVV is not checked at all and may be empty.
                String creditCardNo = CardNumberEditText.getText().toString();
                String nameOnCard = CardNameEditText.getText().toString();
                String cvvNnumber = CardCvvNo.getText().toString();
                String expiryDate = CardExpiryDate.getText().toString();

                if (creditCardNo == null || creditCardNo.isEmpty() || nameOnCard == null || nameOnCard.isEmpty() || expiryDate.isEmpty() || expiryDate == null) {
                    Toast.makeText(this, "Please fill all the data", Toast.LENGTH_SHORT).show();
                } else if (creditCardNo.length() <= 15) {
                    Toast.makeText(this, "Please fill proper card number", Toast.LENGTH_SHORT).show();
                } else {
                    StringBuilder expiryString = new StringBuilder(expiryDate);
                    // Expiry is expected as MM/YY
                    if (expiryDate.length() == 5 && expiryDate.split("/").length == 2) {
                        String [] expArray = expiryDate.split("/");
                        String expiryMonth = expArray[0];
                        String expiryYear = expArray[1];
                        // The digits check runs first, so parseInt never sees non-digits. "00" is
                        // rejected as 0, and "13" is rejected as above 12. A 5-character input
                        // such as "/1234" gives an empty month and fails the digits check.
                        if (!expiryMonth.matches("\\d+") || Integer.parseInt(expiryMonth) <= 0 || Integer.parseInt(expiryMonth) > 12) {
                            Utility.showMessage(this,"Invalid month");
                        } else {
                            // The year is checked only for length, not for digits or a past date.
                            // "12/ab" passes, while "1/234" gives a 3-character year and is
                            // rejected.
                            if (expiryYear.length() == 2) {
                                SetterTopUpPaymentInfo setterTopUpPaymentInfo = new SetterTopUpPaymentInfo();
                                setterTopUpPaymentInfo.setNameOnCard(CardNameEditText.getText().toString());
                                setterTopUpPaymentInfo.setCardNo(CardNumberEditText.getText().toString());
                                setterTopUpPaymentInfo.setExpMonth(expiryMonth);
                                setterTopUpPaymentInfo.setExpYear(expiryYear);
                                setterTopUpPaymentInfo.setCvcNo(cvvNnumber);
                                // The brand comes from the raw entered text, so any space or dash
                                // makes it "invalid".
                                setterTopUpPaymentInfo.setCardType(getCardType(CardNumberEditText.getText().toString()));
                                // Must be stored before ActivityTopUpPayment starts, because that
                                // screen reads the card data from this singleton once its page
                                // loads. If the data is missing there, it closes itself.
                                ModelTopUpPaymentInfo.getInstance().setSetterTopUpPaymentInfo(setterTopUpPaymentInfo);
                                startActivity(new Intent(this, ActivityTopUpPayment.class));
                                finish();
                            } else {
                                Utility.showMessage(this,"Invalid year");
                            }
                        }
                    } else {
                        Utility.showMessage(this,"Please fill proper expiry date");
                    }
                }
                break;
        }
    }
    /**
     * Tests the patterns in order and returns the first match; the whole string must be digits.
     * Visa takes 13 or 16 digits starting with 4, mastercard 16 starting 51–55, american express
     * 15 starting 34 or 37, diners 14 starting 300–305, 36 or 38, and discovers 16 starting 6011
     * or 65. Jcb takes 15 digits starting 2131 or 1800, or 16 starting 35. For example, a 16-digit
     * number starting 2221 returns "invalid", and that string is still passed on as the card type.
     */
    public String getCardType(String no) {
        if (Pattern.matches("^4[0-9]{12}(?:[0-9]{3})?$", no)) {
            return "visa";
        } else if (Pattern.matches("^5[1-5][0-9]{14}$", no)) {
            return "mastercard";
        } else if (Pattern.matches("^3[47][0-9]{13}$", no)) {
            return "american express";
        } else if (Pattern.matches("^3(?:0[0-5]|[68][0-9])[0-9]{11}$", no)) {
            return "diners";
        } else if (Pattern.matches("^6(?:011|5[0-9]{2})[0-9]{12}$", no)) {
            return "discovers";
        } else if (Pattern.matches("^(?:2131|1800|35\\d{3})\\d{11}$", no)) {
            return "jcb";
        } else {
            return "invalid";
        }
    }

}
