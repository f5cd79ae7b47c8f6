/*
 * Starts a phone action for a ContactedProsDetailActivity using the stored phone string. Id 0
 * opens the dialer with a tel: URI. Id 1 opens an SMS composer with an smsto: URI and an empty
 * sms_body.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.melnerex.zalvarix.presentation.my_pros.ContactedProsDetailActivity;

public final class ContactProsClickListener implements View.OnClickListener {
    public final int id;
    public final Object phone;
    public final Object extra;
    public final Object activity;

    public ContactProsClickListener(int id, Object phone, Object extra, Object activity) {
        this.id = id;
        this.phone = phone;
        this.extra = extra;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int id = this.id;
        if (id != 0) {
            if (id != 1) {
                // Ids other than 0 and 1 throw a NullPointerException.
                throw null;
            }
            Context context = (ContactedProsDetailActivity) this.activity;
            String phone = (String) this.phone;
            // For phone 5551234 the URI is smsto:5551234; a null phone gives smsto:null, because
            // string concatenation prints null.
            Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse("smsto:" + phone));
            intent.putExtra("sms_body", "");
            context.startActivity(intent);
            return;
        }
        Context context = (ContactedProsDetailActivity) this.activity;
        String phone = (String) this.phone;
        // DIAL only fills in the number on the dialer screen, so the user must still place the
        // call.
        Intent intent = new Intent("android.intent.action.DIAL");
        intent.setData(Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }
}
