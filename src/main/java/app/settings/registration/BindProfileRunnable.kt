/*
 * Runnable that fills the settings fragment's profile views from the first entry of
 * profileDetailsList. Name, email and phone go into text views, and an empty email or phone hides
 * its row. The logo is stored in AppUtils.postalCode and loaded with Glide, and the address is
 * formatted last inside a try block.
 */
package app.settings.registration

import android.text.TextUtils
import android.view.View
import app.base.AppUtils
import app.dialog.buildUserAgentUrl
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.presentation.settings.SettingsFragment
import kotlinx.android.synthetic.main.fragment_realtor_settings.*

class BindProfileRunnable(val owner: SettingsFragment.ProfileBinder) : Runnable {
    override fun run() {
        // Requires a non-empty profileDetailsList. An empty list throws here, before any view is
        // set, and nothing in this method catches it.
        owner.fragment.tvUserName.setText(owner.fragment.profileDetailsList[0].contact_name)
        val realtor_email = owner.fragment.profileDetailsList[0].realtor_email

        if (!TextUtils.isEmpty(realtor_email)) {
            owner.fragment.tvUserEmailId.setText(realtor_email)
        } else {
            owner.fragment.llEmail.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(owner.fragment.profileDetailsList[0].phone)) {
            // The phone is shown with a leading space, so "12345" appears as " 12345".
            owner.fragment.tvPhone.setText(" " + owner.fragment.profileDetailsList[0].phone)
        } else {
            owner.fragment.llPhone.visibility = View.GONE
        }

        // toString() turns a null logo into the text "null", so postalCode always receives a
        // non-null string.
        val contact_logo = owner.fragment.profileDetailsList[0].contact_logo.toString()
        AppUtils.postalCode = contact_logo

        // A null or empty logo skips loading the image.
        owner.fragment.profileDetailsList[0].contact_logo?.let { imageUrl ->
            if (imageUrl.isNotEmpty()) {
                val glideUrl = buildUserAgentUrl(
                    owner.fragment.profileDetailsList[0].contact_logo!!
                )
                val imageUrl = glideUrl
                // context!! needs the fragment to be attached. The image is center-cropped, then
                // given 25-pixel rounded corners, with a placeholder while loading and light grey
                // on failure.
                Glide.with(owner.fragment.context!!)
                    .asDrawable()
                    .load(imageUrl)
                    .transform(
                        CenterCrop(),
                        RoundedCorners(25)
                    )
                    .placeholder(owner.fragment.resources.getDrawable(R.drawable.ic_setting_placeholder))
                    .error(R.color.color_lightgrey)
                    .into(owner.fragment.ivProfileUser)
            }
        }

        // Only this address step is guarded: a failure here is printed and leaves the views bound
        // above as they are.
        try {
            val address: String? =
                owner.fragment.profileDetailsList[0].address
            if (address != null && !TextUtils.isEmpty(address)) {
                owner.fragment.tvAddress.setText(
                    String.format(
                        owner.fragment.getString(R.string.address_realtor),
                        owner.fragment.profileDetailsList[0].address
                    )
                )
            } else {
                owner.fragment.llAddress.visibility = View.GONE
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
