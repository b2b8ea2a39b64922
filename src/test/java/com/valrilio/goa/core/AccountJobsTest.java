/*
 * Drives the account screens under Robolectric. Each test first builds the home activity with
 * home(), then opens the login activity with an empty intent and works on the views of the
 * fragments it holds: it types into fields, clicks buttons and waits with idleUntil. Replies come
 * from the StandIn stub, and the Store.USERS map records what the server did, such as reset mails
 * sent or an account switched off. After logging in, the home controller is paused and resumed so
 * that its drawer rows show the new state.
 */
package com.valrilio.goa.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.valrilio.goa.R;
import com.valrilio.goa.RaynaToursActivity;
import com.valrilio.goa.login.LoginFragment;
import com.valrilio.goa.login.RaynaTourLoginAcivity;
import com.valrilio.goa.login.SignUpFragment;
import com.valrilio.goa.toast.ActivityToast;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stub.StandIn;
import stub.Store;

/** Log in, sign up, reset a password, delete the account, sign out. */
public class AccountJobsTest extends CoreTest {

    /**
     * Shared address for logging in, password reset and deletion. Tests read its Store.USERS entry
     * without creating it first.
     */
    private static final String EMAIL = "traveller@mail.example";

    /** The login screen as the /signin/ link or the profile picture opens it (no extras). */
    private static RaynaTourLoginAcivity loginScreen() {
        return launch(RaynaTourLoginAcivity.class, new Intent());
    }

