/*
 * Contact buttons on DravoLorFragment, with kind picking the channel. All four use the first entry
 * of the fragment's profileDetails list or its shareText. Kind 0 opens the dialer with the phone
 * number, kind 1 opens an email composer to the realtor email, kind 2 opens an SMS composer, and
 * kind 3 shares shareText through a chooser. Kinds 2 and 3 call DravoLorFragment.onContactClicked
 * before anything else.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.melnerex.zalvarix.model.dravoLor.ProfileDetailsResponse;
import com.melnerex.zalvarix.presentation.realtor_profile.DravoLorFragment;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Objects;

public final class DravoLorClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    @Override
    public final void onClick(View view) {
        // Starts true and is cleared only when the first profile's phone is empty.
        boolean hasPhone = true;
        switch (this.kind) {
            case 0:
                if (((DravoLorFragment) this.target).profileDetails != null && !((DravoLorFragment) this.target).profileDetails.isEmpty()) {
                    // A missing or empty list skips the dial, a null phone throws
                    // NullPointerException, and an empty phone just skips the dial.
                    if (((DravoLorFragment) this.target).profileDetails.get(0).getPhone().length() <= 0) {
                        hasPhone = false;
                    }
                    if (hasPhone) {
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call.
                        Intent intent = new Intent("android.intent.action.DIAL");
                        // The number is put after the "tel:" scheme, so a phone of "12345" becomes
                        // the URI "tel:12345".
                        intent.setData(Uri.parse("tel:" + ((DravoLorFragment) this.target).profileDetails.get(0).getPhone()));
                        ((DravoLorFragment) this.target).startActivity(intent);
                        break;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                Intent intent2 = new Intent("android.intent.action.SENDTO");
                // A bare "mailto:" keeps only email apps as targets, while the address goes in
                // EXTRA_EMAIL below.
                intent2.setData(Uri.parse("mailto:"));
                String[] recipients = new String[1];
                // A missing or empty profileDetails list skips the email, as kind 2 does.
                ArrayList<ProfileDetailsResponse> details = ((DravoLorFragment) this.target).profileDetails;
                if (details == null || details.isEmpty()) {
                    return;
                }
                String realtor_email = details.get(0).getRealtor_email();
                // A null realtor email throws NullPointerException before any intent starts.
                Objects.requireNonNull(realtor_email);
                recipients[0] = realtor_email;
                intent2.putExtra("android.intent.extra.EMAIL", recipients);
                intent2.putExtra("android.intent.extra.SUBJECT", "Request for service");
                Context requireContext = ((DravoLorFragment) this.target).requireContext();
                Intrinsics.checkExpressionValueIsNotNull(requireContext, "requireContext()");
                // If no app on the device can handle the email intent, the click does nothing.
                if (intent2.resolveActivity(requireContext.getPackageManager()) != null) {
                    ((DravoLorFragment) this.target).startActivity(intent2);
                    break;
                } else {
                    return;
                }
            case 2:
                // This runs before the list check, so it fires even when no SMS is started.
                DravoLorFragment.onContactClicked(((DravoLorFragment) this.target));
                ArrayList<ProfileDetailsResponse> arrayList = ((DravoLorFragment) this.target).profileDetails;
                if (arrayList != null && !arrayList.isEmpty()) {
                    StringBuilder builder = new StringBuilder().append("smsto:");
                    String phone = ((DravoLorFragment) this.target).profileDetails.get(0).getPhone();
                    // A null phone throws NullPointerException; an empty one still builds the URI
                    // "smsto:".
                    Objects.requireNonNull(phone);
                    builder.append(phone);
                    Uri parse = Uri.parse(builder.toString());
                    Intent intent3 = new Intent("android.intent.action.SENDTO", parse);
                    // An empty sms_body opens the composer with no text.
                    intent3.putExtra("sms_body", "");
                    ((DravoLorFragment) this.target).startActivity(intent3);
                    break;
                } else {
                    return;
                }
            case 3:
                DravoLorFragment.onContactClicked(((DravoLorFragment) this.target));
                Intent intent4 = new Intent("android.intent.action.SEND");
                intent4.setType("text/plain");
                intent4.putExtra("android.intent.extra.SUBJECT", "Subject Here");
                intent4.putExtra("android.intent.extra.TEXT", ((DravoLorFragment) this.target).shareText);
                ((DravoLorFragment) this.target).startActivity(Intent.createChooser(intent4, "Send to.."));
                break;
            default:
                // Any kind outside 0 to 3 throws NullPointerException.
                throw null;
        }
    }

    /**
     * Target is cast to DravoLorFragment only on click, so a wrong type fails then.
     */
    public DravoLorClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
