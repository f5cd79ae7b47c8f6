/*
 * Handles clicks on a contacted-pro row by opening one of two screens from the adapter's context.
 * Action 0 opens the appointment-confirmation screen and flags it as reached from the contacted
 * list. Action 1 opens the contacted-pro detail screen. Both pass the row's item to the new screen
 * as a serializable or parcelable extra under their own key.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.melnerex.zalvarix.model.home.MoveVendorsList;
import com.melnerex.zalvarix.presentation.appointment.ConfirmAppointmentTabActivity;
import com.melnerex.zalvarix.presentation.my_pros.ContactedProsDetailActivity;

import app.pros.ui.ContactedVendorAdapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * The item is the row's MoveVendorsList; host is the ContactedVendorAdapter that bound the row.
 */
public final class ContactedProsClickListener implements View.OnClickListener {
    public final int action;
    public final Object item;
    public final Object host;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                Intent intent = new Intent(((ContactedVendorAdapter) host).context, ConfirmAppointmentTabActivity.class);
                // The row is logged at error level under the ZalvaRix tag before it is attached,
                // so each appointment click records what was passed.
                String str = "InnerContactedProsAdapter::CategoryListPassedToCATA::" + ((MoveVendorsList) item);
                Intrinsics.checkParameterIsNotNull(str, "msg");
                Log.e("ZalvaRix", str);
                intent.putExtra("appointment_model", ((MoveVendorsList) item));
                // The true flag lets the confirmation screen tell this entry point apart from
                // other launches, and the extra keys must match the keys that screen reads.
                intent.putExtra("is_from_contacted_pros", true);
                ((ContactedVendorAdapter) host).context.startActivity(intent);
                return;
            case 1:
                Intent intent2 = new Intent(((ContactedVendorAdapter) host).context, ContactedProsDetailActivity.class);
                intent2.putExtra("intent_contacted_pros", (MoveVendorsList) item);
                ((ContactedVendorAdapter) host).context.startActivity(intent2);
                return;
            // Only action codes 0 and 1 are handled; any other code throws a NullPointerException.
            default:
                throw null;
        }
    }

    public ContactedProsClickListener(int i, Object obj, Object obj2) {
        action = i;
        host = obj;
        item = obj2;
    }
}
