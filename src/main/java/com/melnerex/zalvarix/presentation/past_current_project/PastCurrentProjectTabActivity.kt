/*
 * Shows a two-tab screen that switches between ongoing and past projects and offers a sort sheet.
 * onCreate loads the bold and regular fonts and registers this activity as click listener on the
 * back icon, both tab headers and the sort label. It then fires a click on the ongoing tab so that
 * tab is selected on open. For the chosen tab, onClick starts a background thread, shows that
 * tab's underline and hides the other, paints the selected label and line with the stored primary
 * colour, dims the other label and swaps typefaces so the chosen label is bold. The two tab
 * branches mirror each other view for view.
 */
package com.melnerex.zalvarix.presentation.past_current_project

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.base.BaseActivity
import app.currentproject.CurrentProjectAdapter
import app.project.past.BottomSheetShowListener
import app.project.past.ProjectListUpdater
import app.project.past.ProjectsRefresher
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.home.CurrentProject
import com.melnerex.zalvarix.model.home.MoveVendorsList
import kotlinx.android.synthetic.main.activity_past_current_project_tab.*

class PastCurrentProjectTabActivity : BaseActivity(), View.OnClickListener {

    // Bold goes on the selected tab label and regular on the other.
    lateinit var robotoBold: Typeface
    lateinit var robotoRegular: Typeface

    var projectsAdapter: CurrentProjectAdapter? = null

    lateinit var mBottomSheetDialog: BottomSheetDialog
    lateinit var bottomView: View

    var ongoingProjects: ArrayList<CurrentProject> = ArrayList()

    var pastProjects: ArrayList<MoveVendorsList> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_past_current_project_tab)

        // !! throws a NullPointerException at once if getFont returns null.
        robotoBold = ResourcesCompat.getFont(this , R.font.robotobold)!!
        robotoRegular = ResourcesCompat.getFont(this , R.font.robotoregular)!!

        actToolbarBackIcon.setOnClickListener(this)
        llPastProjects.setOnClickListener(this)
        llOngoingProjects.setOnClickListener(this)
        // Runs onClick for the ongoing tab, so that tab's thread and styling apply before the user
        // touches anything; the sort label's listener is registered afterwards, which this branch
        // does not need.
        llOngoingProjects.performClick()
        tvMostRecent.setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        // v!! throws on a null view; ids not matched below fall through with no effect.
        when (v!!.id) {
            R.id.actToolbarBackIcon -> {
                onBackPressed()
            }

            R.id.llPastProjects -> {
                // The try covers only creating and starting the thread; anything thrown while
                // ProjectsRefresher runs happens on the new thread and is not caught here.
                try {
                    Thread(ProjectsRefresher(this))
                        .start()
                } catch (e: Exception) {
                    e.printStackTrace()
                }


                view_ongoing_project.visibility = View.GONE
                view_past_project.visibility = View.VISIBLE

                // An empty or missing stored colour uses colorPrimary, while a non-empty but
                // unparsable one falls back to dark grey; for example "#12345", with five hex
                // digits, fails parseColor.
                if (!TextUtils.isEmpty(AppApplication.sharedPref.getString("primary_color", "")!!)) {
                    val textColorCode = AppApplication.sharedPref.getString("primary_color", "")!!
                    // Falls back to dark grey when the stored colour can't be parsed
                    val textColor = try {
                        Color.parseColor(textColorCode)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ContextCompat.getColor(this, R.color.color_dark_grey)
                    }
                    tvPastProjects.setTextColor(textColor)
                    // The same key is read and parsed again for the underline, so the label and
                    // the line always end up with the same colour.
                    val lineColorCode = AppApplication.sharedPref.getString("primary_color", "")!!
                    val lineColor = try {
                        Color.parseColor(lineColorCode)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ContextCompat.getColor(this, R.color.color_dark_grey)
                    }
                    view_past_project.setBackgroundColor(lineColor)
                } else {
                    tvPastProjects.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    view_past_project.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
                }

                // Only the other tab's text colour changes; its underline was hidden above, not
                // recoloured.
                tvOngoingProjects.setTextColor(ContextCompat.getColor(this, R.color.color_textgrey))
                tvPastProjects.typeface = robotoBold
                tvOngoingProjects.typeface = robotoRegular
            }

            R.id.llOngoingProjects -> {

                try {
                    // Same pattern as the past tab, with ProjectListUpdater started on its own
                    // thread.
                    Thread(ProjectListUpdater(this))
                        .start()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                view_ongoing_project.visibility = View.VISIBLE
                view_past_project.visibility = View.GONE

                if (!TextUtils.isEmpty(AppApplication.sharedPref.getString("primary_color", "")!!)) {
                    val textColorCode = AppApplication.sharedPref.getString("primary_color", "")!!
                    // Falls back to dark grey when the stored colour can't be parsed
                    val textColor = try {
                        Color.parseColor(textColorCode)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ContextCompat.getColor(this, R.color.color_dark_grey)
                    }
                    tvOngoingProjects.setTextColor(textColor)
                    val lineColorCode = AppApplication.sharedPref.getString("primary_color", "")!!
                    val lineColor = try {
                        Color.parseColor(lineColorCode)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ContextCompat.getColor(this, R.color.color_dark_grey)
                    }
                    view_ongoing_project.setBackgroundColor(lineColor)
                } else {
                    tvOngoingProjects.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    view_ongoing_project.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
                }

                // Mirrors the past branch, so the unselected past label goes grey.
                tvPastProjects.setTextColor(ContextCompat.getColor(this, R.color.color_textgrey))

                tvOngoingProjects.typeface = robotoBold
                tvPastProjects.typeface = robotoRegular
            }
            R.id.tvMostRecent -> {

                // Each tap inflates a new view and builds a new dialog, replacing the previous
                // ones held in these fields.
                bottomView = layoutInflater.inflate(R.layout.my_pros_projects_sort_popup, null)
                mBottomSheetDialog = BottomSheetDialog(this)
                // BottomSheetShowListener is passed without being constructed, so the same
                // instance serves every dialog built here.
                mBottomSheetDialog.setOnShowListener(BottomSheetShowListener)
                mBottomSheetDialog.setContentView(bottomView)
                mBottomSheetDialog.show()
            }
        }
    }
}
