/*
 * Routes taps on a SettingsFragment's rows to one of seven actions by id. Ids 0, 5 and 6 open
 * EditProfileActivity for result code 121, SettingsDetailActivity and
 * CommunicationPreferenceActivity. Ids 1 to 3 read the first entry of the fragment's
 * profileDetailsList to dial its phone, email its realtor_email, or text its phone, and do nothing
 * when the list is null or empty. Id 4 calls SettingsFragment.buildProfileText and shares the
 * fragment's detailsText as plain text. Any other id throws a NullPointerException.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.melnerex.zalvarix.model.dravoLor.ProfileDetailsResponse;
import com.melnerex.zalvarix.presentation.realtor_profile.EditProfileActivity;
import com.melnerex.zalvarix.presentation.settings.SettingsDetailActivity;
import com.melnerex.zalvarix.presentation.settings.SettingsFragment;
import com.melnerex.zalvarix.presentation.settings.communication_preference.CommunicationPreferenceActivity;

import java.util.ArrayList;
import java.util.Collection;

public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Picks the action in onClick; valid values run from 0 to 6.
     */
    public final int id;
    public final Object target;

    public SettingsClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 0: {
                FragmentActivity activity = ((SettingsFragment) target).getActivity();
                Intent intent = new Intent(activity, EditProfileActivity.class);
                ((SettingsFragment) target).startActivityForResult(intent, 121);
                return;
            }
            case 1: {
                ArrayList<ProfileDetailsResponse> list = ((SettingsFragment) target).profileDetailsList;
                if (list != null && !list.isEmpty()) {
                    // Only the first profile entry is used.
                    String phone = list.get(0).getPhone();
                    // An empty or null phone opens no dialer.
                    if (phone != null && phone.length() > 0) {
                        Intent intent = new Intent("android.intent.action.DIAL");
                        // The phone is read again from the list instead of reusing the local
                        // variable; both come from the first entry.
                        intent.setData(Uri.parse("tel:" + ((SettingsFragment) target).profileDetailsList.get(0).getPhone()));
                        ((SettingsFragment) target).startActivity(intent);
                    }
                }
                return;
            }
            case 2: {
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setData(Uri.parse("mailto:"));
                // A one-element array, because EXTRA_EMAIL expects a String array of recipients.
                String[] emails = new String[1];
                // A missing or empty list, or a null realtor email, ignores the tap.
                ArrayList<ProfileDetailsResponse> list = ((SettingsFragment) target).profileDetailsList;
                if (list == null || list.isEmpty()) {
                    return;
                }
                String realtorEmail = list.get(0).getRealtor_email();
                if (realtorEmail == null) {
                    return;
                }
                emails[0] = realtorEmail;
                intent.putExtra("android.intent.extra.EMAIL", emails);
                intent.putExtra("android.intent.extra.SUBJECT", "Request for service");
                Activity activity = ((SettingsFragment) target).getActivity();
                // resolveActivity returns null when no installed app handles mailto:, so the tap
                // then does nothing instead of throwing ActivityNotFoundException.
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    ((SettingsFragment) target).startActivity(intent);
                }
                return;
            }
            case 3: {
                SettingsFragment.buildProfileText((SettingsFragment) target);
                Collection<ProfileDetailsResponse> list = ((SettingsFragment) target).profileDetailsList;
                if (list != null && !list.isEmpty()) {
                    StringBuilder builder = new StringBuilder().append("smsto:");
                    String phone = ((SettingsFragment) target).profileDetailsList.get(0).getPhone();
                    // Unlike id 1, an empty phone still opens the SMS app, with smsto: and no
                    // number; only a null phone stops it.
                    if (phone == null) {
                        return;
                    }
                    // For the phone 5551234 this parses smsto:5551234.
                    Uri uri = Uri.parse(builder.append(phone).toString());
                    Intent intent = new Intent("android.intent.action.SENDTO", uri);
                    intent.putExtra("sms_body", "");
                    ((SettingsFragment) target).startActivity(intent);
                }
                return;
            }
            case 4: {
                SettingsFragment.buildProfileText((SettingsFragment) target);
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", "Subject Here");
                // detailsText is read from the fragment after buildProfileText has run above.
                intent.putExtra("android.intent.extra.TEXT", ((SettingsFragment) target).detailsText);
                ((SettingsFragment) target).startActivity(Intent.createChooser(intent, "Send to.."));
                return;
            }
            case 5: {
                FragmentActivity activity = ((SettingsFragment) target).getActivity();
                Intent intent = new Intent(activity, SettingsDetailActivity.class);
                ((SettingsFragment) target).startActivity(intent);
                return;
            }
            case 6: {
                FragmentActivity activity = ((SettingsFragment) target).getActivity();
                Intent intent = new Intent(activity, CommunicationPreferenceActivity.class);
                ((SettingsFragment) target).startActivity(intent);
                return;
            }
            default:
                // Reached for ids outside 0 to 6; throw null raises a NullPointerException.
                throw null;
        }
    }
}
