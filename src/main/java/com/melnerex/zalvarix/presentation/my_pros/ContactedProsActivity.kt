/*
 * Shows the pros the user has contacted, grouped by date, in a RecyclerView. onCreate connects
 * ContactedProsAdapter to an initially empty map and then calls loadContactedPros. That method
 * fetches the vendor list through CurrentProjectViewModel, builds a new map keyed by date, and
 * gives it to the adapter; when the stream completes, the loading GIF is swapped for the list. The
 * adapter calls back into onFilterSelected, which opens a bottom sheet of filter options tinted
 * from the stored primary color.
 */
package com.melnerex.zalvarix.presentation.my_pros

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.home.MoveVendorsList

import app.base.BaseActivity
import app.currentproject.CurrentProjectViewModel
import app.pros.ui.BottomSheetShowListener
import app.pros.ui.ContactedProsAdapter
import app.pros.ui.ContactedProsFilterListener
import app.pros.ui.ListRevealTask
import app.support.common.util.DataBindingHelper

import kotlinx.android.synthetic.main.activity_contacted_pros.*

class ContactedProsActivity : BaseActivity(), BaseActivity.ErrorListener, ContactedProsAdapter.FilterCallback {
    lateinit var currentProjectViewModel: CurrentProjectViewModel
    var contactedPros: ArrayList<MoveVendorsList> = ArrayList()
    lateinit var contactedProsAdapter: ContactedProsAdapter
    // Maps each date string to the vendors on that date. Every load replaces it with a new map, so
    // the adapter sees new data only after its hashMap is reassigned.
    var prosByDate: HashMap<String, ArrayList<MoveVendorsList>> = HashMap()
    lateinit var mBottomSheetDialog: BottomSheetDialog
    lateinit var bottomView: View


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contacted_pros)

        currentProjectViewModel = CurrentProjectViewModel(this)
        Glide.with(this).asGif().load(R.drawable.ic_gif).into(ivGif)

        rvContactedPros.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        Log.e("ZalvaRix","ContactedProsActivity::DataPassedToContactedProsAdapter::${prosByDate.toString()}")

        // The adapter starts with the empty map that exists at this point.
        contactedProsAdapter = ContactedProsAdapter(this, prosByDate, this)
        rvContactedPros.adapter = contactedProsAdapter

        //Set toolbar
        findViewById<ImageView>(R.id.actToolbarBackIcon).setOnClickListener {
            onBackPressed()
        }

        loadContactedPros()
    }

    // A non-empty message from handleError is shown as a short toast, and any exception thrown
    // while handling the error is logged.
    fun onLoadError(t: Throwable) {
        try {
            val errorMessage = handleError(t, this, this).toString()
            if (errorMessage != "" && errorMessage != null) {
                Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            DataBindingHelper.logException(e, "msg", "ZalvaRix")
        }
    }

    // Subscribes with three callbacks: success groups the list and refreshes the adapter, error is
    // sent to onLoadError on the UI thread, and completion reveals the list.
    fun loadContactedPros() {

        try
        {
            currentProjectViewModel!!.fetchMoveVendors().subscribe(
                    { contactedProsList ->

                        Log.e("ZalvaRix","on Success")

                        prosByDate = HashMap<String, ArrayList<MoveVendorsList>>()

                        contactedPros = contactedProsList
                        runOnUiThread(ListRevealTask(this))

                        Log.e("ZalvaRix", "ContactedProsActivity::MainListDataFromNetworkJson::${Gson().toJson(contactedProsList)}")
                        Log.e("ZalvaRix","ContactedProsActivity::MainListDataFromNetwork::$contactedPros")

                        // Groups vendors in list order. The first vendor with a given date creates
                        // a one-item list, and later vendors with that date are appended. For
                        // example, dates A, B, A give {A: [v1, v3], B: [v2]}. The put uses date!!,
                        // so every vendor needs a non-null date.
                        for (i in 0 until contactedPros.size) {
                            if (!prosByDate.containsKey(contactedPros[i].date)) {   //Add first time with date as key

                                val contactedProsList = ArrayList<MoveVendorsList>()
                                contactedProsList.add(contactedPros[i])
                                prosByDate[contactedPros[i].date!!] = contactedProsList


                            } else {                                                //Add pros to already added date

                                var contactedProsList = ArrayList<MoveVendorsList>()
                                contactedProsList = prosByDate[contactedPros[i].date]!!
                                contactedProsList.add(contactedPros[i])
                                prosByDate[contactedPros[i].date!!] = contactedProsList
                            }
                        }
                        Log.e("ZalvaRix", prosByDate.size.toString())

                        // Resets the adapter state before the new map arrives: the empty state is
                        // off, the order is ascending and the search text is cleared.
                        contactedProsAdapter.showEmptyState = false
                        contactedProsAdapter.notifyDataSetChanged()
                        contactedProsAdapter.descending = false
                        contactedProsAdapter.notifyDataSetChanged()
                        contactedProsAdapter.setSearchText("")
                        contactedProsAdapter.hashMap = prosByDate
                        contactedProsAdapter.notifyDataSetChanged()
                    },
                    { error ->
                        runOnUiThread { onLoadError(error) }
                    },
                    {
                        // The completion callback shows the list and hides the loading GIF.
                        runOnUiThread {
                            runOnUiThread {
                                rlList.visibility = View.VISIBLE
                                ivGif.visibility = View.GONE
                            }
                            Log.e("ZalvaRix","on Complete")
                        }
                    }
            )
        }
        catch (e: Exception)
        {
            e.printStackTrace()
        }
    }

    // Inflates a new view and creates a new dialog on every call.
    override fun onFilterSelected(isSelected: Boolean) {
        bottomView = layoutInflater.inflate(R.layout.set_contacted_pros_filter_bottomsheet, null)
        mBottomSheetDialog = BottomSheetDialog(this)
        mBottomSheetDialog.setOnShowListener(BottomSheetShowListener)

        val rbMostRecent = bottomView.findViewById<RadioButton>(R.id.rbMostRecent)
        val mostRecentPrimaryColor = AppApplication.getSharedPref().getString("primary_color", "")!!
        // Falls back to dark grey when no valid primary color is stored
        var mColor = ContextCompat.getColor(this, R.color.color_dark_grey)
        try {
            // parseColor throws on an empty or malformed string, so the empty default falls
            // through to the catch, while a value such as "#1A2B3C" parses.
            mColor = Color.parseColor(mostRecentPrimaryColor)
        } catch (c: Exception) {
            c.printStackTrace()
        }
        rbMostRecent.buttonTintList = ColorStateList.valueOf(mColor)


        val rbCancelled = bottomView.findViewById<RadioButton>(R.id.rbCancelled)
        // Reads the same primary_color preference again and applies the same dark-grey fallback to
        // the cancelled option.
        val cancelledPrimaryColor = AppApplication.getSharedPref().getString("primary_color", "")!!
        var mCancelledColor = ContextCompat.getColor(this, R.color.color_dark_grey)
        try {
            mCancelledColor = Color.parseColor(cancelledPrimaryColor)
        } catch (c: Exception) {
            c.printStackTrace()
        }

        rbCancelled.buttonTintList = ColorStateList.valueOf(mCancelledColor)
        // Changes to the checked option in the radio group are handled by
        // ContactedProsFilterListener.
        bottomView.findViewById<RadioGroup>(R.id.rgFilter).setOnCheckedChangeListener(ContactedProsFilterListener(this))

        mBottomSheetDialog.setContentView(bottomView)
        mBottomSheetDialog.show()
    }
}
