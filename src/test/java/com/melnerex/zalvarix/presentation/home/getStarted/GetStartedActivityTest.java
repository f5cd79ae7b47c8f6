/*
 * Checks the get-started intro screen under Robolectric, with the SignedIn.Backend rule running
 * and RxJava schedulers set to trampoline for the test. Each of the terms text's two clickable
 * spans opens WebViewActivity with its page in an extra. The get-started button opens the sign-in
 * screen and records in shared preferences that the intro has been passed.
 */
package com.melnerex.zalvarix.presentation.home.getStarted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;
import com.melnerex.zalvarix.common.AppApplication;
import com.melnerex.zalvarix.presentation.login_or_signup.LoginorSignUpActivity;
import com.melnerex.zalvarix.presentation.web_view.WebViewActivity;
import com.zalvarix.realtyonegroup.R;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import org.junit.After;
import org.junit.Before;
import com.melnerex.zalvarix.presentation.settings.SignedIn;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The get-started intro: its terms and privacy links open the brand's pages; the button goes on to sign-in. */
@RunWith(RobolectricTestRunner.class)
public class GetStartedActivityTest {

    @Rule
    public final SignedIn.Backend backend = new SignedIn.Backend();

    @Before
    public void startBackend() throws Exception {
        // Trampoline schedulers make any Rx work the screen starts run inline on the calling
        // thread; stop() resets them so other classes get the defaults.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void stop() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void linksOpenTheBrandsTermsAndPrivacyAndTheButtonGoesToSignIn() {
        GetStartedActivity activity = Robolectric.buildActivity(GetStartedActivity.class).setup().get();
        // Drains tasks posted during setup before the terms text and its spans are read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView links = activity.findViewById(R.id.tvTermsCondition);
        // The spans are taken over the whole text; the test relies on the first being the terms
        // link and the second the privacy link.
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.getText().length(), ClickableSpan.class);

        // Calling onClick directly fires the link without simulating a touch on the text.
        spans[0].onClick(links);
        Intent terms = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("https://www.realtyonegroup.example/terms-of-use", terms.getStringExtra("termsandcondition"));
        spans[1].onClick(links);
        assertEquals("https://www.realtyonegroup.example/privacy-policy",
                shadowOf(activity).getNextStartedActivity().getStringExtra("privacyurl"));

        activity.findViewById(R.id.btnGetStarted).performClick();
        assertEquals(LoginorSignUpActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Reading with false as the default means the assertion only passes if the button stored
        // the flag as true.
        assertTrue(AppApplication.getSharedPref().getBoolean("appInstalledFirstTime", false));
    }
}
