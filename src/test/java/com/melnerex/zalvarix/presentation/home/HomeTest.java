/*
 * Exercises the client home tab inside HomeActivity against the backend that the SignedIn.Backend
 * rule provides. Setup signs a client in and keeps the token for direct ApiService calls. It also
 * makes RxJava's io and main-thread schedulers trampoline, so subscriptions run on the calling
 * thread. Tests seed data through the API or the app's own HTTP client, build HomeActivity, wait
 * with await for the asynchronous loads and then read NewHomeFragment's fields. The helpers find
 * the fragment shown by the navigation host and drain the main looper.
 */
package com.melnerex.zalvarix.presentation.home;

import static com.melnerex.zalvarix.presentation.settings.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.network.ServiceLocator;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melnerex.zalvarix.common.AppApplication;
import com.melnerex.zalvarix.model.appointmentForm.AppointmentRequest;
import com.melnerex.zalvarix.presentation.home.home_activity.HomeActivity;
import com.melnerex.zalvarix.presentation.documents.DocumentsFragment;
import com.melnerex.zalvarix.presentation.errors.NoInternetActivity;
import com.melnerex.zalvarix.presentation.home.new_home_screen.NewHomeFragment;
import com.melnerex.zalvarix.presentation.my_pros.MyProsFragment;
import com.melnerex.zalvarix.presentation.notification.notification_new.NotificationActivity;
import com.melnerex.zalvarix.presentation.reminder.ReminderNewFragment;
import com.melnerex.zalvarix.presentation.saving_flow.StartSavingActivity;
import com.melnerex.zalvarix.presentation.web_view.WebViewActivity;
import com.zalvarix.api.ApiService;
import com.zalvarix.realtyonegroup.R;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.Collections;
import okhttp3.FormBody;
import okhttp3.Request;
import org.junit.After;
import org.junit.Before;
import com.melnerex.zalvarix.presentation.settings.SignedIn;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The client's home tab (NewHomeFragment in HomeActivity) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Rule
    public final SignedIn.Backend backend = new SignedIn.Backend();
    /**
     * Kept with the "token " prefix because the ApiService calls below take it in that form.
     */
    private String token;

    @Before
    public void signIn() throws Exception {
        // Routes android.util.Log output to standard out so the app's logs show in the test run.
        org.robolectric.shadows.ShadowLog.stream = System.out;
        token = "token " + SignedIn.client().getToken();
        // Trampoline runs each scheduled task on the subscribing thread, so network and UI work
        // happen inline instead of on background threads.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() throws Exception {
        // Restores the default scheduler handlers so the trampoline setup does not carry over into
        // other test classes.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void clientLandsOnHomeWithTheClientTabs() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Runs tasks posted during setup before the shown fragment is looked up.
        idle();

        assertTrue(currentFragment(activity) instanceof NewHomeFragment);
        NewHomeFragment home = (NewHomeFragment) currentFragment(activity);
        // Both lists load asynchronously; the checklist is expected to hold exactly two rows.
        await(() -> home.notificationAdapter.getItemCount() > 0 && home.rvChecklist.getAdapter().getItemCount() == 2);
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        // The client menu carries these four tabs, while the broadcast tab checked below is
        // absent.
        for (int tab : new int[] {R.id.nav_my_pros1, R.id.nav_reminder1, R.id.nav_document1, R.id.nav_realtor_profile1}) {
            assertNotNull(navigation.getMenu().findItem(tab));
        }
        assertNull(navigation.getMenu().findItem(R.id.nav_broadcast1));
    }

    @Test
    public void homeShowsTheSavingsCallBookedOnTheMovesSchedulerPage() throws Exception {
        // This is a one-element array because the lambda can only capture effectively final locals
        // but must hand the URL back.
        String[] scheduler = new String[1];
        // The stored scheduler URL for the "Default" key is read through SignedIn.onDbThread
        // rather than directly on the test thread.
        SignedIn.onDbThread(() -> scheduler[0] = AppApplication.getAppDatabase().moveResponseDao().getFullServiceSchedulerUrl("Default"));
        // Books a call by posting a start time to that URL with the app's own OkHttp call factory;
        // close() releases the response.
        ServiceLocator.getClient().callFactory().newCall(new Request.Builder().url(scheduler[0])
                .post(new FormBody.Builder().add("start_time", "2030-03-05T14:30").build()).build()).execute().close();

        NewHomeFragment home = (NewHomeFragment) currentFragment(Robolectric.buildActivity(HomeActivity.class).setup().get());
        await(() -> "30 mins".equals(home.tvDuration.getText().toString()));
        // The end time is the start plus the thirty minutes shown above, and the date carries its
        // weekday and month name in full.
        assertEquals("02:30 PM - 03:00 PM, Tuesday, March 05,2030", home.tvCalendar.getText().toString());
    }

    @Test
    public void homeShowsRequestedServicesAndNotificationsFromTheServer() throws Exception {
        ArrayList<String> slots = new ArrayList<>(Collections.singletonList("Morning"));
        // blockingFirst waits for the server's reply, so the requested service exists before the
        // home screen loads.
        ServiceLocator.getClient().create(ApiService.class).postMoveVendors(token, new ArrayList<>(Collections.singletonList(
                new AppointmentRequest(201, "Movers", slots, "Two rooms", "2030-01-15", "Morning", "15 Jan", "email", null))))
                .blockingFirst();

        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        NewHomeFragment home = (NewHomeFragment) currentFragment(activity);
        // Waits for both the services panel and the notifications; either alone could leave the
        // later checks reading empty views.
        await(() -> home.rlData.getVisibility() == View.VISIBLE && home.notificationAdapter.getItemCount() > 0);

        assertEquals("Movers", home.tvCategoryName.getText().toString());
        assertEquals("Swift Movers", home.tvVendorName.getText().toString());
        // The short form is expected to be the initials of the two-word vendor name.
        assertEquals("SM", home.tvShortForm.getText().toString());
        // With three notifications, the notification section is expected to be visible.
        assertEquals(3, home.notificationAdapter.getItemCount());
        assertEquals(View.VISIBLE, home.rlNotification.getVisibility());
    }

    @Test
    public void checklistShowsTheMustDoItemsInOrderAndEachOpensItsPage() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        NewHomeFragment home = (NewHomeFragment) currentFragment(activity);
        await(() -> home.rvChecklist.getAdapter().getItemCount() == 2);
        // Measuring and laying out the list makes RecyclerView bind its rows; without this,
        // findViewHolderForAdapterPosition returns null. measure(0, 0) passes UNSPECIFIED specs,
        // and 1000 by 2000 pixels leaves room for both rows.
        home.rvChecklist.measure(0, 0);
        home.rvChecklist.layout(0, 0, 1000, 2000);

        RecyclerView.ViewHolder first = home.rvChecklist.findViewHolderForAdapterPosition(0);
        assertEquals("Set up your utilities", ((TextView) first.itemView.findViewById(R.id.tvCheckSavingQualify)).getText().toString());
        // The first item's button is expected to open the saving flow rather than a web page.
        first.itemView.findViewById(R.id.tvGetStarted).performClick();
        Intent savings = shadowOf(activity).getNextStartedActivity();
        assertEquals(StartSavingActivity.class.getName(), savings.getComponent().getClassName());
        // Built from the started intent to show what the checklist passed on; the destination city
        // arrives asynchronously, hence the wait.
        StartSavingActivity start = Robolectric.buildActivity(StartSavingActivity.class, savings).setup().get();
        await(() -> start.getDestinationCity() != null);
        assertEquals("Bayview", start.getOriginCity().getCity_name());
        assertEquals("Springfield", start.getDestinationCity().getCity_name());

        // The second item opens WebViewActivity with the page URL and title in the checklist and
        // checklist_title extras.
        home.rvChecklist.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvGetStarted).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://www.realtyonegroup.example/checklist/movers", opened.getStringExtra("checklist"));
        assertEquals("Book your movers", opened.getStringExtra("checklist_title"));
    }

    @Test
    public void pushAndLinkExtrasOpenTheTabOrScreenTheyName() throws Exception {
        // Each home(...) call builds a fresh HomeActivity with only the given extras and drains
        // the looper, so the cases do not share a screen.
        assertTrue(currentFragment(home(new Intent().putExtra("isFrom", "fromDocumentUpload"))) instanceof DocumentsFragment);
        // A notification extra with screen REMINDER is expected to switch to the reminder tab.
        assertTrue(currentFragment(home(new Intent().putExtra("Notification", "1").putExtra("screen", "REMINDER")))
                instanceof ReminderNewFragment);
        assertTrue(currentFragment(home(new Intent().putExtra("isFrom", "fromDocument").putExtra("myPros", true)))
                instanceof MyProsFragment);

        // REALTOR_POST is expected to start NotificationActivity on top while the home tab stays
        // on NewHomeFragment.
        HomeActivity post = home(new Intent().putExtra("Notification", "1").putExtra("screen", "REALTOR_POST"));
        assertEquals(NotificationActivity.class.getName(), shadowOf(post).getNextStartedActivity().getComponent().getClassName());
        assertTrue(currentFragment(post) instanceof NewHomeFragment);
    }

    @Test
    public void withoutANetworkHomeOpensTheNoInternetScreen() {
        // Clearing every network before the activity exists makes its startup connectivity check
        // fail.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .clearAllNetworks();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Without a network, HomeActivity starts the no-internet screen and finishes itself
        // instead of showing home.
        assertEquals(NoInternetActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /**
     * Builds a HomeActivity from the given intent and drains the main looper, so intent-driven
     * navigation has happened before the caller inspects it.
     */
    private static HomeActivity home(Intent extras) {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, extras).setup().get();
        idle();
        return activity;
    }

    /** The fragment the home's navigation host shows. */
    public static Fragment currentFragment(HomeActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // FragmentNavigator marks the fragment it shows as the child manager's primary navigation
        // fragment, so this returns the tab in view.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static void idle() {
        // Runs every task currently queued on the paused main looper, including work posted by
        // fragments and navigation.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
