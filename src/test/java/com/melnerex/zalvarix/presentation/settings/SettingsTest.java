package com.melnerex.zalvarix.presentation.settings;

import static com.melnerex.zalvarix.presentation.settings.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;
import backend.BackendStandIn;
import com.melnerex.zalvarix.common.AppApplication;
import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse;
import com.melnerex.zalvarix.presentation.realtor_profile.DravoLorActivity;
import com.melnerex.zalvarix.presentation.settings.communication_preference.CommunicationPreferenceActivity;
import com.zalvarix.realtyonegroup.R;
import java.time.Duration;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Issue 16: the settings screen (HomeFragment's profile icon) and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = SignedIn.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void clientSettingsShowTheUserAndOpenTheAccountLinks() throws Exception {
        SignedIn.client();
        DravoLorActivity activity = Robolectric.buildActivity(DravoLorActivity.class).setup().get();
        TextView name = activity.findViewById(R.id.tvSettingsUserName);
        await(() -> name.getText().toString().equals("Sam Client"));

        activity.findViewById(R.id.tvSettingsAccount).performClick();
        assertEquals("com.melnerex.zalvarix.presentation.settings.SettingsDetailActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.tvSettingsCommunicationPre).performClick();
        Intent preference = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommunicationPreferenceActivity.class.getName(), preference.getComponent().getClassName());
        assertFalse(preference.getBooleanExtra("isFromSignUp", true));
    }

    @Test
    public void realtorSettingsShowTheirCardAndItsActionsStartIntents() throws Exception {
        SignedIn.realtor();
        DravoLorActivity activity = Robolectric.buildActivity(DravoLorActivity.class).setup().get();
        TextView phone = activity.findViewById(R.id.tvPhone);
        await(() -> phone.getText().length() > 0);
        assertEquals("Jordan Avery", ((TextView) activity.findViewById(R.id.tvUserName)).getText().toString());
        assertEquals("jordan.avery@summit.example.com", ((TextView) activity.findViewById(R.id.tvUserEmailId)).getText().toString());
        assertEquals("Address: 120 Main St, Springfield", ((TextView) activity.findViewById(R.id.tvAddress)).getText().toString());

        activity.findViewById(R.id.ivProfileCall).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:555-0140"), call.getData());

        activity.findViewById(R.id.ivProfileShare).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("You've been invited to"));
    }

    @Test
    public void communicationPreferenceIsSavedOnTheServerAndLocally() throws Exception {
        InsertRegistrationFormResponse user = SignedIn.client();
        DravoLorActivity settings = Robolectric.buildActivity(DravoLorActivity.class).setup().get();
        TextView name = settings.findViewById(R.id.tvSettingsUserName);
        await(() -> name.getText().toString().equals("Sam Client"));
        settings.findViewById(R.id.tvSettingsCommunicationPre).performClick();
        CommunicationPreferenceActivity activity = Robolectric.buildActivity(CommunicationPreferenceActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        await(() -> activity.getEmailSelected());

        activity.findViewById(R.id.llCall).performClick();
        activity.findViewById(R.id.btnSavePreference).performClick();
        await(() -> activity.getList().size() == 2 && stored()[0] != null && stored()[0].length == 2);

        assertEquals(Arrays.asList("Email", "Phone"), Arrays.asList(stored()[0]));
        assertEquals(Arrays.asList("Email", "Phone"), Arrays.asList(SignedIn.api()
                .loginMobileUser(user.getEmail(), "realtyonegroup-summit", "jordan-avery", "Move2024!").blockingFirst()
                .getCommunication_preference()));
    }

    private static String[][] stored() {
        String[][] preference = new String[1][];
        try {
            SignedIn.onDbThread(() -> preference[0] = AppApplication.getUserInfoDao().getRegistrationForm().getCommunication_preference());
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return preference;
    }
}
