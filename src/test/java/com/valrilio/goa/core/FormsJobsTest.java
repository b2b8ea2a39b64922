/*
 * Fills in and sends the general enquiry and feedback forms under Robolectric. Each test checks
 * what the form sends to the stub API, the confirmation screen that follows, or the field error
 * shown for a missing or wrong value. The enquiry form is reached from the home screen's button
 * and the feedback form from the drawer, both after CoreTest's home(). In the error tests fields
 * are fixed one at a time. Each send then moves the error to the next field in the form's order,
 * and nothing reaches the API.
 */
package com.valrilio.goa.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valrilio.goa.ActivityFeedBack;
import com.valrilio.goa.EnquireNowActivity;
import com.valrilio.goa.R;
import com.valrilio.goa.toast.ActivityToast;

import org.junit.Test;

import stub.CoreApi;
import stub.StandIn;

/** A general enquiry and feedback, each ending on the confirmation screen. */
public class FormsJobsTest extends CoreTest {

    private static EnquireNowActivity enquiryFromHome() {
        Activity home = home().get();
        // The enquiry button appears only after the home screen loads its content, so the click
        // waits for it.
        idleUntil(() -> home.findViewById(R.id.enquire_now_button) != null);
        click(home, R.id.enquire_now_button);
        return follow(EnquireNowActivity.class);
    }

    @Test
    public void generalEnquiryEndsWithItsEnquiryId() {
        EnquireNowActivity form = enquiryFromHome();
        click(form, R.id.spinner_layout);
        // The country field opens a dialog with a search box; the typed text filters the list so
        // that its first row is the wanted country.
        Dialog countries = dialog();
        ((TextView) countries.findViewById(R.id.edtPopupSearch)).setText("United King");
        ListView list = countries.findViewById(R.id.listViewSpinner);
        list.performItemClick(null, 0, 0);
        // Choosing the country fills in its dialling code.
        assertEquals("+44", text(form, R.id.edt_country_code));
        type(form, R.id.inquire_now_first_name, "Asha");
        type(form, R.id.inquire_now_last_name, "Rao");
        type(form, R.id.inquire_now_email, "asha@mail.example");
        type(form, R.id.inquire_now_mobile, "7700900123");
        type(form, R.id.inquire_now_remarks, "Two adults in December");
        click(form, R.id.inquire_now_send__button);

        ActivityToast done = follow(ActivityToast.class);
        JsonObject sent = CoreApi.ENQUIRIES.get(0);
        // The sent mobile joins the chosen code and the typed number: +44 and 7700900123 give
        // +447700900123.
        assertEquals("+447700900123", sent.get("Mobile").getAsString());
        assertEquals("United Kingdom", sent.get("CountryName").getAsString());
        assertTrue(visibleTexts(done), visibleTexts(done).contains("Hey Asha,"));
        // The confirmation shows the enquiry id the stub assigned, read back from the recorded
        // request.
        assertTrue(visibleTexts(done).contains("Reference No: " + sent.get("EnquiryId").getAsString()));
    }

    @Test
    public void enquiryFormStopsAtTheFirstFieldThatIsWrong() {
        EnquireNowActivity form = enquiryFromHome();
        // An empty form errs on the first name first; later fields get no error until the ones
        // before them pass.
        click(form, R.id.inquire_now_send__button);
        assertEquals("please enter first name", error(form, R.id.inquire_now_first_name));
        type(form, R.id.inquire_now_first_name, "Asha");
        type(form, R.id.inquire_now_last_name, "Rao");
        // asha@mail has no part after a dot in its domain and is rejected by the email check.
        type(form, R.id.inquire_now_email, "asha@mail");
        click(form, R.id.inquire_now_send__button);
        assertEquals("please enter valid email id", error(form, R.id.inquire_now_email));
        type(form, R.id.inquire_now_email, "asha@mail.example");
        // Five digits fall short of the ten digits the mobile check requires.
        type(form, R.id.inquire_now_mobile, "77009");
        click(form, R.id.inquire_now_send__button);
        assertEquals("please enter minimum 10-digit mobile number", error(form, R.id.inquire_now_mobile));
        type(form, R.id.inquire_now_mobile, "7700900123");
        click(form, R.id.inquire_now_send__button);
        assertEquals("please enter remark", error(form, R.id.inquire_now_remarks));
        // None of the rejected sends reached the stub API.
        assertTrue(CoreApi.ENQUIRIES.isEmpty());
    }

    private static ActivityFeedBack feedbackFromDrawer() {
        // The drawer's Feed Back row returns the intent that launch opens.
        return launch(ActivityFeedBack.class, drawer(home().get(), "Feed Back"));
    }

    @Test
    public void feedbackEndsOnTheThankYouScreen() {
        ActivityFeedBack form = feedbackFromDrawer();
        type(form, R.id.edtFeedbackFullName, "Asha Rao");
        type(form, R.id.edtFeedbackMobile, "9876543210");
        type(form, R.id.edtFeedBackEmail, "asha@mail.example");
        type(form, R.id.edtfeedBackText, "Easy to book");
        ((RatingBar) form.findViewById(R.id.ratingBarHelp)).setRating(4);
        ((RatingBar) form.findViewById(R.id.ratingBarDesign)).setRating(3);
        // Ticking the visa box marks the feedback as about visas, while the tour box stays
        // unticked.
        click(form, R.id.checkVisa);
        click(form, R.id.btnFeedbackSend);

        ActivityToast done = follow(ActivityToast.class);
        assertTrue(visibleTexts(done), visibleTexts(done).contains("Hey Asha Rao,"));
        JsonObject sent = StandIn.get().last("saveuserfeedback").payload();
        // The help bar's rating of 4 is sent as HelpFullRating.
        assertEquals(4, sent.get("HelpFullRating").getAsInt());
        assertEquals(0, sent.get("EasyOfUseRating").getAsInt());
        // Checkbox states go out as 1 for ticked and 0 for unticked.
        assertEquals(1, sent.get("IsVisaSelected").getAsInt());
        assertEquals(0, sent.get("IsTourSelected").getAsInt());
    }

    @Test
    public void feedbackFormSaysWhatIsMissing() {
        ActivityFeedBack form = feedbackFromDrawer();
        // Feedback errors come in form order: full name, mobile, email, then the feedback text.
        click(form, R.id.btnFeedbackSend);
        assertEquals("please enter full name", error(form, R.id.edtFeedbackFullName));
        type(form, R.id.edtFeedbackFullName, "Asha Rao");
        type(form, R.id.edtFeedbackMobile, "98765");
        click(form, R.id.btnFeedbackSend);
        assertEquals("please enter minimum 10-digit mobile number", error(form, R.id.edtFeedbackMobile));
        type(form, R.id.edtFeedbackMobile, "9876543210");
        click(form, R.id.btnFeedbackSend);
        assertEquals("please enter email id", error(form, R.id.edtFeedBackEmail));
        type(form, R.id.edtFeedBackEmail, "asha@mail.example");
        click(form, R.id.btnFeedbackSend);
        assertEquals("please enter feedback text", error(form, R.id.edtfeedBackText));
        // No incomplete feedback was recorded by the stub.
        assertTrue(CoreApi.FEEDBACKS.isEmpty());
    }
}
