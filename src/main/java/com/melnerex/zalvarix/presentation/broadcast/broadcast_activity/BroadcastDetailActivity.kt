/*
 * Shows a paged list of broadcasts and keeps it in step with user actions. The view model's
 * broadcast stream feeds a paging adapter, whose load states drive the refresh spinner and the
 * empty-list message. Swiping down clears the local broadcast table and reloads. Tapping an item
 * opens the post detail screen through a result launcher, and the list reloads when that screen
 * returns a flag. Deleting asks for confirmation first. Rx subscriptions are gathered in one
 * container and disposed when the activity is destroyed.
 */
package com.melnerex.zalvarix.presentation.broadcast.broadcast_activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.dialog.showDeleteDialog as showConfirmDialog
import app.broadcast.detail.BroadcastObserver as BroadcastEventConsumer
import app.broadcast.detail.BroadcastRepository as BroadcastEventSource
import app.broadcast.detail.BroadcastActivityViewModel as BroadcastViewModel
import app.broadcast.detail.PostDeleteCallbacks as DeletePostCancelAction
import app.broadcast.detail.PostDeleteListener as DeletePostConfirmAction
import app.broadcast.list.BroadcastAdapter
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.get_broadcasts.ResultsItem
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.activity_broadcast_detail.*
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlowable

class BroadcastDetailActivity : BaseActivity(), BaseActivity.ErrorListener {

    internal val disposables = CompositeDisposable()
    internal val viewModel by viewModels<BroadcastViewModel>()

    internal lateinit var pagingAdapter: BroadcastAdapter

    /**
     * Registered as a field so it exists before the activity starts, as the Activity Result API
     * requires. The list refreshes only when the result is OK and the "appointment_back" extra is
     * true; null data or a missing extra leaves it unchanged.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                if (result.data?.getBooleanExtra("appointment_back", false) == true) {
                    pagingAdapter.refresh()
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_broadcast_detail)
        // A failure while creating or subscribing the event stream is printed and setup continues,
        // so the list still loads.
        try {
            disposables.add(Observable.create(BroadcastEventSource).subscribe(BroadcastEventConsumer(this)))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The delete callback goes to the confirmation dialog, and the other three callbacks all
        // open the same detail screen.
        pagingAdapter = BroadcastAdapter(
            ::deletePost,
            ::goToBroadcastPostDetail,
            ::goToBroadcastPostDetail,
            ::goToBroadcastPostDetail
        )

        rvBroadcastActivity.layoutManager = LinearLayoutManager(this)
        rvBroadcastActivity.adapter = pagingAdapter

        lifecycleScope.launch {
            // collectLatest drops an older load state when a newer one arrives. The spinner tracks
            // only the refresh state, not append or prepend.
            pagingAdapter.loadStateFlow.collectLatest { loadStates ->
                swipe_broadcast_activity.isRefreshing = loadStates.refresh is LoadState.Loading
                // Show the empty message only once paging has ended without any items
                if (loadStates.append.endOfPaginationReached && pagingAdapter.itemCount == 0) {
                    rvBroadcastActivity.visibility = View.GONE
                    tvNoBroadcast.visibility = View.VISIBLE
                } else {
                    rvBroadcastActivity.visibility = View.VISIBLE
                    tvNoBroadcast.visibility = View.GONE
                }
            }
        }
        // Each PagingData emission replaces the adapter's content, bound to the activity
        // lifecycle.
        disposables.add(viewModel.broadcasts.asFlowable().subscribe {
            pagingAdapter.submitData(lifecycle, it)
        })

        swipe_broadcast_activity.setOnRefreshListener {
            // The table is cleared on a new thread, and refresh is called without waiting for it,
            // so the reload may start before the delete finishes.
            Thread { AppApplication.getBroadcastActivityDao().deleteAll() }.start()
            pagingAdapter.refresh()
        }

        setupToolbar()
        setupBackIcon()
        val title = resources.getString(R.string.str_broadcast_activity)
        setTitleText(title)
    }

    private fun deletePost(postId: String) {
        val title = getString(R.string.str_delete_post)
        val positiveText = getString(R.string.str_yes)
        val negativeText = getString(R.string.str_no)
        // The confirm action gets this activity and the post id; the cancel action is passed as it
        // stands.
        showConfirmDialog(
            this,
            title,
            positiveText,
            negativeText,
            DeletePostConfirmAction(this, postId),
            DeletePostCancelAction
        )
    }

    private fun goToBroadcastPostDetail(item: ResultsItem?) {
        val intent = Intent(this, BroadcastDetailPostActivity::class.java)
        // The item may be null and is put into the "comment" extra as it is.
        intent.putExtra("comment", item)
        resultLauncher.launch(intent, null)
    }

    override fun onDestroy() {
        // Disposes the event subscription and the paging feed before the activity is torn down.
        disposables.clear()
        super.onDestroy()
    }

    companion object {
        private const val DEFAULT_OFFSET = 0
    }
}