    /**
     * Returns the root view of the first attached fragment of the given type. It throws instead of
     * returning null, so a missing page fails with the fragment's name.
     */
    private static View page(AppCompatActivity screen, Class<? extends Fragment> kind) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + kind.getSimpleName());
    }

    private static void type(View page, int id, String text) {
        ((TextView) page.findViewById(id)).setText(text);
    }

    /**
     * Returns an empty string for a hidden label, so a stale error text still held by a hidden
     * view reads as no message.
     */
    private static String shown(View page, int id) {
        TextView view = page.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    private static void logIn(String password) {
        RaynaTourLoginAcivity login = loginScreen();
        View page = page(login, LoginFragment.class);
        type(page, R.id.editText_mail, EMAIL);
        type(page, R.id.editTextPassword, password);
        page.findViewById(R.id.btn_signIn_submit).performClick();
        // Waits for either outcome, success (the login activity finishing) or refusal (the
        // password error appearing), so a rejected login cannot stall the wait. Callers are not
        // told which one happened.
        idleUntil(() -> login.isFinishing() || !shown(page, R.id.pass_empty_text).isEmpty());
    }

    @Test
    public void logInThenSignOutFromTheDrawer() {
        ActivityController<RaynaToursActivity> home = home();
        assertFalse(drawerRows(home.get()).contains("Signout"));
        logIn("Secret#123");
        // The expected text puts Delete Account directly before Signout, one row per line.
        home.pause().resume();
        assertTrue(drawerRows(home.get()).contains("Delete Account\nSignout"));

        drawer(home.get(), "Signout");
        assertFalse(drawerRows(home.get()).contains("Signout"));
        assertTrue(drawerRows(home.get()).contains("Privacy Policy"));
    }

    @Test
    public void wrongPasswordOrEmptyFieldGivesTheCodesMessage() {
        home();
        RaynaTourLoginAcivity login = loginScreen();
        View page = page(login, LoginFragment.class);
        // With both fields empty only the email message is checked. The password message is
        // expected once the email is filled.
        page.findViewById(R.id.btn_signIn_submit).performClick();
        assertEquals("Please enter the valid email address", shown(page, R.id.email_empty_text));
        type(page, R.id.editText_mail, EMAIL);
        page.findViewById(R.id.btn_signIn_submit).performClick();
        assertEquals("Please enter the valid password", shown(page, R.id.pass_empty_text));

        type(page, R.id.editTextPassword, "wrong");
        page.findViewById(R.id.btn_signIn_submit).performClick();
        // The wrong-password message is word for word the same as the empty-field one. So the wait
        // also checks that the stub's last SignIn request carried "wrong", which proves the
        // message below comes from the server's answer.
        idleUntil(() -> page.findViewById(R.id.rayna_login_scrollview).getVisibility() == View.VISIBLE
                && "wrong".equals(StandIn.get().last("SignIn").body().get("password").getAsString()));
        assertEquals("Please enter the valid password", shown(page, R.id.pass_empty_text));
        assertFalse(login.isFinishing());
    }

    @Test
    public void signUpWithACountryFromTheList() {
        home();
        RaynaTourLoginAcivity login = loginScreen();
        // Switches to the sign-up page inside the same activity, and the toolbar title confirms
        // the switch.
        page(login, LoginFragment.class).findViewById(R.id.new_user_Text).performClick();
        assertEquals("Sign Up", text(login, R.id.toolbar_text));
        View page = page(login, SignUpFragment.class);
        Spinner countries = page.findViewById(R.id.country_spinner);
        // The country list fills the spinner's adapter later, and setSelection before that point
        // would have nothing to select.
        idleUntil(() -> countries.getAdapter() != null);
        type(page, R.id.editTextName, "Asha");
        type(page, R.id.editTextEmail, "asha@mail.example");
        type(page, R.id.editTextPassword, "Pass#1");
        type(page, R.id.editTextConfirmPassword, "Pass#1");
        // Position 0 is the "Select Country" hint, so position 3 is the third country. The user
        // record later stores "3" for it.
        countries.setSelection(3);
        page.findViewById(R.id.btn_signUp_submit).performClick();
        // With the terms box unchecked, the form stops at this toast, and the same click succeeds
        // once the box is ticked.
        assertEquals("You must agree Terms and Conditions to utilize our Services", ShadowToast.getTextOfLatestToast());
        ((CheckBox) page.findViewById(R.id.tcCheckbox)).setChecked(true);
        page.findViewById(R.id.btn_signUp_submit).performClick();
        idleUntil(login::isFinishing);
        assertEquals("Registered successfully", ShadowToast.getTextOfLatestToast());
        // the third country of the list, as shown after the "Select Country" hint
        assertEquals("United States", countries.getSelectedItem());
        assertEquals("3", Store.USERS.get("asha@mail.example").get("Country").getAsString());
    }

    @Test
    public void signUpFormSaysWhatIsMissing() {
        home();
        RaynaTourLoginAcivity login = loginScreen();
        // The sign-up fragment is found without clicking new_user_Text, because page() searches
        // every fragment the manager holds.
        View page = page(login, SignUpFragment.class);
        type(page, R.id.editTextEmail, "asha@mail");
        type(page, R.id.editTextPassword, "Pass#1");
        type(page, R.id.editTextConfirmPassword, "Pass#2");
        // One submit marks all three bad fields at once. The country toast is only checked after
        // those fields are fixed.
        page.findViewById(R.id.btn_signUp_submit).performClick();
        assertEquals("Please enter first name", ((TextView) page.findViewById(R.id.editTextName)).getError().toString());
        assertEquals("Please enter valid email id", ((TextView) page.findViewById(R.id.editTextEmail)).getError().toString());
        assertEquals("Please enter same password", ((TextView) page.findViewById(R.id.editTextConfirmPassword)).getError().toString());
        type(page, R.id.editTextName, "Asha");
        type(page, R.id.editTextEmail, "asha@mail.example");
        type(page, R.id.editTextConfirmPassword, "Pass#1");
        page.findViewById(R.id.btn_signUp_submit).performClick();
        assertEquals("Please select country", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetAPasswordShowsTheServersAnswer() {
        home();
        View page = page(loginScreen(), LoginFragment.class);
        // First an unknown address, then the registered one. Each round reopens the dialog and
        // waits for a toast naming that address, which ties each answer to its own request.
        for (String email : new String[] {"nobody@mail.example", EMAIL}) {
            page.findViewById(R.id.forgot_password_text).performClick();
            android.app.Dialog dialog = dialog();
            ((TextView) dialog.findViewById(R.id.email_edittext)).setText(email);
            dialog.findViewById(R.id.btnDialogForgotOk).performClick();
            idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains(email));
        }
        assertEquals("A link to reset your password has been sent to " + EMAIL, ShadowToast.getTextOfLatestToast());
        // Only the registered address adds to ResetMailsSent, and exactly once.
        assertEquals(1, Store.USERS.get(EMAIL).get("ResetMailsSent").getAsInt());
    }

    @Test
    public void deleteTheAccountFromTheDrawer() {
        ActivityController<RaynaToursActivity> home = home();
        logIn("Secret#123");
        home.pause().resume();
        drawer(home.get(), "Delete Account");
        android.app.Dialog dialog = dialog();
        ((TextView) dialog.findViewById(R.id.email_edittext)).setText(EMAIL);
        dialog.findViewById(R.id.btnDialogdeleteOk).performClick();
        // Deleting the account moves to an ActivityToast screen, whose visible texts carry the
        // confirmation.
        ActivityToast done = follow(ActivityToast.class);
        assertTrue(visibleTexts(done).contains("Your account " + EMAIL + " has been deleted"));
        assertFalse(drawerRows(home.get()).contains("Signout"));
        // The account is kept in Store.USERS but marked inactive.
        assertFalse(Store.USERS.get(EMAIL).get("Active").getAsBoolean());
    }
}
