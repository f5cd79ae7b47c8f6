/*
 * Tests the realtor profile under Robolectric. Each test signs in as a client or a realtor, builds
 * the screen, waits for its content, then acts through clicks. Results are read from intents the
 * shadow activity recorded, from dialogs, shared preferences, the local database and the API.
 */
package com.melnerex.zalvarix.presentation.realtor_profile;

import static com.melnerex.zalvarix.presentation.settings.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.provider.MediaStore;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import androidx.appcompat.app.AppCompatActivity;
import com.melnerex.zalvarix.common.AppApplication;
import com.melnerex.zalvarix.presentation.login_or_signup.LoginorSignUpActivity;
import com.melnerex.zalvarix.presentation.settings.SignedIn;
import com.zalvarix.realtyonegroup.R;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

/** The client's realtor card, and logging out from the profile. */
@RunWith(RobolectricTestRunner.class)
public class RealtorProfileTest {

    /**
     * JUnit makes a new test-class instance for each test method, so each test gets its own
     * instance of this rule.
     */
    @Rule
    public final SignedIn.Backend backend = new SignedIn.Backend();

    /**
     * The fragment is added to a bare AppCompatActivity with commitNow, so its views exist when
     * the transaction returns.
     */
    @Test
    public void realtorCardLoadsFromServerIntoTheDatabaseAndEachActionStartsItsIntent() throws Exception {
        SignedIn.client();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DravoLorFragment fragment = new DravoLorFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // A non-empty call label shows the card has arrived; the name, email and address are
        // checked only after that.
        await(() -> fragment.tvCall.getText().length() > 0);
        assertEquals("Jordan Avery", fragment.tvUserName.getText().toString());
        assertEquals("jordan.avery@summit.example.com", fragment.tvEmail.getText().toString());
        assertEquals("120 Main St, Springfield", fragment.tvUserAddress.getText().toString());
        String[] stored = new String[1];
        // A one-element array carries the DAO result out of the lambda, because a lambda can only
        // capture effectively final locals.
        SignedIn.onDbThread(() -> stored[0] = AppApplication.getDravoLorDao().fetchDefaultContactName());
        assertEquals("Jordan Avery", stored[0]);

        // getNextStartedActivity removes the intent it returns, so each click below is matched to
        // exactly the start it caused.
        ShadowActivity shadow = shadowOf(host);
        fragment.ivProfileCall.performClick();
        Intent dial = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:555-0140"), dial.getData());

        fragment.ivProfileMessage.performClick();
        assertEquals(Uri.parse("smsto:555-0140"), shadow.getNextStartedActivity().getData());

        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new android.content.pm.ActivityInfo();
        mailApp.activityInfo.packageName = "mail.app";
        mailApp.activityInfo.name = "mail.app.Compose";
        // No app on the Robolectric package manager answers a mailto SENDTO intent until this
        // ResolveInfo is registered for it. The email click must then start an intent whose first
        // EXTRA_EMAIL entry is the realtor's address.
        shadowOf(host.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mailApp);
        fragment.ivProfileEmail.performClick();
        Intent mail = shadow.getNextStartedActivity();
        assertEquals("jordan.avery@summit.example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        fragment.actShare.performClick();
        // The share click starts a chooser, so the send intent itself is the one carried in the
        // chooser's EXTRA_INTENT.
        Intent share = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Jordan Avery") && text.contains("555-0140"));
    }

    @Test
    public void logoutFromTheProfileEndsTheSessionAndOpensLogin() throws Exception {
        SignedIn.client();
        DravoLorActivity activity = Robolectric.buildActivity(DravoLorActivity.class).setup().get();

        activity.findViewById(R.id.tvLogout).performClick();
        // Idling the main looper runs what the click posted, so the confirmation dialog is up
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Logout", shadowOf(confirm).getTitle().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A second idle lets the positive button's work finish before the started activity and the
        // preferences are checked.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginorSignUpActivity.class.getName(), next.getComponent().getClassName());
        // The flag is tested by masking because the intent may carry other flags besides
        // CLEAR_TASK.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Each default is the opposite of the expected value (true here, null below). A key that
        // was removed instead of overwritten therefore fails.
        assertFalse(AppApplication.getSharedPref().getBoolean("isLoggedIn", true));
        assertEquals("", AppApplication.getSharedPref().getString("accessToken", null));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void realtorPhotoTakenOnTheProfileIsUploadedSavedAndShown() throws Exception {
        SignedIn.realtor();
        SignedIn.cameraApp();
        DravoLorActivity activity = Robolectric.buildActivity(DravoLorActivity.class).setup().get();
        await(() -> ((TextView) activity.findViewById(R.id.tvPhone)).getText().length() > 0);

        // The card click opens a choice dialog, and item 0 is expected to start the camera for a
        // result.
        activity.findViewById(R.id.llRealtorUser).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Bitmap photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // The test plays the camera's part: it writes a 4×4 blue PNG to the fragment's image path
        // and returns RESULT_OK with no data intent. The photo must therefore be read from that
        // file.
        try (FileOutputStream out = new FileOutputStream(activity.getFragment().getImagePath())) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);

        // A non-empty edit_profile_pic preference marks the end of the upload. Its URL must equal
        // the contact_logo the server now lists, and the image fetched from it must still be blue
        // at pixel (0,0).
        await(() -> !AppApplication.getSharedPref().getString("edit_profile_pic", "").isEmpty());
        String url = AppApplication.getSharedPref().getString("edit_profile_pic", "");
        assertEquals(url, SignedIn.api().getRealtorList("jordan-avery").blockingFirst().get(0).getContact_logo());
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(BitmapFactory.decodeStream(in).getPixel(0, 0) == Color.BLUE);
        }
    }
}
