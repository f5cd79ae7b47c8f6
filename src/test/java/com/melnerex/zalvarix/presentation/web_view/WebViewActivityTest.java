/*
 * Checks which URL the in-app browser passes to its WebView and which toolbar title it shows for
 * each intent extra it accepts, and that the partner fragment loads its site. Robolectric's shadow
 * WebView records the last URL given to loadUrl without fetching anything. open() builds the
 * activity from an intent with a single extra, and loaded() and title() read back the WebView and
 * the toolbar text.
 */
package com.melnerex.zalvarix.presentation.web_view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.melnerex.zalvarix.presentation.windermere.WindermereFragment;
import com.zalvarix.realtyonegroup.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The in-app browser loads the page it is given (checked, not fetched) under the matching title. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void termsPrivacyAndGuidePagesLoadInTheWebView() {
        // The extra's key chooses the title as well as the page: termsandcondition pairs with the
        // terms string resource.
        WebViewActivity terms = open("termsandcondition", "https://www.realtyonegroup.example/terms-of-use");
        assertEquals("https://www.realtyonegroup.example/terms-of-use", loaded(terms));
        assertEquals(terms.getString(R.string.str_termscondition), title(terms));

        // a PDF goes through the document viewer
        WebViewActivity privacy = open("privacyurl", "https://www.realtyonegroup.example/privacy.pdf");
        // The .pdf address becomes the url parameter of the viewer address, unencoded, as the
        // expected string shows.
        assertEquals("https://docs.google.com/gview?embedded=true&url=https://www.realtyonegroup.example/privacy.pdf",
                loaded(privacy));
        assertEquals(privacy.getString(R.string.str_privacypolicy), title(privacy));

        // For checklist, the title comes from a second extra, checklist_title, not from a string
        // resource.
        Intent guide = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("checklist", "https://www.realtyonegroup.example/moving-guide")
                .putExtra("checklist_title", "Moving guide");
        WebViewActivity checklist = Robolectric.buildActivity(WebViewActivity.class, guide).setup().get();
        assertEquals("https://www.realtyonegroup.example/moving-guide", loaded(checklist));
        assertEquals("Moving guide", title(checklist));
    }

    @Test
    public void partnerTabLoadsThePartnerSite() {
        // A bare AppCompatActivity hosts the fragment; commitNow adds it synchronously, so its
        // view exists on the next line.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WindermereFragment fragment = new WindermereFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        WebView webView = fragment.requireView().findViewById(R.id.webview);
        // The fragment is created without arguments, so the address it loads comes from the
        // fragment itself.
        assertEquals("https://www.homes.example/", shadowOf(webView).getLastLoadedUrl());
    }

    private static WebViewActivity open(String extra, String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra(extra, url);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private static String loaded(WebViewActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    private static String title(WebViewActivity activity) {
        return ((TextView) activity.findViewById(R.id.actToolbarTitleText)).getText().toString();
    }
}
