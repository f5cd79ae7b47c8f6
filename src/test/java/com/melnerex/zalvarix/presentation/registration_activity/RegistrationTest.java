/*
 * Runs the sign-up flows under Robolectric against SignedIn.Backend: the email lookup that leads
 * to the agent or home-owner picker, the multi-page RegistrationTabActivity wizard, and the
 * one-page RegistrationActivity form. Every screen hop is driven by hand: the intent one activity
 * starts is captured, the next activity is built from it, and its result is fed back with
 * receiveResult. settle lays out the window and advances the main looper, because the wizard's
 * pager makes its pages on layout. The page helpers each assert that the next page is showing, so
 * they must run in wizard order: contactDetails, pickAgent, basicInfo. Outcomes are checked on
 * screen, through the API, in shared preferences and in the database.
 */
package com.melnerex.zalvarix.presentation.registration_activity;

import static com.melnerex.zalvarix.presentation.settings.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melnerex.zalvarix.common.AppApplication;
import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse;
import com.melnerex.zalvarix.presentation.agent_or_customer.AgentOrCustomerActivity;
import com.melnerex.zalvarix.presentation.agent_or_customer.AgentRegisterActivity;
import com.melnerex.zalvarix.presentation.agent_or_customer.PreHomeOwnerActivity;
import com.melnerex.zalvarix.presentation.home.home_activity.HomeActivity;
import com.melnerex.zalvarix.presentation.home.new_home_screen.NewHomeFragment;
import com.melnerex.zalvarix.presentation.location.LocationActivity;
import com.melnerex.zalvarix.presentation.location.Mover;
import com.melnerex.zalvarix.presentation.login_or_signup.LoginorSignUpActivity;
import com.melnerex.zalvarix.presentation.reminder.ReminderNewFragment;
import com.melnerex.zalvarix.presentation.settings.SignedIn;
import com.zalvarix.realtyonegroup.R;
import java.time.Duration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Signing up. An unknown email picks agent (mail to support) or home owner; home owners go
 * through the wizard (contact details, agent by QR code or by franchise and name, name and address)
 * or the one-page form, and end up signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    /**
     * This email is not yet known to the backend, so its lookup leads to sign-up. Each test gets
     * its own backend, so reusing the email across tests does not collide.
     */
    private static final String EMAIL = "pat.newmover@example.com";

    @Rule
    public final SignedIn.Backend backend = new SignedIn.Backend();

    @Test
    public void unknownEmailChoosesAgentOrHomeOwner() throws Exception {
        // The email lookup is asynchronous, so the test waits for a started activity before taking
        // the picker intent.
        LoginorSignUpActivity login = Robolectric.buildActivity(LoginorSignUpActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edEmailAddress)).setText(EMAIL);
        login.findViewById(R.id.btnSubmit).performClick();
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent picker = shadowOf(login).getNextStartedActivity();
        assertEquals(AgentOrCustomerActivity.class.getName(), picker.getComponent().getClassName());
        AgentOrCustomerActivity choose = Robolectric.buildActivity(AgentOrCustomerActivity.class, picker).setup().get();
        assertEquals(EMAIL, ((TextView) choose.findViewById(R.id.tvEmail)).getText().toString());

        // nothing picked yet
        choose.findViewById(R.id.btnUserSubmit).performClick();
        // Submitting with no choice only shows a toast and starts nothing.
        assertEquals(choose.getString(R.string.str_select_user_first), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(choose).peekNextStartedActivity());

        // an agent is asked to mail support, and leaving that screen closes the picker too
        choose.findViewById(R.id.rlAgent).performClick();
        choose.findViewById(R.id.btnUserSubmit).performClick();
        Intent agentIntent = shadowOf(choose).getNextStartedActivity();
        assertEquals(AgentRegisterActivity.class.getName(), agentIntent.getComponent().getClassName());
        AgentRegisterActivity agent = Robolectric.buildActivity(AgentRegisterActivity.class, agentIntent).setup().get();
        EditText agentEmail = agent.findViewById(R.id.edEmailAddress);
        assertEquals(EMAIL, agentEmail.getText().toString());
        assertFalse(agentEmail.isEnabled());
        // A mail app is registered for a mailto send, so the package manager can resolve the
        // intent that the terms link starts.
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "com.example.mail";
        mailApp.activityInfo.name = "Compose";
        shadowOf(agent.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mailApp);
        TextView terms = agent.findViewById(R.id.tvTermsCondition);
        // The terms text holds exactly one clickable span, and calling its onClick does what a tap
        // on it would.
        ClickableSpan[] links = ((Spanned) terms.getText()).getSpans(0, terms.getText().length(), ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(terms);
        Intent mail = shadowOf(agent).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("help@support.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // Get started finishes with RESULT_OK, and passing that result back to the picker finishes
        // the picker too.
        agent.findViewById(R.id.btnGetStarted).performClick();
        assertTrue(agent.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(agent).getResultCode());
        shadowOf(choose).receiveResult(agentIntent, Activity.RESULT_OK, null);
        assertTrue(choose.isFinishing());

        // a home owner goes on to the sign-up wizard with the email
        AgentOrCustomerActivity again = Robolectric.buildActivity(AgentOrCustomerActivity.class, picker).setup().get();
        again.findViewById(R.id.rlHomeOwner).performClick();
        again.findViewById(R.id.btnUserSubmit).performClick();
        Intent pre = shadowOf(again).getNextStartedActivity();
        assertEquals(PreHomeOwnerActivity.class.getName(), pre.getComponent().getClassName());
        PreHomeOwnerActivity owner = Robolectric.buildActivity(PreHomeOwnerActivity.class, pre).setup().get();
        owner.findViewById(R.id.btnGetStarted).performClick();
        Intent wizard = shadowOf(owner).getNextStartedActivity();
        assertEquals(RegistrationTabActivity.class.getName(), wizard.getComponent().getClassName());
        // The email reaches the wizard as the "email" extra.
        assertEquals(EMAIL, wizard.getStringExtra("email"));
    }

    @Test
    public void wizardSignsUpWithAFranchiseAgentAndTheDestination() throws Exception {
        RegistrationTabActivity wizard = openWizard(EMAIL);
        contactDetails(wizard, "555-012 3456", "Move2025!");

        // the QR page asks for the camera; the scanner finds none here, so the agent is added by hand
        ShadowActivity.PermissionsRequest camera = shadowOf(wizard).getLastRequestedPermission();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        wizard.onRequestPermissionsResult(camera.requestCode, camera.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals("Camera initialization error: No camera on this device", ShadowToast.getTextOfLatestToast());
        wizard.findViewById(R.id.btnAddManually).performClick();
        settle(wizard);
        pickAgent(wizard, "Realty ONE Group Summit", "jor", "Jordan Avery");

        // Let's go submits the form. The wizard finishes, and started() skips any other intents to
        // reach the success screen.
        basicInfo(wizard, "Pat Mover", "horizon ridge");
        wizard.findViewById(R.id.btnLetsGo).performClick();
        await(wizard::isFinishing);
        Intent success = started(wizard, RegistrationSuccessActivity.class);
        assertTrue(wizard.isFinishing());

        RegistrationSuccessActivity done = Robolectric.buildActivity(RegistrationSuccessActivity.class, success).setup().get();
        done.findViewById(R.id.btnNext).performClick();
        Intent home = shadowOf(done).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The success screen starts Home with isFromSignUp set, and the onboarding sheet is shown
        // only after that flag is set.
        assertTrue(home.getBooleanExtra("isFromSignUp", false));

        // the first Home greets the new client with the onboarding sheet, and its "View all" opens the Reminder tab
        HomeActivity landed = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        await(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet is laid out through its own decor view so that its Skip button exists.
        settle(sheet.getWindow().getDecorView());
        sheet.findViewById(R.id.tvSkip).performClick();
        assertFalse(sheet.isShowing());
        NavHostFragment host = (NavHostFragment) landed.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        NewHomeFragment first = (NewHomeFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // The reminders link appears only after the home fragment has loaded, hence the wait
        // before clicking it.
        await(() -> first.tvViewAllReminders.isShown());
        first.tvViewAllReminders.performClick();
        await(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof ReminderNewFragment);

        // the server has the user under the agent, with the move to the picked address
        InsertRegistrationFormResponse user = SignedIn.api()
                .loginMobileUser(EMAIL, "realtyonegroup-summit", "jordan-avery", "Move2025!").blockingFirst();
        assertEquals("Pat", user.getFirst_name());
        assertEquals("Mover", user.getLast_name());
        assertEquals("5550123456", user.getPhone());
        assertEquals("25 Horizon Ridge Pkwy, Henderson, NV 89052, USA", SignedIn.api()
                .getMoveAddress("token " + user.getToken()).blockingFirst().get(0).getDestinationFullAddress());
        // and the app is signed in as them, with the move's address loaded and the form stored
        await(() -> "25 Horizon Ridge Pkwy, Henderson, NV 89052, USA".equals(
                AppApplication.getSharedPref().getString("destination_full_address_location", "")));
        assertEquals(EMAIL, AppApplication.getSharedPref().getString("edit_email_end", ""));
        assertFalse(AppApplication.getSharedPref().getString("accessToken", "").isEmpty());
        String[] stored = new String[1];
        SignedIn.onDbThread(() -> stored[0] = AppApplication.getUserInfoDao().getRegistrationForm().getEmail());
        assertEquals(EMAIL, stored[0]);
        // as a client, whose move goes to the picked address's city
        assertEquals("1", AppApplication.getSharedPref().getString("clienttype", ""));
        // The stored destination is JSON, and its city_name must be the city of the picked
        // address.
        SignedIn.onDbThread(() -> stored[0] = AppApplication.getAppDatabase().moveResponseDao().getDestination("Default"));
        assertTrue(stored[0], stored[0].contains("\"city_name\":\"Henderson\""));
        // and the one submit started the success screen once
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(started(wizard, RegistrationSuccessActivity.class));
    }

    @Test
    public void typedContactDetailsLeadOnAfterTheWizardIsRotated() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegistrationTabActivity.class)
                .putExtra("email", EMAIL).putExtra("isBrand", false);
        // The controller is kept so the activity can be recreated, as on rotation.
        org.robolectric.android.controller.ActivityController<RegistrationTabActivity> controller =
                Robolectric.buildActivity(RegistrationTabActivity.class, intent).setup();
        settle(controller.get());
        ((EditText) controller.get().findViewById(R.id.edPhoneNumber)).setText("555-012 3456");
        ((EditText) controller.get().findViewById(R.id.edEnterPassword)).setText("Move2025!");

        // After recreation the typed phone is still there, and Continue moves on to the QR page.
        RegistrationTabActivity wizard = controller.recreate().get();
        settle(wizard);
        assertEquals("555-012 3456", ((EditText) wizard.findViewById(R.id.edPhoneNumber)).getText().toString());
        wizard.findViewById(R.id.btnContinue).performClick();
        settle(wizard);
        assertTrue(wizard.findViewById(R.id.btnAddManually).isShown());
    }

    @Test
    public void wizardRefusesMissingFieldsAndShowsTheServersRefusal() throws Exception {
        // The backend already holds this email, so the final submit is refused.
        RegistrationTabActivity wizard = openWizard("sam.client@example.com");
        EditText phone = wizard.findViewById(R.id.edPhoneNumber);
        // Continue checks the phone first and then the password, setting an error on whichever
        // field is empty.
        wizard.findViewById(R.id.btnContinue).performClick();
        assertEquals(wizard.getString(R.string.empty_phone_number), String.valueOf(phone.getError()));
        phone.setText("555-0199");
        wizard.findViewById(R.id.btnContinue).performClick();
        assertEquals(wizard.getString(R.string.empty_password),
                String.valueOf(((EditText) wizard.findViewById(R.id.edEnterPassword)).getError()));
        contactDetails(wizard, "555-0199", "Secret1!");

        // the camera refused: only adding by hand is left
        View qrPage = wizard.findViewById(R.id.scanner_view);
        assertTrue(qrPage.isShown());
        // The QR page asks for the camera. Denying it opens a dialog saying that only adding
        // manually is left.
        ShadowActivity.PermissionsRequest camera = shadowOf(wizard).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, camera.requestedPermissions[0]);
        wizard.onRequestPermissionsResult(camera.requestCode, camera.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(wizard.getString(R.string.str_add_manually_only),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvDescription)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        wizard.findViewById(R.id.btnAddManually).performClick();
        settle(wizard);

        // an agent name before a franchise is picked is refused
        EditText agentName = wizard.findViewById(R.id.teAgentName);
        // Typing an agent name before any franchise is picked opens the franchise error dialog.
        agentName.setText("jor");
        settle(wizard);
        assertEquals(wizard.getString(R.string.err_fanchise),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvDescription)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        // a typed name that was not picked from the list is refused
        wizard.findViewById(R.id.btnContinue).performClick();
        assertEquals(wizard.getString(R.string.empty_agent_name), String.valueOf(agentName.getError()));
        // The field is cleared before pickAgent so that its typed search starts fresh.
        agentName.setText("");
        settle(wizard);
        pickAgent(wizard, "Realty ONE Group Harbor", "cas", "Casey Moreno");

        // no name: nothing is sent
        wizard.findViewById(R.id.btnLetsGo).performClick();
        assertEquals(View.GONE, wizard.findViewById(R.id.pbProgress).getVisibility());
        // an email already signed up is refused by the server, and the user is told
        basicInfo(wizard, "Sam Again", "horizon ridge");
        wizard.findViewById(R.id.btnLetsGo).performClick();
        // The refusal is shown in a dialog, so the wait is for a showing dialog with a description
        // view.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvDescription) != null);
        assertEquals("User with this email already exists",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvDescription)).getText().toString());
        assertFalse(wizard.isFinishing());
        assertNull(started(wizard, RegistrationSuccessActivity.class));
    }

    @Test
    public void onePageFormSignsUp() throws Exception {
        RegistrationActivity form = openForm();
        // fillForm also asserts that the Create account button is enabled once all five fields are
        // filled.
        fillForm(form, EMAIL, "Robin", "Lane", "5550177", "Lane2025!");
        chooseFormAgent(form, "riley", "Riley Quinn");
        form.findViewById(R.id.btnCreateAccount).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle) != null);
        assertEquals(form.getString(R.string.txt_account_created),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle)).getText().toString());
        // Dismissing the account-created dialog through Got it starts Home asynchronously, hence
        // the wait.
        ShadowDialog.getLatestDialog().findViewById(R.id.gotItBtn).performClick();
        await(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertEquals(EMAIL, AppApplication.getSharedPref().getString("edit_email_end", ""));

        // the app holds the new user's session, and the server has them under the agent picked
        String token = "token " + AppApplication.getSharedPref().getString("accessToken", "");
        // The session token stored by the app reads a move whose assigned agent is the one picked.
        assertEquals("Riley Quinn", SignedIn.api().getMoveAddress(token).blockingFirst().get(0)
                .getAssigned_concierge().getFull_name());
        InsertRegistrationFormResponse user = SignedIn.api()
                .loginMobileUser(EMAIL, "realtyonegroup", "riley-quinn", "Lane2025!").blockingFirst();
        assertEquals("Robin", user.getFirst_name());
    }

    @Test
    public void onePageFormRefusesBadFieldsAndShowsTheServersRefusal() throws Exception {
        RegistrationActivity form = openForm();
        // a blank first name enables the button but is refused on submit
        fillForm(form, EMAIL, " ", "Lane", "5550177", "Lane2025!");
        form.findViewById(R.id.btnCreateAccount).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(form.getString(R.string.empty_first_name),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvDescription)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // a malformed email, and no agent chosen
        ((EditText) form.findViewById(R.id.edEnterFirstName)).setText("Robin");
        ((EditText) form.findViewById(R.id.edEnterEmail)).setText("robin.lane");
        form.findViewById(R.id.btnCreateAccount).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No toast came before this click, so a count of two means this click raised two: one for
        // the malformed email and the later one for the missing agent.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(form.getString(R.string.empty_agent_name), ShadowToast.getTextOfLatestToast());

        // a taken email is refused by the server
        ((EditText) form.findViewById(R.id.edEnterEmail)).setText("sam.client@example.com");
        // With a valid email and an agent picked, the request goes out, and the server's refusal
        // comes back as a toast with no screen started.
        chooseFormAgent(form, "jordan", "Jordan Avery");
        form.findViewById(R.id.btnCreateAccount).performClick();
        await(() -> "User with this email already exists".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(form).peekNextStartedActivity());
    }

    // --- the wizard's pages ---

    private static RegistrationTabActivity openWizard(String email) {
        // isBrand is passed as false for every wizard these tests open.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegistrationTabActivity.class)
                .putExtra("email", email).putExtra("isBrand", false);
        RegistrationTabActivity wizard = Robolectric.buildActivity(RegistrationTabActivity.class, intent).setup().get();
        settle(wizard);
        return wizard;
    }

    /** Lays the screen out and runs what is due (the pager makes its pages on layout). */
    private static void settle(Activity activity) {
        settle(activity.getWindow().getDecorView());
    }

    private static void settle(View root) {
        // Three passes at 480 by 1600 pixels: pages made on one layout are laid out on the next,
        // and each pass runs main-looper work due within 600 ms.
        for (int i = 0; i < 3; i++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 1600);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        }
    }

    private static void contactDetails(RegistrationTabActivity wizard, String phone, String password) {
        ((EditText) wizard.findViewById(R.id.edPhoneNumber)).setText(phone);
        ((EditText) wizard.findViewById(R.id.edEnterPassword)).setText(password);
        // Continue is asserted to reach the QR page, shown by its add-manually button, before the
        // helper returns.
        wizard.findViewById(R.id.btnContinue).performClick();
        settle(wizard);
        assertTrue(wizard.findViewById(R.id.btnAddManually).isShown());
    }

    /** Picks the franchise in its list, then the agent found by typing part of their name. */
    private static void pickAgent(RegistrationTabActivity wizard, String franchise, String typed, String agent)
            throws InterruptedException {
        // Clicking the franchise field opens the franchise list, which loads three entries.
        wizard.findViewById(R.id.tvEnterBrandName).performClick();
        Intent listIntent = started(wizard, FranchiseCategoryListActivity.class);
        FranchiseCategoryListActivity list = Robolectric.buildActivity(FranchiseCategoryListActivity.class, listIntent)
                .setup().get();
        RecyclerView franchises = list.findViewById(R.id.rvFranchiseType);
        await(() -> franchises.getAdapter() != null && franchises.getAdapter().getItemCount() == 3);
        ((EditText) list.findViewById(R.id.edSearch)).setText(franchise.substring(franchise.lastIndexOf(' ') + 1));
        await(() -> franchises.getAdapter().getItemCount() == 1);
        settle(list);
        franchises.getLayoutManager().findViewByPosition(0).performClick();
        assertTrue(list.isFinishing());
        // The picked franchise returns in the list's result intent and fills the wizard's field
        // with the full name.
        shadowOf(wizard).receiveResult(listIntent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals(franchise, ((EditText) wizard.findViewById(R.id.tvEnterBrandName)).getText().toString());

        ((EditText) wizard.findViewById(R.id.teAgentName)).setText(typed);
        RecyclerView agents = wizard.findViewById(R.id.rvAgentList);
        // The typed part of the name must match exactly one agent, whose row is checked and
        // clicked. Continue then leads to the page with Let's go.
        await(() -> agents.getAdapter().getItemCount() == 1);
        settle(wizard);
        View row = agents.getLayoutManager().findViewByPosition(0);
        assertEquals(agent, ((TextView) row.findViewById(R.id.tvVendorTypeName)).getText().toString());
        row.performClick();
        settle(wizard);
        wizard.findViewById(R.id.btnContinue).performClick();
        settle(wizard);
        assertTrue(wizard.findViewById(R.id.btnLetsGo).isShown());
    }

    /** Types the name and picks the destination in the location screen. */
    private static void basicInfo(RegistrationTabActivity wizard, String name, String typedAddress) {
        ((EditText) wizard.findViewById(R.id.edFirstName)).setText(name);
        // The location screen is opened with From set to "Registration". Its suggestions appear
        // after the main looper idles, and the first one is picked.
        wizard.findViewById(R.id.rl_your_address).performClick();
        Intent where = started(wizard, LocationActivity.class);
        assertEquals("Registration", where.getStringExtra("From"));
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class, where).setup().get();
        ((TextView) location.findViewById(R.id.edLocation)).setText(typedAddress);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView places = location.findViewById(R.id.rvLocation);
        Mover.tap(places, 0);
        location.findViewById(R.id.btnContinue).performClick();
        assertTrue(location.isFinishing());
        // The chosen place returns as the location screen's result and fills the wizard's address.
        shadowOf(wizard).receiveResult(where, Activity.RESULT_OK, shadowOf(location).getResultIntent());
        assertEquals("25 Horizon Ridge Pkwy, Henderson, NV 89052, USA",
                ((TextView) wizard.findViewById(R.id.tvAddress)).getText().toString());
    }

    /** The next screen of that class the activity started (permission requests are skipped), or null. */
    private static Intent started(Activity activity, Class<?> screen) {
        Intent intent;
        // Every intent checked is taken from the queue, including skipped ones, so a later call
        // never sees them again.
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                return intent;
            }
        }
        return null;
    }

    // --- the one-page form ---

    private static RegistrationActivity openForm() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegistrationActivity.class);
        return Robolectric.buildActivity(RegistrationActivity.class, intent).setup().get();
    }

    private static void fillForm(RegistrationActivity form, String email, String first, String last, String phone,
            String password) {
        ((EditText) form.findViewById(R.id.edEnterEmail)).setText(email);
        ((EditText) form.findViewById(R.id.edEnterFirstName)).setText(first);
        ((EditText) form.findViewById(R.id.edEnterLastName)).setText(last);
        ((EditText) form.findViewById(R.id.edEnterPhoneNumber)).setText(phone);
        ((EditText) form.findViewById(R.id.edEnterPassword)).setText(password);
        assertTrue(form.findViewById(R.id.btnCreateAccount).isEnabled());
    }

    /** Types part of the agent's name and picks them from the suggestions. */
    private static void chooseFormAgent(RegistrationActivity form, String typed, String agent) throws InterruptedException {
        // The suggestion list is filled asynchronously, so the test waits until it has exactly one
        // entry.
        AutoCompleteTextView field = form.findViewById(R.id.actvEnterAgentName);
        field.setText(typed);
        await(() -> field.getAdapter().getCount() == 1);
        // a tap on the suggestion's row in the drop-down
        ListView dropDown = new ListView(form);
        dropDown.setAdapter(field.getAdapter());
        View row = field.getAdapter().getView(0, null, dropDown);
        field.getOnItemClickListener().onItemClick(dropDown, row, 0, field.getAdapter().getItemId(0));
        assertEquals(agent, field.getText().toString());
    }
}
