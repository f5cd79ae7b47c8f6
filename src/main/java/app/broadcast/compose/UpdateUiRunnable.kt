/*
 * Fills the message screen's header with the fetched profile on the UI thread. It stores the full
 * name and id in AppUtils, shows the name, loads the stored profile picture with Glide as a
 * rounded, centre-cropped image, and stamps the current time. Nothing changes when the response is
 * null.
 */
package app.broadcast.compose

import android.text.TextUtils
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse
import app.base.AppUtils
import app.dialog.buildUserAgentUrl
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class UpdateUiRunnable(private val consumer: ResponseConsumer, private val response: InsertRegistrationFormResponse?)
    : Runnable {

    override fun run() {
        if (response != null) {

                // Joins first and last name with one space, e.g. "A" and "B" give "A B".
                AppUtils.emailAddress = response.first_name +" "+response.last_name
                AppUtils.cityName = response.id

            // Name, picture and time are all set only inside this check.
            if (!TextUtils.isEmpty(AppUtils.emailAddress)) {

                consumer.fragment.usernameText.text=
                    AppUtils.emailAddress

                // load the stored profile picture into the round image view
                val profilePic = AppApplication.getSharedPref().getString(
                    "edit_profile_pic",
                    ""
                )!!
                // An empty "edit_profile_pic" entry skips the picture and leaves the view as it
                // is.
                if(!TextUtils.isEmpty(profilePic)) {

                    val photoUrl = AppApplication.getSharedPref().getString(
                        "edit_profile_pic",
                        ""
                    )!!


                    val sourceImageUrl =
                        consumer.fragment
                    val imageUrl: String? = photoUrl

                    val imgProfile =
                        consumer.fragment.profilePic
                    try {
                        // Binding Glide to the fragment pauses and clears the request with the
                        // fragment's lifecycle.
                        val requestManager = Glide.with(sourceImageUrl)
                        val glideUrl = buildUserAgentUrl(imageUrl.toString())
                        val requestBuilder = requestManager.load(glideUrl)
                        // Light grey shows while loading and on failure. CenterCrop fills the view
                        // before the corners are rounded with a 25-pixel radius.
                        requestBuilder.placeholder(R.color.color_lightgrey)
                            .transform(CenterCrop(), RoundedCorners(25))
                            .error(R.color.color_lightgrey)
                            .into(imgProfile)
                    }
                    catch (e:Exception){
                        e.printStackTrace()
                    }
                }
                // HH is the 24-hour clock and aa the AM/PM marker, so 14:05 formats as "14:05 PM"
                // in English locales.
                val sdf = SimpleDateFormat("HH:mm aa", Locale.getDefault()).format(Date())
                consumer.fragment.currentTimeText.text =
                    String.format(consumer.fragment.getString(R.string.today_1_s),sdf)


            }


        }
    }
}
