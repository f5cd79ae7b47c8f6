package com.melnerex.zalvarix.presentation.location;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.location.LocationTable;
import com.melnerex.zalvarix.common.AppApplication;
import com.melnerex.zalvarix.presentation.settings.SignedIn;
import com.zalvarix.api.ApiService;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;

/**
 * For the address tests: the backend stand-in with Sam signed in through the screens (the app keeps
 * his move), a finger tap on a list row, and waits for the screens' background threads.
 */
public final class Mover extends SignedIn.Backend {

    public ApiService api;
    public String token;

    @Override
    protected void before() throws Throwable {
        super.before();
        // The API takes the client's token with "token " in front of it.
        token = "token " + SignedIn.client().getToken();
        api = SignedIn.api();
        // Rx io and main-thread work run inline on the calling thread, so a screen's request
        // completes within the step that started it.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    public String destination() {
        // Reads only the first move. This throws if the client has none.
        return api.getMoveAddress(token).blockingFirst().get(0).getDestinationFullAddress();
    }

    @Override
    protected void after() {
        super.after();
        // The handlers are reset after each test so inline scheduling does not carry into other
        // tests.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** A finger tap on the row at position (the lists react to touches, not clicks). */
    public static void tap(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // Rows exist only after measure and layout. The fixed 480x800 size gives the first rows
        // room to be placed.
        list.layout(0, 0, 480, 800);
        View row = list.getLayoutManager().findViewByPosition(position);
        // One pixel inside the row's top-left corner, so the touch falls on this row and not on an
        // edge or a neighbour.
        float x = row.getLeft() + 1;
        float y = row.getTop() + 1;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A matching UP 10 ms after the DOWN, at the same point, reads as a tap rather than a drag
        // or a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the Location table holds the address (it is written off the main thread). */
    public static void awaitSaved(String location) throws InterruptedException {
        SignedIn.await(() -> {
            List<List<LocationTable>> saved = new ArrayList<>();
            // The DAO is called on another thread, and that thread is joined, so the list is in
            // place before it is checked.
            offMainThread(() -> saved.add(AppApplication.getAppDatabase().locationDao().getLocations()));
            // The match depends on LocationTable's equals.
            return saved.get(0).contains(new LocationTable(location));
        });
    }

    public static void offMainThread(Runnable work) {
        Thread thread = new Thread(work);
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            // An interrupt becomes an unchecked exception, so Runnable-based callers need no
            // throws clause.
            throw new IllegalStateException(e);
        }
    }
}
