/*
 * Loads all saved move responses from the database into the fragment's moveResponseList and logs
 * the first move's destination detail. Then, on the UI thread, it fills the schedule-call title
 * and headshot from the first move's assigned concierge. The database read runs on whichever
 * thread runs this Runnable. Only the view updates are posted to the UI thread.
 */
package app.home.screen

import android.text.TextUtils
import app.dialog.buildUserAgentUrl
import app.dialog.logKeyValue
import com.bumptech.glide.Glide
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.presentation.home.new_home_screen.NewHomeFragment

class MoveListLoader(private val fragment: NewHomeFragment) : Runnable{
    override fun run(){
        with(fragment){
            // Replaces the fragment's shared list; the UI block below reads this field when it
            // runs rather than keeping a copy.
            moveResponseList = AppApplication.appDatabase.moveResponseDao().all
            if (moveResponseList.isNotEmpty()){
                val destinationDetail = moveResponseList[0].destinationDetail
                destinationDetail?.apply {
                    logKeyValue("destination_detail", destinationDetail)
                }
            }
            // Skipped entirely when the fragment has no activity.
            activity?.runOnUiThread {
                // Needs at least one move whose concierge has a non-empty headshot_logo and
                // first_name; otherwise the views stay unchanged.
                if (moveResponseList.size > 0 && moveResponseList[0].assigned_concierge != null && !TextUtils.isEmpty(moveResponseList[0].assigned_concierge?.headshot_logo) && !TextUtils.isEmpty(moveResponseList[0].assigned_concierge?.first_name)) {
                    // Also requires a non-empty concierge_reference_field on that first move.
                    if (moveResponseList[0].assigned_concierge != null && !TextUtils.isEmpty(moveResponseList[0].concierge_reference_field)) {
                        // Kept on the fragment so other fragment code can read the concierge.
                        assignedConcierge = moveResponseList[0].assigned_concierge

                        if (assignedConcierge != null) {
                            if(assignedConcierge?.first_name != null && !TextUtils.isEmpty(assignedConcierge!!.first_name)) {
                                // The check is on first_name, but the title shows full_name.
                                tvScheduleCallTitle.text = "Call Scheduled With ${assignedConcierge!!.full_name}"
                            }
                            if (assignedConcierge?.headshot_logo != null && !TextUtils.isEmpty(assignedConcierge!!.headshot_logo)) {
                                // The headshot URL goes through buildUserAgentUrl before Glide
                                // loads it, with ic_profile used both while loading and on error.
                                val glideUrl = buildUserAgentUrl(assignedConcierge!!.headshot_logo)
                                Glide.with(this).asDrawable().load(glideUrl)
                                    .placeholder(R.drawable.ic_profile).error(R.drawable.ic_profile)
                                    .into(ivScheduleCallHeadshot)
                            } else {
                                Glide.with(this).load(R.drawable.ic_profile)
                                    .placeholder(R.drawable.ic_profile).error(R.drawable.ic_profile)
                                    .into(ivScheduleCallHeadshot)
                            }
                        }
                    }
                }
            }
        }
    }
}
