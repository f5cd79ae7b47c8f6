/*
 * Runs one of five contact actions for a vendor row by building an Intent and starting it from the
 * VendorAdapter's context. Depending on mode, data is either the row's VendorAdapter.ViewHolder,
 * whose bound text views supply an address, or the VendorList item itself, whose phone number and
 * details are read directly. The share action picks an invitation line by comparing the app's
 * app_name string resource against a fixed list of names. It then appends the adapter's category
 * name and the vendor's details and offers the text through a chooser. In every mode owner is cast
 * to VendorAdapter.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalvarix.realtyonegroup.R;
import com.melnerex.zalvarix.model.home.VendorList;

import app.base.AppUtils;
import app.vendor.request.VendorAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class VendorActionClickListener implements View.OnClickListener {

    // Selects the action: 0 email, 1 dial, 2 SMS, 3 open website, 4 share vendor details
    public final int mode;
    /**
     * Supplies context in every mode, and also categoryName and activity for the SMS and share
     * modes.
     */
    public final Object owner;
    /**
     * A VendorAdapter.ViewHolder for modes 0 and 3, and a VendorList for modes 1, 2 and 4; a
     * mismatch throws ClassCastException on tap.
     */
    public final Object data;

    /**
     * The tapped view is not read; the action depends only on mode and the two stored objects.
     */
    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                // The address is whatever text this bound view currently shows, not a field of the
                // vendor model.
                TextView contact8 = ((VendorAdapter.ViewHolder) data).binding.ratingText;
                Intrinsics.checkExpressionValueIsNotNull(contact8, "holder.categoryDetailRecycleDesignBinding.tvEmail");
                String emailOf = contact8.getText().toString();
                // fromParts encodes the text as the scheme-specific part instead of parsing it, so
                // spaces or symbols cannot break the URI; empty text gives a mailto with no
                // recipient.
                Uri uri = Uri.fromParts("mailto", emailOf, (String) null);
                Intent emailIntent = new Intent("android.intent.action.SENDTO", uri);
                // The intent was just built with no extras, so getExtras returns null and
                // startActivity receives a null options bundle.
                Bundle bundle = emailIntent.getExtras();
                ((VendorAdapter) owner).context.startActivity(Intent.createChooser(emailIntent, "Send email..."), bundle);
                break;
            }
            case 1: {
                // DIAL only opens the dialer with the number filled in; it places no call and so
                // needs no call permission.
                Intent intent = new Intent("android.intent.action.DIAL");
                // A null phone is concatenated as the text "null", giving "tel:null"; a phone
                // "5550100" gives "tel:5550100".
                String phoneNo = "tel:" + ((VendorList) data).getPhone_no();
                Bundle bundle = intent.getExtras();
                // Setting the data after reading the extras changes nothing, because setData adds
                // no extras.
                intent.setData(Uri.parse(phoneNo));
                Context context = ((VendorAdapter) owner).context;
                context.startActivity(intent, bundle);

                break;
            }
            case 2: {

                // The smsto scheme plus the number, such as "smsto:5550100", makes SENDTO open a
                // compose screen addressed to that number.
                String toPhoneNumber = "smsto:" + ((VendorList) data).getPhone_no();
                String smsMessage = "";
                String name = "";
                String email = "";
                String website = "";
                String catName = "";
                String ph = "";

                // TextUtils.isEmpty is true for both null and "", so each label is added only when
                // its field has text.
                if (!TextUtils.isEmpty(((VendorList) data).getName())) {
                    name = "Name: " + ((VendorList) data).getName();
                }
                if (!TextUtils.isEmpty(((VendorList) data).getEmail())) {
                    email = "Email: " + ((VendorList) data).getEmail();
                }
                if (!TextUtils.isEmpty(((VendorList) data).getPhone_no())) {
                    ph = "Phone: " + ((VendorList) data).getPhone_no();
                }
                if (!TextUtils.isEmpty(((VendorList) data).getWebsite())) {
                    website = "Website: " + ((VendorList) data).getWebsite();
                }
                if (!TextUtils.isEmpty(((VendorAdapter) owner).categoryName)) {
                    catName = "Category: " + ((VendorAdapter) owner).categoryName;
                }
                Uri uri = Uri.parse(toPhoneNumber);
                Intent intent = new Intent("android.intent.action.SENDTO", uri);
                // The sms_body extra prefills the message text in the compose screen.
                intent.putExtra("sms_body", smsMessage);
                ((VendorAdapter) owner).context.startActivity(intent);
                break;
            }
            case 3: {
                // The web address is taken from the row's displayed website text, so it is exactly
                // what the user sees.
                TextView contact1 = ((VendorAdapter.ViewHolder) data).binding.websiteText;
                Intrinsics.checkExpressionValueIsNotNull(contact1, "holder.categoryDetailRec…leDesignBinding.tvWebsite");
                String url = contact1.getText().toString();
                Intent intent = new Intent("android.intent.action.VIEW");

                // Uri.parse does not validate; text with no scheme, such as a bare host name, may
                // match no app and end in the catch below.
                intent.setData(Uri.parse(url));
                Bundle bundle = intent.getExtras();
                Context context = ((VendorAdapter) owner).context;
                try {
                    context.startActivity(intent, bundle);
                } catch (ActivityNotFoundException e) {
                    // No app can open this address, so the tap does nothing.
                }
                break;
            } case 4: {
                // Each part becomes its value plus a newline only when non-empty, so a missing
                // field adds nothing rather than a blank line.
                String name = "";
                String email = "";
                String website = "";
                String catName = "";
                String ph = "";
                String emailMessage="";
                if (!TextUtils.isEmpty(((VendorList) data).getName())) {
                    name = ((VendorList) data).getName() + "\n";
                }
                if (!TextUtils.isEmpty(((VendorList) data).getEmail())) {
                    String s = ((VendorList) data).getEmail();
                    // TextUtils.isEmpty already returned false for this getter, so this check
                    // trips only if a second call returns null.
                    if (s == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    email = s + "\n";
                }
                if (!TextUtils.isEmpty(((VendorList) data).getPhone_no())) {
                    String s = ((VendorList) data).getPhone_no();
                    if (s == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    ph = s + "\n";
                }
                if (!TextUtils.isEmpty(((VendorList) data).getWebsite())) {
                    String s = ((VendorList) data).getWebsite();
                    if (s == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    website = s + "\n";
                }
                if (!TextUtils.isEmpty(((VendorAdapter) owner).categoryName)) {
                    // The category comes from the adapter, so every vendor shared from the same
                    // list carries the same category line.
                    catName = ((VendorAdapter) owner).categoryName + "\n";
                }
                // The app's display name from resources picks the invitation; getString is called
                // again for every comparison, and equals compares the whole string,
                // case-sensitively.
                if (((VendorAdapter) owner).activity.getResources().getString(R.string.app_name).equals("ZalvaRix")) {
                    // Every branch builds the same sentence around AppUtils.deviceId and differs
                    // only in its link literal, which ends in two newlines so the details start
                    // after a blank line.
                    String link= "http://onelink.to/25dp5d\n\n";
                    emailMessage = "You've been invited to "+ AppUtils.deviceId+"'s Concierge app "+link;
                }
                else if (((VendorAdapter) owner).activity.getResources().getString(R.string.app_name).equals("Forever Concierge")) {
                    String link= "http://onelink.to/f72y9w\n\n";
                    emailMessage = "You've been invited to "+ AppUtils.deviceId+"'s Concierge app "+link;
                }
                else if (((VendorAdapter) owner).activity.getResources().getString(R.string.app_name).equals("Home Concierge")) {
                    String link= "http://onelink.to/fuedkj\n\n";
                    emailMessage = "You've been invited to "+ AppUtils.deviceId+"'s Concierge app "+link;
                }
                else if (((VendorAdapter) owner).activity.getResources().getString(R.string.app_name).equals("Sample Broker")) {
                    String link= "http://onelink.to/x3gjhq\n\n";
                    emailMessage = "You've been invited to "+ AppUtils.deviceId+"'s Concierge app "+link;
                }
                else if (((VendorAdapter) owner).activity.getResources().getString(R.string.app_name).equals("Realty ONE Group")) {
                    String link= "http://onelink.to/gng9g4\n\n";
                    emailMessage = "You've been invited to "+ AppUtils.deviceId+"'s Concierge app "+link;
                }
                else if (((VendorAdapter) owner).activity.getResources().getString(R.string.app_name).equals("HUNT Concierge")) {
                    String link= "http://onelink.to/rfc4y4\n\n";
                    emailMessage = "You've been invited to "+ AppUtils.deviceId+"'s Concierge app "+link;
                }
                else if (((VendorAdapter) owner).activity.getResources().getString(R.string.app_name).equals("C21 MM")) {
                    String link= "http://onelink.to/72jqjf\n\n";
                    emailMessage = "You've been invited to "+ AppUtils.deviceId+"'s Concierge app "+link;
                }
                else if (((VendorAdapter) owner).activity.getResources().getString(R.string.app_name).equals("C21 Affiliated")) {
                    String link= "http://onelink.to/4srvjt\n\n";
                    emailMessage = "You've been invited to "+ AppUtils.deviceId+"'s Concierge app "+link;
                }
                else if (((VendorAdapter) owner).activity.getResources().getString(R.string.app_name).equals("C21 Redwood")) {
                    String link= "http://onelink.to/b47dhr\n\n";
                    emailMessage = "You've been invited to "+ AppUtils.deviceId+"'s Concierge app "+link;
                }
                else if (((VendorAdapter) owner).activity.getResources().getString(R.string.app_name).equals("PenFed Concierge")) {
                    String link= "http://onelink.to/z37qd3\n\n";
                    emailMessage = "You've been invited to "+ AppUtils.deviceId+"'s Concierge app "+link;
                }
                else if (((VendorAdapter) owner).activity.getResources().getString(R.string.app_name).equals("Exit")) {
                    String link= "http://onelink.to/3t64tc\n\n";
                    emailMessage = "You've been invited to "+ AppUtils.deviceId+"'s Concierge app "+link;
                }
                else if (((VendorAdapter) owner).activity.getResources().getString(R.string.app_name).equals("C21")) {
                    String link= "http://onelink.to/2pzafb\n\n";
                    emailMessage = "You've been invited to "+ AppUtils.deviceId+"'s Concierge app "+link;
                }
                else if (((VendorAdapter) owner).activity.getResources().getString(R.string.app_name).equals("ERA Key Realty Concierge")) {
                    String link= "http://onelink.to/dupk6g\n\n";
                    emailMessage = "You've been invited to "+ AppUtils.deviceId+"'s Concierge app "+link;
                }
                else if (((VendorAdapter) owner).activity.getResources().getString(R.string.app_name).equals("BHHS Florida Network Realty")) {
                    String link= "http://onelink.to/hbr8yj\n\n";
                    emailMessage = "You've been invited to "+ AppUtils.deviceId+"'s Concierge app "+link;
                }
                else if (((VendorAdapter) owner).activity.getResources().getString(R.string.app_name).equals("Coldwell Banker Wallace Concierge")) {
                    String link= "http://onelink.to/nddqmf\n\n";
                    emailMessage = "You've been invited to "+ AppUtils.deviceId+"'s Concierge app "+link;
                }
                else if (((VendorAdapter) owner).activity.getResources().getString(R.string.app_name).equals("Coldwell Banker Premier Concierge")) {
                    String link= "http://onelink.to/tpapqk\n\n";
                    emailMessage = "You've been invited to "+ AppUtils.deviceId+"'s Concierge app "+link;
                }
                else if (((VendorAdapter) owner).activity.getResources().getString(R.string.app_name).equals("BHHS Concierge For Life")) {
                    String link= "http://onelink.to/tss6fy\n\n";
                    emailMessage = "You've been invited to "+ AppUtils.deviceId+"'s Concierge app "+link;
                }
                else if (((VendorAdapter) owner).activity.getResources().getString(R.string.app_name).equals("Woods Bros Moving Concierge")) {
                    String link= "http://onelink.to/ry9by2\n\n";
                    emailMessage = "You've been invited to "+ AppUtils.deviceId+"'s Concierge app "+link;
                }
                else if (((VendorAdapter) owner).activity.getResources().getString(R.string.app_name).equals("Home Moving Concierge")) {
                    String link= "http://onelink.to/yac3rv\n\n";
                    emailMessage = "You've been invited to "+ AppUtils.deviceId+"'s Concierge app "+link;
                }
                else if (((VendorAdapter) owner).activity.getResources().getString(R.string.app_name).equals("Coldwell Banker Select Concierge")) {
                    String link= "http://onelink.to/m3pcpa\n\n";
                    emailMessage = "You've been invited to "+ AppUtils.deviceId+"'s Concierge app "+link;
                }
                else if (((VendorAdapter) owner).activity.getResources().getString(R.string.app_name).equals("Wilkinson ERA Concierge")) {
                    String link= "http://onelink.to/gf578f\n\n";
                    emailMessage = "You've been invited to "+ AppUtils.deviceId+"'s Concierge app "+link;
                }
                else if (((VendorAdapter) owner).activity.getResources().getString(R.string.app_name).equals("ERA Live Moore Concierge")) {
                    String link= "http://onelink.to/rv4s7y\n\n";
                    emailMessage = "You've been invited to "+ AppUtils.deviceId+"'s Concierge app "+link;
                }
                else if (((VendorAdapter) owner).activity.getResources().getString(R.string.app_name).equals("Carolina Mountain Sales Concierge")) {
                    String link= "http://onelink.to/eb4dnq\n\n";
                    emailMessage = "You've been invited to "+ AppUtils.deviceId+"'s Concierge app "+link;
                }
                else if (((VendorAdapter) owner).activity.getResources().getString(R.string.app_name).equals("4Ever Concierge")) {
                    String link= "http://onelink.to/yh2gp5\n\n";
                    emailMessage = "You've been invited to "+ AppUtils.deviceId+"'s Concierge app "+link;
                }
                else if (((VendorAdapter) owner).activity.getResources().getString(R.string.app_name).equals("RE/MAX Advantage Plus Concierge")) {
                    String link= "http://onelink.to/r98gs5\n\n";
                    emailMessage = "You've been invited to "+ AppUtils.deviceId+"'s Concierge app "+link;
                }
                else if (((VendorAdapter) owner).activity.getResources().getString(R.string.app_name).equals("CENTURY 21 Cornerstone Concierge")) {
                    String link= "http://onelink.to/dzwed7\n\n";
                    emailMessage = "You've been invited to "+ AppUtils.deviceId+"'s Concierge app "+link;
                }
                else if (((VendorAdapter) owner).activity.getResources().getString(R.string.app_name).equals("C21 SRE")) {
                    String link= "http://onelink.to/37nrfx\n\n";
                    emailMessage = "You've been invited to "+ AppUtils.deviceId+"'s Concierge app "+link;
                }
                else if (((VendorAdapter) owner).activity.getResources().getString(R.string.app_name).equals("C21 NH")) {
                    String link= "http://onelink.to/y2vdxa\n\n";
                    emailMessage = "You've been invited to "+ AppUtils.deviceId+"'s Concierge app "+link;
                }
                else if (((VendorAdapter) owner).activity.getResources().getString(R.string.app_name).equals("BHHS Towne Realty Concierge")) {
                    String link= "http://onelink.to/cbv4u4\n\n";
                    emailMessage = "You've been invited to "+ AppUtils.deviceId+"'s Concierge app "+link;
                }
                else if (((VendorAdapter) owner).activity.getResources().getString(R.string.app_name).equals("KW")) {
                    String link= "http://onelink.to/qxs7a3\n\n";
                    emailMessage = "You've been invited to "+ AppUtils.deviceId+"'s Concierge app "+link;
                }
                else if (((VendorAdapter) owner).activity.getResources().getString(R.string.app_name).equals("Windermere")) {
                    String link= "http://onelink.to/egavxy\n\n";
                    emailMessage = "You've been invited to "+ AppUtils.deviceId+"'s Concierge app "+link;
                }
                else if (((VendorAdapter) owner).activity.getResources().getString(R.string.app_name).equals("Home Hub")) {
                    String link= "http://onelink.to/35n7ue\n\n";
                    emailMessage = "You've been invited to "+ AppUtils.deviceId+"'s Concierge app "+link;
                }
                else if (((VendorAdapter) owner).activity.getResources().getString(R.string.app_name).equals("C21 BHC")) {
                    String link= "http://onelink.to/b3fheq\n\n";
                    emailMessage = "You've been invited to "+ AppUtils.deviceId+"'s Concierge app "+link;
                }
                else if (((VendorAdapter) owner).activity.getResources().getString(R.string.app_name).equals("Everest Moves")) {
                    String link= "http://onelink.to/jytc4s\n\n";
                    emailMessage = "You've been invited to "+ AppUtils.deviceId+"'s Concierge app "+link;
                }
                else if (((VendorAdapter) owner).activity.getResources().getString(R.string.app_name).equals("BHHS Professional Realty Concierge")) {
                    String link= "http://onelink.to/m3fanr\n\n";
                    emailMessage = "You've been invited to "+ AppUtils.deviceId+"'s Concierge app "+link;
                }
                else if (((VendorAdapter) owner).activity.getResources().getString(R.string.app_name).equals("Real Living Kee")) {
                    String link= "http://onelink.to/5zuw52\n\n";
                    emailMessage = "You've been invited to "+ AppUtils.deviceId+"'s Concierge app "+link;
                }
                else if (((VendorAdapter) owner).activity.getResources().getString(R.string.app_name).equals("Sample Agent Concierge")) {
                    String link= "http://onelink.to/y5cpup\n\n";
                    emailMessage = "You've been invited to "+ AppUtils.deviceId+"'s Concierge app "+link;
                }
                else if (((VendorAdapter) owner).activity.getResources().getString(R.string.app_name).equals("NPD Service Connect")) {
                    String link= "http://onelink.to/avcwgp\n\n";
                    emailMessage = "You've been invited to "+ AppUtils.deviceId+"'s Concierge app "+link;
                }
                else if (((VendorAdapter) owner).activity.getResources().getString(R.string.app_name).equals("Lyon Real Estate Concierge")) {
                    String link= "http://onelink.to/kdygrd\n\n";
                    emailMessage = "You've been invited to "+ AppUtils.deviceId+"'s Concierge app "+link;
                }
                else if (((VendorAdapter) owner).activity.getResources().getString(R.string.app_name).equals("BHHS California Forever Concierge")) {
                    String link= "http://onelink.to/r33wqf\n\n";
                    emailMessage = "You've been invited to "+ AppUtils.deviceId+"'s Concierge app "+link;
                }
                else if (((VendorAdapter) owner).activity.getResources().getString(R.string.app_name).equals("jg Home Assistant")) {
                    String link= "http://onelink.to/qfqhtm\n\n";
                    emailMessage = "You've been invited to "+ AppUtils.deviceId+"'s Concierge app "+link;
                }
                else if (((VendorAdapter) owner).activity.getResources().getString(R.string.app_name).equals("Key Concierge")) {
                    String link= "http://onelink.to/mj7uqz\n\n";
                    emailMessage = "You've been invited to "+ AppUtils.deviceId+"'s Concierge app "+link;
                }
                else if (((VendorAdapter) owner).activity.getResources().getString(R.string.app_name).equals("BHHS Forever Concierge")) {
                    String link= "http://onelink.to/2ctbwk\n\n";
                    emailMessage = "You've been invited to "+ AppUtils.deviceId+"'s Concierge app "+link;
                }

                // Order is invitation, category, name, phone, email; with no match, category "C",
                // name "N", phone "P" and email "E" give "C\nN\nP\nE\n".
                String s = emailMessage +catName + name + ph + email;
                // ACTION_SEND with text/plain offers the text to any app that accepts shared plain
                // text.
                Intent sendIntent = new Intent("android.intent.action.SEND");
                sendIntent.setType("text/plain");
                sendIntent.putExtra("android.intent.extra.SUBJECT", "Subject Here");
                sendIntent.putExtra("android.intent.extra.TEXT", s);
                VendorAdapter vendorAdapter = (VendorAdapter) owner;
                Context context = vendorAdapter.context;
                // The chooser makes the user pick the target app every time instead of reusing a
                // default.
                context.startActivity(Intent.createChooser(sendIntent, (CharSequence) "Send to.."));
                break;
            }default:throw null;
        }
    }

    /**
     * Nothing here ties mode to the types of owner and data; a mismatch shows up only when onClick
     * casts them.
     */
    public VendorActionClickListener(int mode, Object owner, Object data) {
        this.mode = mode;
        this.owner = owner;
        this.data = data;
    }
}
