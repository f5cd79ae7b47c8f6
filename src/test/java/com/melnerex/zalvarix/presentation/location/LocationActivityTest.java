/*
 * Tests the address picker, LocationActivity, with the Mover rule signed in and RxJava running
 * inline. Each test opens the screen through open, which passes the caller in the From extra and
 * waits for the default value text. The pick helper types a query, drains the looper, expects one
 * suggestion and taps it with real touch events through Mover.tap. Results are read from the
 * activity's result intent, and Mover.destination asks the API for the move's destination address
 * to see whether continuing sent it.
 */
package com.melnerex.zalvarix.presentation.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.melnerex.zalvarix.presentation.settings.SignedIn.await;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.melnerex.zalvarix.GeocoderShadow;
import com.melnerex.zalvarix.presentation.category_detail.PlaceAutocompleteAdapter.PlaceAutocomplete;
import com.zalvarix.realtyonegroup.R;
import java.util.Collections;
import java.util.Locale;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Picking an address: type part of it and pick a suggestion, or use the current location; continuing
 * keeps it and, for callers other than registration, sends it as the move's address.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {

    /**
     * Mover's before and after run around each test, supplying the token and ApiService that
     * destination() uses.
     */
    @Rule
    public final Mover mover = new Mover();

    @Test
    public void pickedSuggestionIsSavedAndSentAsTheMovesAddress() throws Exception {
        LocationActivity activity = open("ServiceConfirm");
        pick(activity, "adams springfield");
        activity.findViewById(R.id.btnContinue).performClick();
        // Finishing here is asynchronous, so the test waits for it instead of asserting at once.
        await(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        PlaceAutocomplete picked = (PlaceAutocomplete) shadowOf(activity).getResultIntent()
                .getSerializableExtra("selected_location");
        assertEquals("450 Adams St, Springfield, IL 62701, USA", picked.getName());
        assertEquals("450 Adams St, Springfield, IL 62701, USA", mover.destination());
        // awaitSaved polls the location table off the main thread and compares with contains, so
        // the match goes by LocationTable's equals.
        Mover.awaitSaved("450 Adams St, Springfield, IL 62701, USA");
    }

    @Test
    public void registrationGetsThePickWithoutSendingAndNothingPickedIsRefused() throws Exception {
        LocationActivity registration = open("Registration");
        pick(registration, "horizon ridge");
        registration.findViewById(R.id.btnContinue).performClick();
        // For registration the screen finishes at once, without waiting on any server call.
        assertTrue(registration.isFinishing());
        PlaceAutocomplete picked = (PlaceAutocomplete) shadowOf(registration).getResultIntent()
                .getSerializableExtra("selected_location");
        assertEquals("25 Horizon Ridge Pkwy, Henderson, NV 89052, USA", picked.getName());
        // The destination still holds the move's earlier address, showing that registration sent
        // nothing.
        assertEquals("12 Main St, Springfield, IL 62701, USA", mover.destination());

        // another caller continuing with nothing picked is told the server's refusal
        LocationActivity profile = open("EditProfile");
        profile.findViewById(R.id.btnContinue).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The alert only needs to mention status 400; the rest of the server's message is not
        // fixed here.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("400"));
        // A refused update leaves the stored destination unchanged.
        assertEquals("12 Main St, Springfield, IL 62701, USA", mover.destination());
    }

    @Test
    public void currentLocationIsTheDevicesAddress() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // A GPS fix plus an enabled provider gives the screen a last known location to
        // reverse-geocode.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(41.8857);
        fix.setLongitude(-87.6181);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address address = new Address(Locale.US);
        address.setSubLocality("Loop");
        address.setLocality("Chicago");
        address.setAdminArea("Illinois");
        address.setCountryName("United States");
        // GeocoderShadow is given the single address from whose parts the field text is later
        // built.
        GeocoderShadow.setAddresses(Collections.singletonList(address));

        // without the permission the user is told to type the address
        LocationActivity denied = open("ServiceConfirm");
        denied.findViewById(R.id.rlCurrentLocation).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(denied).getLastRequestedPermission();
        // Answers the screen's own request with two denial results, as if the user refused.
        denied.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.str_add_manually_only_location),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvDescription)).getText().toString());

        // Granting both location permissions up front lets the second screen use the location
        // without asking.
        shadowOf((Application) app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        LocationActivity activity = open("ServiceConfirm");
        activity.findViewById(R.id.rlCurrentLocation).performClick();
        // Drains the looper so the location lookup and geocoding posted by the click have
        // finished.
        shadowOf(Looper.getMainLooper()).idle();
        // The text joins sub-locality, locality, admin area and country name with a comma and
        // space, in that order.
        assertEquals("Loop, Chicago, Illinois, United States",
                ((TextView) activity.findViewById(R.id.edLocation)).getText().toString());
        activity.findViewById(R.id.btnContinue).performClick();
        await(activity::isFinishing);
        // A current-location pick comes back in selected_current_location, not in
        // selected_location as a typed pick does.
        assertEquals("Loop, Chicago, Illinois, United States",
                shadowOf(activity).getResultIntent().getStringExtra("selected_current_location"));
        assertEquals("Loop, Chicago, Illinois, United States", mover.destination());
    }

    static LocationActivity open(String from) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocationActivity.class).putExtra("From", from);
        LocationActivity activity = Robolectric.buildActivity(LocationActivity.class, intent).setup().get();
        // the stored move's id is read off the main thread
        await(() -> !activity.getDefaultValueText().isEmpty());
        return activity;
    }

    static void pick(LocationActivity activity, String typed) {
        ((TextView) activity.findViewById(R.id.edLocation)).setText(typed);
        // Drains the looper so the suggestions for the typed text reach the adapter before it is
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rvLocation);
        assertEquals(1, list.getAdapter().getItemCount());
        // The rows respond to touch events rather than performClick, so Mover.tap sends a down and
        // an up on the row.
        Mover.tap(list, 0);
    }
}
