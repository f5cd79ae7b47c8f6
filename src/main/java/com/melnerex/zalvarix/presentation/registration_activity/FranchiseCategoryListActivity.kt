/*
 * onCreate sets up the list and search, then loadFranchises shows progress and subscribes to an
 * Observable built on FranchiseListSource. On success, ListConsumer runs FranchiseListLoader on
 * the emitting thread before posting FranchiseListObserver to the main thread. On failure,
 * LoadErrorConsumer posts FranchiseLoadErrorAction to the main thread. The helpers reach the
 * screen's lists and adapter through each consumer's activity field. A tap on a row ends the
 * screen with the chosen franchise.
 */
package com.melnerex.zalvarix.presentation.registration_activity

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.registration.FranchiseListAdapter
import app.registration.FranchiseListLoader
import app.registration.FranchiseListObserver
import app.registration.FranchiseListSource
import app.registration.FranchiseLoadErrorAction
import app.registration.RegistrationRepository
import app.registration.SearchTextWatcher
import com.melnerex.zalvarix.model.is_user_exist_with_brand.GetFranchiseListResponse
import com.zalvarix.realtyonegroup.R
import io.reactivex.Observable
import io.reactivex.functions.Consumer

/**
 * Lists the brand's franchises (fetched, stored, then read back sorted by name), searches them by
 * name, and returns the one picked to the caller (request 1010) as franchise_name, brand_slug,
 * brand_logo and brand_id.
 */
class FranchiseCategoryListActivity : BaseActivity(), BaseActivity.ErrorListener,
    FranchiseListAdapter.OnFranchiseClickListener {

    var franchises: MutableList<GetFranchiseListResponse> = ArrayList()
    var searchDataList: MutableList<GetFranchiseListResponse> = ArrayList()
    lateinit var franchiseRecycleAdapter: FranchiseListAdapter
    var rvFranchiseType: RecyclerView? = null
    private lateinit var registrationViewModel: RegistrationRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_franchise_category_list)
        registrationViewModel = RegistrationRepository(this)
        rvFranchiseType = findViewById(R.id.rvFranchiseType)
        // The layout manager must be set before the adapter's rows can be laid out.
        rvFranchiseType!!.layoutManager = LinearLayoutManager(this)
        findViewById<ImageView>(R.id.actToolbarBackIcon).setOnClickListener { finish() }
        findViewById<EditText>(R.id.edSearch).addTextChangedListener(SearchTextWatcher(this, this))
        loadFranchises()
    }

    fun loadFranchises() {
        // Nothing in this method closes the dialog; that is left to the success and error paths.
        showProgressDialog()
        Observable.create(FranchiseListSource(registrationViewModel))
            .subscribe(ListConsumer(this), LoadErrorConsumer(this))
    }

    override fun onFranchiseSelected(franchise: GetFranchiseListResponse) {
        val data = Intent()
        // A null name, slug or logo is sent as "", so the caller always reads a String. The id is
        // a non-null Int.
        data.putExtra("franchise_name", franchise.name ?: "")
        data.putExtra("brand_slug", franchise.slug ?: "")
        data.putExtra("brand_logo", franchise.logo ?: "")
        data.putExtra("brand_id", franchise.id)
        // Leaving by the back icon sends no result, so the caller gets RESULT_CANCELED instead.
        setResult(RESULT_OK, data)
        finish()
    }

    /**
     * The stored list arrives off the main thread: it is read back sorted there, then shown on the
     * main thread.
     */
    class ListConsumer(val activity: FranchiseCategoryListActivity) : Consumer<ArrayList<GetFranchiseListResponse>> {
        override fun accept(stored: ArrayList<GetFranchiseListResponse>) {
            // Runs synchronously on the consumer's thread, so the sorted list is ready before the
            // main-thread step below reads it.
            FranchiseListLoader(this).run()
            activity.runOnUiThread(FranchiseListObserver(this))
        }
    }

    class LoadErrorConsumer(val activity: FranchiseCategoryListActivity) : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            // The error is handed over with the action, so it is handled on the main thread.
            activity.runOnUiThread(FranchiseLoadErrorAction(this, error))
        }
    }
}
