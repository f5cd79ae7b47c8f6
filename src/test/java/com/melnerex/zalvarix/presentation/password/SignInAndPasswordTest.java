/*
 * Covers email sign-in, the forgotten-password code flow and the in-app password change, driving
 * each screen with Robolectric while the SignedIn.Backend rule is in place. Each step clicks a
 * button and takes the next screen from the intent it starts. This usually goes through awaitNext
 * because the server reply arrives asynchronously, and the test then builds that screen from the
 * intent. The rule's standIn() records mails and devices, so codes can be read from the latest
 * mail and device registrations can be checked. Final steps log in through SignedIn.api() to prove
 * the new password reached the server.
 */
package com.melnerex.zalvarix.presentation.password;

import static com.melnerex.zalvarix.presentation.settings.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;
import com.melnerex.zalvarix.common.AppApplication;
import com.melnerex.zalvarix.presentation.agent_or_customer.AgentOrCustomerActivity;
import com.melnerex.zalvarix.presentation.home.home_activity.HomeActivity;
import com.melnerex.zalvarix.presentation.login_or_signup.LoginorSignUpActivity;
import com.melnerex.zalvarix.presentation.password.enter_otp.EmailOTPActivity;
import com.melnerex.zalvarix.presentation.password.enter_otp.EnterOTPActivity;
import com.melnerex.zalvarix.presentation.password.set_new_password.PasswordChangedActivity;
import com.melnerex.zalvarix.presentation.password.set_new_password.SetNewPasswordActivity;
import com.melnerex.zalvarix.presentation.password.update_password.UpdatePasswordActivity;
import com.melnerex.zalvarix.presentation.settings.SettingsDetailActivity;
import com.melnerex.zalvarix.presentation.settings.SignedIn;
import com.melnerex.zalvarix.presentation.web_view.WebViewActivity;
import com.zalvarix.realtyonegroup.R;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Signing in by email and password, the forgotten-password codes and changing the password. */
@RunWith(RobolectricTestRunner.class)
public class SignInAndPasswordTest {

    /**
     * The client account most tests sign in as; lastCode reads its mailbox.
     */
    private static final String CLIENT = "sam.client@example.com";

    /**
     * Wraps every test with its setup and teardown; tests read its mails and devices through
     * standIn().
     */
    @Rule
    public final SignedIn.Backend backend = new SignedIn.Backend();

