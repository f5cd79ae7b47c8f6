package com.melnerex.zalvarix.presentation.saving_flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.melnerex.zalvarix.presentation.settings.SignedIn.awaitAsClockRuns;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;
import app.garvovia.ui.HomeInsuranceFragment;
import app.garvovia.ui.HomeSecurityFragment;
import app.garvovia.ui.InternetCableFragment;
import app.garvovia.ui.MortgageFragment;
import app.garvovia.ui.UtilitiesFragment;
import app.network.ServiceLocator;
import com.melnerex.zalvarix.presentation.settings.SignedIn;
import com.melnerex.zalvarix.common.AppApplication;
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

/** The savings jobs, through the screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SavingsTest {

    @Rule
    public final SignedIn.Backend backend = new SignedIn.Backend();
    private ApiService api;
    private String token;

    @Before
    public void signInWithAMove() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        api = SignedIn.api();
        token = "token " + SignedIn.client().getToken();
        AppApplication.getAppDatabase().getOpenHelper().getWritableDatabase().execSQL(
                "INSERT OR REPLACE INTO Move_Response (id, moveSize, hashCode, source, destination, full_service_scheduler_url,"
                        + " assigned_concierge) VALUES (?, ?, ?, ?, ?, ?, ?)",
                new Object[] {7, "Default", "h7", city("33101", "Bayview"), city("62701", "Springfield"),
                    backend.standIn().baseUrl() + "scheduler/h7/", "{}"});
    }

    @After
    public void stop() {
        RxJavaPlugins.reset();
    }

    private static String city(String zip, String name) {
        return "{\"id\":\"1\",\"zip_code\":\"" + zip + "\",\"lookup_name\":\"x\",\"city_name\":\"" + name + "\"}";
    }

    private static Fragment page(GarvoViaTabActivity tab, int index) throws Exception {
        awaitAsClockRuns(() -> ((ViewPager2) tab.findViewById(R.id.viewPager)).getCurrentItem() == index
                && tab.getSupportFragmentManager().findFragmentByTag("f" + index) != null
                && tab.getSupportFragmentManager().findFragmentByTag("f" + index).getView() != null);
        return tab.getSupportFragmentManager().findFragmentByTag("f" + index);
    }

    private GetSavingsResultsModel saved(String service) {
        for (GetSavingsResultsModel saving : api.getSavingsFlow("7", token).blockingFirst().getResults()) {
            if (saving.getService().equals(service)) {
                return saving;
            }
        }
        return null;
    }

    private String progress(String checklistId) {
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

    @Test
    public void startSavingThenEachPagePostsItsAnswersAndHoldOnFollows() throws Exception {
        StartSavingActivity start = Robolectric.buildActivity(StartSavingActivity.class,
                new Intent().putExtra("move_checklist_id", "7-2")).setup().get();
        awaitAsClockRuns(() -> start.getEnergyProviders().size() == 1);
        start.findViewById(R.id.btnGetStarted).performClick();
        Intent toTabs = shadowOf(start).getNextStartedActivity();
        assertTrue(toTabs.getBooleanExtra("intent_is_gas_found", false));
        GarvoViaTabActivity tab = Robolectric.buildActivity(GarvoViaTabActivity.class, toTabs).setup().get();

        MortgageFragment mortgage = (MortgageFragment) page(tab, 0);
        type(mortgage, R.id.edLoanBalance, "300000");
        type(mortgage, R.id.edApr, "6.5");
        mortgage.requireView().findViewById(R.id.edLoanTerm).performClick();
        mortgage.onTitledCategorySelected("30 Years", "Select loan term");
        mortgage.requireView().findViewById(R.id.btnNext).performClick();
        HomeInsuranceFragment insurance = (HomeInsuranceFragment) page(tab, 1);
        assertEquals("1896.20", saved("Mortgage").getMonthly_payment());
        assertEquals(30, saved("Mortgage").getAmort_chart().size());

        awaitAsClockRuns(() -> insurance.getProviders().size() == 2);
        type(insurance, R.id.edDeductible, "1000");
        type(insurance, R.id.edPaying, "1200");
        insurance.requireView().findViewById(R.id.tvServiceProvider).performClick();
        insurance.onProviderSelected(insurance.getProviders().get(0));
        insurance.requireView().findViewById(R.id.btnNext).performClick();
        InternetCableFragment internet = (InternetCableFragment) page(tab, 2);
        assertEquals("Keystone Home Insurance", saved("Home Insurance").getProvider());
        assertEquals("40", progress("7-2"));

        awaitAsClockRuns(() -> internet.getProviderList().size() == 2);
        ((CheckBox) internet.requireView().findViewById(R.id.cbInternet)).setChecked(true);
        internet.requireView().findViewById(R.id.tvServiceProvider).performClick();
        internet.onProviderSelected(internet.getProviderList().get(1));
        type(internet, R.id.edPaying, "80");
        internet.requireView().findViewById(R.id.btnNext).performClick();
        HomeSecurityFragment security = (HomeSecurityFragment) page(tab, 3);
        assertEquals("internet", saved("Internet & Cable").getServices_brought());
        assertEquals("60", progress("7-2"));

        security.requireView().findViewById(R.id.tvSecurityProviderValue).performClick();
        security.onItemClick(api.getSecurityProviders(token).blockingFirst().get(0));
        type(security, R.id.edPaying1, "40");
        security.requireView().findViewById(R.id.btnNext).performClick();
        UtilitiesFragment utilities = (UtilitiesFragment) page(tab, 4);
        assertEquals("Sentinel Alarm", saved("Home Security").getProvider());

        awaitAsClockRuns(() -> utilities.getGasProviders().size() == 1);
        utilities.requireView().findViewById(R.id.rlElectricityProvider).performClick();
        utilities.onTitledCategorySelected("Springfield Power", "Select electricity provider");
        utilities.requireView().findViewById(R.id.rlGasProvider).performClick();
        utilities.onTitledCategorySelected("Prairie Gas", "Select gas provider");
        type(utilities, R.id.edPaying, "95");
        type(utilities, R.id.edPayingGas, "0");
        utilities.requireView().findViewById(R.id.btnFinishSaving).performClick();
        assertEquals("Amount you are paying must be more than 0",
                ((EditText) utilities.requireView().findViewById(R.id.edPayingGas)).getError().toString());
        type(utilities, R.id.edPayingGas, "45");
        utilities.requireView().findViewById(R.id.btnFinishSaving).performClick();
        awaitAsClockRuns(() -> shadowOf(tab).peekNextStartedActivity() != null);
        Intent holdOn = shadowOf(tab).getNextStartedActivity();
        assertEquals(HoldOnSavingActivity.class.getName(), holdOn.getComponent().getClassName());
        assertEquals("7-2", holdOn.getStringExtra("checklist_id"));
        assertEquals("45", saved("Utilities").getPrice());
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
        mortgage.requireView().findViewById(R.id.edLoanTerm).performClick();
        mortgage.onTitledCategorySelected("15 Years", "Select loan term");
        mortgage.requireView().findViewById(R.id.btnNext).performClick();
        page(first, 1);

        GarvoViaTabActivity again = Robolectric.buildActivity(GarvoViaTabActivity.class, toTabs).setup().get();
        page(again, 1);
        again.onBackPressed();
        MortgageFragment prefilled = (MortgageFragment) page(again, 0);
        assertEquals("200000", ((EditText) prefilled.requireView().findViewById(R.id.edLoanBalance)).getText().toString());
        type(prefilled, R.id.edApr, "4");
        prefilled.requireView().findViewById(R.id.btnNext).performClick();
        page(again, 1);
        List<GetSavingsResultsModel> results = api.getSavingsFlow("7", token).blockingFirst().getResults();
        assertEquals(1, results.size());
        assertEquals("4", results.get(0).getLoan_percentage());
    }

    @Test
    public void holdOnShowsTheResultThenTheScheduledCallOpensCallScheduled() throws Exception {
        HoldOnSavingActivity holdOn = Robolectric.buildActivity(HoldOnSavingActivity.class,
                new Intent().putExtra("checklist_id", "7-2")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent toResult = shadowOf(holdOn).getNextStartedActivity();
        SavingSuccessActivity result = Robolectric.buildActivity(SavingSuccessActivity.class, toResult).setup().get();
        awaitAsClockRuns(() -> !result.getSuccessUrl().isEmpty() && "h7".equals(result.getMoveId()));

        result.findViewById(R.id.btnScheduleCall).performClick();
        Intent web = shadowOf(result).getNextStartedActivityForResult().intent;
        shadowOf(result).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        String scheduler = web.getStringExtra("savingsuccess");
        ServiceLocator.getClient().callFactory().newCall(new Request.Builder().url(scheduler)
                .post(new FormBody.Builder().add("start_time", "2030-03-05T14:30").build()).build()).execute().close();
        shadowOf(result).receiveResult(web, Activity.RESULT_OK, new Intent());
        awaitAsClockRuns(() -> shadowOf(result).peekNextStartedActivity() != null);
        Intent scheduled = shadowOf(result).getNextStartedActivity();
        assertEquals(CallScheduledActivity.class.getName(), scheduled.getComponent().getClassName());
        assertEquals("2030-03-05T14:30:00", scheduled.getStringExtra("date"));

        result.findViewById(R.id.tvDontUtilityProvider).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void callScheduledSetsTheChecklistItemTo100() throws Exception {
        CallScheduledActivity scheduled = Robolectric.buildActivity(CallScheduledActivity.class,
                new Intent().putExtra("checklist_id", "7-2").putExtra("date", "2030-03-05T14:30:00")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("05 Mar 2030", ((TextView) scheduled.findViewById(R.id.tvDateValue)).getText().toString());
        assertEquals("100", progress("7-2"));
        assertFalse(scheduled.isFinishing());
        scheduled.findViewById(R.id.btnGoToPros).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(scheduled).getNextStartedActivity().getComponent().getClassName());
    }
}
