/*
 * Three contact actions for a vendor row of the contacted-pros list, each launched from the
 * adapter's context. Code 0 opens the dialer with the vendor's phone number. Code 1 opens a
 * messaging app addressed to that number with an empty body. Code 2 composes an e-mail to the
 * vendor with a fixed subject.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.melnerex.zalvarix.model.home.MoveVendorsList;
import com.melnerex.zalvarix.model.home.VendorList;

import app.pros.ui.ContactedProsViewAllAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class VendorContactClickListener implements View.OnClickListener {
    public final int action;
    public final Object host;
    public final Object listing;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // ACTION_DIAL only fills in the number and the user still places the call, so no
                // call permission is needed.
                Intent intent = new Intent("android.intent.action.DIAL");
                StringBuilder sb = new StringBuilder();
                // For example, a phone number 5551234567 yields the URI tel:5551234567, while a
                // null number gives tel:null because StringBuilder appends null as text.
                sb.append("tel:");
                sb.append(((MoveVendorsList) listing).getVendor().getPhone_no());
                intent.setData(Uri.parse(sb.toString()));
                ((ContactedProsViewAllAdapter) host).context.startActivity(intent);
                return;
            case 1:
                // String concatenation builds smsto: plus the number in the same way, and the
                // sms_body extra pre-fills the message, empty here.
                Uri parse = Uri.parse("smsto:" + ((MoveVendorsList) listing).getVendor().getPhone_no());
                Intent intent2 = new Intent("android.intent.action.SENDTO", parse);
                intent2.putExtra("sms_body", "");
                ((ContactedProsViewAllAdapter) host).context.startActivity(intent2);
                return;
            case 2:
                Intent intent3 = new Intent("android.intent.action.SENDTO");
                // The bare mailto: data limits matching apps to e-mail clients, and the address
                // travels in the EXTRA_EMAIL array instead.
                intent3.setData(Uri.parse("mailto:"));
                String[] strArr = new String[1];
                VendorList vendor = ((MoveVendorsList) listing).getVendor();
                // The recipient is the vendor's e-mail; a null vendor throws and a null e-mail does
                // nothing rather than sending an email with no recipient.
                if (vendor != null) {
                    String email = vendor.getEmail();
                    if (email == null) {
                        return;
                    }
                    strArr[0] = email;
                    intent3.putExtra("android.intent.extra.EMAIL", strArr);
                    intent3.putExtra("android.intent.extra.SUBJECT", "Request for service");
                    // resolveActivity returns null when no installed app can handle the e-mail,
                    // and the click then does nothing instead of throwing
                    // ActivityNotFoundException.
                    if (intent3.resolveActivity(((ContactedProsViewAllAdapter) host).context.getPackageManager()) != null) {
                        Context context = ((ContactedProsViewAllAdapter) host).context;
                        context.startActivity(intent3);
                        return;
                    }
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            default:
                throw null;
        }
    }

    public VendorContactClickListener(int i, Object obj, Object obj2) {
        action = i;
        host = obj;
        listing = obj2;
    }
}
