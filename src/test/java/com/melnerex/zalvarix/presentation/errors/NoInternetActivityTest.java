/*
 * Drives the no-internet error screen end to end under Robolectric. The first test makes a
 * web-view screen handle a connection failure, takes the intent it starts and builds
 * NoInternetActivity from it, then reloads while the default network is present. The second test
 * clears all networks, so reloading only shows a toast. It then reuses the same intent with a
 * server-error text to get the 500 panel instead.
 */
package com.melnerex.zalvarix.presentation.errors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import app.base.BaseActivity;
import com.melnerex.zalvarix.presentation.home.home_activity.HomeActivity;
import com.melnerex.zalvarix.presentation.web_view.WebViewActivity;
import com.zalvarix.realtyonegroup.R;
import java.net.ConnectException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A network failure on a screen opens the no-internet screen; reloading with a network goes home. */
@RunWith(RobolectricTestRunner.class)
public class NoInternetActivityTest {

    @Test
    public void networkFailureOpensNoInternetAndReloadGoesHome() {
        BaseActivity screen = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        // A ConnectException is expected to return an empty message while the screen starts the
        // no-internet screen and finishes itself; the anonymous ErrorListener overrides nothing.
        assertEquals("", screen.handleError(new ConnectException(), screen, new BaseActivity.ErrorListener() { }));
        Intent noInternet = shadowOf(screen).getNextStartedActivity();
        assertEquals(NoInternetActivity.class.getName(), noInternet.getComponent().getClassName());
        assertTrue(screen.isFinishing());

        // Building from the captured intent hands the new screen whatever extras handleError put
        // on it.
        NoInternetActivity activity = Robolectric.buildActivity(NoInternetActivity.class, noInternet).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlNoInternet).getVisibility());
        // Nothing clears the networks in this test, so the reload goes on to home and finishes the
        // error screen.
        activity.findViewById(R.id.tvReloadPage).performClick();
        assertEquals(HomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reloadWithoutNetworkStaysAndServerErrorShowsItsPanel() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Must run before the screen is built and clicked, so that its connectivity check finds no
        // network.
        shadowOf(manager).clearAllNetworks();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoInternetActivity.class)
                .putExtra("intent_no_internet", RuntimeEnvironment.getApplication().getString(R.string.str_no_internet));
        NoInternetActivity activity = Robolectric.buildActivity(NoInternetActivity.class, intent).setup().get();
        activity.findViewById(R.id.tvReloadPage).performClick();
        assertEquals("Please turn on the internet", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The same intent is reused with the extra overwritten; with this text in place of the
        // no-internet string, the screen shows rl500 and hides rlNoInternet.
        intent.putExtra("intent_no_internet", "HTTP 500 Internal Server Error");
        NoInternetActivity server = Robolectric.buildActivity(NoInternetActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, server.findViewById(R.id.rl500).getVisibility());
        assertEquals(View.GONE, server.findViewById(R.id.rlNoInternet).getVisibility());
        server.findViewById(R.id.tv500Refresh).performClick();
        // Refresh on the server-error panel is only checked to finish the screen; no next screen
        // is asserted.
        assertTrue(server.isFinishing());
    }
}
