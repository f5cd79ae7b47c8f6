package com.melnerex.zalvarix.presentation.update_address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.location.LocationTable;
import app.network.ServiceLocator;
import backend.BackendStandIn;
import com.melnerex.zalvarix.common.AppApplication;
import com.melnerex.zalvarix.model.MoveAddressResponse.MoveAddressResponse;
import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse;
import com.melnerex.zalvarix.presentation.home.home_activity.HomeActivity;
import com.zalvarix.api.ApiService;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Updating the move's destination: type part of an address, pick a suggestion, send it. */
@RunWith(RobolectricTestRunner.class)
public class UpdateLocationActivityTest {

    private BackendStandIn backend;
    private ApiService api;
    private String token;

    @Before
    public void signUpMover() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        backend = BackendStandIn.start(0);
        AppApplication.getSharedPref().edit().putString(ServiceLocator.BASE_URL, backend.baseUrl()).commit();
        api = ServiceLocator.getClient().create(ApiService.class);
        InsertRegistrationFormResponse user = api.registerMobileUser("pat.mover@example.com", "realtyonegroup-summit",
                "Move2025!", "11", "Pat", "Mover", "555-0111", "Jordan Avery", "9 Oak Ave, Chatham, IL 62629, USA")
                .blockingFirst();
        token = "token " + user.getToken();
        AppApplication.getSharedPref().edit().putString("accessToken", user.getToken()).commit();
        // what signing in keeps of the user's moves (the database is not used on the main thread)
        List<MoveAddressResponse> moves = api.getMoveAddress(token).blockingFirst();
        offMainThread(() -> AppApplication.getAppDatabase().moveResponseDao().insertAll(moves));
    }

    @After
    public void stop() {
        backend.stop();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void pickedSuggestionBecomesTheMovesDestination() throws Exception {
        UpdateLocationActivity activity = open();
        activity.binding.addressInput.setText("lake st chicago");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.binding.rvLocation;
        assertEquals(1, list.getAdapter().getItemCount());

        tap(list, 0);
        assertEquals("77 Lake St, Chicago, IL 60601, USA", activity.binding.addressInput.getText().toString());
        activity.binding.updateButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        MoveAddressResponse move = api.getMoveAddress(token).blockingFirst().get(0);
        assertEquals("77 Lake St, Chicago, IL 60601, USA", move.getDestinationFullAddress());
        assertEquals("77 Lake St, Chicago, IL 60601, USA",
                AppApplication.getSharedPref().getString("destination_full_address_location", ""));
        assertTrue(waitForLocation("77 Lake St, Chicago, IL 60601, USA"));
    }

    @Test
    public void nothingPickedOrUnknownMoveShowsTheError() throws Exception {
        UpdateLocationActivity activity = open();
        activity.binding.updateButton.performClick();
        assertEquals("Location cannot be empty", message());

        // a move the server does not know (another user's id) is refused
        activity.getViewModel().setMoveId("999");
        activity.binding.addressInput.setText("oak ave");
        shadowOf(Looper.getMainLooper()).idle();
        tap(activity.binding.rvLocation, 0);
        activity.binding.updateButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(message().contains("404"));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    private UpdateLocationActivity open() throws InterruptedException {
        UpdateLocationActivity activity = Robolectric.buildActivity(UpdateLocationActivity.class).setup().get();
        // the view model reads the stored move's id off the main thread
        for (int i = 0; i < 200 && activity.getViewModel().getMoveId().isEmpty(); i++) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String message() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        return shadowOf(dialog).getMessage().toString();
    }

    /** A finger tap on the row at position (the list reacts to touches, not clicks). */
    static void tap(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + 1;
        float y = row.getTop() + 1;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean waitForLocation(String location) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            List<List<LocationTable>> saved = new java.util.ArrayList<>();
            offMainThread(() -> saved.add(AppApplication.getAppDatabase().locationDao().getLocations()));
            if (saved.get(0).contains(new LocationTable(location))) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    static void offMainThread(Runnable work) throws InterruptedException {
        Thread thread = new Thread(work);
        thread.start();
        thread.join();
    }
}
