/*
 * Inflates the past-project layout, keeps its RecyclerView and empty-state TextView, and starts a
 * BriteTiaLoader on a plain Thread, passing this fragment. The views, adapter and lists are public
 * fields, open to any code that holds the fragment reference, and onCreateView returns without
 * waiting for that thread.
 */
package com.melnerex.zalvarix.presentation.past_project

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.currentproject.CurrentProjectAdapter
import app.britetia.BriteTiaLoader
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.model.home.CurrentProject
import com.melnerex.zalvarix.model.home.MoveVendorsList

class BriteTiaFragment : BaseFragment() {
    lateinit var briteTiaList: RecyclerView
    lateinit var noProjectsText: TextView
    var adapter: CurrentProjectAdapter? = null
    internal var vendorsList: ArrayList<MoveVendorsList> = ArrayList()
    var currentProjects: ArrayList<CurrentProject> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_past_project, container, false)
        briteTiaList = v.findViewById(R.id.rvTabBriteTia)
        noProjectsText = v.findViewById(R.id.tvNoBriteTia)
        // Both lateinit views are assigned above before the thread starts; the plain Thread is not
        // tied to the view lifecycle and is not stopped in onDestroyView.
        Thread(BriteTiaLoader(this)).start()
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
