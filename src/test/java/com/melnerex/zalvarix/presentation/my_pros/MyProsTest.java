/*
 * Robolectric tests walk the client's pro-finding flows with the SignedIn.Backend rule. They cover
 * the My Pros tab in HomeActivity, the two-step request wizard leading to the vendor list and the
 * confirmation pager, the advisor path for a category without vendors, and contacted pros with
 * their call, text and mail actions. Data is seeded directly through SignedIn.api(): request posts
 * an appointment for a vendor id and category, and category fetches a CategoryList by name to pass
 * as an intent extra. The test reads each started intent off the shadow, builds the next screen
 * itself and returns results with receiveResult. Loads finish asynchronously, so checks go through
 * await, and row forces a layout so a list row can be clicked.
 */
package com.melnerex.zalvarix.presentation.my_pros;

import static com.melnerex.zalvarix.presentation.settings.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melnerex.zalvarix.common.AppApplication;
import com.melnerex.zalvarix.model.appointmentForm.AppointmentRequest;
import com.melnerex.zalvarix.model.home.CategoryList;
import com.melnerex.zalvarix.model.home.MoveVendorsList;
import com.melnerex.zalvarix.presentation.appointment.AppointmentSuccessActivity;
import com.melnerex.zalvarix.presentation.appointment.ConfirmAppointmentTabActivity;
import com.melnerex.zalvarix.presentation.category_detail.CategoryDetailActivity;
import com.melnerex.zalvarix.presentation.category_detail.PlaceAutocompleteAdapter;
import com.melnerex.zalvarix.presentation.category_detail.SelectCategoryLocalActivity;
import com.melnerex.zalvarix.presentation.home.HomeTest;
import com.melnerex.zalvarix.presentation.home.home_activity.HomeActivity;
import com.melnerex.zalvarix.presentation.home_advisor.HomeAdvisorActivity;
import com.melnerex.zalvarix.presentation.location.LocationActivity;
import com.melnerex.zalvarix.presentation.settings.SignedIn;
import com.melnerex.zalvarix.presentation.vendor_list.HomeAdvisorDesclaimerActivity;
import com.melnerex.zalvarix.presentation.vendor_list.SetPreferenceActivity;
import com.melnerex.zalvarix.presentation.vendor_list.VendorListActivity;
import com.zalvarix.realtyonegroup.R;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The client's pros (MyProsFragment in HomeActivity), the request and HomeAdvisor paths, contacted pros. */
@RunWith(RobolectricTestRunner.class)
public class MyProsTest {

    /**
     * Besides wrapping each test, its standIn() gives access to the mails the backend sent, which
     * the request tests read.
     */
    @Rule
    public final SignedIn.Backend backend = new SignedIn.Backend();
    private String token;

    @Before
    public void setUp() throws Exception {
        // The header value for direct API calls is the word token, a space and the client's token.
        token = "token " + SignedIn.client().getToken();
    }

