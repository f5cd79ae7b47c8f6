/*
 * Fills the fragment's profile header from the first entry of profileDetails. The name, phone,
 * email and address views each show their text or are hidden, and the logo is loaded into the
 * profile image. Each check treats null and "" alike, so an empty field hides its views just as a
 * missing one does. The code touches views, so it must run on the UI thread after profileDetails
 * is filled, and it ends by calling updateProfileInfo.
 */
package app.dravolor

import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import app.base.AppUtils
import app.dialog.buildUserAgentUrl
import com.bumptech.glide.Glide
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.presentation.realtor_profile.DravoLorFragment
import com.bumptech.glide.load.resource.bitmap.CenterCrop as i
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as y

class FragmentProfileUpdater(private val owner: DravoLorFragment.ProfileDataHandler) :
    Runnable {
    override fun run() {
        // Index 0 is read for every field, so profileDetails needs at least one entry; an empty
        // list throws at this first get.
        if (owner.fragment.profileDetails.get(0).contact_name != null && !TextUtils.isEmpty(
                owner.fragment.profileDetails.get(
                    0
                ).contact_name
            )
        ) {
            owner.fragment.tvUserName.setVisibility(View.VISIBLE)
            owner.fragment.tvUserName.setText(owner.fragment.profileDetails.get(0).contact_name)
        } else {
            // GONE rather than INVISIBLE, so the hidden name takes no space in the layout.
            owner.fragment.tvUserName.setVisibility(View.GONE)
        }
        if (owner.fragment.profileDetails.get(0).phone != null && !TextUtils.isEmpty(
                owner.fragment.profileDetails.get(
                    0
                ).phone
            )
        ) {
            // A phone number reveals four views together: call row, call text, message row and
            // contact block. Without one, all four are hidden.
            owner.fragment.llCall.setVisibility(View.VISIBLE)
            owner.fragment.tvCall.setVisibility(View.VISIBLE)
            owner.fragment.llMessage.setVisibility(View.VISIBLE)
            owner.fragment.rlContact.setVisibility(View.VISIBLE)
            owner.fragment.tvCall.setText(owner.fragment.profileDetails.get(0).phone)
        } else {
            owner.fragment.llMessage.setVisibility(View.GONE)
            owner.fragment.llCall.setVisibility(View.GONE)
            owner.fragment.tvCall.setVisibility(View.GONE)
            owner.fragment.rlContact.setVisibility(View.GONE)
        }
        if (owner.fragment.profileDetails.get(0).realtor_email != null && !TextUtils.isEmpty(
                owner.fragment.profileDetails.get(
                    0
                ).realtor_email
            )
        ) {
            // Email and address each toggle only their single text view.
            owner.fragment.tvEmail.setVisibility(View.VISIBLE)
            owner.fragment.tvEmail.setText(owner.fragment.profileDetails.get(0).realtor_email)
        } else {
            owner.fragment.tvEmail.setVisibility(View.GONE)
        }
        if (owner.fragment.profileDetails.get(0).address != null && !TextUtils.isEmpty(
                owner.fragment.profileDetails.get(
                    0
                ).address
            )
        ) {
            owner.fragment.tvUserAddress.setVisibility(View.VISIBLE)
            owner.fragment.tvUserAddress.setText(owner.fragment.profileDetails.get(0).address)
        } else {
            owner.fragment.tvUserAddress.setVisibility(View.GONE)
        }
        // The "" + prefix turns a null logo into the text "null", so postalCode is never null
        // after this line.
        AppUtils.postalCode = "" + owner.fragment.profileDetails.get(0).contact_logo
        // Without a logo the image view is filled with plain white
        val imageUri: Any? =
            if (!owner.fragment.profileDetails.get(0).contact_logo.isNullOrEmpty()) buildUserAgentUrl(
                owner.fragment.profileDetails.get(0).contact_logo
            ) else ColorDrawable(
                ContextCompat.getColor(
                    owner.fragment.requireContext(), R.color.color_white
                )
            )
        // requireContext throws IllegalStateException if the fragment is no longer attached. The
        // image is center-cropped and its corners are then rounded with a 25-pixel radius.
        Glide.with(owner.fragment.requireContext())
            .load(imageUri)
            .placeholder(
                ColorDrawable(
                    ContextCompat.getColor(
                        owner.fragment.requireContext(), R.color.color_white
                    )
                )
            )
            .transform(i(), y(25))
            .into(owner.fragment.ivProfileUser)
        // The share text is built from the same profile.
        owner.fragment.updateProfileInfo()
    }
}