    @Test
    public void knownEmailsGoToThePasswordScreenUnknownOnesToTheRoleChoice() throws Exception {
        // Under the brand (sam) and under the brokerage (alex) alike.
        for (String email : new String[] {CLIENT, "alex.home@example.com"}) {
            // Each known email must reach the password screen and be stored under emailid.
            LoginorSignUpActivity login = Robolectric.buildActivity(LoginorSignUpActivity.class).setup().get();
            Intent next = submitEmail(login, email);
            assertEquals(EnterPasswordActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(email, AppApplication.getSharedPref().getString("emailid", ""));
        }

        LoginorSignUpActivity login = Robolectric.buildActivity(LoginorSignUpActivity.class).setup().get();
        // An address the server does not know goes to the role choice, carrying the email along as
        // an extra.
        Intent role = submitEmail(login, "new.person@example.com");
        assertEquals(AgentOrCustomerActivity.class.getName(), role.getComponent().getClassName());
        assertEquals("new.person@example.com", role.getStringExtra("email"));
    }

    @Test
    public void aMalformedEmailIsRefusedAndTheTermsLinksOpenTheWebView() throws Exception {
        LoginorSignUpActivity login = Robolectric.buildActivity(LoginorSignUpActivity.class).setup().get();
        EditText email = login.findViewById(R.id.edEmailAddress);
        // Validation happens before any request: an empty field, and then a malformed address,
        // each set an error on the field and start nothing.
        login.findViewById(R.id.btnSubmit).performClick();
        assertEquals(login.getString(R.string.empty_email), String.valueOf(email.getError()));
        email.setText("not-an-email");
        login.findViewById(R.id.btnSubmit).performClick();
        assertEquals(login.getString(R.string.str_incorrect_email), String.valueOf(email.getError()));
        assertNull(shadowOf(login).getNextStartedActivity());

        await(() -> !login.getPendingEmail().isEmpty());
        TextView terms = login.findViewById(R.id.tvTermsCondition);
        ClickableSpan[] links = ((Spanned) terms.getText()).getSpans(0, terms.getText().length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // Every extra from both started intents goes into one map, so the check does not depend on
        // which span comes first.
        Map<String, String> opened = new HashMap<>();
        for (ClickableSpan link : links) {
            link.onClick(terms);
            Intent web = shadowOf(login).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            for (String key : web.getExtras().keySet()) {
                opened.put(key, web.getStringExtra(key));
            }
        }
        assertEquals("https://www.realtyonegroup.example/terms-of-use", opened.get("termsandcondition"));
        assertEquals("https://www.realtyonegroup.example/privacy-policy", opened.get("privacyurl"));
    }

    @Test
    public void theRightPasswordReachesHomeSignedInAndAWrongOneShowsTheServersMessage() throws Exception {
        EnterPasswordActivity password = passwordScreen(CLIENT);
        // The welcome line is filled with the account's first name.
        assertEquals("Sam", ((TextView) password.findViewById(R.id.tvWelcomeUserName)).getText().toString());
        EditText field = password.findViewById(R.id.tePassword);

        // An empty password is refused on the field without contacting the server.
        password.findViewById(R.id.btnLogin).performClick();
        assertEquals(password.getString(R.string.empty_password), String.valueOf(field.getError()));

        field.setText("Wrong2024!");
        password.findViewById(R.id.btnLogin).performClick();
        // The wrong password's failure text comes from the server as a toast, and no screen is
        // started.
        await(() -> "Invalid password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(password).getNextStartedActivity());

        field.setText("Move2024!");
        password.findViewById(R.id.btnLogin).performClick();
        // The right password leads to home and stores the access token, the email and the first
        // name in shared preferences.
        Intent home = awaitNext(password);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        String token = AppApplication.getSharedPref().getString("accessToken", "");
        assertTrue(token.length() > 0);
        assertEquals(CLIENT, AppApplication.getSharedPref().getString("edit_email_end", ""));
        assertEquals("Sam", AppApplication.getSharedPref().getString("first_name", ""));
        // Signing in also registers exactly one device for the account.
        await(() -> backend.standIn().devicesOf(CLIENT).equals(Collections.singletonList("Sam Client")));
    }

    @Test
    public void aRealtorSignsInThroughTheRealtorLogin() throws Exception {
        // A realtor goes through the same password screen, and signing in stores edit_email and a
        // non-empty realtorId.
        EnterPasswordActivity password = passwordScreen("jordan.avery@summit.example.com");
        ((EditText) password.findViewById(R.id.tePassword)).setText("Realtor2024!");
        password.findViewById(R.id.btnLogin).performClick();
        Intent home = awaitNext(password);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("jordan.avery@summit.example.com", AppApplication.getSharedPref().getString("edit_email", ""));
        assertTrue(AppApplication.getSharedPref().getString("realtorId", "").length() > 0);
        await(() -> backend.standIn().devicesOf("jordan.avery@summit.example.com").size() == 1);
    }

    @Test
    public void aForgottenPasswordIsResetWithAnEmailedCode() throws Exception {
        EnterPasswordActivity password = passwordScreen(CLIENT);
        // Asking for a new password opens the code request screen with the email already filled
        // in.
        password.findViewById(R.id.btnRequestPassword).performClick();
        EmailOTPActivity request = Robolectric.buildActivity(EmailOTPActivity.class,
                shadowOf(password).getNextStartedActivity()).setup().get();
        assertEquals(CLIENT, ((TextView) request.findViewById(R.id.edEmailAddress)).getText().toString());
        // Sending mails one code to the account and opens the code entry screen.
        request.findViewById(R.id.btnSendOTP).performClick();
        EnterOTPActivity enter = Robolectric.buildActivity(EnterOTPActivity.class, awaitNext(request)).setup().get();
        assertEquals(1, backend.standIn().mailsTo(CLIENT).size());
        EditText code = enter.findViewById(R.id.edEnterOTP);

        // An empty code is refused on the field before any request.
        enter.findViewById(R.id.btnSubmitOTP).performClick();
        assertEquals(enter.getString(R.string.empty_otp), String.valueOf(code.getError()));
        // wrong() always returns a six-digit code other than the real one, so this attempt fails
        // whatever code was mailed.
        code.setText(wrong(lastCode()));
        enter.findViewById(R.id.btnSubmitOTP).performClick();
        // The server's rejection text is shown as the field error, and no screen starts.
        await(() -> "Invalid verification code".equals(String.valueOf(code.getError())));
        assertNull(shadowOf(enter).getNextStartedActivity());

        // Resend once the countdown has run out: a second code is mailed.
        TextView resend = enter.findViewById(R.id.tvCountDown);
        // Advances the main looper's clock by 31 seconds, enough for the countdown to end and the
        // label to become the resend text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(enter.getString(R.string.str_resend), resend.getText().toString());
        resend.performClick();
        // Resending mails a second code, so lastCode now reads the newer one.
        await(() -> backend.standIn().mailsTo(CLIENT).size() == 2);
        await(() -> enter.getString(R.string.str_resend_success).equals(ShadowToast.getTextOfLatestToast()));

        // Uses the most recent code, the one from the resend.
        code.setText(lastCode());
        enter.findViewById(R.id.btnSubmitOTP).performClick();
        SetNewPasswordActivity set = Robolectric.buildActivity(SetNewPasswordActivity.class, awaitNext(enter)).setup().get();
        EditText newPassword = set.findViewById(R.id.edEnterNewPassword);
        EditText confirm = set.findViewById(R.id.edConfirmPassword);
        newPassword.setText("Fresh2025!");
        // Mismatched entries put the not-match error on the confirm field.
        confirm.setText("Fresh2025?");
        set.findViewById(R.id.btnSubmit).performClick();
        assertEquals(set.getString(R.string.str_password_not_match), String.valueOf(confirm.getError()));
        // "Short1" has six characters and is refused as too short, with the error on the
        // new-password field.
        newPassword.setText("Short1");
        confirm.setText("Short1");
        set.findViewById(R.id.btnSubmit).performClick();
        assertEquals(set.getString(R.string.str_password_min_length), String.valueOf(newPassword.getError()));
        assertNull(shadowOf(set).getNextStartedActivity());

        newPassword.setText("Fresh2025!");
        confirm.setText("Fresh2025!");
        set.findViewById(R.id.btnSubmit).performClick();
        // A valid, matching pair leads to the password-changed screen, whose login button returns
        // to the sign-in screen.
        PasswordChangedActivity changed = Robolectric.buildActivity(PasswordChangedActivity.class, awaitNext(set)).setup().get();
        changed.findViewById(R.id.btnLogin).performClick();
        assertEquals(LoginorSignUpActivity.class.getName(),
                shadowOf(changed).getNextStartedActivity().getComponent().getClassName());

        // Logging in through the API with the new password proves the change reached the server.
        assertEquals(CLIENT, SignedIn.api().loginMobileUser(CLIENT, "realtyonegroup-summit", "jordan-avery", "Fresh2025!")
                .blockingFirst().getEmail());
    }

    @Test
    public void theOldPasswordMustBeRightToChangeIt() throws Exception {
        // Called before the settings screen is built; its return value is not used.
        SignedIn.client();
        SettingsDetailActivity settings = Robolectric.buildActivity(SettingsDetailActivity.class).setup().get();
        settings.findViewById(R.id.tvChangePassword).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(UpdatePasswordActivity.class.getName(), next.getComponent().getClassName());
        UpdatePasswordActivity update = Robolectric.buildActivity(UpdatePasswordActivity.class, next).setup().get();
        EditText oldPassword = update.findViewById(R.id.edEnterOldPassword);
        EditText newPassword = update.findViewById(R.id.edEnterNewPassword);
        // The confirm-password field carries the id edEnterEmailUpdate.
        EditText confirm = update.findViewById(R.id.edEnterEmailUpdate);

        oldPassword.setText("Move2024!");
        newPassword.setText("Better2025!");
        confirm.setText("Better2025?");
        // New password and confirmation differ, so the mismatch toast is checked straight away,
        // without waiting on the server.
        update.findViewById(R.id.btnChangePassword).performClick();
        assertEquals(update.getString(R.string.err_pswrd_not_same), ShadowToast.getTextOfLatestToast());

        oldPassword.setText("Guess2024!");
        confirm.setText("Better2025!");
        // The confirmation now matches, so the wrong old password reaches the server and its
        // refusal comes back as a toast.
        update.findViewById(R.id.btnChangePassword).performClick();
        await(() -> "Old password is incorrect".equals(ShadowToast.getTextOfLatestToast()));

        oldPassword.setText("Move2024!");
        update.findViewById(R.id.btnChangePassword).performClick();
        // Waits for a dialog that has a tvTitle view, not just any dialog.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals(update.getString(R.string.str_updated_password_title),
                ((TextView) done.findViewById(R.id.tvTitle)).getText().toString());
        // Dismissing the dialog with its button finishes the update screen.
        done.findViewById(R.id.gotItBtn).performClick();
        assertTrue(update.isFinishing());
        // The new password typed at the start is still in its field, and logging in with it
        // through the API confirms the change.
        assertEquals(CLIENT, SignedIn.api().loginMobileUser(CLIENT, "realtyonegroup-summit", "jordan-avery", "Better2025!")
                .blockingFirst().getEmail());
    }

    /** Types the email on the sign-in screen, submits it and returns the screen it starts. */
    private static Intent submitEmail(LoginorSignUpActivity login, String email) throws InterruptedException {
        ((EditText) login.findViewById(R.id.edEmailAddress)).setText(email);
        login.findViewById(R.id.btnSubmit).performClick();
        // awaitNext waits for the screen the submission starts, since the server check of the
        // email is asynchronous.
        return awaitNext(login);
    }

    private static EnterPasswordActivity passwordScreen(String email) throws Exception {
        return SignedIn.passwordScreen(email);
    }

    private static Intent awaitNext(Activity activity) throws InterruptedException {
        return SignedIn.next(activity);
    }

    private String lastCode() {
        List<String> mails = backend.standIn().mailsTo(CLIENT);
        // Takes the first six-digit run in the newest mail to the account as the code.
        Matcher code = Pattern.compile("\\d{6}").matcher(mails.get(mails.size() - 1));
        // Fails the test if that mail holds no six-digit code.
        assertTrue(code.find());
        return code.group();
    }

    private static String wrong(String code) {
        // Returns a code that cannot match: for "123456" it gives "654321", and for any other code
        // it gives "123456".
        return code.equals("123456") ? "654321" : "123456";
    }
}
