/*
 * Walks the savings questionnaire. StartSavingActivity leads to GarvoViaTabActivity. Its
 * ViewPager2 pages (mortgage, home insurance, internet and cable, home security, utilities) are
 * filled by typing and tapping. The flow then moves through the hold-on, result and call-scheduled
 * screens. RxJava IO work runs on the calling thread, and awaitAsClockRuns waits out each step, so
 * each page's server call lands before the next assertion. Saved answers and checklist progress
 * are read back through the API for move "7" and checklist item "7-2".
 */
package com.melnerex.zalvarix.presentation.saving_flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.melnerex.zalvarix.presentation.settings.SignedIn.awaitAsClockRuns;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import app.garvovia.ui.HomeInsuranceFragment;
import app.garvovia.ui.HomeSecurityFragment;
import app.garvovia.ui.InternetCableFragment;
import app.garvovia.ui.MortgageFragment;
import app.garvovia.ui.UtilitiesFragment;
import app.network.ServiceLocator;
import com.melnerex.zalvarix.presentation.settings.SignedIn;
import com.melnerex.zalvarix.model.get_saving_flow.GetSavingsResultsModel;
import com.melnerex.zalvarix.model.home.move_list.GetCheckListResponse;
import com.melnerex.zalvarix.presentation.home.home_activity.HomeActivity;
import com.melnerex.zalvarix.presentation.web_view.WebViewActivity;
import com.zalvarix.api.ApiService;
import com.zalvarix.realtyonegroup.R;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.time.Duration;
import java.util.List;
import okhttp3.FormBody;
import okhttp3.Request;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The savings jobs, through the screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SavingsTest {

    @Rule
    public final SignedIn.Backend backend = new SignedIn.Backend();
    private ApiService api;
    private String token;

    @Before
    public void signInWithAMove() throws Exception {
        // trampoline runs each IO task at once on the subscribing thread, so network work started
        // by a click completes within that click.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        api = SignedIn.api();
        token = "token " + SignedIn.client().getToken();
    }

    @After
    public void stop() {
        // reset clears every RxJava plugin hook, so the trampoline does not carry over into other
        // tests.
        RxJavaPlugins.reset();
    }

    private static Fragment page(GarvoViaTabActivity tab, int index) throws Exception {
        // FragmentStateAdapter adds each page under the tag "f" plus its item id, so page 2 is
        // "f2" when ids equal positions. The view must also be attached, because tap requires
        // isShown.
        awaitAsClockRuns(() -> ((ViewPager2) tab.findViewById(R.id.viewPager)).getCurrentItem() == index
                && tab.getSupportFragmentManager().findFragmentByTag("f" + index) != null
                && tab.getSupportFragmentManager().findFragmentByTag("f" + index).getView() != null
                && tab.getSupportFragmentManager().findFragmentByTag("f" + index).getView().isAttachedToWindow());
        return tab.getSupportFragmentManager().findFragmentByTag("f" + index);
    }

    private GetSavingsResultsModel saved(String service) {
        // This returns the first saved answer whose service name matches, or null if none does.
        for (GetSavingsResultsModel saving : api.getSavingsFlow("7", token).blockingFirst().getResults()) {
            if (saving.getService().equals(service)) {
                return saving;
            }
        }
        return null;
    }

    private String progress(String checklistId) {
        // This reads the completed percentage of one checklist item from the move's checklist. The
        // "true" and false arguments are passed as they stand.
        for (GetCheckListResponse item : api.getChecklistByMove("7", "true", false, token).blockingFirst()) {
            if (item.getId().equals(checklistId)) {
                return item.getCompleted_percentage();
            }
        }
        return null;
    }

    private static void type(Fragment page, int id, String text) {
        ((EditText) page.requireView().findViewById(id)).setText(text);
    }

    /** A finger's tap: only a view on screen and enabled takes it. */
    private static void tap(Fragment page, int id) {
        View view = page.requireView().findViewById(id);
        // The assertion makes a hidden or disabled target fail the test instead of being clicked
        // silently.
        assertTrue(view.isShown() && view.isEnabled());
        view.performClick();
    }

    /** Taps the row of the open picker that shows name: the touch goes to the nearest clickable view holding it. */
    private static void pick(String name) throws Exception {
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.rvStringList);
        awaitAsClockRuns(() -> row(rows, name) != null);
        View view = row(rows, name);
        // The match is a TextView, so the search climbs its parents to the first clickable one.
        // Reaching the list itself means no row took the touch.
        while (view != rows && !view.isClickable()) {
            view = (View) view.getParent();
        }
        assertTrue(view != rows);
        view.performClick();
    }

    private static View row(RecyclerView rows, String name) {
        // Only attached children are searched, so a row not yet laid out is missed; pick waits
        // until it appears.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView text = rows.getChildAt(i).findViewById(R.id.tvVendorTypeName);
            if (name.contentEquals(text.getText())) {
                return text;
            }
        }
        return null;
    }

    private static boolean aDialogShows() {
        // getShownDialogs also keeps dialogs that were later dismissed, so each one is asked
        // whether it is still showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    private GarvoViaTabActivity startQuestionnaire() throws Exception {
        StartSavingActivity start = Robolectric.buildActivity(StartSavingActivity.class,
                new Intent().putExtra("move_checklist_id", "7-2")).setup().get();
        // One energy provider must be loaded before Get started, and the next intent must report
        // gas as found.
        awaitAsClockRuns(() -> start.getEnergyProviders().size() == 1);
        start.findViewById(R.id.btnGetStarted).performClick();
        Intent toTabs = shadowOf(start).getNextStartedActivity();
        assertTrue(toTabs.getBooleanExtra("intent_is_gas_found", false));
        // The tab activity is built from the very intent that was started, so its extras reach it.
        return Robolectric.buildActivity(GarvoViaTabActivity.class, toTabs).setup().get();
    }

    @Test
    public void startSavingThenEachPageIsAnsweredByTapsAndHoldOnLeadsToTheResult() throws Exception {
        GarvoViaTabActivity tab = startQuestionnaire();

        MortgageFragment mortgage = (MortgageFragment) page(tab, 0);
        type(mortgage, R.id.edLoanBalance, "300000");
        type(mortgage, R.id.edApr, "6.5");
        tap(mortgage, R.id.edLoanTerm);
        pick("30 Years");
        tap(mortgage, R.id.btnNext);
        HomeInsuranceFragment insurance = (HomeInsuranceFragment) page(tab, 1);
        // 300000 at 6.5% over 30 years gives r = 0.065/12 and n = 360. Then P·r/(1−(1+r)^−n) ≈
        // 1896.20, the monthly payment expected. The chart must hold 30 entries.
        assertEquals("1896.20", saved("Mortgage").getMonthly_payment());
        assertEquals(30, saved("Mortgage").getAmort_chart().size());

        // Providers load after the page shows, so the picker is opened only once two are listed.
        awaitAsClockRuns(() -> insurance.getProviders().size() == 2);
        type(insurance, R.id.edDeductible, "1000");
        type(insurance, R.id.edPaying, "1200");
        tap(insurance, R.id.tvServiceProvider);
        pick("Keystone Home Insurance");
        tap(insurance, R.id.btnNext);
        InternetCableFragment internet = (InternetCableFragment) page(tab, 2);
        assertEquals("Keystone Home Insurance", saved("Home Insurance").getProvider());
        assertEquals("40", progress("7-2"));

        awaitAsClockRuns(() -> internet.getProviderList().size() == 2);
        // Ticking the internet box makes the saved services_brought "internet".
        tap(internet, R.id.cbInternet);
        tap(internet, R.id.tvServiceProvider);
        pick("Valley Cable");
        type(internet, R.id.edPaying, "80");
        tap(internet, R.id.btnNext);
        HomeSecurityFragment security = (HomeSecurityFragment) page(tab, 3);
        assertEquals("internet", saved("Internet & Cable").getServices_brought());
        assertEquals("60", progress("7-2"));

        awaitAsClockRuns(() -> security.getPbHomeSecurity().getVisibility() == View.GONE);
        tap(security, R.id.tvSecurityProviderValue);
        pick("Sentinel Alarm");
        type(security, R.id.edPaying1, "40");
        tap(security, R.id.btnNext);
        UtilitiesFragment utilities = (UtilitiesFragment) page(tab, 4);
        assertEquals("Sentinel Alarm", saved("Home Security").getProvider());
        // No dialog may be left showing after the security page saves.
        assertFalse(aDialogShows());

        awaitAsClockRuns(() -> utilities.getGasProviders().size() == 1);
        tap(utilities, R.id.rlElectricityProvider);
        pick("Springfield Power");
        tap(utilities, R.id.rlGasProvider);
        pick("Prairie Gas");
        type(utilities, R.id.edPaying, "95");
        type(utilities, R.id.edPayingGas, "0");
        tap(utilities, R.id.btnFinishSaving);
        // A gas amount of 0 is refused with this field error. The next tap, with 45, goes through.
        assertEquals("Amount you are paying must be more than 0",
                ((EditText) utilities.requireView().findViewById(R.id.edPayingGas)).getError().toString());
        type(utilities, R.id.edPayingGas, "45");
        tap(utilities, R.id.btnFinishSaving);
        // Peeking waits for the start without removing the intent it then reads.
        awaitAsClockRuns(() -> shadowOf(tab).peekNextStartedActivity() != null);
        Intent holdOn = shadowOf(tab).getNextStartedActivity();
        assertEquals(HoldOnSavingActivity.class.getName(), holdOn.getComponent().getClassName());
        assertEquals("45", saved("Utilities").getPrice());

        HoldOnSavingActivity holding = Robolectric.buildActivity(HoldOnSavingActivity.class, holdOn).setup().get();
        // Three seconds are run on the main looper clock. By then the hold-on screen must have
        // started the result screen for item 7-2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent toResult = shadowOf(holding).getNextStartedActivity();
        assertEquals(SavingSuccessActivity.class.getName(), toResult.getComponent().getClassName());
        assertEquals("7-2", toResult.getStringExtra("checklist_id"));
    }

    @Test
    public void nextStaysDisabledUntilThePageIsFilled() throws Exception {
        MortgageFragment mortgage = (MortgageFragment) page(startQuestionnaire(), 0);
        View next = mortgage.requireView().findViewById(R.id.btnNext);
        // Next is enabled only when balance, APR and term are all set. Clearing the APR turns it
        // off again.
        assertFalse(next.isEnabled());
        type(mortgage, R.id.edLoanBalance, "300000");
        type(mortgage, R.id.edApr, "6.5");
        assertFalse(next.isEnabled());
        tap(mortgage, R.id.edLoanTerm);
        pick("30 Years");
        assertTrue(next.isEnabled());
        type(mortgage, R.id.edApr, "");
        assertFalse(next.isEnabled());
    }

    @Test
    public void aLoanBalanceOfJustADotIsRefusedWithTheFieldError() throws Exception {
        GarvoViaTabActivity tab = startQuestionnaire();
        MortgageFragment mortgage = (MortgageFragment) page(tab, 0);
        type(mortgage, R.id.edLoanBalance, ".");
        type(mortgage, R.id.edApr, "6.5");
        tap(mortgage, R.id.edLoanTerm);
        pick("30 Years");
        tap(mortgage, R.id.btnNext);
        assertEquals("Loan balance must be more than 0",
                ((EditText) mortgage.requireView().findViewById(R.id.edLoanBalance)).getError().toString());
        // After the refused ".", the pager stays on page 0.
        assertEquals(0, ((ViewPager2) tab.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void aSavedAnswerIsUpdatedNotPostedAgain() throws Exception {
        StartSavingActivity start = Robolectric.buildActivity(StartSavingActivity.class,
                new Intent().putExtra("move_checklist_id", "7-2")).setup().get();
        start.findViewById(R.id.btnGetStarted).performClick();
        Intent toTabs = shadowOf(start).getNextStartedActivity();
        GarvoViaTabActivity first = Robolectric.buildActivity(GarvoViaTabActivity.class, toTabs).setup().get();
        MortgageFragment mortgage = (MortgageFragment) page(first, 0);
        type(mortgage, R.id.edLoanBalance, "200000");
        type(mortgage, R.id.edApr, "5");
        tap(mortgage, R.id.edLoanTerm);
        pick("15 Years");
        tap(mortgage, R.id.btnNext);
        // Reaching page 1 shows the mortgage answer was saved.
        page(first, 1);

        GarvoViaTabActivity again = Robolectric.buildActivity(GarvoViaTabActivity.class, toTabs).setup().get();
        // A second tab activity built from the same intent opens on page 1, after the saved
        // answer. Back returns to the mortgage page, filled from that answer.
        page(again, 1);
        again.onBackPressed();
        MortgageFragment prefilled = (MortgageFragment) page(again, 0);
        assertEquals("200000", ((EditText) prefilled.requireView().findViewById(R.id.edLoanBalance)).getText().toString());
        type(prefilled, R.id.edApr, "4");
        tap(prefilled, R.id.btnNext);
        page(again, 1);
        List<GetSavingsResultsModel> results = api.getSavingsFlow("7", token).blockingFirst().getResults();
        // A single result whose APR is now 4 shows the second save updated the first answer
        // instead of adding another.
        assertEquals(1, results.size());
        assertEquals("4", results.get(0).getLoan_percentage());
    }

    @Test
    public void theResultsScheduledCallOpensCallScheduled() throws Exception {
        SavingSuccessActivity result = Robolectric.buildActivity(SavingSuccessActivity.class,
                new Intent().putExtra("checklist_id", "7-2")).setup().get();
        // The schedule button is used only after the success URL and the move id have loaded.
        awaitAsClockRuns(() -> !result.getSuccessUrl().isEmpty() && !result.getMoveId().isEmpty());

        result.findViewById(R.id.btnScheduleCall).performClick();
        Intent web = shadowOf(result).getNextStartedActivityForResult().intent;
        // The for-result launch also sits in the plain started queue. Taking it there leaves that
        // queue holding only later starts.
        shadowOf(result).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        String scheduler = web.getStringExtra("savingsuccess");
        // The test posts a start_time to the scheduler URL through the app's own HTTP client, then
        // delivers RESULT_OK from the web screen.
        ServiceLocator.getClient().callFactory().newCall(new Request.Builder().url(scheduler)
                .post(new FormBody.Builder().add("start_time", "2030-03-05T14:30").build()).build()).execute().close();
        shadowOf(result).receiveResult(web, Activity.RESULT_OK, new Intent());
        awaitAsClockRuns(() -> shadowOf(result).peekNextStartedActivity() != null);
        Intent scheduled = shadowOf(result).getNextStartedActivity();
        assertEquals(CallScheduledActivity.class.getName(), scheduled.getComponent().getClassName());
        // The time posted without seconds must come back with ":00" added.
        assertEquals("2030-03-05T14:30:00", scheduled.getStringExtra("date"));

        result.findViewById(R.id.tvDontUtilityProvider).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void callScheduledSetsTheChecklistItemTo100() throws Exception {
        CallScheduledActivity scheduled = Robolectric.buildActivity(CallScheduledActivity.class,
                new Intent().putExtra("checklist_id", "7-2").putExtra("date", "2030-03-05T14:30:00")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The date must show as day, month abbreviation and year; the item must reach 100 and the
        // screen stay open.
        assertEquals("05 Mar 2030", ((TextView) scheduled.findViewById(R.id.tvDateValue)).getText().toString());
        assertEquals("100", progress("7-2"));
        assertFalse(scheduled.isFinishing());
        scheduled.findViewById(R.id.btnGoToPros).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(scheduled).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCallAtHalfPastNoonShowsPm() throws Exception {
        CallScheduledActivity scheduled = Robolectric.buildActivity(CallScheduledActivity.class,
                new Intent().putExtra("checklist_id", "7-2").putExtra("date", "2030-03-05T12:30:00")).setup().get();
        // Hour 12 in 12-hour form is shown as 12 with PM, not 00 or AM.
        assertEquals("12:30 PM", ((TextView) scheduled.findViewById(R.id.tvTimeValue)).getText().toString());
    }
}
