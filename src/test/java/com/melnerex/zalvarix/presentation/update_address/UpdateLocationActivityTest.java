/*
 * Drives UpdateLocationActivity against the Mover rule, which provides the move and reads the
 * server's destination back. Each test first opens the screen and waits until the view model holds
 * the move id. It then types part of an address and idles the main looper so suggestions fill
 * rvLocation, taps a row and presses update. The success path checks that Home is started, that
 * the screen finishes and where the destination was stored; the failure path reads the latest
 * alert dialog.
 */
package com.melnerex.zalvarix.presentation.update_address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.melnerex.zalvarix.presentation.settings.SignedIn.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import com.melnerex.zalvarix.common.AppApplication;
import com.melnerex.zalvarix.presentation.home.home_activity.HomeActivity;
import com.melnerex.zalvarix.presentation.location.Mover;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Updating the move's destination: type part of an address, pick a suggestion, send it. */
@RunWith(RobolectricTestRunner.class)
public class UpdateLocationActivityTest {

    @Rule
    public final Mover mover = new Mover();

    @Test
    public void pickedSuggestionBecomesTheMovesDestination() throws Exception {
        UpdateLocationActivity activity = open();
        activity.binding.addressInput.setText("lake st chicago");
        // Idling runs the posted work that fills the suggestion list from the typed text; this
        // query yields exactly one row.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.binding.rvLocation;
        assertEquals(1, list.getAdapter().getItemCount());

        // Tapping a row copies its full address into the input, as the next assertion shows.
        Mover.tap(list, 0);
        assertEquals("77 Lake St, Chicago, IL 60601, USA", activity.binding.addressInput.getText().toString());
        activity.binding.updateButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The destination is checked on the server through the rule, then in shared preferences
        // under destination_full_address_location, then through awaitSaved, which is left for
        // last.
        assertEquals("77 Lake St, Chicago, IL 60601, USA", mover.destination());
        assertEquals("77 Lake St, Chicago, IL 60601, USA",
                AppApplication.getSharedPref().getString("destination_full_address_location", ""));
        Mover.awaitSaved("77 Lake St, Chicago, IL 60601, USA");
    }

    @Test
    public void nothingPickedOrUnknownMoveShowsTheError() throws Exception {
        UpdateLocationActivity activity = open();
        // With nothing picked the screen refuses at once, so the dialog is read without idling the
        // looper.
        activity.binding.updateButton.performClick();
        assertEquals("Location cannot be empty", message());

        // a move the server does not know (another user's id) is refused
        activity.getViewModel().setMoveId("999");
        activity.binding.addressInput.setText("oak ave");
        shadowOf(Looper.getMainLooper()).idle();
        Mover.tap(activity.binding.rvLocation, 0);
        activity.binding.updateButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(message().contains("404"));
        // On failure no screen is started, so the started-activity queue stays empty.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    private static UpdateLocationActivity open() throws InterruptedException {
        UpdateLocationActivity activity = Robolectric.buildActivity(UpdateLocationActivity.class).setup().get();
        // the view model reads the stored move's id off the main thread
        await(() -> !activity.getViewModel().getMoveId().isEmpty());
        return activity;
    }

    private static String message() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        return shadowOf(dialog).getMessage().toString();
    }
}
