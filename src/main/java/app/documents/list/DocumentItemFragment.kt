/*
 * Shows one category's documents as a two-column grid, reading them from the local DAO on a
 * background thread and then switching between the grid and a no-documents message on the UI
 * thread. A tap on a document opens the detail screen, and the add button opens the add screen.
 * Both use the same request code, so onActivityResult handles either result. It can reload the
 * list, take a returned category's name, or report a category change to the
 * OnCategoryChangeListener. refreshDocuments first subscribes to the view model's getDocuments
 * stream and reloads from the DAO only when that stream emits.
 */
package app.documents.list

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.document.DocumentCategoryModel
import com.melnerex.zalvarix.model.document.recent_document.DocumentResultModel
import com.melnerex.zalvarix.presentation.documents.AddDocumentsActivity
import com.melnerex.zalvarix.presentation.documents.DocumentDetailActivity
import app.documents.DocumentsViewModel
import app.documents.RecentDocumentAdapter
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

/**
 * categories must hold an entry at categoryPosition, or loading and the add button fail with an
 * index error.
 */
class DocumentItemFragment(
    val categories: ArrayList<DocumentCategoryModel>,
    val categoryPosition: Int,
    private val showAllDocuments: Boolean,
    private val categoryListener:OnCategoryChangeListener

) : Fragment(), RecentDocumentAdapter.OnRecentDocumentClickListener, View.OnClickListener {

    lateinit var documentsRecycler: RecyclerView
    private lateinit var documentsAdapter: RecentDocumentAdapter
    private lateinit var addButton: TextView
    private lateinit var noDocumentText: TextView
    private lateinit var documentsViewModel: DocumentsViewModel
    private lateinit var progressBar: ProgressBar
    private lateinit var noDocumentsLayout: RelativeLayout


    /**
     * Replaced by loadDocuments on its worker thread; the whole list is sent to the detail screen
     * on a tap.
     */
    var documents: ArrayList<DocumentResultModel> = arrayListOf()
    /**
     * Set from the category at categoryPosition on each load, or from a returned category id, and
     * used in the empty-list message.
     */
    var categoryName: String = ""
    private var selectedCategoryId: String = ""
    /**
     * Shared by the detail and add screens, so results from either reach the same checks in
     * onActivityResult.
     */
    private val requestCode = 545
    private var changedCategory:String=""

    /**
     * Sends the tapped document, its position and the full current list to the detail screen.
     */
    override fun onDocumentClick(documentModel: DocumentResultModel, position: Int) {
        startActivityForResult(Intent(requireContext(), DocumentDetailActivity::class.java).apply {
            putExtra("intent_document_result", documentModel)
            putExtra("position", position)
            putExtra("list", documents)
        }, requestCode)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with another request code, or without RESULT_OK, are ignored.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {

            //for updating list when resultCode is OK after performing some task
            if (data != null) {
                // A result without is_update, or with it false, skips this refresh.
                if (data.hasExtra("is_update")) {
                    if (data.getBooleanExtra("is_update", false)) {
                        refreshDocuments()
                    }
                }
            }

            // look up the returned category id to take its name and reload the documents
            if (data != null) {
                if (data.hasExtra("selected_category_here")) {
                    // When the extra is present it must be a non-null string, or the !! throws.
                    selectedCategoryId = data.getStringExtra("selected_category_here")!!
                    // map serves only as a loop: each category whose id string matches sets
                    // categoryName and triggers a refresh. No match leaves both unchanged.
                    categories.map { documentCategoryModel ->
                        if (selectedCategoryId == documentCategoryModel.id.toString()) {
                            categoryName=documentCategoryModel.name.toString()
                            activity?.runOnUiThread {
                                refreshDocuments()
                            }
                        }
                    }
                }
            }

            //for changing the category
            if (data != null) {
                // Only the presence of is_category_changed is checked, not its value;
                // changed_category must then be a non-null string.
                if (data.hasExtra("is_category_changed")){
                    changedCategory = data.getStringExtra("changed_category")!!
                    categoryListener.onCategoryChanged(changedCategory)
                }
                }

        }
    }
    /**
     * Sets every lateinit view field and the view model that onViewCreated and loadDocuments rely
     * on.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_document_item, container, false)
        documentsRecycler = view.findViewById(R.id.rvPhotosVideos)
        progressBar = view.findViewById(R.id.pbPhotosVideos)
        addButton = view.findViewById(R.id.fabButton)
        noDocumentText = view.findViewById(R.id.tvNoDocument)
        noDocumentsLayout = view.findViewById(R.id.rlNoDocuments)
        documentsViewModel = DocumentsViewModel(requireContext())
        return view

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        documentsRecycler.layoutManager = GridLayoutManager(requireContext(), 2)
        // The adapter starts with the current list and is refilled by loadDocuments through
        // setDocuments.
        documentsAdapter = RecentDocumentAdapter(showAllDocuments, requireContext(), documents, this)
        documentsRecycler.adapter = documentsAdapter

        val primaryColor = AppApplication.sharedPref.getString(
            "primary_color", ""
        )!!

        // Any colour string that Color.parseColor cannot read falls back to dark grey instead of
        // crashing.
        val colorInt =
            try {
                Color.parseColor(primaryColor)
            } catch (ie: Exception) {
                ie.printStackTrace()
                ContextCompat.getColor(requireContext(), R.color.color_dark_grey)
            }
        val colorStateList = ColorStateList.valueOf(colorInt)
        addButton.backgroundTintList = colorStateList
        addButton.setOnClickListener(this)
        // Called last, after the adapter exists, since loadDocuments hands its results to it.
        loadDocuments()
    }

    /**
     * Builds categoryName and the document list off the main thread. If the fragment is no longer
     * attached, activity is null and the UI update is skipped.
     */
    fun loadDocuments() {
        Thread {
            categoryName = categories[categoryPosition].name!!
          var documentResultModels = documentsViewModel.getDao()
                .getByFolderId(categories[categoryPosition].id.toString()) as ArrayList<DocumentResultModel>
            documents = documentResultModels
            Log.e("ZalvaRix", "DocumentItemFragment::CategoryData::${categories[categoryPosition].name!!}::AllDocuments::${Gson().toJson(documentResultModels)}")
            activity?.runOnUiThread {

                progressBar.visibility = View.GONE
                // For a category named Leases with no rows, the grid hides and the message reads
                // "There are no Leases added".
                if (documentResultModels.isNotEmpty()) {
                    documentsRecycler.visibility = View.VISIBLE
                    noDocumentsLayout.visibility = View.GONE
                    documentsAdapter.setDocuments(documentResultModels)
                } else {
                    documentsRecycler.visibility = View.GONE
                    noDocumentText.text = "There are no $categoryName added"
                    noDocumentsLayout.visibility = View.VISIBLE
                }

            }

        }.start()
    }

    @SuppressLint("StringFormatMatches")
    fun refreshDocuments() {
        try {
            documentsViewModel = DocumentsViewModel(requireContext())
            documentsViewModel.getDocuments().subscribe({
                activity?.runOnUiThread(RefreshDocumentsRunnable(this))
            }, ErrorLogConsumer.ERROR_LOG, EmptyAction)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * for creating interface to change the name of the category in case of changing the document category
     * */
    interface OnCategoryChangeListener{
        /**
         * Receives the changed_category string from a detail-screen result.
         */
        fun onCategoryChanged(categoryName:String)
    }

    override fun onClick(v: View?) {
        // Only the add button is handled; any other view, or a null view, is ignored.
        when (v?.id) {
            R.id.fabButton -> {
                startActivityForResult(
                    Intent(requireContext(), AddDocumentsActivity::class.java).apply {
                        // Tells the add screen which category to preselect, by name.
                        putExtra("intent_selected_category_string", this@DocumentItemFragment.categories[categoryPosition].name)
                    }, requestCode
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Logs one fixed message for every stream error; the single shared instance is ERROR_LOG.
     */
    private class ErrorLogConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            Log.e("Throwable", "Error")
        }

        companion object {
            val ERROR_LOG = ErrorLogConsumer()
        }
    }

    /**
     * Completion callback for refreshDocuments that does nothing.
     */
    object EmptyAction : Action {
        override fun run() {
        }
    }

}
