package com.melnerex.zalvarix.presentation.location;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.location.LocationTable;
import backend.BackendStandIn;
import com.melnerex.zalvarix.common.AppApplication;
import com.melnerex.zalvarix.model.MoveAddressResponse.MoveAddressResponse;
import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse;
import com.melnerex.zalvarix.presentation.settings.SignedIn;
import com.zalvarix.api.ApiService;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import org.junit.rules.ExternalResource;

/**
 * For the address tests: the backend stand-in with a signed-up user whose move the app keeps as
 * signing in does, a finger tap on a list row, and waits for the screens' background threads.
 */
public final class Mover extends ExternalResource {

    private BackendStandIn backend;
    public ApiService api;
    public String token;

    @Override
    protected void before() throws Throwable {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        backend = SignedIn.startBackend();
        api = SignedIn.api();
        InsertRegistrationFormResponse user = api.registerMobileUser("pat.mover@example.com", "realtyonegroup-summit",
                "Move2025!", "11", "Pat", "Mover", "555-0111", "Jordan Avery", "9 Oak Ave, Chatham, IL 62629, USA")
                .blockingFirst();
        token = "token " + user.getToken();
        AppApplication.getSharedPref().edit().putString("accessToken", user.getToken()).commit();
        // the database is not used on the main thread
        List<MoveAddressResponse> moves = api.getMoveAddress(token).blockingFirst();
        offMainThread(() -> AppApplication.getAppDatabase().moveResponseDao().insertAll(moves));
    }

    public String destination() {
        return api.getMoveAddress(token).blockingFirst().get(0).getDestinationFullAddress();
    }

    /** Stops the backend and empties the tables the tests wrote (the database outlives a test). */
    @Override
    protected void after() {
        offMainThread(() -> {
            AppApplication.getAppDatabase().moveResponseDao().deleteAll();
            AppApplication.getAppDatabase().locationDao().deleteAll();
        });
        backend.stop();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** A finger tap on the row at position (the lists react to touches, not clicks). */
    public static void tap(RecyclerView list, int position) {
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

    /** Waits until the Location table holds the address (it is written off the main thread). */
    public static void awaitSaved(String location) throws InterruptedException {
        SignedIn.await(() -> {
            List<List<LocationTable>> saved = new ArrayList<>();
            offMainThread(() -> saved.add(AppApplication.getAppDatabase().locationDao().getLocations()));
            return saved.get(0).contains(new LocationTable(location));
        });
    }

    public static void offMainThread(Runnable work) {
        Thread thread = new Thread(work);
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
