/*
 * Handles taps on a current-project vendor row by either opening the dialer or opening a web
 * address in a viewer app. The Context comes from the CurrentProjectAdapter given as owner. data
 * is a MoveVendorsList when dialing and the row's CurrentProjectAdapter.ItemViewHolder when
 * opening the website.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.melnerex.zalvarix.model.home.MoveVendorsList;

import app.currentproject.CurrentProjectAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class VendorLinkClickListener implements View.OnClickListener {

    // Selects the action: 0 dial the vendor, 1 open the vendor website
    public final int mode;
    public final Object owner;
    public final Object data;

    @Override
    public final void onClick(View view) {
        Context context, c;
        switch (mode) {
            case 0:

                // A null phone skips the whole step, so the tap does nothing; an empty phone still
                // opens the dialer with "tel:" alone.
                if (((MoveVendorsList) data).getPhone() != null) {
                    String phonNo = "tel:" + ((MoveVendorsList) data).getPhone();
                    context = ((CurrentProjectAdapter) owner).getContext();
                    Intent callIntent = new Intent("android.intent.action.DIAL");
                    // A freshly built intent has no extras, so this bundle is null.
                    Bundle bundle = callIntent.getExtras();
                    callIntent.setData(Uri.parse(phonNo));
                    context.startActivity(callIntent, bundle);
                }

                break;
            case 1:
                // The address is the text the row displays, read through its binding at tap time.
                String website = ((CurrentProjectAdapter.ItemViewHolder) data).getCurrentProjectRecycleDesignBinding().websiteText.getText().toString();

                c = ((CurrentProjectAdapter) owner).getContext();
                // These checks throw if the text or the context is null, before any intent is
                // built.
                Intrinsics.checkParameterIsNotNull(website, "url");
                Intrinsics.checkParameterIsNotNull(c, "context");

                Intent intent = new Intent("android.intent.action.VIEW");

                intent.setData(Uri.parse(website));
                Bundle bundle = intent.getExtras();

                try {
                    c.startActivity(intent, bundle);
                } catch (ActivityNotFoundException e) {
                    // No app can open this text as a link; the tap does nothing.
                }


                break;
            default:
                throw null;
        }
    }

    /**
     * Any int is accepted; an unsupported mode fails only on tap, with NullPointerException.
     */
    public VendorLinkClickListener(int mode, Object owner, Object data) {
        this.mode = mode;
        this.owner = owner;
        this.data = data;
    }
}