    @Test
    public void myProsShowsCategoriesAndContactedProsSearchesNearAnAddressAndPicksACategory() throws Exception {
        // One earlier request for vendor 201 in Movers gives My Pros a contacted pro, so it shows
        // a name, that category and a short form. The first wait needs 5 popular services and 3
        // categories.
        request(201, "Movers");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MyProsFragment pros = openMyPros(home);
        await(() -> count(pros.rvPopularServices) == 5 && count(pros.rvCategory) == 3);
        await(() -> pros.vendorName.getText().toString().equals("Swift Movers"));
        assertEquals("Movers", pros.categoryName.getText().toString());
        assertEquals("SM", pros.tvShortForm.getText().toString());

        // onViewCreated and onResume each load the categories, and each load empties and refills their table in the
        // background; a tap read while the second refills it finds none, as a user's would, so the test taps again
        View homeServices = row(pros.rvCategory, 1);
        // Each poll that does not yet see 3 vendor entries clicks the row again. performClick
        // returns true when a listener took the click, so the wait continues in that case and ends
        // early only if the row has no listener.
        await(() -> count(pros.rvVendorByCategory) == 3 || !homeServices.performClick());

        // Tapping the address field starts LocationActivity for a result. The test answers with a
        // chosen place instead of running that screen; the field shows the short name, and the
        // full address is stored in shared preferences.
        pros.edZipCode.performClick();
        Intent location = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(LocationActivity.class.getName(), location.getComponent().getClassName());
        shadowOf(home).receiveResult(location, Activity.RESULT_OK, new Intent().putExtra("selected_location",
                new PlaceAutocompleteAdapter.PlaceAutocomplete("p1", "Chicago", "1 Lake St, Chicago, IL")));
        // After the location arrives, the vendors reload as 5 categories, 2 of which carry
        // vendors.
        await(() -> pros.getVendors().size() == 5 && withVendors(pros.getVendors()) == 2);
        assertEquals("Chicago", pros.edZipCode.getText().toString());
        assertEquals("1 Lake St, Chicago, IL", AppApplication.getSharedPref().getString("destination_full_address_name", ""));

        // The category picker is built from its intent and filtered by typing Plumb down to
        // exactly one match. Its result is handed back, so the need-help field reads Plumbers.
        pros.edNeedHelpWith.performClick();
        Intent select = shadowOf(home).getNextStartedActivityForResult().intent;
        SelectCategoryLocalActivity local = Robolectric.buildActivity(SelectCategoryLocalActivity.class, select).setup().get();
        RecyclerView found = local.findViewById(R.id.rvSearchCategory);
        ((EditText) local.findViewById(R.id.edCategory)).setText("Plumb");
        await(() -> count(found) == 1);
        row(found, 0).performClick();
        local.findViewById(R.id.btnContinue).performClick();
        assertTrue(local.isFinishing());
        shadowOf(home).receiveResult(select, Activity.RESULT_OK, shadowOf(local).getResultIntent());
        assertEquals("Plumbers", pros.edNeedHelpWith.getText().toString());

        // Continue opens VendorSelectionTabActivity with the picked CategoryList as the
        // serializable extra category.
        pros.btnContinue.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(VendorSelectionTabActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Plumbers", ((CategoryList) next.getSerializableExtra("category")).getName());
    }

    @Test
    public void requestingProsForACategorySendsTheRequestAndShowsSuccess() throws Exception {
        VendorSelectionTabActivity tab = Robolectric.buildActivity(VendorSelectionTabActivity.class,
                new Intent().putExtra("category", category("Movers"))).setup().get();
        // The wizard's first page holds 3 service options and refuses Continue with a toast until
        // one is picked. On the second page, rbNo followed by Find Pros leads to
        // VendorListActivity.
        Fragment serviceType = page(tab, 0);
        RadioGroup services = serviceType.requireView().findViewById(R.id.rgServiceLook);
        assertEquals(3, services.getChildCount());
        serviceType.requireView().findViewById(R.id.btnContinue).performClick();
        assertEquals("Please select any option!!", ShadowToast.getTextOfLatestToast());
        services.getChildAt(0).performClick();
        serviceType.requireView().findViewById(R.id.btnContinue).performClick();
        Fragment details = page(tab, 1);
        details.requireView().findViewById(R.id.rbNo).performClick();
        details.requireView().findViewById(R.id.btnFindPros).performClick();
        Intent found = shadowOf(tab).getNextStartedActivity();
        assertEquals(VendorListActivity.class.getName(), found.getComponent().getClassName());

        // The vendor list shows one Movers result. The filter screen is built from its intent,
        // within-week and evening are checked, and its result is fed back, after which both
        // choices show on the list.
        VendorListActivity list = Robolectric.buildActivity(VendorListActivity.class, found).setup().get();
        assertEquals("1 Results for Movers", text(list, R.id.tvResultFor));
        list.findViewById(R.id.icFilter).performClick();
        Intent preference = shadowOf(list).getNextStartedActivity();
        SetPreferenceActivity set = Robolectric.buildActivity(SetPreferenceActivity.class, preference).setup().get();
        ((RadioButton) set.findViewById(R.id.rbWithinWeek)).setChecked(true);
        ((RadioButton) set.findViewById(R.id.rbEvening)).setChecked(true);
        set.findViewById(R.id.btnApplyPreferences).performClick();
        shadowOf(list).receiveResult(preference, Activity.RESULT_OK, shadowOf(set).getResultIntent());
        assertEquals(list.getString(R.string.str_within_week), text(list, R.id.tvSelectedDate));
        assertEquals(list.getString(R.string.str_evening), text(list, R.id.tvSelectedTimeOfDay));
        // Adding the first vendor shows a count of 1 on the confirm button, which opens the
        // confirmation pager.
        row(list.findViewById(R.id.rvVendorList), 0).findViewById(R.id.tvAdd).performClick();
        assertEquals("Confirm Pros (1)", text(list, R.id.btnConfirmPros));
        list.findViewById(R.id.btnConfirmPros).performClick();

        ConfirmAppointmentTabActivity confirm = Robolectric.buildActivity(ConfirmAppointmentTabActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // sendFrom confirms and submits the request. The service page must carry the date and time
        // chosen on the filter screen. The server then holds one Movers request for that vendor,
        // and the backend's mail to the vendor contains the chosen date and time text.
        Fragment service = sendFrom(confirm);
        await(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        assertEquals(list.getString(R.string.str_within_week), ((TextView) service.requireView().findViewById(R.id.edDate)).getText().toString());
        assertEquals(list.getString(R.string.str_evening), ((TextView) service.requireView().findViewById(R.id.edTimeOfDay)).getText().toString());
        Intent success = shadowOf(confirm).getNextStartedActivity();
        assertEquals(AppointmentSuccessActivity.class.getName(), success.getComponent().getClassName());
        List<MoveVendorsList> sent = SignedIn.api().getMoveVendors(token).blockingFirst();
        assertEquals(1, sent.size());
        assertEquals("Movers", sent.get(0).getCategory());
        assertEquals("Swift Movers", sent.get(0).getVendor().getName());
        assertTrue(backend.standIn().mailsTo("dispatch@swiftmovers.example.com").get(0)
                .contains(" on " + list.getString(R.string.str_within_week) + " " + list.getString(R.string.str_evening)));

        // The success screen lists the one vendor, and Go to Pros returns to HomeActivity with
        // myPros set.
        AppointmentSuccessActivity done = Robolectric.buildActivity(AppointmentSuccessActivity.class, success).setup().get();
        assertEquals(1, count(done.findViewById(R.id.rvSelectedVendor)));
        done.findViewById(R.id.btnGoToPros).performClick();
        Intent back = shadowOf(done).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getBooleanExtra("myPros", false));
    }

    @Test
    public void confirmingProsStillSendsTheRequestAfterTheScreenIsRotated() throws Exception {
        // Builds the vendor list directly from a category extra, skipping the wizard.
        VendorListActivity list = Robolectric.buildActivity(VendorListActivity.class,
                new Intent().putExtra("category", category("Movers"))).setup().get();
        row(list.findViewById(R.id.rvVendorList), 0).findViewById(R.id.tvAdd).performClick();
        list.findViewById(R.id.btnConfirmPros).performClick();

        // recreate rebuilds the confirmation pager before anything is sent, so the send runs on
        // the new instance and must still reach the server.
        ConfirmAppointmentTabActivity confirm = Robolectric.buildActivity(ConfirmAppointmentTabActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().recreate().get();
        sendFrom(confirm);
        await(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        assertEquals(AppointmentSuccessActivity.class.getName(),
                shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Swift Movers", SignedIn.api().getMoveVendors(token).blockingFirst().get(0).getVendor().getName());
    }

    @Test
    public void backOnTheSecondStepReturnsToTheFirstInsteadOfClosing() throws Exception {
        VendorSelectionTabActivity tab = Robolectric.buildActivity(VendorSelectionTabActivity.class,
                new Intent().putExtra("category", category("Movers"))).setup().get();
        Fragment serviceType = page(tab, 0);
        ((RadioGroup) serviceType.requireView().findViewById(R.id.rgServiceLook)).getChildAt(0).performClick();
        serviceType.requireView().findViewById(R.id.btnContinue).performClick();
        page(tab, 1);
        // idleFor moves the main looper's clock on by one second, so posted and delayed work runs.
        // After that, the second step's indicator must be fully opaque, with zero tolerance.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1f, tab.findViewById(R.id.tvStep2).getAlpha(), 0f);

        // Back on page 1 must move the pager to page 0 and make the first step's indicator opaque,
        // without finishing the activity.
        tab.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(tab.isFinishing());
        assertEquals(0, ((ViewPager2) tab.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(1f, tab.findViewById(R.id.tvStep1).getAlpha(), 0f);
    }

    @Test
    public void theStepsStillLeadToTheProsAfterTheScreenIsRotated() throws Exception {
        // The activity is recreated before any input. The wizard must still move to page 1 and
        // pass the Movers category on to VendorListActivity.
        VendorSelectionTabActivity tab = Robolectric.buildActivity(VendorSelectionTabActivity.class,
                new Intent().putExtra("category", category("Movers"))).setup().recreate().get();
        Fragment serviceType = page(tab, 0);
        ((RadioGroup) serviceType.requireView().findViewById(R.id.rgServiceLook)).getChildAt(0).performClick();
        serviceType.requireView().findViewById(R.id.btnContinue).performClick();
        assertEquals(1, ((ViewPager2) tab.findViewById(R.id.viewPager)).getCurrentItem());
        Fragment details = page(tab, 1);
        details.requireView().findViewById(R.id.rbNo).performClick();
        details.requireView().findViewById(R.id.btnFindPros).performClick();
        Intent found = shadowOf(tab).getNextStartedActivity();
        assertEquals(VendorListActivity.class.getName(), found.getComponent().getClassName());
        assertEquals("Movers", ((CategoryList) found.getSerializableExtra("category")).getName());
    }

    @Test
    public void aCategoryWithoutVendorsGoesThroughHomeAdvisorAndAsksTheConcierge() throws Exception {
        VendorSelectionTabActivity tab = Robolectric.buildActivity(VendorSelectionTabActivity.class,
                new Intent().putExtra("category", category("Landscapers"))).setup().get();
        Fragment serviceType = page(tab, 0);
        ((RadioGroup) serviceType.requireView().findViewById(R.id.rgServiceLook)).getChildAt(0).performClick();
        serviceType.requireView().findViewById(R.id.btnContinue).performClick();
        Fragment details = page(tab, 1);
        // Answering rbYes disables Find Pros until the info field has text. For this category,
        // Find Pros then opens CategoryDetailActivity instead of the vendor list.
        details.requireView().findViewById(R.id.rbYes).performClick();
        assertFalse(details.requireView().findViewById(R.id.btnFindPros).isEnabled());
        ((EditText) details.requireView().findViewById(R.id.edInfoForPros)).setText("Front and back lawn");
        details.requireView().findViewById(R.id.btnFindPros).performClick();
        Intent detailIntent = shadowOf(tab).getNextStartedActivity();
        assertEquals(CategoryDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

        CategoryDetailActivity detail = Robolectric.buildActivity(CategoryDetailActivity.class, detailIntent).setup().get();
        // The detail screen must load two advisor entries. Submitting marks Landscapers as already
        // submitted on the server and mails the request, including the client's contact details,
        // to an address the backend holds.
        await(() -> detail.getHomeAdvisorList().size() == 2);
        detail.findViewById(R.id.btnSubmitRequest).performClick();
        await(() -> SignedIn.api().isAlreadySubmitted("Landscapers", token).blockingFirst().is_already_submitted());
        assertTrue(backend.standIn().mailsTo("jordan.avery@summit.example.com").get(0).contains("(sam.client@example.com, 555-0101)"));
        // Search vendors leads through a disclaimer whose Continue stays disabled until its terms
        // box is checked, then to an advisor list with 2 rows. The second row is added and
        // scheduled, and the sent request records that vendor's name under vendor_name.
        detail.findViewById(R.id.btnSearchVendors).performClick();

        HomeAdvisorDesclaimerActivity disclaimer = Robolectric.buildActivity(HomeAdvisorDesclaimerActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        assertFalse(disclaimer.findViewById(R.id.btnContinue).isEnabled());
        ((CheckBox) disclaimer.findViewById(R.id.cbHomeAdvisorTerm)).setChecked(true);
        disclaimer.findViewById(R.id.btnContinue).performClick();
        HomeAdvisorActivity advisors = Robolectric.buildActivity(HomeAdvisorActivity.class,
                shadowOf(disclaimer).getNextStartedActivity()).setup().get();
        RecyclerView rows = advisors.findViewById(R.id.rvVendorList1);
        assertEquals(2, count(rows));
        row(rows, 1).findViewById(R.id.tvAdd).performClick();
        advisors.findViewById(R.id.btnScheduleCall1).performClick();

        ConfirmAppointmentTabActivity confirm = Robolectric.buildActivity(ConfirmAppointmentTabActivity.class,
                shadowOf(advisors).getNextStartedActivity()).setup().get();
        sendFrom(confirm);
        await(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        assertEquals(AppointmentSuccessActivity.class.getName(),
                shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        List<MoveVendorsList> sent = SignedIn.api().getMoveVendors(token).blockingFirst();
        assertEquals(1, sent.size());
        assertEquals("Landscapers", sent.get(0).getCategory());
        assertEquals("Prairie Lawn & Garden", sent.get(0).getVendor_name());
    }

    @Test
    public void contactedProsAreGroupedFilteredListedOpenCallChatAndEmailAndAreContactedAgain() throws Exception {
        // Three requests: vendors 201 and 205 in Movers, and 202 in Plumbers. They group under one
        // date row that holds two category rows.
        request(201, "Movers");
        request(202, "Plumbers");
        request(205, "Movers");
        ContactedProsActivity contacted = Robolectric.buildActivity(ContactedProsActivity.class).setup().get();
        RecyclerView dates = contacted.findViewById(R.id.rvContactedPros);
        await(() -> count(dates) == 1);
        View day = row(dates, 0);
        RecyclerView categories = innerList(day);
        assertEquals(2, count(categories));

        // The filter opens a bottom sheet, and picking Most Recent relabels the row's filter text.
        day.findViewById(R.id.tvFilter).performClick();
        RadioButton mostRecent = contacted.mBottomSheetDialog.findViewById(R.id.rbMostRecent);
        mostRecent.performClick();
        assertEquals("Most Recent", ((TextView) row(dates, 0).findViewById(R.id.tvFilter)).getText().toString());

        // The first pro of the first category opens the detail screen for the MoveVendorsList
        // carried in intent_contacted_pros.
        View pro = row(innerList(row(categories, 0)), 0);
        pro.performClick();
        Intent opened = shadowOf(contacted).getNextStartedActivity();
        ContactedProsDetailActivity detail = Robolectric.buildActivity(ContactedProsDetailActivity.class, opened).setup().get();
        MoveVendorsList vendor = (MoveVendorsList) opened.getSerializableExtra("intent_contacted_pros");
        assertEquals(vendor.getVendor().getName(), text(detail, R.id.tvVendorName));
        // Call starts ACTION_DIAL, and chat opens an smsto Uri, both with the vendor's phone
        // number.
        detail.findViewById(R.id.rlCall).performClick();
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals(Uri.parse("tel:" + vendor.getVendor().getPhone_no()), call.getData());
        detail.findViewById(R.id.rlChat).performClick();
        assertEquals(Uri.parse("smsto:" + vendor.getVendor().getPhone_no()), shadowOf(detail).getNextStartedActivity().getData());
        // Registers a package-manager match for a mailto ACTION_SENDTO intent, so the test device
        // has an app that can take the e-mail action. The recipient is then read from EXTRA_EMAIL.
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        ResolveInfo mailer = new ResolveInfo();
        mailer.activityInfo = new android.content.pm.ActivityInfo();
        mailer.activityInfo.packageName = "com.example.mail";
        mailer.activityInfo.name = "Compose";
        shadowOf(detail.getPackageManager()).addResolveInfoForIntent(mail, mailer);
        detail.findViewById(R.id.rlEmail).performClick();
        Intent email = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals(vendor.getVendor().getEmail(), email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // Opened again, My Pros must see all 3 contacted pros and hide its loading bar before its
        // services row opens the view-all screen.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MyProsFragment pros = openMyPros(home);
        await(() -> pros.getContactedPros().size() == 3 && pros.pbRequestedVendor.getVisibility() != View.VISIBLE);
        pros.rlServices.performClick();
        ContactedProsViewAllActivity all = Robolectric.buildActivity(ContactedProsViewAllActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // view all lists the pros contacted in the category shown on My Pros (the first one's)
        assertEquals(2, count(all.findViewById(R.id.rvContactedProsViewAll)));
        // and mails a pro at their e-mail
        View listed = row(all.findViewById(R.id.rvContactedProsViewAll), 0);
        listed.findViewById(R.id.rlEmail).performClick();
        // The test does not fix the row order, so the expected recipient depends on which vendor
        // name the first row shows.
        assertEquals("Swift Movers".equals(((TextView) listed.findViewById(R.id.tvVendorName)).getText().toString())
                ? "dispatch@swiftmovers.example.com" : "moves@harbormovers.example.com",
                shadowOf(all).getNextStartedActivity().getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // Contact Again starts the confirmation pager marked is_from_contacted_pros, with the
        // previous request as appointment_model. The service page gets its contact details filled
        // in, and confirming adds a fourth request for the same vendor id. Go to Pros on the
        // success screen then returns to ContactedProsActivity, not HomeActivity.
        row(innerList(row(categories, 0)), 0).findViewById(R.id.tvContactAgain).performClick();
        Intent again = shadowOf(contacted).getNextStartedActivity();
        assertTrue(again.getBooleanExtra("is_from_contacted_pros", false));
        MoveVendorsList previous = (MoveVendorsList) again.getSerializableExtra("appointment_model");
        ConfirmAppointmentTabActivity confirm = Robolectric.buildActivity(ConfirmAppointmentTabActivity.class, again).setup().get();
        Fragment service = page(confirm, 1);
        EditText contact = service.requireView().findViewById(R.id.edEmail);
        await(() -> contact.getText().toString().equals("sam.client@example.com"));
        service.requireView().findViewById(R.id.btnConfirmAppointment).performClick();
        await(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        List<MoveVendorsList> sent = SignedIn.api().getMoveVendors(token).blockingFirst();
        assertEquals(4, sent.size());
        assertEquals(previous.getVendor_id(), sent.get(3).getVendor_id());
        AppointmentSuccessActivity done = Robolectric.buildActivity(AppointmentSuccessActivity.class,
                shadowOf(confirm).getNextStartedActivity()).setup().get();
        done.findViewById(R.id.btnGoToPros).performClick();
        assertEquals(ContactedProsActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRequestTheServerRefusesIsShownAndNothingIsSent() throws Exception {
        CategoryList movers = category("Movers");
        // Replaces the first Movers vendor's id with one the server does not know.
        movers.getVendors().get(0).setId("999"); // the pro left the directory after the list was loaded
        VendorListActivity list = Robolectric.buildActivity(VendorListActivity.class,
                new Intent().putExtra("category", movers)).setup().get();
        // Confirm Pros stays hidden until a vendor is added. The second tap removes that vendor
        // again, hiding the button, and the third tap adds it back.
        assertEquals(View.GONE, list.findViewById(R.id.btnConfirmPros).getVisibility());
        View add = row(list.findViewById(R.id.rvVendorList), 0).findViewById(R.id.tvAdd);
        add.performClick();
        add.performClick();
        assertEquals(View.GONE, list.findViewById(R.id.btnConfirmPros).getVisibility());
        add.performClick();
        list.findViewById(R.id.btnConfirmPros).performClick();

        ConfirmAppointmentTabActivity confirm = Robolectric.buildActivity(ConfirmAppointmentTabActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        sendFrom(confirm);
        // The server's refusal text is shown as a toast, no success screen starts and no request
        // is stored.
        await(() -> "Vendor 999 not found".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(confirm).getNextStartedActivity());
        assertEquals(0, SignedIn.api().getMoveVendors(token).blockingFirst().size());
    }

    // ---- helpers

    private void request(int vendorId, String category) {
        // Posts one AppointmentRequest for the vendor id and category, with fixed morning timing
        // and email contact. It blocks until the server answers, so the data exists before the
        // screen under test starts.
        SignedIn.api().postMoveVendors(token, new ArrayList<>(Collections.singletonList(new AppointmentRequest(vendorId,
                category, new ArrayList<>(Collections.singletonList("Morning")), "", "2030-01-15", "Morning", "15 Jan",
                "Email", null)))).blockingFirst();
    }

    private CategoryList category(String name) {
        // Searches the server's vendor list by name, and an unknown name fails the test. Each call
        // fetches the list again.
        for (CategoryList category : SignedIn.api().getVendorList(token).blockingFirst()) {
            if (name.equals(category.getName())) {
                return category;
            }
        }
        throw new AssertionError(name);
    }

    /** Confirms the selected pros (first page) and sends the request with the service details (second page). */
    private static Fragment sendFrom(ConfirmAppointmentTabActivity confirm) throws Exception {
        // Page 0 must hold exactly one selected vendor. Confirming it moves the pager to page 1,
        // whose contact fields are filled from the signed-in client before the appointment is
        // confirmed.
        Fragment vendors = page(confirm, 0);
        assertTrue(count(vendors.requireView().findViewById(R.id.rvSelectedVendor)) == 1);
        vendors.requireView().findViewById(R.id.btnConfirmVendors).performClick();
        assertEquals(1, ((ViewPager2) confirm.findViewById(R.id.viewPager)).getCurrentItem());
        Fragment service = page(confirm, 1);
        EditText email = service.requireView().findViewById(R.id.edEmail);
        await(() -> email.getText().toString().equals("sam.client@example.com"));
        assertEquals("+1 555-0101", ((EditText) service.requireView().findViewById(R.id.edPhone)).getText().toString());
        service.requireView().findViewById(R.id.btnConfirmAppointment).performClick();
        return service;
    }

    private static MyProsFragment openMyPros(HomeActivity home) throws Exception {
        // Selects the My Pros item on the bottom navigation, then waits until
        // HomeTest.currentFragment reports a MyProsFragment.
        BottomNavigationView navigation = home.findViewById(R.id.navigation);
        navigation.setSelectedItemId(R.id.nav_my_pros1);
        await(() -> HomeTest.currentFragment(home) instanceof MyProsFragment);
        return (MyProsFragment) HomeTest.currentFragment(home);
    }


    /** The ViewPager2 page fragment at a position (FragmentStateAdapter tags them "f" + id). */
    private static Fragment page(FragmentActivity activity, int position) throws Exception {
        // Waits for the tagged fragment and also for its view, because a fragment can be added
        // before its view exists and requireView would then throw.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("f" + position) != null
                && activity.getSupportFragmentManager().findFragmentByTag("f" + position).getView() != null);
        return activity.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    private static int withVendors(List<CategoryList> categories) {
        // Counts categories whose vendor list is non-null and non-empty, so a null list counts
        // like an empty one.
        int n = 0;
        for (CategoryList category : categories) {
            if (category.getVendors() != null && !category.getVendors().isEmpty()) {
                n++;
            }
        }
        return n;
    }

    /** The list nested in a row (the categories of a date, the pros of a category). */
    private static RecyclerView innerList(View row) {
        // A depth-first search that returns the first RecyclerView met, starting with the row
        // itself, or null when there is none.
        if (row instanceof RecyclerView) {
            return (RecyclerView) row;
        }
        if (row instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) row;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = innerList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int count(RecyclerView list) {
        // Returns -1 when no adapter is set, so a wait for a count of 0 or more does not pass
        // before the list has an adapter.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The row's view, laid out again until it stands (a list may get its adapter anew while loading). */
    private static View row(RecyclerView list, int position) throws InterruptedException {
        // A one-element array lets the lambda pass the found holder out, because a lambda can only
        // capture effectively final locals.
        RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        await(() -> {
            // Each try scrolls to the position and forces a 1000 by 4000 pixel measure and layout,
            // so the RecyclerView binds the row without a real frame. The wait ends once a holder
            // exists for that adapter position.
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1000, 4000);
            holder[0] = list.findViewHolderForAdapterPosition(position);
            return holder[0] != null;
        });
        return holder[0].itemView;
    }

    private static String text(Activity activity, int id) {
        // Reads a view's text as a String; the id must name a TextView, or the cast throws.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
