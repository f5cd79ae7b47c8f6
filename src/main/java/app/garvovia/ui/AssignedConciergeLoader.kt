/*
 * Loads the default move's scheduler URL and assigned concierge from the local database, then
 * fills the success screen's call prompt and headshot. run() does both reads on whatever thread
 * calls it and stores the results on the activity. It then posts one block to the UI thread, which
 * reads activity.assignedConcierge back and updates the schedule-call text and image. Both lookups
 * use the moveSize value "Default".
 */
package app.garvovia.ui

import android.text.TextUtils
import android.widget.TextView
import app.network.ServiceLocator
import app.data.dao.MoveResponseDao
import app.dialog.buildUserAgentUrl
import androidx.room.RoomSQLiteQuery
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import de.hdodenhof.circleimageview.CircleImageView
import com.melnerex.zalvarix.model.MoveAddressResponse.AssignedConcierge
import com.melnerex.zalvarix.presentation.saving_flow.SavingSuccessActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * Loads the assigned concierge info from the database and shows it on the activity.
 */
class AssignedConciergeLoader(val activity: SavingSuccessActivity) : Runnable {
    override fun run() {
        val dao = AppApplication.getAppDatabase().moveResponseDao as MoveResponseDao
        val successUrl = dao.getFullServiceSchedulerUrl("Default")
        // The URL is stored only when non-empty, so otherwise the activity keeps its earlier
        // value.
        if (successUrl != null && !TextUtils.isEmpty(successUrl)) {
            activity.successUrl = successUrl
        }

        // Raw Room query with one bound parameter; LIKE with "Default" and no wildcards matches
        // only that text.
        val statement = RoomSQLiteQuery.acquire("SELECT assigned_concierge FROM Move_Response WHERE moveSize LIKE ?", 1)
        statement.bindString(1, "Default")
        val cursor = dao.database.query(statement)
        val conciergeJson: String?
        try {
            // Only the first matching row is read; with no row the JSON stays null and is handed
            // to the mapper as is.
            conciergeJson = if (cursor.moveToFirst()) cursor.getString(0) else null
        } finally {
            // Closing the cursor and releasing the pooled query happen even if reading the row
            // throws.
            cursor.close()
            statement.release()
        }
        val assignedConcierge = ServiceLocator.jsonMapper.fromJson(conciergeJson,
            AssignedConcierge::class.java)
        activity.assignedConcierge = assignedConcierge
        activity.runOnUiThread {
            if (activity.assignedConcierge != null) {
                // The prompt changes only when first and last name are both non-empty, and the
                // text shows full_name; otherwise the layout's own text stays.
                if (activity.assignedConcierge!!.first_name != null && activity.assignedConcierge!!.last_name != null &&
                    !TextUtils.isEmpty(activity.assignedConcierge!!.first_name) && !TextUtils.isEmpty(activity.assignedConcierge!!.last_name)) {
                    val scheduleCallTextView: TextView = activity.findViewById(R.id.tvScheduleCall)
                    val scheduleCallText = StringBuilder("Schedule A Call With ").append(activity.assignedConcierge!!.full_name)
                    scheduleCallTextView.text = scheduleCallText.toString()
                }

                if (activity.assignedConcierge!!.headshot_logo != null && !TextUtils.isEmpty(activity.assignedConcierge!!.headshot_logo)) {
                    try {
                        // buildUserAgentUrl wraps the headshot URL, and the profile icon serves as
                        // placeholder and error image; 25 is the corner radius in pixels. Any
                        // exception here is printed and the image is left as it was.
                        val glideUrl = buildUserAgentUrl(activity.assignedConcierge!!.headshot_logo!!)
                        Glide.with(activity).asDrawable().load(glideUrl).placeholder(R.drawable.ic_profile)
                            .transform(CenterCrop(), RoundedCorners(25)).error(R.drawable.ic_profile)
                            .into(activity.findViewById<CircleImageView>(R.id.ivScheduleCall))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    // Without a headshot the profile icon itself is loaded with the same
                    // transforms, so the view matches a failed load.
                    Glide.with(activity).load(R.drawable.ic_profile)
                        .placeholder(R.drawable.ic_profile).transform(CenterCrop(), RoundedCorners(25))
                        .error(R.drawable.ic_profile).into(activity.findViewById<CircleImageView>(R.id.ivScheduleCall))
                }
            }
        }
    }
}
