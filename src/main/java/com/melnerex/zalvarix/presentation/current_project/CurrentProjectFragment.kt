/*
 * Shows the current-project tab. It inflates fragment_current_project, caches its views in fields,
 * tints the empty-state image and the title with the secondary_color preference, and starts
 * CurrentProjectLoader on a background thread with this fragment. The adapter and list fields are
 * public and are not written in this class.
 */
package com.melnerex.zalvarix.presentation.current_project

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.currentproject.CurrentProjectAdapter
import app.currentproject.CurrentProjectLoader
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.home.CurrentProject
import com.melnerex.zalvarix.model.home.MoveVendorsList

class CurrentProjectFragment : BaseFragment() {

    var adapter: CurrentProjectAdapter? = null
    lateinit var clNoCurrentProjects: ConstraintLayout
    private lateinit var noProjectsImage: ImageView
    private lateinit var currentProjectTitle: TextView
    /**
     * Both lists start empty and non-null.
     */
    var vendorsList: java.util.ArrayList<MoveVendorsList> = ArrayList()
    var currentProjects: java.util.ArrayList<CurrentProject> = ArrayList()
    lateinit var recyclerView: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_current_project, container, false)

        // The lateinit views are assigned only here, so reading them before onCreateView runs
        // throws.
        recyclerView = view.findViewById<View>(R.id.rvTabCurrentProject) as RecyclerView
        val noProjectsText = view.findViewById<View>(R.id.tvNoCurrentProject) as TextView
        clNoCurrentProjects = view.findViewById<View>(R.id.clNoCurrentProjects) as ConstraintLayout
        noProjectsImage = view.findViewById<View>(R.id.ivNoCurrentProjectHome) as ImageView
        currentProjectTitle = view.findViewById<View>(R.id.tvCurrentProject) as TextView
        //secondary color
        noProjectsImage.imageTintList = ColorStateList.valueOf(try {
            Color.parseColor(AppApplication.sharedPref.getString("secondary_color", ""))
        } catch (e: Exception) {
            e.printStackTrace()
            ContextCompat.getColor(inflater.context, R.color.color_dark_grey)
        })
        currentProjectTitle.setTextColor(ColorStateList.valueOf(try {
            Color.parseColor(AppApplication.sharedPref.getString("secondary_color", ""))
        } catch (e: Exception) {
            e.printStackTrace()
            ContextCompat.getColor(inflater.context, R.color.color_dark_grey)
        }))
        // The try covers only building and starting the thread. Exceptions thrown inside the
        // loader's run happen on that thread and are not caught here.
        try {
            Thread(CurrentProjectLoader(this)).start()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return view
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
