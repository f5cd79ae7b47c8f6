/*
 * Shows the documents of one category in a two-column grid under a horizontal category strip, and
 * lets the user open a document or add a new one. Categories come from a serialized folder
 * response in the launching intent. A preselected category name is matched to its place in the
 * strip, scrolled into view and tapped after a delay. Picking a category reads that folder's
 * documents from the local DAO on a worker thread, then fills the grid or the empty-state panel on
 * the UI thread. The detail and add screens share one request code, and their results can change
 * the category and trigger loadDocuments.
 */
package com.melnerex.zalvarix.presentation.documents

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.document.DocumentCategoryModel
import com.melnerex.zalvarix.model.document.GetFolderResponse
import com.melnerex.zalvarix.model.document.recent_document.DocumentResultModel

import app.base.BaseActivity
import app.documents.DocumentCategoryAdapter
import app.documents.DocumentsViewModel
import app.documents.RecentDocumentAdapter
import app.documents.ScrollToCategoryRunnable

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_all_recent_document.*

class AllRecentDocumentActivity : BaseActivity(),
    DocumentCategoryAdapter.OnCategoryClickListener,
    RecentDocumentAdapter.OnRecentDocumentClickListener, View.OnClickListener {

    private lateinit var documentsViewModel: DocumentsViewModel
    private lateinit var allRecentDocumentCategoryAdapter: DocumentCategoryAdapter
    private lateinit var documentsAdapter: RecentDocumentAdapter
    private lateinit var getFolderResponse: GetFolderResponse
    // Replaced on each category selection and passed whole to the detail screen, so that screen
    // gets the same list the grid shows.
    var recentDocuments: ArrayList<DocumentResultModel> = arrayListOf()
    var categories: ArrayList<DocumentCategoryModel> = arrayListOf()
    // Set from the intent, from a category pick or from an activity result. It is sent to the add
    // screen and used in the empty-state message.
    var selectedCategoryName: String = ""
    private var selectedCategoryId: String = ""
    // Shared by the detail and add screens, so onActivityResult handles results from both the same
    // way.
    private val requestCode = 545

    // Passes the tapped document, its index and the whole current list, all under one request
    // code.
    override fun onDocumentClick(model: DocumentResultModel, position: Int) {
        val intent = Intent(this, DocumentDetailActivity::class.java)
        intent.putExtra("intent_document_result", model)
        intent.putExtra("position", position)
        intent.putExtra("list", recentDocuments)
        startActivityForResult(intent, requestCode)
    }

    //region private Methods
    @SuppressLint("StringFormatMatches")
    private fun loadDocuments() {
        // Subscribes with a loaded consumer, an error consumer that does nothing and an empty
        // completion action. The try only catches exceptions thrown while subscribing, not errors
        // sent down the stream.
        try {
            documentsViewModel.getRecentDocuments().subscribe(
                DocumentsLoadedConsumer(this),
                ErrorConsumer.INSTANCE,
                EmptyAction.INSTANCE
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    //endregion

    //region private Class
    private class ErrorConsumer private constructor() : Consumer<Throwable> {
        override fun accept(ex: Throwable) {
        }

        companion object {
            /**
             * Holds no state, so one shared instance serves every subscription.
             */
            val INSTANCE: Consumer<Throwable> = ErrorConsumer()
        }
    }

    class DocumentsLoadedConsumer(val activity: AllRecentDocumentActivity) :
        Consumer<ArrayList<DocumentResultModel>> {
        override fun accept(recentDocuments: ArrayList<DocumentResultModel>) {
            // The received list is not read here; this only posts a ScrollToCategoryRunnable built
            // from this consumer to the UI thread.
            activity.runOnUiThread(ScrollToCategoryRunnable(this))
        }
    }
    //endregion

    //region Interface Impl
    override fun onCategorySelected(category: DocumentCategoryModel) {
        // The DAO query runs on a new thread so it stays off the main thread, and views are
        // touched only inside runOnUiThread.
        val thread = Thread {
            selectedCategoryName = category.name.toString()
            val documentList =
                documentsViewModel.deviceDao.getByFolderId(category.id.toString()) as ArrayList<DocumentResultModel>

            // Swapped before the UI update is posted, so a later document tap passes this
            // category's list.
            recentDocuments = documentList
            runOnUiThread(object : Runnable {
                override fun run() {
                    tvPhotosVideos.text = category.name
                    pbPhotosVideos.visibility = View.GONE
                    // For example, an empty category named Contracts shows "There are no Contracts
                    // added". The add button stays visible in both branches.
                    if (documentList.size > 0) {
                        rvPhotosVideos.visibility = View.VISIBLE
                        rlNoDocuments.visibility = View.GONE
                        fabButton.visibility = View.VISIBLE
                        documentsAdapter.setDocuments(documentList)
                    } else {
                        rvPhotosVideos.visibility = View.GONE
                        tvNoDocument.text = "There are no $selectedCategoryName added"
                        rlNoDocuments.visibility = View.VISIBLE
                        fabButton.visibility = View.VISIBLE
                    }
                }
            })

        }
        thread.start()
    }
    //endregion

    private class EmptyAction private constructor() : Action {
        override fun run() {}

        companion object {
            val INSTANCE: Action = EmptyAction()
        }
    }

    //region Override Methods
    override fun onBackPressed() {
        // Always reports RESULT_OK, whatever happened here.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.actToolbarBackIcon -> {
                onBackPressed()
            }
            R.id.fabButton -> {
                // Sends the current category name so the add screen knows which category is
                // selected.
                val intent = Intent(this, AddDocumentsActivity::class.java)
                intent.putExtra(
                    "intent_selected_category_string",
                    selectedCategoryName
                )
                startActivityForResult(intent, requestCode)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_recent_document)

        documentsViewModel = DocumentsViewModel(this)

        if (intent != null && intent.hasExtra("intent_document_category")) {
            getFolderResponse =
                intent.getSerializableExtra("intent_document_category") as GetFolderResponse
            getFolderResponse.data?.let {
                if (it.size > 0) {
                    // Each data entry is read by position: element 0 is parsed to Int as the id
                    // and element 1 is the name. For example, ["12", "Contracts"] becomes category
                    // 12, "Contracts". A non-numeric first element throws NumberFormatException.
                    getFolderResponse.data.map {
                        categories.add(
                            DocumentCategoryModel(
                                it.get(0).toInt(),
                                it.get(1)
                            )
                        )
                    }
                }

            }
        }
        if (intent != null && intent.hasExtra("intent_selected_category")) {
            selectedCategoryName =
                intent.getStringExtra("intent_selected_category")!!
        }
        val primaryColor = AppApplication.getSharedPref().getString(
            "primary_color",
            ""
        )!!
        // A stored color that Color.parseColor rejects falls back to dark grey through the catch.
        fabButton.backgroundTintList = ColorStateList.valueOf(
            try {
                Color.parseColor(primaryColor)
            } catch (e: Exception) {
                e.printStackTrace()
                ContextCompat.getColor(this, R.color.color_dark_grey)
            }
        )
        rvPhotosVideos.layoutManager = GridLayoutManager(this, 2)
        documentsAdapter = RecentDocumentAdapter(false, this, recentDocuments, this)
        rvPhotosVideos.adapter = documentsAdapter
        rvCategory.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // Gets the preselected name so the strip can reflect it before any click.
        allRecentDocumentCategoryAdapter = DocumentCategoryAdapter(categories, selectedCategoryName, this, this)
        actToolbarBackIcon.setOnClickListener(this)
        fabButton.setOnClickListener(this)
        rvCategory.adapter = allRecentDocumentCategoryAdapter
        // Matches by name, and the break stops at the first category with that name.
        if (!TextUtils.isEmpty(selectedCategoryName)) {
            val selectPos = categories.size
            for (i in 0 until selectPos) {
                if (selectedCategoryName == categories[i].name) {
                    (rvCategory.layoutManager as LinearLayoutManager).scrollToPosition(i)
                    // The 1500 ms delay gives the strip time to lay out after the scroll. If the
                    // holder is still not bound by then, nothing is clicked and no category's
                    // documents load.
                    Handler().postDelayed(Runnable {
                        //scroll view is initialized
                        val v = rvCategory.findViewHolderForAdapterPosition(i)
                        if (v != null) {
                            v.itemView.performClick()
                        }
                    }, 1500)
                    break
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles results from both the detail and the add screen, because they share the request
        // code.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            if (data != null && data.hasExtra("is_update") && data.getBooleanExtra(
                    "is_update",
                    false
                )
            ) {
                // A true is_update flag reloads the recent documents.
                loadDocuments()
            }
            // The extra is a category id as a string, compared with each id's string form. For
            // example, "7" matches id 7, which sets the name and reloads. If no id matches,
            // nothing changes.
            if (data != null && data.hasExtra("selected_category_here")) {
                selectedCategoryId =
                    data.getStringExtra("selected_category_here")!!
                categories.map {
                    if (selectedCategoryId == it.id.toString()) {
                        selectedCategoryName = it.name.toString()
                        runOnUiThread {
                            val currentFlag = DEFAULT_FLAG
                            loadDocuments()
                        }
                    }
                }
            }
        }
    }
    //endregion

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
