/*
 * Fills the activity's profile screen from the first entry of profileDetails, looking each view up
 * by id. Phone, email and address show or hide their whole row, chosen by whether the value is
 * null or empty. The logo is loaded with Glide, or a placeholder drawable is used when there is
 * none. Like FragmentProfileUpdater, it also stores the logo value in AppUtils.postalCode, and it
 * must run on the UI thread.
 */
package app.dravolor

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.base.AppUtils
import app.dialog.buildUserAgentUrl
import com.bumptech.glide.Glide
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.presentation.realtor_profile.DravoLorActivity
import com.bumptech.glide.load.resource.bitmap.CenterCrop as i
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as y

class ProfileViewUpdater(private val owner: DravoLorActivity.ProfileLoadHandler) :
    Runnable {
    override fun run() {
        // The name has no else branch: when it is null or empty, tvUserName keeps whatever text
        // and visibility it already had.
        if (owner.activity.profileDetails.get(0).contact_name != null && !TextUtils.isEmpty(
                owner.activity.profileDetails.get(
                    0
                ).contact_name
            )
        ) {
            (owner.activity.findViewById<View>(R.id.tvUserName) as TextView).setText(owner.activity.profileDetails.get(0).contact_name)
        }
        // Each id must resolve to the cast type (LinearLayout or TextView), otherwise the cast
        // throws ClassCastException. The phone text is set only when its row is shown.
        if (owner.activity.profileDetails.get(0).phone != null && !TextUtils.isEmpty(
                owner.activity.profileDetails.get(
                    0
                ).phone
            )
        ) {
            (owner.activity.findViewById<View>(R.id.llPhone) as LinearLayout).setVisibility(View.VISIBLE)
            (owner.activity.findViewById<View>(R.id.tvPhone) as TextView).setText(owner.activity.profileDetails.get(0).phone)
        } else {
            (owner.activity.findViewById<View>(R.id.llPhone) as LinearLayout).setVisibility(View.GONE)
        }
        // The email row llEmail1 is hidden as a whole when the email is null or empty.
        if (owner.activity.profileDetails.get(0).realtor_email != null && !TextUtils.isEmpty(
                owner.activity.profileDetails.get(
                    0
                ).realtor_email
            )
        ) {
            (owner.activity.findViewById<View>(R.id.llEmail1) as LinearLayout).setVisibility(View.VISIBLE)
            (owner.activity.findViewById<View>(R.id.tvUserEmailId) as TextView).setText(owner.activity.profileDetails.get(0).realtor_email)
        } else {
            (owner.activity.findViewById<View>(R.id.llEmail1) as LinearLayout).setVisibility(View.GONE)
        }
        // The address row follows the same rule: it is shown with text for a non-empty value and
        // hidden with GONE otherwise.
        if (owner.activity.profileDetails.get(0).address != null && !TextUtils.isEmpty(
                owner.activity.profileDetails.get(
                    0
                ).address
            )
        ) {
            (owner.activity.findViewById<View>(R.id.llAddress) as LinearLayout).setVisibility(View.VISIBLE)
            (owner.activity.findViewById<View>(R.id.tvAddress) as TextView).setText(owner.activity.profileDetails.get(0).address)
        } else {
            (owner.activity.findViewById<View>(R.id.llAddress) as LinearLayout).setVisibility(View.GONE)
        }

        // As in the fragment version, a null logo is stored as the text "null".
        AppUtils.postalCode = "" + owner.activity.profileDetails.get(0).contact_logo
        // Both branches apply the same crop and rounding, so the placeholder drawable is also
        // loaded as the image itself to keep the shape consistent.
        if (owner.activity.profileDetails.get(0).contact_logo.isNullOrEmpty()) {
            Glide.with(owner.activity)
                .load(
                    owner.activity.getResources()
                        .getDrawable(R.drawable.ic_setting_placeholder)
                )
                .transform(i(), y(25))
                .placeholder(
                    owner.activity.getResources()
                        .getDrawable(R.drawable.ic_setting_placeholder)
                )
                .error(R.drawable.ic_setting_placeholder)
                .into(owner.activity.findViewById<View>(R.id.ivProfileUser) as ImageView)
        } else {
            // The value passed the isNullOrEmpty check above, so it is non-null here.
            val imageUri: String = owner.activity.profileDetails.get(0).contact_logo!!
            val myUrl = buildUserAgentUrl(imageUri)
            // If the URL fails to load, the error drawable replaces the placeholder; both use
            // ic_setting_placeholder.
            Glide.with(owner.activity)
                .load(myUrl)
                .transform(i(), y(25))
                .placeholder(
                    owner.activity.getResources()
                        .getDrawable(R.drawable.ic_setting_placeholder)
                )
                .error(R.drawable.ic_setting_placeholder)
                .into(owner.activity.findViewById<View>(R.id.ivProfileUser) as ImageView)
        }

    }
}
