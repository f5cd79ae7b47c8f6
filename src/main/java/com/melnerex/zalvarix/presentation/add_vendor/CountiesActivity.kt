/*
 * Lets the user build a list of counties. Typing in the search field queries CountiesViewModel and
 * fills an autocomplete dropdown, and picking a suggestion appends it to the selected list shown
 * in rvCounty. A callback from that list's adapter removes an entry by index. Picks passed in
 * under "selectedCounty" are shown first, and Done returns the current picks under that same key.
 * selectedCounties and the adapter's list start as separate lists but become one shared list once
 * a removal or an incoming preselection assigns them, so both callbacks must keep them in step.
 */
package com.melnerex.zalvarix.presentation.add_vendor

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.vendor.edit.CountiesAdapter
import app.vendor.edit.CountiesErrorConsumer
import app.vendor.edit.CountiesListAdapter
import app.vendor.edit.CountiesListConsumer
import app.vendor.edit.CountiesViewModel
import app.registration.NoOpRunnable
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.vendor_type.CountiesResponse
import io.reactivex.internal.functions.Functions
import kotlinx.android.synthetic.main.activity_counties.*

class CountiesActivity : BaseActivity(),
    CountiesAdapter.CountySelectListener,
    CountiesListAdapter.OnCountySelectedListener,
    BaseActivity.ErrorListener {

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

    lateinit var countiesViewModel: CountiesViewModel
    lateinit var countiesListAdapter: CountiesListAdapter
    lateinit var selectedCountiesAdapter: CountiesAdapter
    var countiesList = arrayListOf<CountiesResponse>()
    // The picks that Done returns, kept free of duplicates by the single-argument
    // onCountySelected.
    var selectedCounties = arrayListOf<CountiesResponse>()

    // Removes the entry at index from the list the adapter passes in, then makes that list both
    // the selection and the adapter's data, so the two names now refer to one list. An index
    // outside 0 until size throws IndexOutOfBoundsException.
    override fun onCountySelected(
        category: ArrayList<CountiesResponse>,
        vendorList: CountiesResponse,
        index: Int
    ) {
        category.removeAt(index)
        selectedCounties = category
        selectedCountiesAdapter.counties = arrayListOf()
        selectedCountiesAdapter.counties = category
        selectedCountiesAdapter.notifyDataSetChanged()
    }

    override fun onCountySelected(category: CountiesResponse) {
        // Duplicates are skipped, as judged by equals on CountiesResponse.
        if (!selectedCounties.contains(category)) {
            selectedCounties.add(category)
            // This is checked separately because the adapter's list may be a different object.
            // Once both names refer to one list, the add above already put the county there, and
            // this check stops a second copy.
            if (!selectedCountiesAdapter.counties.contains(category)) {
                selectedCountiesAdapter.counties.add(category)
            }
            selectedCountiesAdapter.notifyDataSetChanged()
        }
        // Clearing the field also fires onTextChanged with empty text, which starts no search.
        edSearchVendorCounty.setText("")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_counties)
        countiesViewModel = CountiesViewModel(this)
        setupToolbar()
        setupBackIcon()
        setTitleText(getString(R.string.str_vendor_county))

        // An empty or unparseable saved color makes Color.parseColor throw, so the Done button
        // falls back to dark grey.
        val primaryColor = AppApplication.sharedPref.getString("primary_color", "")!!
        tvDone.backgroundTintList =
            ColorStateList.valueOf(
                try {
                    Color.parseColor(primaryColor)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ContextCompat.getColor(this, R.color.color_dark_grey)
                }
            )

        countiesListAdapter =
            CountiesListAdapter(this, R.layout.autocomplete_textview_row, countiesList, this)
        edSearchVendorCounty.setAdapter(countiesListAdapter)
        // Lets changes made through the adapter's own add, remove or clear methods refresh the
        // dropdown without a manual notify.
        countiesListAdapter.setNotifyOnChange(true)

        selectedCountiesAdapter = CountiesAdapter(this, countiesList, this)
        rvCounty.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rvCounty.adapter = selectedCountiesAdapter
        val bundle = intent.extras
        // The list is cast unchecked, so an extra of another type would throw ClassCastException.
        // An empty list is ignored, and the selection stays as it was.
        if (bundle != null && bundle.get("selectedCounty") != null) {
            val selectedCounty =
                bundle.get("selectedCounty") as ArrayList<CountiesResponse>
            if (selectedCounty.size > 0) {
                selectedCounties = selectedCounty
                selectedCountiesAdapter.counties = arrayListOf()
                selectedCountiesAdapter.counties = selectedCounty
                selectedCountiesAdapter.notifyDataSetChanged()
            }
        }

        tvDone.setOnClickListener {
            // Done closes only when at least one county is picked. The result reuses the launching
            // intent, so its other extras go back too.
            if (selectedCounties.size > 0) {
                intent.putExtra("selectedCounty", selectedCounties)
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                Toast.makeText(
                    this,
                    this.getString(R.string.err_county),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        edSearchVendorCounty.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}
            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
                // Each non-empty change starts a new search. Suggestions go to
                // CountiesListConsumer and failures to CountiesErrorConsumer, and the returned
                // Disposable is not kept.
                if (!TextUtils.isEmpty(p0)) {
                    // The catch covers exceptions thrown while building or subscribing, not errors
                    // emitted later, which reach the error consumer instead.
                    try {
                        countiesViewModel.searchCounties(p0.toString())
                            .subscribe(
                                CountiesListConsumer(this@CountiesActivity),
                                CountiesErrorConsumer(this@CountiesActivity),
                                NoOpRunnable,
                                Functions.emptyConsumer()
                            )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }
}
