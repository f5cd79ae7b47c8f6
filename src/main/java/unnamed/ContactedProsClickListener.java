package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.melnerex.zalvarix.model.home.MoveVendorsList;
import com.melnerex.zalvarix.presentation.appointment.ConfirmAppointmentTabActivity;
import com.melnerex.zalvarix.presentation.my_pros.ContactedProsDetailActivity;

import app.core.module.ui.pros.InnerContactedProsAdapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * The item is a Kotlin ObjectRef whose element is a MoveVendorsList, read when clicked rather than
 * when the listener is built.
 */
public final class ContactedProsClickListener implements View.OnClickListener {
    public final int action;
    public final Object item;
    public final Object host;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // Starts through the adapter's context, so the confirm screen is not opened for a
                // result.
                Intent intent = new Intent(((InnerContactedProsAdapter) host).context, ConfirmAppointmentTabActivity.class);
                String str = "InnerContactedProsAdapter::CategoryListPassedToCATA::" + ((MoveVendorsList) ((ObjectRef) item).element);
                Intrinsics.f(str, "msg");
                Log.e("ZalvaRix", str);
                intent.putExtra("appointment_model", ((MoveVendorsList) ((ObjectRef) item).element));
                // The flag lets the appointment screen know it was opened from the contacted pros
                // list.
                intent.putExtra("is_from_contacted_pros", true);
                ((InnerContactedProsAdapter) host).context.startActivity(intent);
                return;
            case 1:
                Intent intent2 = new Intent(((InnerContactedProsAdapter) host).context, ContactedProsDetailActivity.class);
                intent2.putExtra("intent_contacted_pros", (MoveVendorsList) ((ObjectRef) item).element);
                ((InnerContactedProsAdapter) host).context.startActivity(intent2);
                return;
            // An action other than 0 or 1 throws a NullPointerException.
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
