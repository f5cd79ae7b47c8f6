/*
 * Robolectric tests for the settings and profile screens of a signed-in client or realtor. Each
 * test drives the screens by clicking views and hands each captured start intent to
 * Robolectric.buildActivity to open the next screen. Asynchronous loads are waited on with await
 * conditions. Results are then checked in several places: started intents, toasts, the latest
 * dialog, the local database read through SignedIn.onDbThread, and the server reached through
 * SignedIn.api() sign-ins. The started, dialogShows, isSet, storedUser and stored helpers at the
 * end hold that shared plumbing, and started consumes the shadow activity's queue of started
 * intents as it searches.
 */
package com.melnerex.zalvarix.presentation.settings;

import static com.melnerex.zalvarix.presentation.settings.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import app.base.AppUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melnerex.zalvarix.common.AppApplication;
import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse;
import com.melnerex.zalvarix.presentation.home.home_activity.HomeActivity;
import com.melnerex.zalvarix.presentation.home.HomeTest;
import com.melnerex.zalvarix.presentation.home.home_fragment.HomeFragment;
import com.melnerex.zalvarix.presentation.login_or_signup.LoginorSignUpActivity;
import com.melnerex.zalvarix.presentation.password.enter_otp.EnterOTPActivity;
import com.melnerex.zalvarix.presentation.password.update_password.UpdatePasswordActivity;
import com.melnerex.zalvarix.presentation.realtor_profile.DravoLorActivity;
import com.melnerex.zalvarix.presentation.realtor_profile.EditProfileActivity;
import com.melnerex.zalvarix.presentation.settings.communication_preference.CommunicationPreferenceActivity;
import com.melnerex.zalvarix.presentation.settings.edit_email.EditEmailActivity;
import com.melnerex.zalvarix.presentation.user_edit_profile.ProfileChangeSuccessActivity;
import com.melnerex.zalvarix.presentation.user_edit_profile.UserEditProfileActivity;
import com.zalvarix.realtyonegroup.R;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings screen (HomeFragment's profile icon, the client home's profile menu) and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The rule is an instance field, so JUnit applies a fresh one to every test, and the OTP test
     * reads the mails it collected through backend.standIn().
     */
    @Rule
    public final SignedIn.Backend backend = new SignedIn.Backend();

    @Test
    public void clientSettingsOpenFromTheHomeProfileMenuShowTheUserAndOpenTheAccountLinks() throws Exception {
        SignedIn.client();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Idling the main looper runs the work HomeActivity posted during setup, so the profile
        // icon is ready before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.ivProfile).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSettings).performClick();
        // The settings screen is built from the very intent the home screen started, so it sees
        // the same extras a real launch would carry.
        DravoLorActivity activity = Robolectric.buildActivity(DravoLorActivity.class, started(home, DravoLorActivity.class))
                .setup().get();
        TextView name = activity.findViewById(R.id.tvSettingsUserName);
        // The user name loads asynchronously, so the test waits for it before clicking anything
        // that depends on the loaded user.
        await(() -> name.getText().toString().equals("Sam Client"));

        activity.findViewById(R.id.tvSettingsAccount).performClick();
        assertEquals("com.melnerex.zalvarix.presentation.settings.SettingsDetailActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.tvSettingsCommunicationPre).performClick();
        Intent preference = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommunicationPreferenceActivity.class.getName(), preference.getComponent().getClassName());
        // The default passed is true, so this fails both when the extra says true and when it is
        // missing; only an explicit false passes.
        assertFalse(preference.getBooleanExtra("isFromSignUp", true));
    }

    @Test
    public void realtorSettingsShowTheirCardAndItsActionsStartIntents() throws Exception {
        SignedIn.realtor();
        DravoLorActivity activity = Robolectric.buildActivity(DravoLorActivity.class).setup().get();
        TextView phone = activity.findViewById(R.id.tvPhone);
        // A non-empty phone field is the signal that the realtor card has been filled, after which
        // the name, email and address are read without further waiting.
        await(() -> phone.getText().length() > 0);
        assertEquals("Jordan Avery", ((TextView) activity.findViewById(R.id.tvUserName)).getText().toString());
        assertEquals("jordan.avery@summit.example.com", ((TextView) activity.findViewById(R.id.tvUserEmailId)).getText().toString());
        assertEquals("Address: 120 Main St, Springfield", ((TextView) activity.findViewById(R.id.tvAddress)).getText().toString());

        activity.findViewById(R.id.ivProfileCall).performClick();
        // Advancing the main looper by two seconds lets any delayed work the click posted run
        // before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals(Uri.parse("tel:555-0140"), call.getData());

        activity.findViewById(R.id.ivProfileShare).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("You've been invited to"));
    }

    @Test
    public void realtorEditsTheirProfileFromTheEditIconOfTheirCard() throws Exception {
        SignedIn.realtor();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.ivProfile).performClick();
        DravoLorActivity settings = Robolectric.buildActivity(DravoLorActivity.class, started(home, DravoLorActivity.class))
                .setup().get();
        TextView name = settings.findViewById(R.id.tvUserName);
        await(() -> name.getText().toString().equals("Jordan Avery"));

        settings.findViewById(R.id.ic_edit_icon).performClick();
        // started throws away any intents queued before the edit screen's, and the intent it
        // returns is kept for receiveResult below.
        Intent asked = started(settings, EditProfileActivity.class);
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class, asked).setup().get();
        EditText editName = edit.findViewById(R.id.edEnterName);
        assertEquals("Jordan Avery", editName.getText().toString());
        editName.setText("Jordan Lee Avery");
        edit.findViewById(R.id.btnSaveProfile).performClick();
        await(() -> dialogShows("Profile Updated"));
        ShadowDialog.getLatestDialog().findViewById(R.id.gotItBtn).performClick();
        // Tapping the dialog's button finishes the edit screen, which is what hands control back
        // to settings.
        assertTrue(edit.isFinishing());
        // The result is delivered against the same intent that started the edit screen. The
        // assertion below reuses the TextView captured earlier, so it passes only if settings
        // refreshes its own card on RESULT_OK.
        shadowOf(settings).receiveResult(asked, Activity.RESULT_OK, null);

        assertEquals("Jordan Lee Avery", name.getText().toString());
        // Signing in again proves the new name reached the server and not just the screen.
        assertEquals("Jordan Lee Avery", SignedIn.api()
                .realtorLogin("jordan.avery@summit.example.com", "realtyonegroup-summit", "Realtor2024!").blockingFirst()
                .getContact_name());
    }

    @Test
    public void communicationPreferenceIsSavedOnTheServerAndLocally() throws Exception {
        InsertRegistrationFormResponse user = SignedIn.client();
        DravoLorActivity settings = Robolectric.buildActivity(DravoLorActivity.class).setup().get();
        TextView name = settings.findViewById(R.id.tvSettingsUserName);
        await(() -> name.getText().toString().equals("Sam Client"));
        settings.findViewById(R.id.tvSettingsCommunicationPre).performClick();
        CommunicationPreferenceActivity activity = Robolectric.buildActivity(CommunicationPreferenceActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        // Email starts out selected; waiting for it ensures the saved preferences have loaded
        // before Phone is added.
        await(() -> activity.getEmailSelected());

        activity.findViewById(R.id.llCall).performClick();
        activity.findViewById(R.id.btnSavePreference).performClick();
        // stored()[0] is checked for null before its length is read, because the local row may not
        // hold a preference yet while the save is running.
        await(() -> activity.getList().size() == 2 && stored()[0] != null && stored()[0].length == 2);

        // The order is Email then Phone both locally and on the server: the preselected entry
        // comes first and the newly tapped one is appended.
        assertEquals(Arrays.asList("Email", "Phone"), Arrays.asList(stored()[0]));
        assertEquals(Arrays.asList("Email", "Phone"), Arrays.asList(SignedIn.api()
                .loginMobileUser(user.getEmail(), "realtyonegroup-summit", "jordan-avery", "Move2024!").blockingFirst()
                .getCommunication_preference()));
    }

    @Test
    public void accountSettingsChangeTheEmailAndThePhoneAndReachThePasswordChange() throws Exception {
        InsertRegistrationFormResponse user = SignedIn.client();
        DravoLorActivity settings = Robolectric.buildActivity(DravoLorActivity.class).setup().get();
        TextView name = settings.findViewById(R.id.tvSettingsUserName);
        await(() -> name.getText().toString().equals("Sam Client"));
        settings.findViewById(R.id.tvSettingsAccount).performClick();
        SettingsDetailActivity account = Robolectric.buildActivity(SettingsDetailActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        // The account screen is treated as ready once AppUtils holds the id of the user returned
        // by SignedIn.client().
        await(() -> user.getId().equals(AppUtils.INSTANCE.getUserId()));

        account.findViewById(R.id.tvEditPhoneNumber).performClick();
        EditText number = account.bottomView.findViewById(R.id.edEnterNumber1);
        assertEquals("555-0101", number.getText().toString());
        account.bottomView.findViewById(R.id.btnConfirm).performClick();
        // The prefilled "555-0101" has only seven digits and is rejected with a toast instead of
        // being sent.
        assertEquals(account.getString(R.string.err_phone_invalid), ShadowToast.getTextOfLatestToast());
        number.setText("555-010-1999");
        account.bottomView.findViewById(R.id.btnConfirm).performClick();
        // insertRegistrationFormResponse throws until it is assigned, so it is read through isSet,
        // which maps that throw to false.
        await(() -> isSet(() -> account.insertRegistrationFormResponse));
        // "555-010-1999" is stored as "5550101999", with the dashes stripped before the update is
        // sent.
        assertEquals("5550101999", account.insertRegistrationFormResponse.getPhone());
        // A successful update closes the bottom sheet that held the phone field.
        assertFalse(account.mBottomSheetDialog.isShowing());

        account.findViewById(R.id.tvEditEmail).performClick();
        EditEmailActivity edit = Robolectric.buildActivity(EditEmailActivity.class,
                shadowOf(account).getNextStartedActivity()).setup().get();
        EditText email = edit.findViewById(R.id.edEnterEmailUpdate);
        assertEquals("sam.client@example.com", email.getText().toString());
        // An address without an at sign fails the local check, so no request is made and only the
        // error toast appears.
        email.setText("sam.at.example");
        edit.findViewById(R.id.btnSendVerificationEmail).performClick();
        assertEquals(edit.getString(R.string.err_email_invalid), ShadowToast.getTextOfLatestToast());
        email.setText("alex.home@example.com");
        edit.findViewById(R.id.btnSendVerificationEmail).performClick();
        // This address already belongs to another user on the backend, and the server's message is
        // shown as a toast.
        await(() -> "User with this email already exists".equals(ShadowToast.getTextOfLatestToast()));
        email.setText("sam.new@example.com");
        edit.findViewById(R.id.btnSendVerificationEmail).performClick();
        await(() -> isSet(() -> edit.insertRegistrationFormResponse));
        assertEquals("sam.new@example.com", edit.insertRegistrationFormResponse.getEmail());

        // Signing in with the new email proves the email change was saved and that it kept the
        // phone number set just before.
        InsertRegistrationFormResponse stored = SignedIn.api()
                .loginMobileUser("sam.new@example.com", "realtyonegroup-summit", "jordan-avery", "Move2024!").blockingFirst();
        assertEquals("5550101999", stored.getPhone());

        account.findViewById(R.id.tvChangePassword).performClick();
        assertEquals(UpdatePasswordActivity.class.getName(),
                shadowOf(account).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editProfileConfirmsANewEmailWithItsOneTimeCodeAndSavesTheDetails() throws Exception {
        SignedIn.client();
        UserEditProfileActivity edit = Robolectric.buildActivity(UserEditProfileActivity.class).setup().get();
        EditText name = edit.findViewById(R.id.edFirstName);
        EditText email = edit.findViewById(R.id.edEmailId);
        EditText phone = edit.findViewById(R.id.edPhoneNumber);
        await(() -> name.getText().toString().equals("Sam Client"));
        assertEquals("sam.client@example.com", email.getText().toString());
        assertEquals("12 Main St, Springfield, IL 62701, USA", ((TextView) edit.findViewById(R.id.edYourAddress1)).getText().toString());

        edit.findViewById(R.id.btnSaveChanges).performClick();
        // Saving with the prefilled phone fails validation and puts str_phone_valid on the field
        // as its error.
        assertEquals(edit.getString(R.string.str_phone_valid), phone.getError().toString());
        phone.setText("5550142233");
        // Ten typed digits are shown dashed as 3-3-4, so "5550142233" reads "555-014-2233".
        assertEquals("555-014-2233", phone.getText().toString());
        email.setText("sam.at.example");
        edit.findViewById(R.id.btnSaveChanges).performClick();
        await(() -> dialogShows("Enter a valid email address"));
        // An invalid email stops at an error dialog, and getNextStartedActivity returning null
        // shows no screen was opened.
        assertNull(shadowOf(edit).getNextStartedActivity());
        email.setText("sam.new@example.com");
        edit.findViewById(R.id.btnSaveChanges).performClick();
        // peekNextStartedActivity leaves the intent queued, so the next line can still take it
        // with getNextStartedActivity.
        await(() -> shadowOf(edit).peekNextStartedActivity() != null);
        EnterOTPActivity otp = Robolectric.buildActivity(EnterOTPActivity.class,
                shadowOf(edit).getNextStartedActivity()).setup().get();
        List<String> mails = backend.standIn().mailsTo("sam.new@example.com");
        // The newest mail sent to the address is used, and every non-digit is dropped to leave
        // just the code.
        String code = mails.get(mails.size() - 1).replaceAll("[^0-9]", "");

        EditText entered = otp.findViewById(R.id.edEnterOTP);
        entered.setText("000000");
        otp.findViewById(R.id.btnSubmitOTP).performClick();
        await(() -> entered.getError() != null);
        // A wrong code sets this error on the field and opens no screen.
        assertEquals("Invalid verification code", entered.getError().toString());
        entered.setText(code);
        otp.findViewById(R.id.btnSubmitOTP).performClick();
        await(() -> shadowOf(otp).peekNextStartedActivity() != null);
        assertEquals(ProfileChangeSuccessActivity.class.getName(),
                shadowOf(otp).getNextStartedActivity().getComponent().getClassName());
        // The local row keeps the phone in its dashed display form "555-014-2233", while the
        // server copy read later holds digits only.
        await(() -> "sam.new@example.com".equals(storedUser().getEmail()) && "555-014-2233".equals(storedUser().getPhone()));

        UserEditProfileActivity again = Robolectric.buildActivity(UserEditProfileActivity.class).setup().get();
        EditText name2 = again.findViewById(R.id.edFirstName);
        EditText phone2 = again.findViewById(R.id.edPhoneNumber);
        await(() -> name2.getText().toString().startsWith("Sam Client"));
        assertEquals("sam.new@example.com", ((EditText) again.findViewById(R.id.edEmailId)).getText().toString());
        name2.setText("Samuel Client");
        phone2.setText("5550142244");
        again.findViewById(R.id.btnSaveChanges).performClick();
        // The email is unchanged this time, so saving goes straight to the success screen without
        // an OTP step.
        await(() -> shadowOf(again).peekNextStartedActivity() != null);
        ProfileChangeSuccessActivity success = Robolectric.buildActivity(ProfileChangeSuccessActivity.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        success.findViewById(R.id.btnGotoDashBoard).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());

        InsertRegistrationFormResponse saved = SignedIn.api()
                .loginMobileUser("sam.new@example.com", "realtyonegroup-summit", "jordan-avery", "Move2024!").blockingFirst();
        // "Samuel Client" is split at its space into first name "Samuel" and last name "Client".
        assertEquals("Samuel", saved.getFirst_name());
        assertEquals("Client", saved.getLast_name());
        assertEquals("5550142244", saved.getPhone());
    }

    @Test
    public void editProfileKeepsEverythingAfterTheFirstWordOfTheNameAsTheLastName() throws Exception {
        SignedIn.client();
        UserEditProfileActivity edit = Robolectric.buildActivity(UserEditProfileActivity.class).setup().get();
        EditText name = edit.findViewById(R.id.edFirstName);
        await(() -> name.getText().toString().equals("Sam Client"));
        name.setText("Samuel Lee Client");
        ((EditText) edit.findViewById(R.id.edPhoneNumber)).setText("5550142244");
        edit.findViewById(R.id.btnSaveChanges).performClick();
        await(() -> shadowOf(edit).peekNextStartedActivity() != null);
        assertEquals(ProfileChangeSuccessActivity.class.getName(),
                shadowOf(edit).getNextStartedActivity().getComponent().getClassName());

        InsertRegistrationFormResponse saved = SignedIn.api()
                .loginMobileUser("sam.client@example.com", "realtyonegroup-summit", "jordan-avery", "Move2024!").blockingFirst();
        assertEquals("Samuel", saved.getFirst_name());
        // "Samuel Lee Client" splits only at the first space: "Samuel" becomes the first name and
        // "Lee Client" the last name.
        assertEquals("Lee Client", saved.getLast_name());
    }

    @Test
    public void logoutClearsTheSessionAndOpensTheLoginScreen() throws Exception {
        SignedIn.client();
        DravoLorActivity settings = Robolectric.buildActivity(DravoLorActivity.class).setup().get();
        TextView name = settings.findViewById(R.id.tvSettingsUserName);
        await(() -> name.getText().toString().equals("Sam Client"));

        settings.findViewById(R.id.tvLogout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(settings).getNextStartedActivity());
        settings.findViewById(R.id.tvLogout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // started throws unless the login screen was among the intents started after logout.
        started(settings, LoginorSignUpActivity.class);
        assertTrue(settings.isFinishing());
        // The default here is null, so getting "" back proves the token was overwritten with an
        // empty string rather than removed.
        assertEquals("", AppApplication.getSharedPref().getString("accessToken", null));
        // The default here is true, so false can only come from a value logout wrote.
        assertFalse(AppApplication.getSharedPref().getBoolean("isLoggedIn", true));
        assertEquals("", AppUtils.INSTANCE.getSessionToken());
    }

    @Test
    public void aRealtorSigningInAfterAClientLoggedOutOnTheDeviceGetsTheRealtorHome() throws Exception {
        SignedIn.client();
        HomeActivity client = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        client.findViewById(R.id.ivProfile).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvLogout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        started(client, LoginorSignUpActivity.class);

        SignedIn.realtor();
        HomeActivity realtor = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // nav_broadcast1 is asserted present only in the realtor's bottom navigation, which shows
        // the realtor home replaced the client state left on the device.
        assertNotNull(((BottomNavigationView) realtor.findViewById(R.id.navigation)).getMenu().findItem(R.id.nav_broadcast1));
        assertTrue(HomeTest.currentFragment(realtor) instanceof HomeFragment);
    }

    @Test
    public void homeProfileMenuOpensEditProfileAndDeletesTheAccountOnceConfirmed() throws Exception {
        SignedIn.client();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.ivProfile).performClick();
        TextView popupName = ShadowDialog.getLatestDialog().findViewById(R.id.tvUserName);
        await(() -> popupName.getText().toString().equals("Sam Client"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvEditProfile).performClick();
        started(activity, UserEditProfileActivity.class);

        activity.findViewById(R.id.ivProfile).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDeleteAccount).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        TextView delete = confirm.findViewById(R.id.btnDeleteAccount);
        // The delete button stays disabled until the confirmation checkbox is ticked.
        assertFalse(delete.isEnabled());
        ((CheckBox) confirm.findViewById(R.id.checkBoxDeleteAccount)).performClick();
        assertTrue(delete.isEnabled());
        delete.performClick();
        await(() -> "Account deleted".equals(ShadowToast.getTextOfLatestToast()));

        started(activity, LoginorSignUpActivity.class);
        assertEquals("", AppApplication.getSharedPref().getString("accessToken", null));
        await(() -> {
            // The holder starts as a non-null "", so the condition stays false until a read on the
            // database thread actually returns no user.
            Object[] row = new Object[] {""};
            try {
                SignedIn.onDbThread(() -> row[0] = AppApplication.getIsUserExistDao().getUser());
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            return row[0] == null;
        });
        try {
            SignedIn.api().loginMobileUser("sam.client@example.com", "realtyonegroup-summit", "jordan-avery", "Move2024!")
                    .blockingFirst();
            // AssertionError is an Error, not a RuntimeException, so the catch below does not
            // swallow it. Only a failed sign-in, rethrown by blockingFirst as a RuntimeException,
            // passes.
            throw new AssertionError("the deleted account still signs in");
        } catch (RuntimeException expected) {
            // the server refuses the deleted account
        }
    }

    /**
     * Treats any RuntimeException from the getter as unset, which lets a field that throws before
     * assignment be polled inside await.
     */
    private static boolean isSet(java.util.function.Supplier<Object> lateinit) {
        try {
            return lateinit.get() != null;
        } catch (RuntimeException notYet) {
            return false;
        }
    }

    /** Drains the screens the activity started up to the one asked for. */
    private static Intent started(Activity activity, Class<?> screen) {
        // Every intent up to and including the match is consumed, and the ones that do not match
        // are discarded. Implicit intents without a component, such as dial or share, are skipped,
        // and an empty queue ends in an AssertionError.
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                return intent;
            }
        }
        throw new AssertionError(screen.getSimpleName() + " was not opened");
    }

    /**
     * Only the most recently created dialog is checked; it must be showing and contain a view
     * whose text equals the given text exactly.
     */
    private static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && holds(dialog.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search of the view tree that matches whole text only, so a TextView whose text
     * merely contains the target does not count.
     */
    private static boolean holds(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The single-element array lets the lambda hand the DAO result out, and an
     * InterruptedException from onDbThread is turned into a test failure.
     */
    private static InsertRegistrationFormResponse storedUser() {
        InsertRegistrationFormResponse[] user = new InsertRegistrationFormResponse[1];
        try {
            SignedIn.onDbThread(() -> user[0] = AppApplication.getUserInfoDao().getRegistrationForm());
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return user[0];
    }

    /**
     * The holder array itself is returned, so callers read [0], which stays null if the stored
     * preference is null.
     */
    private static String[][] stored() {
        String[][] preference = new String[1][];
        try {
            SignedIn.onDbThread(() -> preference[0] = AppApplication.getUserInfoDao().getRegistrationForm().getCommunication_preference());
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return preference;
    }
}
