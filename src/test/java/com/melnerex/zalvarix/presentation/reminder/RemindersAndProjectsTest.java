/*
 * Tests the homeownership reminders tab of HomeActivity and the current and past project screens.
 * For reminders, openReminders, row, filter and setTime drive the list. The list is laid out by
 * hand so that view holders exist, and row 0 always carries the filter label that opens the sheet.
 * Projects are created by posting appointment requests through the API. They are then read back
 * through PastCurrentProjectTabActivity, or through the project fragments hosted alone in plain
 * activities. Reminder changes are confirmed on screen and again by refetching the reminders from
 * the server with the same token.
 */
package com.melnerex.zalvarix.presentation.reminder;

import static com.melnerex.zalvarix.presentation.settings.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.currentproject.CurrentProjectAdapter;
import app.home.CurrentProjectSaver;
import com.melnerex.zalvarix.common.AppApplication;
import com.melnerex.zalvarix.model.appointmentForm.AppointmentRequest;
import com.melnerex.zalvarix.model.reminder_new.NewReminderResponse;
import com.melnerex.zalvarix.presentation.current_project.CurrentProjectFragment;
import com.melnerex.zalvarix.presentation.home.home_activity.HomeActivity;
import com.melnerex.zalvarix.presentation.home.home_fragment.HomeFragment;
import com.melnerex.zalvarix.presentation.login_or_signup.LoginorSignUpActivity;
import com.melnerex.zalvarix.presentation.past_current_project.PastCurrentProjectTabActivity;
import com.melnerex.zalvarix.presentation.past_project.BriteTiaFragment;
import com.melnerex.zalvarix.presentation.settings.SignedIn;
import com.melnerex.zalvarix.presentation.web_view.WebViewActivity;
import com.zalvarix.realtyonegroup.R;
import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The homeownership reminders tab (ReminderNewFragment in HomeActivity's bottom navigation) and the
 * ongoing/past projects screens.
 */
@RunWith(RobolectricTestRunner.class)
public class RemindersAndProjectsTest {

    @Rule
    public final SignedIn.Backend backend = new SignedIn.Backend();
    /**
     * This is the API's authorization value: the word "token" and a space before the signed-in
     * client's token. It is built once per test in setUp.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        token = "token " + SignedIn.client().getToken();
    }

    @Test
    public void remindersFromTheServerAreListedAndFiltered() throws Exception {
        ReminderNewFragment reminders = openReminders();

        // With no filter three rows show, and positions 1 and 2 hold the two named reminders in
        // the order the server returns them.
        assertEquals(3, reminders.newReminderAdapter.getItemCount());
        assertEquals("Test smoke detectors", text(row(reminders, 1), R.id.tvReminderText));
        assertEquals("Replace HVAC filters", text(row(reminders, 2), R.id.tvReminderText));
        assertEquals(View.VISIBLE, row(reminders, 0).findViewById(R.id.tvFilter).getVisibility());

        // The Pending filter is expected to leave two rows, with row 0 labelled "Pending" and the
        // empty message hidden.
        filter(reminders, R.id.rbPending);
        assertEquals(2, reminders.newReminderAdapter.getItemCount());
        assertEquals("Pending", text(row(reminders, 0), R.id.tvFilter));
        assertEquals(View.GONE, reminders.noReminderLayout.getVisibility());

        // When no reminder is completed the list still holds one row. That row keeps the
        // "Completed" label with its mail part hidden, and the empty message shows.
        filter(reminders, R.id.rbCompleted);
        assertEquals(1, reminders.newReminderAdapter.getItemCount());
        assertEquals(View.VISIBLE, reminders.noReminderLayout.getVisibility());
        assertEquals(View.GONE, row(reminders, 0).findViewById(R.id.rlMail).getVisibility());
        assertEquals("Completed", text(row(reminders, 0), R.id.tvFilter));

        filter(reminders, R.id.rbClearSort);
        // Clearing the filter brings all three rows back. The test waits for that rather than
        // asserting at once.
        await(() -> reminders.newReminderAdapter.getItemCount() == 3 && reminders.rvNotification.getVisibility() == View.VISIBLE);
    }

    @Test
    public void settingAReminderDateSavesItAndTheCircleMarksItDone() throws Exception {
        ReminderNewFragment reminders = openReminders();
        // ivSelectReminder opens the bottom sheet, and bottomView holds its date, time and set
        // controls.
        row(reminders, 2).findViewById(R.id.ivSelectReminder).performClick();
        reminders.bottomView.findViewById(R.id.rlDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 0 is January, which is the "Jan" the label
        // must show.
        picker.updateDate(2030, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the picker's callback, which fills the sheet's date label.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("15 Jan 2030", text(reminders.bottomView, R.id.tvSelectedDate));

        reminders.bottomView.findViewById(R.id.btnSetReminder).performClick();
        await(() -> "Reminder updated successfully".equals(ShadowToast.getTextOfLatestToast()));
        await(() -> reminders.newReminderAdapter.getItemCount() == 3 && reminders.rvNotification.getVisibility() == View.VISIBLE);

        // The server copy is found by id. Its time must begin with the picked day in ISO form; the
        // time of day is not checked.
        NewReminderResponse saved = find(SignedIn.api().getHomeownershipReminders(token).blockingFirst(), 301);
        assertTrue(saved.getTime(), saved.getTime().startsWith("2030-01-15T"));
        assertEquals("Tuesday, Jan 15", text(row(reminders, 2), R.id.tvEditReminderValue));
        // Only the reminder that now has a date passes the scheduled filter, so it sits at row 0
        // for the next click.
        filter(reminders, R.id.rbScheduledOnly);
        assertEquals(1, reminders.newReminderAdapter.getItemCount());
        assertEquals("Replace HVAC filters", text(row(reminders, 0), R.id.tvReminderText));

        // The toast count is taken before the click, so the wait needs a new toast and not the one
        // left from the save above.
        int toasts = ShadowToast.shownToastCount();
        // Clicking the date value on that row is expected to mark the reminder completed. The
        // refetch must show is_completed true and the same date.
        row(reminders, 0).findViewById(R.id.tvEditReminderValue).performClick();
        await(() -> ShadowToast.shownToastCount() > toasts);
        await(() -> reminders.newReminderAdapter.getItemCount() == 3 && reminders.rvNotification.getVisibility() == View.VISIBLE);
        saved = find(SignedIn.api().getHomeownershipReminders(token).blockingFirst(), 301);
        assertTrue(saved.is_completed());
        assertTrue(saved.getTime(), saved.getTime().startsWith("2030-01-15T"));
        filter(reminders, R.id.rbCompleted);
        assertEquals(1, reminders.newReminderAdapter.getItemCount());
        assertEquals("Replace HVAC filters", text(row(reminders, 0), R.id.tvReminderText));
    }

    @Test
    public void eachReminderSavesTheTimePickedOnItsSheet() throws Exception {
        ReminderNewFragment reminders = openReminders();
        // Two sheets are saved one after the other, so each reminder must keep its own time. 16:30
        // and 9:05 are expected as T16:30:00 and T09:05:00: the hour is padded to two digits and
        // the seconds are zero.
        setTime(reminders, "Replace HVAC filters", 16, 30);
        setTime(reminders, "Test smoke detectors", 9, 5);
        assertTrue(find(SignedIn.api().getHomeownershipReminders(token).blockingFirst(), 301).getTime().contains("T16:30:00"));
        assertTrue(find(SignedIn.api().getHomeownershipReminders(token).blockingFirst(), 302).getTime().contains("T09:05:00"));
    }

    @Test
    public void aReminderGuideOpensInTheWebViewAndOneWithoutAGuideHidesTheLink() throws Exception {
        ReminderNewFragment reminders = openReminders();
        // The link is INVISIBLE rather than GONE, so it keeps its space on a reminder that has no
        // guide.
        assertEquals(View.INVISIBLE, row(reminders, 1).findViewById(R.id.tvCheckItOut).getVisibility());

        row(reminders, 2).findViewById(R.id.tvCheckItOut).performClick();
        Intent opened = shadowOf(reminders.requireActivity()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://www.realtyonegroup.example/guides/hvac-filters", opened.getStringExtra("reminder"));
        // Building WebViewActivity from the captured intent checks that it starts with the
        // reminder extra it was given.
        Robolectric.buildActivity(WebViewActivity.class, opened).setup();
    }

    @Test
    public void aRefusedTokenShowsNoRemindersAndSignsOutOnSave() throws Exception {
        ReminderNewFragment reminders = openReminders();
        row(reminders, 1).findViewById(R.id.ivSelectReminder).performClick();
        // The token is swapped after the sheet opens and before saving, so only the save request
        // is refused.
        AppApplication.getSharedPref().edit().putString("accessToken", "expired").commit();
        reminders.bottomView.findViewById(R.id.btnSetReminder).performClick();
        await(() -> {
            // peekNextStartedActivity reads without removing, so repeated polling does not consume
            // the login intent.
            Intent next = shadowOf(reminders.requireActivity()).peekNextStartedActivity();
            return next != null && LoginorSignUpActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // The login screen is started while the sheet itself is still showing.
        assertTrue(reminders.bottomSheetDialog.isShowing());

        // A reload with the refused token must leave the list and title hidden and show the empty
        // message.
        reminders.tvReloadPage.performClick();
        await(() -> reminders.noReminderLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, reminders.rvNotification.getVisibility());
        assertEquals(View.GONE, reminders.rlTitle.getVisibility());
    }

    @Test
    public void projectsOpenFromTheHomeAndAreSwitchedAndSortedMostRecentFirst() throws Exception {
        // Three requests create three projects. Two have dates ahead and one a date behind, so the
        // ongoing tab lists two and the past tab one.
        request(201, "Movers", "2030-01-15");
        request(202, "Plumbers", "2020-03-01");
        request(203, "Home Inspectors", "2030-02-01");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tvProjects).performClick();
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The projects click is waited on until the nav host's primary fragment is a HomeFragment.
        // Only then is its past-projects link clicked.
        await(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof HomeFragment);
        HomeFragment projects = (HomeFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        await(() -> projects.tvCheckPastProjects.isShown());
        projects.tvCheckPastProjects.performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(PastCurrentProjectTabActivity.class.getName(), opened.getComponent().getClassName());
        PastCurrentProjectTabActivity activity = Robolectric.buildActivity(PastCurrentProjectTabActivity.class, opened).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvProjects);
        // Most-recent-first order puts Home Inspectors, the later of the two upcoming dates, above
        // Movers.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("Home Inspectors", title(list, 0));
        assertEquals("Movers", title(list, 1));
        View movers = layout(list).findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Show pros", text(movers, R.id.tvExpansionStatus));
        // "Show pros" is the collapsed label. Clicking the row expands it, and the fresh layout
        // pass shows its vendor list holding the single vendor requested for that category.
        movers.performClick();
        RecyclerView vendors = layout(list).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rvVendors);
        assertEquals(View.VISIBLE, vendors.getVisibility());
        assertEquals(1, vendors.getAdapter().getItemCount());

        // The past tab must move the visible underline from the ongoing tab to the past one.
        activity.findViewById(R.id.llPastProjects).performClick();
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Plumbers", title(list, 0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_past_project).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.view_ongoing_project).getVisibility());

        activity.findViewById(R.id.tvMostRecent).performClick();
        // The most-recent control must open the sort choices in mBottomSheetDialog.
        assertTrue(activity.mBottomSheetDialog.isShowing());
    }

    @Test
    public void withNoProjectsBothTabsSayThereAreNone() throws Exception {
        // Nothing is posted here, so both tabs must come up empty and say so in the shared message
        // view.
        PastCurrentProjectTabActivity activity = Robolectric.buildActivity(PastCurrentProjectTabActivity.class).setup().get();
        TextView none = activity.findViewById(R.id.tvNoCurrentProjects);
        await(() -> activity.findViewById(R.id.rlNoProject).getVisibility() == View.VISIBLE);
        assertEquals("You have no current projects", none.getText().toString());
        activity.findViewById(R.id.llPastProjects).performClick();
        await(() -> none.getText().toString().equals("You have no past projects"));
        assertEquals(View.GONE, activity.findViewById(R.id.rvProjects).getVisibility());

        // the fragments' layouts show list and message alike until their loader has read the database
        CurrentProjectFragment current = host(new CurrentProjectFragment());
        // The test waits for both visibilities together, because either one alone can hold before
        // loading ends.
        await(() -> current.clNoCurrentProjects.getVisibility() == View.VISIBLE && current.recyclerView.getVisibility() == View.GONE);
        BriteTiaFragment past = host(new BriteTiaFragment());
        await(() -> past.noProjectsText.getVisibility() == View.VISIBLE && past.briteTiaList.getVisibility() == View.GONE);
    }

    @Test
    public void theCurrentAndPastProjectFragmentsListTheirProjects() throws Exception {
        request(201, "Movers", "2030-01-15");
        request(202, "Plumbers", "2020-03-01");
        // The fragments show what is stored locally, so the server's projects are saved first. One
        // upcoming and one past project give one row in each fragment.
        saveProjectsAsTheAppDoes();

        CurrentProjectFragment current = host(new CurrentProjectFragment());
        await(() -> current.recyclerView.getAdapter() != null && current.recyclerView.getVisibility() == View.VISIBLE);
        assertEquals(1, current.recyclerView.getAdapter().getItemCount());
        assertEquals("Movers", title(current.recyclerView, 0));
        assertEquals(View.GONE, current.clNoCurrentProjects.getVisibility());

        BriteTiaFragment past = host(new BriteTiaFragment());
        await(() -> past.briteTiaList.getAdapter() != null && past.briteTiaList.getVisibility() == View.VISIBLE);
        assertEquals(1, past.briteTiaList.getAdapter().getItemCount());
        assertEquals("Plumbers", title(past.briteTiaList, 0));
        assertEquals(View.GONE, past.noProjectsText.getVisibility());
    }

    /** The client asks a vendor for an appointment: the server makes the project of its category from it. */
    private void request(int vendor, String category, String date) {
        // blockingFirst makes the post finish before the test goes on, so the project exists when
        // a screen loads. The same date string is passed in two argument positions.
        SignedIn.api().postMoveVendors(token, new ArrayList<>(Collections.singletonList(new AppointmentRequest(vendor, category,
                new ArrayList<>(Collections.singletonList("Morning")), "Two rooms", date, "Morning", date, "email", null))))
                .blockingFirst();
    }

    /** The server's current projects, stored by the saver the home screen's project load uses. */
    private void saveProjectsAsTheAppDoes() {
        // Observable.create takes the saver as its subscribe function. blockingFirst subscribes on
        // this thread and returns at its first emission, so the store is written before the caller
        // continues.
        Observable.create(new CurrentProjectSaver(SignedIn.api().getCurrentProjects(token).blockingFirst())).blockingFirst();
    }

    /** A project screen that nothing hosts, in a plain activity. */
    private static <F extends Fragment> F host(F fragment) {
        // commitNow adds the fragment synchronously, so its fields exist on return. Its data may
        // still be loading, which is why callers wait.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static RecyclerView layout(RecyclerView list) {
        // Robolectric runs no layout by itself, and a RecyclerView creates view holders only while
        // laying out. An exact 1000×4000 pass binds the rows so that
        // findViewHolderForAdapterPosition can return them. It is repeated on each lookup so
        // holders reflect the latest data.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    private static String title(RecyclerView list, int position) {
        // The holder at that position must be a CurrentProjectAdapter.HeaderViewHolder, and the
        // title is read through its binding.
        return ((CurrentProjectAdapter.HeaderViewHolder) layout(list).findViewHolderForAdapterPosition(position))
                .getCurrentProjectHeaderRecycleDesignBinding().titleText.getText().toString();
    }

    /** HomeActivity as the client lands on it, then the reminders tab of its bottom navigation. */
    private static ReminderNewFragment openReminders() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.nav_reminder1).performClick();
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        await(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof ReminderNewFragment);
        ReminderNewFragment reminders = (ReminderNewFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // The fragment is returned only once the list is visible with its three rows.
        await(() -> reminders.rvNotification.getVisibility() == View.VISIBLE && reminders.newReminderAdapter.getItemCount() == 3);
        return reminders;
    }

    private static void filter(ReminderNewFragment reminders, int option) throws Exception {
        // The filter sheet is always opened from row 0's label. The wait ends when the sheet has
        // closed after the radio choice.
        row(reminders, 0).findViewById(R.id.tvFilter).performClick();
        ((RadioButton) reminders.bottomView.findViewById(option)).performClick();
        await(() -> !reminders.bottomSheetDialog.isShowing());
    }

    /** Opens the named reminder's sheet, picks the time and sets the reminder. */
    private static void setTime(ReminderNewFragment reminders, String name, int hour, int minute) throws Exception {
        // The search starts at position 1 and walks down until a row's text matches. The name must
        // be in the list, because the loop has no upper limit.
        int row = 1;
        while (!name.equals(text(row(reminders, row), R.id.tvReminderText))) {
            row++;
        }
        row(reminders, row).findViewById(R.id.ivSelectReminder).performClick();
        reminders.bottomView.findViewById(R.id.rlTime).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Counting toasts before the save makes the wait need a fresh success toast.
        int toasts = ShadowToast.shownToastCount();
        reminders.bottomView.findViewById(R.id.btnSetReminder).performClick();
        await(() -> ShadowToast.shownToastCount() > toasts && "Reminder updated successfully".equals(ShadowToast.getTextOfLatestToast()));
        await(() -> reminders.newReminderAdapter.getItemCount() == 3 && reminders.rvNotification.getVisibility() == View.VISIBLE);
    }

    private static View row(ReminderNewFragment reminders, int position) {
        // The list is laid out before the lookup. A position outside the 4000-pixel pass has no
        // holder.
        return layout(reminders.rvNotification).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static NewReminderResponse find(List<NewReminderResponse> list, int id) {
        for (NewReminderResponse reminder : list) {
            if (reminder.getId() == id) {
                return reminder;
            }
        }
        // A missing id is raised as an AssertionError, so it shows as a test failure and not as an
        // error.
        throw new AssertionError("no reminder " + id);
    }
}
