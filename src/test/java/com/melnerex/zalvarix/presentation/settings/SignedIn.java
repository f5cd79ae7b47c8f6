package com.melnerex.zalvarix.presentation.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import app.base.AppUtils;
import app.network.ServiceLocator;
import backend.BackendStandIn;
import com.melnerex.zalvarix.common.AppApplication;
import com.melnerex.zalvarix.model.dravoLor.ProfileDetailsResponse;
import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse;
import com.melnerex.zalvarix.presentation.home.home_activity.HomeActivity;
import com.melnerex.zalvarix.presentation.login_or_signup.LoginorSignUpActivity;
import com.melnerex.zalvarix.presentation.password.EnterPasswordActivity;
import com.zalvarix.api.ApiService;
import com.zalvarix.realtyonegroup.R;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test fixture: the backend stand-in in-process, and a client or realtor signed in through the
 * e-mail and password screens (the app stores what it keeps itself).
 */
public final class SignedIn {

    private SignedIn() {
    }

    public static BackendStandIn startBackend() throws Exception {
        BackendStandIn backend = BackendStandIn.start(0);
        AppApplication.getSharedPref().edit().clear().putString(ServiceLocator.BASE_URL, backend.baseUrl()).commit();
        // Resets the in-memory session along with the stored preferences.
        AppUtils.INSTANCE.setSessionToken("");
        AppUtils.INSTANCE.setEmailAddress("");
        // FileProvider keeps the roots it resolved for the first test; each test has its own files folder.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // sCache is private and static, so reflection is needed to reach it.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        return backend;
    }

    /** The backend stand-in around each test (a @Rule): the database is emptied before and after it, and the stand-in started and stopped. */
    public static class Backend extends ExternalResource {
        private BackendStandIn standIn;

        public BackendStandIn standIn() {
            return standIn;
        }

        @Override
        protected void before() throws Throwable {
            // The database outlives a test; work the test before left running may still have written to it.
            onDbThread(() -> AppApplication.getAppDatabase().clearAllTables());
            standIn = startBackend();
        }

        @Override
        protected void after() {
            try {
                onDbThread(() -> AppApplication.getAppDatabase().clearAllTables());
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            standIn.stop();
        }
    }

    public static ApiService api() {
        return ServiceLocator.getClient().create(ApiService.class);
    }

    /** Sam, a client with a move, signed in through the e-mail and password screens; returns the sign-in response. */
    public static InsertRegistrationFormResponse client() throws Exception {
        EnterPasswordActivity screen = signIn("sam.client@example.com", "Move2024!");
        // Home opens while the app still stores the move list off the main thread.
        await(() -> stored(() -> AppApplication.getAppDatabase().locationDao().getLocations().size() > 0));
        return screen.insertRegistrationFormResponse;
    }

    /** Jordan, a realtor, signed in through the e-mail and password screens; returns the realtor login's profile. */
    public static ProfileDetailsResponse realtor() throws Exception {
        return signIn("jordan.avery@summit.example.com", "Realtor2024!").profileDetailsResponse;
    }

    /** Types the e-mail and the password on the sign-in screens and waits for Home to be started. */
    public static EnterPasswordActivity signIn(String email, String password) throws Exception {
        EnterPasswordActivity screen = passwordScreen(email);
        ((EditText) screen.findViewById(R.id.tePassword)).setText(password);
        screen.findViewById(R.id.btnLogin).performClick();
        // Home is only queued as an intent; it is not built here.
        Intent home = next(screen);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        return screen;
    }

    /** The password screen the e-mail screen opens for a known e-mail. */
    public static EnterPasswordActivity passwordScreen(String email) throws Exception {
        // Screens started before (one queue for the whole app) are not the ones this sign-in opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        LoginorSignUpActivity login = Robolectric.buildActivity(LoginorSignUpActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edEmailAddress)).setText(email);
        login.findViewById(R.id.btnSubmit).performClick();
        // The intent next returns has already been taken off the queue.
        return Robolectric.buildActivity(EnterPasswordActivity.class, next(login)).setup().get();
    }

    /** The next activity the screen starts, waited for. */
    public static Intent next(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so it is kept in the cell.
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** A condition on what the app stored, read off the main thread. */
    public static boolean stored(BooleanSupplier condition) {
        boolean[] holds = new boolean[1];
        try {
            // If the wait is interrupted, the result stays false.
            onDbThread(() -> holds[0] = condition.getAsBoolean());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return holds[0];
    }

    /** A camera app that answers the capture intent, with the camera permission granted. */
    public static void cameraApp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        // Any names serve here; the capture intent only needs an activity that resolves.
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /** The database refuses the main thread, as it does in the app. */
    public static void onDbThread(Runnable work) throws InterruptedException {
        Thread thread = new Thread(work);
        thread.start();
        // join makes the call synchronous. An exception thrown in the work does not reach the
        // caller, who then sees the cell unchanged.
        thread.join();
    }

    /** Runs the main looper until the condition holds (the code works on threads and the network). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // The limit is 30 s; the 20 ms sleep gives background threads and the network time to
        // progress between idles.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws, which ends the loop.
                fail("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** As await, with the main looper's clock moved on 100 ms each round (the screens' delayed posts run too). */
    public static void awaitAsClockRuns(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        // The condition is checked before the clock moves; after the deadline, the final check
        // below reports the failure.
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue("condition not reached", condition.call());
    }
}
