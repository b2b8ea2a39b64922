/*
 * Collects a card number, name on card, expiry and CVV, then checks them when the toolbar apply
 * button is tapped. If they pass, it stores a credit-card PaymentInfoObject holding the cart total
 * in the ShoppingCartManager singleton and finishes. onCreate picks tabletMode or mobileMode; both
 * inflate the same layout and wire the same views and the same expiry watcher, and only tabletMode
 * adds debug logging. A payment object stored earlier pre-fills the fields. The watcher keeps its
 * state in the isClear and isBackPressed fields across callbacks, which lets it insert the slash
 * and empty the field. The totals come from a second singleton, ShoppingCartManger.
 */
package com.valrilio.goa.checkout;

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
import android.widget.Toolbar;

import java.math.BigDecimal;

import androidx.appcompat.app.AppCompatActivity;

import com.valrilio.goa.R;
import com.valrilio.goa.Utils.DefaultExceptionHandler;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.Utils.Utility;
import com.valrilio.goa.shoppingcart.ShoppingCartManager;
import com.valrilio.goa.shoppingcart.manager.ShoppingCartManger;
import com.valrilio.goa.visamodule.PaymentInfoObject;

public class CheckoutPaymentInfo extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "CheckoutPaymentInfo";
    /**
     * Sent as the payment type of every object this screen builds.
     */
    private static final String CREDIT_CARD = "Credit Card";

    private Toolbar toolbar;
    private EditText CardNumberEditText, CardNameEditText, CardExpiryDate, CardCvvNo;
    private TextView userInfoTextView, applyButton;
    private ImageView backArrowImage;
    private int prevLength;
    /**
     * isClear is set once the expiry reaches five characters, so the next edit empties the field.
     * isBackPressed is set right after the watcher appends the slash, so deleting back to two
     * characters empties the field instead of adding the slash again.
     */
    private boolean isClear, isBackPressed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The handler is process-wide: it applies to uncaught exceptions on every thread, not just
        // this screen.
        if (RaynaController.isHandleException)
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(CheckoutPaymentInfo.this));

        // Tablets and phones build the screen in any orientation.
        if (Utility.isTablet(CheckoutPaymentInfo.this)) {
            tabletMode();
        } else {
            mobileMode();
        }

    }

    private void tabletMode() {
        Log.d(TAG, "Tablet Mode : ");
        setContentView(R.layout.checkout_payment_activity);

        // The keyboard stays hidden when the screen opens, until the user taps a field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);


        backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setOnClickListener(this);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);


        // userInfoTextView is the same toolbar_text view as titleTextView, so the
        // setText("Payment") call below replaces "Payment details" as the title shown.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        userInfoTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        applyButton = (TextView) toolbar.findViewById(R.id.checkout_userinfo_apply);

        userInfoTextView.setText("Payment details");
        applyButton.setVisibility(View.VISIBLE);

        CardNumberEditText = (EditText) findViewById(R.id.checkout_payment_card_number);
        CardNameEditText = (EditText) findViewById(R.id.payment_card_name);
        CardExpiryDate = (EditText) findViewById(R.id.expiry_value);
        CardCvvNo = (EditText) findViewById(R.id.cvv_value);
        applyButton.setOnClickListener(this);
        titleTextView.setText("Payment");
        titleTextView.setTextSize(18f);
        CardNameEditText.setOnClickListener(this);

        // The expiry is rebuilt as month "/" year, so "08" and "27" become "08/27". This happens
        // before the watcher is attached, so the pre-filled text never passes through it.
        if (ShoppingCartManager.getInstance().getPaymentInfoObject() != null) {
            CardNumberEditText.setText(ShoppingCartManager.getInstance().getPaymentInfoObject().getCardNo());
            CardNameEditText.setText(ShoppingCartManager.getInstance().getPaymentInfoObject().getNameOnCard());
            CardCvvNo.setText(ShoppingCartManager.getInstance().getPaymentInfoObject().getCvcNo());
            CardExpiryDate.setText(ShoppingCartManager.getInstance().getPaymentInfoObject().getExpiryMonth() + "/" + ShoppingCartManager.getInstance().getPaymentInfoObject().getExpiryYear());
        }


        // Formats the expiry date as MM/YY while typing
        CardExpiryDate.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trace: typing "1" is kept. Typing "2" gives length 2, so the text becomes "12/"
                // with the cursor at the end, and isBackPressed turns true. A backspace from "12/"
                // back to "12" then empties the field. Reaching "12/27" sets isClear in
                // afterTextChanged, so the next key of any kind wipes the field.
                if (!isClear) {
                    // Only the first character is checked: anything other than 0 or 1 is removed
                    // at once. Later characters are not checked here, so "19/99" can be typed and
                    // is judged only on apply.
                    if (!String.valueOf(s).startsWith("1") && (!String.valueOf(s).startsWith("0") || isClear)) {
                        CardExpiryDate.getText().clear();
                    } else {
                        Log.d(TAG, "If the text starts with 1 valid condition");
                        if (CardExpiryDate.getText().length() == 2) {
                            if (!isBackPressed) {
                                Log.d(TAG, "If Length is two");
                                // setText calls this watcher again with "12/". At length 3 that
                                // call changes nothing, so the outer call goes on and moves the
                                // cursor to the end.
                                CardExpiryDate.setText(CardExpiryDate.getText() + "/");
                                int pos = CardExpiryDate.getText().length();
                                Selection.setSelection(CardExpiryDate.getText(), pos);
                                isBackPressed = true;
                            } else {
                                CardExpiryDate.getText().clear();
                                isBackPressed = false;
                            }
                        }
                    }
                } else {
                    CardExpiryDate.getText().clear();
                    isClear = false;
                    isBackPressed = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field's length, not s, and it is the same text.
                if (CardExpiryDate.getText().length() == 5) {
                    isClear = true;

                } else if (CardExpiryDate.getText().length() == 3) {
                    prevLength = 3;
                }
            }
        });
    }

    private void mobileMode() {
        setContentView(R.layout.checkout_payment_activity);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);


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
        applyButton.setOnClickListener(this);
        titleTextView.setText("Payment");
        titleTextView.setTextSize(18f);
        CardNameEditText.setOnClickListener(this);

        if (ShoppingCartManager.getInstance().getPaymentInfoObject() != null) {
            CardNumberEditText.setText(ShoppingCartManager.getInstance().getPaymentInfoObject().getCardNo());
            CardNameEditText.setText(ShoppingCartManager.getInstance().getPaymentInfoObject().getNameOnCard());
            CardCvvNo.setText(ShoppingCartManager.getInstance().getPaymentInfoObject().getCvcNo());
            CardExpiryDate.setText(ShoppingCartManager.getInstance().getPaymentInfoObject().getExpiryMonth() + "/" + ShoppingCartManager.getInstance().getPaymentInfoObject().getExpiryYear());
        }


        // Formats the expiry date as MM/YY while typing
        CardExpiryDate.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Same logic as the tablet watcher, without the debug log for the valid first
            // character.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!isClear) {
                    if (!String.valueOf(s).startsWith("1") && (!String.valueOf(s).startsWith("0") || isClear)) {
                        CardExpiryDate.getText().clear();
                    } else {
                        if (CardExpiryDate.getText().length() == 2) {
                            if (!isBackPressed) {
                                Log.d(TAG, "If Length is two");
                                CardExpiryDate.setText(CardExpiryDate.getText() + "/");
                                int pos = CardExpiryDate.getText().length();
                                Selection.setSelection(CardExpiryDate.getText(), pos);
                                isBackPressed = true;
                            } else {
                                CardExpiryDate.getText().clear();
                                isBackPressed = false;
                            }
                        }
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

    /**
     * The apply button checks the fields and saves, and the back arrow closes the screen without
     * saving.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.checkout_userinfo_apply) {
            String cardNo, cardName, cardExpiryMonth, cardExpiryYear, cardCVV, cardExpiryDate;

            cardNo = CardNumberEditText.getText().toString();
            cardName = CardNameEditText.getText().toString();
            cardCVV = CardCvvNo.getText().toString();
            cardExpiryDate = CardExpiryDate.getText().toString();

            // getText().toString() gives a non-null string, so only the emptiness checks decide.
            // The CVV is not checked, so an empty CVV passes.
            if (cardNo != null && !cardNo.isEmpty() && cardName != null && !cardName.isEmpty() && !cardExpiryDate.isEmpty() && cardExpiryDate != null) {
                // Card number needs at least 16 characters. There is no upper limit and no check
                // that they are digits.
                if (cardNo.length() > 15) {
                    StringBuilder stringBuilder = new StringBuilder(cardExpiryDate);
                    if (cardExpiryDate.length() == 5) {
                        // A limit of -1 keeps trailing empty strings. "12/27" gives ["12","27"],
                        // and "1234/" gives ["1234",""], which then fails as month 1234. "1/234"
                        // passes the month check with 1 but fails the year check, because "234"
                        // has three characters.
                        String[] monthYear = cardExpiryDate.split("/", -1);
                        String month = monthYear[0];
                        cardExpiryMonth = monthYear[0];
                        String year = monthYear.length > 1 ? monthYear[1] : "";
                        cardExpiryYear = year;
                        Log.d(TAG, month);
                        Log.d(TAG, year);
                        // parseMonth gives -1 for text that is not a number, so such input ends in
                        // "Invalid month" like an out-of-range value.
                        int monthValue = parseMonth(month);
                        if (monthValue > 0 && monthValue <= 12) {
                            // Only the length of the year is checked. It is not checked for digits
                            // or for a past date.
                            if (year.length() == 2) {


                                ShoppingCartManger cartManger = ShoppingCartManger.getShoppingCartManager();
                                // The five totals are summed as BigDecimal, so 0.1 plus 0.2 gives
                                // exactly 0.3 instead of the double result 0.30000000000000004.
                                BigDecimal total = BigDecimal.valueOf(cartManger.getTotalTourPrice())
                                        .add(BigDecimal.valueOf(cartManger.getTotalVisaPrice()))
                                        .add(BigDecimal.valueOf(cartManger.getTotalHotelPrice()))
                                        .add(BigDecimal.valueOf(cartManger.getTotalPkgHotelPrice()))
                                        .add(BigDecimal.valueOf(cartManger.getTotalPkgTourPrice()));

                                String CardNumber = cardNo;
                                String CardName = cardName;
                                String CardExpiryMonth = cardExpiryMonth;
                                String CardExpiryYear = cardExpiryYear;
                                String cardCVVNumber = cardCVV;
                                // Plain decimal form: 150 becomes "150.0" and 12500000 becomes
                                // "12500000.0".
                                String TotalPrice = total.toPlainString();
                                // Left empty for card payments made on this screen.
                                String CardType = "";
                                String PaymentType = CREDIT_CARD;

                                PaymentInfoObject paymentInfoObject = new PaymentInfoObject(CardNumber, CardName, cardCVVNumber, TotalPrice, CardType, PaymentType, CardExpiryMonth, CardExpiryYear, "", "");
                                Log.d(TAG, "Total Price : " + TotalPrice + " Payment type : " + PaymentType);
                                // Replaces any payment object stored earlier, including the one
                                // used to pre-fill this screen.
                                ShoppingCartManager.getInstance().setPaymentInfoObject(paymentInfoObject);
                                finish();
                            } else {
                                Utility.showMessage(CheckoutPaymentInfo.this, "Invalid year");
                            }
                        } else {
                            Utility.showMessage(CheckoutPaymentInfo.this, "Invalid month");
                        }
                    } else {
                        Utility.showMessage(CheckoutPaymentInfo.this, "Please fill proper expiry date");
                    }

                } else {
                    Toast.makeText(CheckoutPaymentInfo.this, "Please fill proper card number", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(CheckoutPaymentInfo.this, "Please fill all the data", Toast.LENGTH_SHORT).show();
            }

        } else if (v.getId() == R.id.sliding_drawer) {
            finish();
        } else if (v.getId() == R.id.expiry_value) {
            CardExpiryDate.setText("");
        }
    }

    /**
     * Base-10 parse with -1 for failure: "07" gives 7, "ab" or an empty string gives -1.
     */
    private static int parseMonth(String month) {
        try {
            return Integer.parseInt(month);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
