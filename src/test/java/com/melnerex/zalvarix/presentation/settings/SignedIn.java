package com.melnerex.zalvarix.presentation.settings;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.MediaStore;
import app.base.AppUtils;
import app.network.ServiceLocator;
import backend.BackendStandIn;
import com.melnerex.zalvarix.common.AppApplication;
import com.melnerex.zalvarix.model.CheckUserExistanceResponse;
import com.melnerex.zalvarix.model.dravoLor.ProfileDetailsResponse;
import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse;
import com.zalvarix.api.ApiService;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/**
 * Test fixture: the backend stand-in in-process, and a client or realtor signed in with what the
 * sign-in screens leave behind (settings, the stored user record and the user-existence row).
 */
public final class SignedIn {

    private SignedIn() {
    }

    public static BackendStandIn startBackend() throws Exception {
        BackendStandIn backend = BackendStandIn.start(0);
        AppApplication.getSharedPref().edit().clear().putString(ServiceLocator.BASE_URL, backend.baseUrl()).commit();
        AppUtils.INSTANCE.setSessionToken("");
        // FileProvider keeps the roots it resolved for the first test; each test has its own files folder.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        return backend;
    }

    /** The backend stand-in around each test (a @Rule): the database is emptied before and after it, and the stand-in started and stopped. */
    public static final class Backend extends ExternalResource {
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

    public static InsertRegistrationFormResponse client() throws Exception {
        InsertRegistrationFormResponse user = api()
                .loginMobileUser("sam.client@example.com", "realtyonegroup-summit", "jordan-avery", "Move2024!").blockingFirst();
        AppApplication.getSharedPref().edit().putString("accessToken", user.getToken()).putString("clienttype", "1")
                .putString("edit_email_end", user.getEmail()).putString("edit_phone_end", user.getPhone()).commit();
        AppUtils.INSTANCE.setUserId(user.getId());
        store(user, new CheckUserExistanceResponse(user.getId(), "Email provided exists with brokerage", "jordan-avery",
                "Client", "realtyonegroup-summit", "Sam", "Client"));
        return user;
    }

    public static ProfileDetailsResponse realtor() throws Exception {
        ProfileDetailsResponse profile = api()
                .realtorLogin("jordan.avery@summit.example.com", "realtyonegroup-summit", "Realtor2024!").blockingFirst();
        AppApplication.getSharedPref().edit().putString("accessToken", profile.getUser().getToken())
                .putString("clienttype", "2").putString("realtorId", profile.getId())
                .putString("edit_name", profile.getContact_name()).putString("edit_email", profile.getUser().getEmail())
                .putString("edit_phone", profile.getUser().getPhone()).putString("edit_address", profile.getAddress()).commit();
        store(null, new CheckUserExistanceResponse(profile.getUser().getId(), "Email provided exists with brokerage",
                "jordan-avery", "Realtor", "realtyonegroup-summit", "Jordan", "Avery"));
        return profile;
    }

    /** A camera app that answers the capture intent, with the camera permission granted. */
    public static void cameraApp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /** The database refuses the main thread, as it does in the app. */
    public static void onDbThread(Runnable work) throws InterruptedException {
        Thread thread = new Thread(work);
        thread.start();
        thread.join();
    }

    private static void store(InsertRegistrationFormResponse user, CheckUserExistanceResponse existence) throws Exception {
        onDbThread(() -> {
            if (user != null) {
                AppApplication.getUserInfoDao().insertRegistrationForm(user);
            }
            AppApplication.getIsUserExistDao().insert(existence);
        });
    }

    /** Runs the main looper until the condition holds (the code works on threads and the network). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** As await, with the main looper's clock moved on 100 ms each round (the screens' delayed posts run too). */
    public static void awaitAsClockRuns(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue("condition not reached", condition.call());
    }
}
