/*
 * Runs the vendor directory screens under Robolectric against the SignedIn.Backend rule, signed in
 * as a realtor or a client, starting from HomeActivity and moving into the category detail, add,
 * edit, appointment and request-vendor screens. Each next screen is taken from the previous
 * activity's shadow as its next started intent and built by start. Results are handed back with
 * receiveResult, and rows are clicked only after a forced measure and layout. Outcomes are checked
 * on views, toasts and dialogs, and by reading the backend back through SignedIn.api() with the
 * stored access token.
 */
package com.melnerex.zalvarix.presentation.category_detail;

import static com.melnerex.zalvarix.presentation.settings.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.melnerex.zalvarix.common.AppApplication;
import com.melnerex.zalvarix.model.home.CategoryList;
import com.melnerex.zalvarix.model.home.VendorList;
import com.melnerex.zalvarix.presentation.add_vendor.CountiesActivity;
import com.melnerex.zalvarix.presentation.add_vendor.EditVendorActivity;
import com.melnerex.zalvarix.presentation.category_detail.appointMent.AppointmentActivity;
import com.melnerex.zalvarix.presentation.add_vendor.add_vendor_detail.AddVendorDetailsActivity;
import com.melnerex.zalvarix.presentation.add_vendor.add_vendor_detail.VendorTypeActivity;
import com.melnerex.zalvarix.presentation.home.home_activity.HomeActivity;
import com.melnerex.zalvarix.presentation.home.home_fragment.HomeFragment;
import com.melnerex.zalvarix.presentation.my_pros.MyProsRealtorFragment;
import com.melnerex.zalvarix.presentation.settings.SignedIn;
import com.zalvarix.realtyonegroup.R;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The vendor directory (My Pros tab for a realtor, the services of a client's home) and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class RealtorVendorsTest {

    @Rule
    public final SignedIn.Backend backend = new SignedIn.Backend();
    /**
     * Set by myPros and clientCategory; openCategory and the tests read started intents from it
     * afterward, so one of those two must run first.
     */
    private HomeActivity home;

    @Test
    public void realtorBrowsesSearchesAndOpensACategory() throws Exception {
        SignedIn.realtor();
        MyProsRealtorFragment pros = myPros();
        RecyclerView list = pros.getView().findViewById(R.id.rvProsCategoryList);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The realtor's directory lists five categories before any search is typed.
        assertEquals(5, list.getAdapter().getItemCount());
        // The rows and the fragment's category list fill separately, so both are awaited before
        // typing.
        await(() -> !pros.getAllCategories().isEmpty());

        ((EditText) pros.getView().findViewById(R.id.edSearchForPros)).setText("plumb");
        // Typing filters the adapter; the one row left for this text is the category whose title
        // is checked below.
        await(() -> list.getAdapter().getItemCount() == 1);
        clickRow(list, 0);

        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // taken only once.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(RealtorCategoryDetailActivity.class.getName(), opened.getComponent().getClassName());
        // Built directly rather than through start, so the assertion above does the component
        // check that start would do.
        RealtorCategoryDetailActivity detail = Robolectric.buildActivity(RealtorCategoryDetailActivity.class, opened).setup().get();
        RecyclerView vendors = detail.findViewById(R.id.rvCategoryDetail);
        await(() -> vendors.getAdapter() != null && vendors.getAdapter().getItemCount() == 1);
        assertEquals("Plumbers", ((TextView) detail.findViewById(R.id.actToolbarTitleText)).getText().toString());
        // The test shares the package with the activity, so it reads the category field directly
        // and checks the first vendor loaded into it.
        assertEquals("Capital Plumbing", detail.category.getVendors().get(0).getName());
    }

    @Test
    public void realtorAddsAVendorWithTypeAndCounties() throws Exception {
        SignedIn.realtor();
        MyProsRealtorFragment pros = myPros();
        pros.getView().findViewById(R.id.fabButton).performClick();
        // The floating button starts the add form; start checks the intent names that activity.
        AddVendorDetailsActivity form = start(AddVendorDetailsActivity.class, shadowOf(home).getNextStartedActivity());
        fillForm(form, "Lakeside Landscaping", "hello@lakeside.example.com", "555-010-2030");
        pickType(form, "Landscapers");
        // The one-argument pickCounty expects exactly one chosen county after the tap, because the
        // new vendor has none yet.
        pickCounty(form, "sang");
        assertEquals("Landscapers", ((TextView) form.findViewById(R.id.edVendorType)).getText().toString());
        assertEquals("Sangamon", ((TextView) form.findViewById(R.id.edCounties)).getText().toString());

        form.findViewById(R.id.btnAddVendor).performClick();
        // the progress dialog shows first; the result dialog has a title
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle) != null);
        Dialog added = ShadowDialog.getLatestDialog();
        assertEquals(form.getString(R.string.str_vendor_added), ((TextView) added.findViewById(R.id.tvTitle)).getText().toString());
        added.findViewById(R.id.gotItBtn).performClick();
        // Dismissing the result dialog closes the form.
        assertTrue(form.isFinishing());

        // Read from the backend, so this checks what the server stored, not only what the form
        // showed.
        VendorList stored = vendorNamed("Lakeside Landscaping");
        assertEquals("Landscapers", stored.getType_name());
        assertEquals("hello@lakeside.example.com", stored.getEmail());
        assertEquals("Sangamon", stored.getCounties().get(0).getName());
    }

    @Test
    public void addVendorRefusesAWrongEmailAShortPhoneAndNoCounty() throws Exception {
        SignedIn.realtor();
        // An Intent with no component passes start's name check and just gets the class set.
        AddVendorDetailsActivity form = start(AddVendorDetailsActivity.class, new Intent());
        fillForm(form, "Lakeside Landscaping", "not-an-email", "555-010-2030");
        pickType(form, "Landscapers");
        form.findViewById(R.id.btnAddVendor).performClick();
        // The phone is valid here, so only the email field carries an error after the click.
        assertEquals(form.getString(R.string.wrong_email), ((EditText) form.findViewById(R.id.edEnterEmail)).getError().toString());

        ((EditText) form.findViewById(R.id.edEnterEmail)).setText("hello@lakeside.example.com");
        ((EditText) form.findViewById(R.id.edEnterPhone)).setText("555-010");
        form.findViewById(R.id.btnAddVendor).performClick();
        // A phone that is too short is refused with a toast, not with an error on the field.
        assertEquals(form.getString(R.string.str_phone_valid), ShadowToast.getTextOfLatestToast());

        // With email and phone valid, only the county is left; Done with none chosen shows
        // err_county and keeps the county screen open.
        form.findViewById(R.id.edCounties).performClick();
        CountiesActivity counties = start(CountiesActivity.class, shadowOf(form).getNextStartedActivity());
        counties.findViewById(R.id.tvDone).performClick();
        assertEquals(counties.getString(R.string.err_county), ShadowToast.getTextOfLatestToast());
        assertTrue(!counties.isFinishing());
        SignedIn.await(() -> true);
        // None of the refused attempts reached the backend.
        assertTrue(vendorNamedOrNull("Lakeside Landscaping") == null);
    }

    @Test
    public void realtorEditsAVendorOfACategory() throws Exception {
        SignedIn.realtor();
        RealtorCategoryDetailActivity detail = openCategory("plumb");
        RecyclerView vendors = detail.findViewById(R.id.rvCategoryDetail);
        // The first row is the only vendor of the category; for a realtor its button opens the
        // edit screen.
        vendorCheck(vendors, 0).performClick();
        EditVendorActivity edit = start(EditVendorActivity.class, shadowOf(detail).getNextStartedActivity());
        EditText name = edit.findViewById(R.id.edEnterVendorName);
        assertEquals("Capital Plumbing", name.getText().toString());
        // The counties field shows the vendor's two stored counties, joined by a comma and a
        // space.
        assertEquals("Sangamon, Cook", ((TextView) edit.findViewById(R.id.edCounties)).getText().toString());

        name.setText("Capital Plumbing & Heating");
        pickType(edit, "Painters");
        // The vendor already has two counties, so the first match for this text makes three chosen
        // rows, and it is stored last, at index 2.
        pickCounty(edit, "clark", 3);
        edit.findViewById(R.id.btnUpdateVendor).performClick();
        // The screen finishes only after the update answers, so finishing is awaited rather than
        // asserted.
        await(edit::isFinishing);
        // The result carries isRefresh set to true for the screen that opened the editor.
        assertTrue(shadowOf(edit).getResultIntent().getBooleanExtra("isRefresh", false));

        VendorList stored = vendorNamed("Capital Plumbing & Heating");
        assertEquals("Painters", stored.getType_name());
        assertEquals(3, stored.getCounties().size());
        assertEquals("Clark", stored.getCounties().get(2).getName());
    }

    @Test
    public void editVendorNeedsANameAndShowsTheServersRefusal() throws Exception {
        SignedIn.realtor();
        RealtorCategoryDetailActivity detail = openCategory("plumb");
        vendorCheck(detail.findViewById(R.id.rvCategoryDetail), 0).performClick();
        Intent opened = shadowOf(detail).getNextStartedActivity();
        EditVendorActivity edit = start(EditVendorActivity.class, new Intent(opened));
        EditText name = edit.findViewById(R.id.edEnterVendorName);
        name.setText("");
        // The update button's enabled state follows the name field: off while it is empty, on
        // again once text returns.
        assertTrue(!edit.findViewById(R.id.btnUpdateVendor).isEnabled());
        name.setText("Capital Plumbing");
        assertTrue(edit.findViewById(R.id.btnUpdateVendor).isEnabled());

        // the form sends the e-mail unchecked: the server's refusal is shown and the form stays open
        ((EditText) edit.findViewById(R.id.edEnterEmail)).setText("not-an-email");
        edit.findViewById(R.id.btnUpdateVendor).performClick();
        // The toast comes from the server's answer, so its text is awaited.
        await(() -> "Enter a valid email address".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!edit.isFinishing());

        // another realtor's vendor: the server does not find it among the realtor's own
        VendorList other = (VendorList) opened.getSerializableExtra("vendorList");
        // The vendor is read from the extra, changed and put back, so the second screen starts
        // with this id and the other fields unchanged.
        other.setId("205");
        opened.putExtra("vendorList", other);
        EditVendorActivity foreign = start(EditVendorActivity.class, opened);
        foreign.findViewById(R.id.btnUpdateVendor).performClick();
        await(() -> "Requested page is not found".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!foreign.isFinishing());
    }

    @Test
    public void clientSelectsVendorsAndSchedulesAnAppointment() throws Exception {
        SignedIn.client();
        // Movers among the services of the client's home
        RealtorCategoryDetailActivity detail = clientCategory("Movers");
        RecyclerView vendors = detail.findViewById(R.id.rvCategoryDetail);
        // One vendor is listed under this category for the client.
        assertEquals(1, vendors.getAdapter().getItemCount());
        // Requesting an appointment stays disabled until at least one vendor is selected.
        assertTrue(!detail.findViewById(R.id.btnRequestAppointment).isEnabled());
        vendorCheck(vendors, 0).performClick();
        assertTrue(detail.findViewById(R.id.btnRequestAppointment).isEnabled());
        detail.findViewById(R.id.btnRequestAppointment).performClick();

        AppointmentActivity appointment = start(AppointmentActivity.class, shadowOf(detail).getNextStartedActivity());
        android.view.ViewGroup chosen = appointment.findViewById(R.id.flexLayoutVendor);
        // The selected vendor appears as a single child in the vendor area once the screen has
        // loaded it.
        await(() -> chosen.getChildCount() == 1);
        android.view.ViewGroup slots = appointment.findViewById(R.id.flexLayoutTimeSlot);
        ((android.widget.CheckBox) slots.getChildAt(0)).setChecked(true);
        String slot = ((TextView) slots.getChildAt(0)).getText().toString();
        ((TextView) appointment.findViewById(R.id.dpPreferredDate)).setText("2030-02-01");
        ((EditText) appointment.findViewById(R.id.edAnythingNeed)).setText("Three bedrooms");
        appointment.findViewById(R.id.btnScheduleAppointment).performClick();
        // Counts the backend's stored moves and waits until the scheduled one shows up.
        await(() -> backendAppointments() == 1);

        // Same token form as the helpers: the literal prefix plus the access token kept in shared
        // preferences.
        String token = "token " + AppApplication.getSharedPref().getString("accessToken", "");
        // The reply is turned into a Gson JSON tree, so fields are read by their serialized names.
        com.google.gson.JsonObject sent = new com.google.gson.Gson().toJsonTree(
                SignedIn.api().getMoveVendors(token).blockingFirst()).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("Swift Movers", sent.get("vendor_name").getAsString());
        assertEquals("2030-02-01", sent.get("date").getAsString());
        assertEquals(slot, sent.getAsJsonArray("appointment_slots").get(0).getAsString());
    }

    @Test
    public void clientRequestsAVendorByLocationAndTask() throws Exception {
        SignedIn.client();
        RealtorCategoryDetailActivity detail = clientCategory("Movers");
        detail.findViewById(R.id.btnRequestVendor).performClick();
        // Kept so the same intent can be passed to receiveResult when step 1's answer is handed
        // back.
        Intent askedStep1 = shadowOf(detail).getNextStartedActivity();
        RequestVendorStep1Activity step1 = start(RequestVendorStep1Activity.class, askedStep1);
        TextView moveAddress = step1.findViewById(R.id.textDestinationName);
        // Step 1 fills in the client's address on its own, so the text is awaited.
        await(() -> "12 Main St, Springfield, IL 62701, USA".equals(moveAddress.getText().toString()));
        pickLocation(step1, "450 Adams St");
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity below
        // still returns it.
        await(() -> shadowOf(step1).peekNextStartedActivity() != null);

        Intent askedStep2 = shadowOf(step1).getNextStartedActivity();
        // Step 2 receives the category name from step 1.
        assertEquals("Movers", askedStep2.getStringExtra("category"));
        RequestVendorStep2Activity step2 = start(RequestVendorStep2Activity.class, askedStep2);
        RecyclerView tasks = step2.findViewById(R.id.rvTasks);
        // This category offers two tasks, and proceeding is disabled until one is picked.
        await(() -> tasks.getAdapter() != null && tasks.getAdapter().getItemCount() == 2);
        assertTrue(!step2.findViewById(R.id.btnProceed).isEnabled());
        // tap, not clickRow, because these rows answer touch events rather than clicks.
        tap(tasks, 1);
        assertTrue(step2.findViewById(R.id.btnProceed).isEnabled());
        step2.findViewById(R.id.btnProceed).performClick();
        // The second task's sub_category value is what step 2 returns.
        assertEquals("40002", shadowOf(step2).getResultIntent().getStringExtra("sub_category"));

        // Given step 2's result, step 1 finishes and passes the same sub_category on in its own
        // result.
        shadowOf(step1).receiveResult(askedStep2, Activity.RESULT_OK, shadowOf(step2).getResultIntent());
        assertTrue(step1.isFinishing());
        assertEquals("40002", shadowOf(step1).getResultIntent().getStringExtra("sub_category"));
        // The detail screen stays open and shows the location that came back from step 1.
        shadowOf(detail).receiveResult(askedStep1, Activity.RESULT_OK, shadowOf(step1).getResultIntent());
        assertTrue(!detail.isFinishing());
        assertEquals("450 Adams St, Springfield, IL 62701, USA", ((TextView) detail.findViewById(R.id.tvLocationName)).getText().toString());
    }

    @Test
    public void aCategoryWithNoTasksOffersTheConcierge() throws Exception {
        SignedIn.client();
        // This category has no tasks, so step 1 finishes after Next without starting step 2.
        RealtorCategoryDetailActivity detail = clientCategory("Home Inspectors");
        detail.findViewById(R.id.btnRequestVendor).performClick();
        Intent askedStep1 = shadowOf(detail).getNextStartedActivity();
        RequestVendorStep1Activity step1 = start(RequestVendorStep1Activity.class, askedStep1);
        pickLocation(step1, "450 Adams St");
        await(step1::isFinishing);

        shadowOf(detail).receiveResult(askedStep1, Activity.RESULT_OK, shadowOf(step1).getResultIntent());
        assertEquals("450 Adams St, Springfield, IL 62701, USA", ((TextView) detail.findViewById(R.id.tvLocationName)).getText().toString());
        // Receiving the location result is what brings up the concierge dialog here.
        Dialog concierge = ShadowDialog.getLatestDialog();
        assertEquals("Concierge Research", ((TextView) concierge.findViewById(R.id.tvTitle)).getText().toString());
        concierge.findViewById(R.id.gotItBtn).performClick();
        String token = "token " + AppApplication.getSharedPref().getString("accessToken", "");
        // After the dialog button, the backend reports a submission for this category, and the
        // wait lasts until it does.
        await(() -> SignedIn.api().isAlreadySubmitted("Home Inspectors", token).blockingFirst().is_already_submitted());
    }

    // --- the screens as the user moves through them

    /** A category of the client's services, opened by taps from the home they land on. */
    private RealtorCategoryDetailActivity clientCategory(String name) throws Exception {
        // Replaces home, so the intents read afterward come from this activity.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tvProjects).performClick();
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // Navigation settles after the tap, so the primary fragment is awaited before it is cast.
        await(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof HomeFragment);
        HomeFragment services = (HomeFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        RecyclerView list = services.getView().findViewById(R.id.rvCategoryList);
        // Waiting until the row count equals the preferred list's size lets a list index serve as
        // a row position.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == services.getPreferredCategories().size()
                && list.getAdapter().getItemCount() > 0);
        // Linear search by exact name; a name that is not present runs past the end and fails with
        // an index error.
        int row = 0;
        while (!services.getPreferredCategories().get(row).getName().equals(name)) {
            row++;
        }
        clickRow(list, row);
        return start(RealtorCategoryDetailActivity.class, shadowOf(home).getNextStartedActivity());
    }

    /** Types into the location step, taps the first address suggested, then Next. */
    private static void pickLocation(RequestVendorStep1Activity step1, String typed) throws Exception {
        ((EditText) step1.findViewById(R.id.edEnterLocation)).setText(typed);
        RecyclerView suggested = step1.findViewById(R.id.rvLocation);
        // Typing swaps the list's adapter to the autocomplete one, so the wait checks both that
        // adapter and that it has suggestions.
        await(() -> suggested.getAdapter() == step1.getPlaceAutocompleteAdapter() && suggested.getAdapter().getItemCount() > 0);
        tap(suggested, 0);
        step1.findViewById(R.id.btnNext).performClick();
    }

    /** A tap on a row of a list whose rows answer touches (RecyclerItemClickListener). */
    private static void tap(RecyclerView list, int position) {
        // Measuring and laying out at a fixed 1000 by 4000 pixels creates the view holders and
        // gives rows real bounds to touch.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        android.view.View row = list.findViewHolderForAdapterPosition(position).itemView;
        // Aims at the middle of the row so both events land inside it.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        // A down and an up at the same point, 50 ms apart, make a tap for the list's touch
        // listener.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // Runs the main-looper work the tap posted before the caller checks the result.
        idle();
    }

    /**
     * Same steps as the first test: wait for rows and categories, filter to one row, click it and
     * build the detail screen started from home.
     */
    private RealtorCategoryDetailActivity openCategory(String typed) throws Exception {
        MyProsRealtorFragment pros = myPros();
        RecyclerView list = pros.getView().findViewById(R.id.rvProsCategoryList);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The rows come from the database; a tap looks the category up in the backend's list.
        await(() -> !pros.getAllCategories().isEmpty());
        ((EditText) pros.getView().findViewById(R.id.edSearchForPros)).setText(typed);
        await(() -> list.getAdapter().getItemCount() == 1);
        clickRow(list, 0);
        return start(RealtorCategoryDetailActivity.class, shadowOf(home).getNextStartedActivity());
    }

    /** The row's select (client) or edit (realtor) button. */
    private static android.view.View vendorCheck(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        // The rows are bound by VendorAdapter, so the holder is cast to its ViewHolder to reach
        // the button through its binding.
        return ((app.vendor.request.VendorAdapter.ViewHolder) list.findViewHolderForAdapterPosition(position)).binding.selectedCheck;
    }

    private int backendAppointments() {
        String token = "token " + AppApplication.getSharedPref().getString("accessToken", "");
        // blockingFirst waits for the first list the API emits; its size is the number of stored
        // moves.
        return SignedIn.api().getMoveVendors(token).blockingFirst().size();
    }

    private MyProsRealtorFragment myPros() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Idling after showMyPros lets navigation finish before the fragment is read.
        home.showMyPros();
        idle();
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        Fragment current = host.getChildFragmentManager().getPrimaryNavigationFragment();
        // The cast fails if navigation landed on another fragment.
        return (MyProsRealtorFragment) current;
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // A component, when present, must name the requested screen; a null one is accepted.
        assertEquals(screen.getName(), intent.getComponent() == null ? screen.getName() : intent.getComponent().getClassName());
        // setClass changes the given intent itself, so the caller's intent names the screen
        // afterward.
        intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), screen);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void fillForm(AddVendorDetailsActivity form, String name, String email, String phone) {
        ((EditText) form.findViewById(R.id.edEnterVendorName)).setText(name);
        ((EditText) form.findViewById(R.id.edEnterEmail)).setText(email);
        ((EditText) form.findViewById(R.id.edEnterPhone)).setText(phone);
        ((EditText) form.findViewById(R.id.edContactPerson)).setText("Lee Shore");
    }

    /** Opens the vendor-type list from the form, taps the type and hands the result back. */
    private static void pickType(Activity form, String typeName) throws Exception {
        form.findViewById(R.id.edVendorType).performClick();
        Intent asked = shadowOf(form).getNextStartedActivity();
        VendorTypeActivity types = start(VendorTypeActivity.class, asked);
        RecyclerView list = types.findViewById(R.id.rvVendorType);
        // The type list is complete when its five types have loaded.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        int row = 0;
        // Same exact-name search as for categories; an unknown name fails with an index error.
        while (!types.getVendorTypes().get(row).getName().equals(typeName)) {
            row++;
        }
        clickRow(list, row);
        // Tapping a type closes the type screen at once.
        assertTrue(types.isFinishing());
        // Hands the type screen's result back to the form as if the system delivered it.
        shadowOf(form).receiveResult(asked, Activity.RESULT_OK, shadowOf(types).getResultIntent());
    }

    /** Opens the county search from the form, searches, taps the first match, Done, and hands the result back. */
    private static void pickCounty(Activity form, String typed) throws Exception {
        pickCounty(form, typed, 1);
    }

    private static void pickCounty(Activity form, String typed, int chosenAfter) throws Exception {
        form.findViewById(R.id.edCounties).performClick();
        Intent asked = shadowOf(form).getNextStartedActivity();
        CountiesActivity counties = start(CountiesActivity.class, asked);
        AutoCompleteTextView search = counties.findViewById(R.id.edSearchVendorCounty);
        search.setText(typed);
        // The suggestions filter after typing, so the first match is awaited.
        await(() -> counties.countiesListAdapter.getCount() > 0);
        // Builds the first suggestion's view and clicks it, which adds that county to the chosen
        // list.
        counties.countiesListAdapter.getView(0, null, (android.view.ViewGroup) search.getParent()).performClick();
        RecyclerView chosen = counties.findViewById(R.id.rvCounty);
        // The chosen list holds the form's earlier counties plus the new one, so its size must
        // equal chosenAfter.
        assertEquals(chosenAfter, chosen.getAdapter().getItemCount());
        counties.findViewById(R.id.tvDone).performClick();
        assertTrue(counties.isFinishing());
        shadowOf(form).receiveResult(asked, Activity.RESULT_OK, shadowOf(counties).getResultIntent());
    }

    private static void clickRow(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        // Scrolling and then laying out again brings the row into the laid-out range, so its
        // holder exists even when it lies beyond the first layout.
        list.scrollToPosition(position);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which
        // would fail here.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static VendorList vendorNamed(String name) {
        VendorList vendor = vendorNamedOrNull(name);
        if (vendor == null) {
            // Fails the test with the missing name instead of returning null.
            throw new AssertionError("no vendor " + name);
        }
        return vendor;
    }

    private static VendorList vendorNamedOrNull(String name) {
        String token = "token " + AppApplication.getSharedPref().getString("accessToken", "");
        // Every category's vendors are searched in the order the API returns them, and the first
        // exact name match wins.
        List<CategoryList> categories = SignedIn.api().getVendorList(token).blockingFirst();
        for (CategoryList category : categories) {
            for (VendorList vendor : category.getVendors()) {
                if (vendor.getName().equals(name)) {
                    return vendor;
                }
            }
        }
        return null;
    }

    private static void idle() {
        // Runs every task that is due on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
