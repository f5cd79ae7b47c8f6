/*
 * Drives SplashActivity through its delay under two stored login states and checks which screen it
 * starts. Each test commits the flags before the splash is built, so they are in place whenever
 * the splash reads them. The Backend rule clears shared preferences and the database around each
 * test, so one test's login flag never reaches the next.
 */
package com.melnerex.zalvarix.presentation.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.melnerex.zalvarix.common.AppApplication;
import com.melnerex.zalvarix.presentation.home.home_activity.HomeActivity;
import com.melnerex.zalvarix.presentation.login_or_signup.LoginorSignUpActivity;
import com.zalvarix.realtyonegroup.R;
import java.time.Duration;
import com.melnerex.zalvarix.presentation.settings.SignedIn;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** After its delay the splash routes by the stored login state: to the email screen, or home. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule
    public final SignedIn.Backend backend = new SignedIn.Backend();

    @Test
    public void loggedOutLeadsToTheEmailScreen() {
        Intent next = routeFromSplash(false);
        assertEquals(LoginorSignUpActivity.class.getName(), next.getComponent().getClassName());

        // The returned intent is only recorded, not started; building the activity from it shows
        // that the email field really appears.
        LoginorSignUpActivity login = Robolectric.buildActivity(LoginorSignUpActivity.class, next).setup().get();
        View email = login.findViewById(R.id.edEmailAddress);
        assertTrue(email.isShown());
    }

    @Test
    public void loggedInLeadsToHome() {
        Intent next = routeFromSplash(true);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * commit writes synchronously, so the values are stored before the next line builds the
     * splash.
     */
    private static Intent routeFromSplash(boolean loggedIn) {
        AppApplication.getSharedPref().edit()
                .putBoolean("appInstalledFirstTime", false)
                .putBoolean("isLoggedIn", loggedIn)
                .commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The main looper is paused, so nothing posted with a delay runs until its clock moves;
        // moving it by exactly the view model's delay runs the routing post, and a shorter idle
        // would leave no started activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(splash.splashViewModel.getSplashDelay()));
        return shadowOf(splash).getNextStartedActivity();
    }
}
