/*
 * Shows the user's suggested folders and recent documents, and sends clicks on them to other
 * activities. In onCreateView the views are bound and tinted from the stored "primary_color"
 * preference. onViewCreated then builds the view model and adapters, starts both loads, and fills
 * categoryList on a worker thread after 1.5 s. Load results reach the UI through runnables that
 * get the fragment wrapped in the small callback holders. In onActivityResult, request code 150
 * clears the search text and reloads both lists, while 5698 stores the picked category and unlocks
 * the add button.
 */
package com.melnerex.zalvarix.presentation.documents

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.document.DocumentCategoryModel
import com.melnerex.zalvarix.model.document.GetFolderResponse
import com.melnerex.zalvarix.model.document.recent_document.DocumentResultModel
import com.melnerex.zalvarix.presentation.documents.doc_tablayout.DocumentTablayoutActivity

import app.base.BaseFragment
import app.data.dao.DocumentCategoryDao
import app.data.dao.DocumentCategoryDaoImpl
import app.dialog.getStringPreference
import app.documents.DocumentsViewModel
import app.documents.DocumentsViewsHider
import app.documents.FolderLoadingHider
import app.documents.RecentDocumentAdapter
import app.documents.RecentDocumentsUpdater
import app.documents.SuggestedFoldersAdapter
import app.documents.SuggestedFoldersUpdater

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

/**
 * The fragment is the single listener for its own views, for the recent-document adapter and for
 * the suggested-folder adapter.
 */
class DocumentsFragment : BaseFragment(), View.OnClickListener,
    RecentDocumentAdapter.OnRecentDocumentClickListener,
    SuggestedFoldersAdapter.ItemClickListener {

    /**
     * Stays null until onViewCreated builds it over recentDocuments.
     */
    var recentDocumentAdapter: RecentDocumentAdapter? = null
    /**
     * Created in onViewCreated, so loadFolders and loadRecentDocuments must not run before that.
     */
    lateinit var documentsViewModel: DocumentsViewModel
    var suggestedFolderAdapter: SuggestedFoldersAdapter? = null
    /**
     * Set only by a successful folder load; intents built while it is null carry no
     * "intent_document_category" extra.
     */
    var folderResponse: GetFolderResponse? = null

    //UI
    lateinit var pbFolder: ProgressBar
    /**
     * Every lateinit view is assigned in onCreateView; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tvScheduledServices: TextView
    lateinit var tvViewAll: TextView
    lateinit var tvSuggestedFolderViewAll: TextView
    lateinit var tvProvideSecure: TextView
    lateinit var pbRecent: ProgressBar
    lateinit var rvSuggestedFolder: RecyclerView
    lateinit var rvRecentDocument: RecyclerView
    lateinit var edSearchDocument: EditText
    lateinit var rlAddDocuments: RelativeLayout
    lateinit var rlRecentDocumentMain: RelativeLayout

    //List
    var selectedCategory: DocumentCategoryModel? = null
    /**
     * The same list instance is handed to the adapter and sent as the "list" extra when a document
     * is opened.
     */
    var recentDocuments = ArrayList<DocumentResultModel>()
    /**
     * Resolved when the fragment object is constructed, before any view exists.
     */
    var documentRepository: DocumentCategoryDao = AppApplication.getAppDatabase().categoryDao()
    /**
     * Shared request code for every child activity except the category picker; any RESULT_OK under
     * it triggers a full reload.
     */
    val requestCode: Int = 150
    /**
     * Empty until the delayed worker thread replaces it, so a picker opened in the first moments
     * receives an empty list.
     */
    var categoryList = ArrayList<DocumentCategoryModel>()
    /**
     * No-op: the fragment holds nothing here to clear.
     */
    override fun clearViewCache() {
    }

    companion object {
        @JvmStatic
        fun getRecentProgressBar(fragment: DocumentsFragment): ProgressBar {
            // Throws if called before onCreateView has bound the view.
            return fragment.pbRecent
        }

        @JvmStatic
        fun getRecentDocumentMainLayout(fragment: DocumentsFragment): RelativeLayout {
            return fragment.rlRecentDocumentMain
        }

        @JvmStatic
        fun getSuggestedFolderRecyclerView(fragment: DocumentsFragment): RecyclerView {
            return fragment.rvSuggestedFolder
        }

    }

    /** The fragment as the updater and hider classes reach it, one holder per callback. */
    class FoldersCallback(val fragment: DocumentsFragment)
    class FoldersErrorCallback(val fragment: DocumentsFragment)
    class RecentDocumentsCallback(val fragment: DocumentsFragment)
    class RecentDocumentsErrorCallback(val fragment: DocumentsFragment)

    /**
     * Opens the detail screen with the tapped item, its index and the whole recent list; a
     * RESULT_OK return reloads everything.
     */
    override fun onDocumentClick(model: DocumentResultModel, position: Int) {
        val intent = Intent(requireContext(), DocumentDetailActivity::class.java)
        intent.putExtra("intent_document_result", model)
        intent.putExtra("position", position)
        intent.putExtra("list", recentDocuments)
        startActivityForResult(intent, requestCode)
    }

    /**
     * Completion handler for the folder stream; only the value and error callbacks do work.
     */
    class NoOpAction : Action {
        override fun run() {
        }
    }

    //Loads the suggested folders
    fun loadFolders() {
        // The catch only covers exceptions thrown while subscribing; stream errors go to the
        // second Consumer instead.
        try {
            // activity?. drops the UI update when the fragment is no longer attached;
            // runOnUiThread moves the work onto the main thread.
            documentsViewModel.getFolders().subscribe(Consumer {
                // Stored before the updater is posted, so the updater and later click handlers see
                // the new response; with RxJava's lambda observer a failed cast here is routed to
                // the error Consumer.
                folderResponse = it as GetFolderResponse
                activity?.runOnUiThread(SuggestedFoldersUpdater(FoldersCallback(this)))

            }, Consumer {
                // On a failed folder load the hider runnable adjusts the folder views instead.
                activity?.runOnUiThread(FolderLoadingHider(FoldersErrorCallback(this)))

            }, NoOpAction()
            )
        } catch (e: Exception) {
            // Mirrors the success state: spinner hidden, list shown, even though nothing was
            // loaded.
            pbFolder.visibility = View.GONE
            rvSuggestedFolder.visibility = View.VISIBLE
            e.printStackTrace()
        }
    }

    /**
     * Empty completion handler for the recent-documents stream.
     */
    class NoOpCompletionAction : Action {
        override fun run() {
        }
    }

    //Loads the recent documents
    @SuppressLint("StringFormatMatches")
    fun loadRecentDocuments() {
        try {
            // The emission is cast unchecked to ArrayList<DocumentResultModel> and passed to the
            // updater with the fragment holder.
            documentsViewModel.getRecentDocuments().subscribe(Consumer {
                activity?.runOnUiThread(
                    RecentDocumentsUpdater(
                        RecentDocumentsCallback(this),
                        it as ArrayList<DocumentResultModel>
                    )
                )
            }, Consumer {
                activity?.runOnUiThread(DocumentsViewsHider(RecentDocumentsErrorCallback(this)))
            }, NoOpCompletionAction()
            )
        } catch (e: Exception) {
            // A synchronous failure hides the spinner and the whole recent section rather than
            // showing an empty grid.
            pbRecent.visibility = View.GONE
            rlRecentDocumentMain.visibility = View.GONE
            rvRecentDocument.visibility = View.GONE
            e.printStackTrace()
        }
    }

    /**
     * Opens the tab screen on the clicked folder name; a null category is still put as the extra.
     */
    override fun onItemClick(category: String?) {
        val intent = Intent(requireContext(), DocumentTablayoutActivity::class.java)
        val model = folderResponse
        if (model != null) {
            intent.putExtra("intent_document_category", model)
        }
        intent.putExtra("intent_selected_category", category)
        startActivityForResult(intent, requestCode)
    }

    /**
     * The 150 branch is tested first; cancelled results and any other request code are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK && requestCode == this.requestCode) {
            // Only the search text is cleared; selectedCategory and the add button's enabled state
            // are left as they were.
            edSearchDocument.setText("")
            loadFolders()
            loadRecentDocuments()
        } else if (requestCode == 5698 && resultCode == RESULT_OK) {
            // The extra is cast straight to DocumentCategoryModel, so a value of another type
            // would throw here.
            if (data != null && data.hasExtra("selected_category_string")) {
                val mSelectedCategory =
                    data.getSerializableExtra("selected_category_string") as DocumentCategoryModel
                selectedCategory = mSelectedCategory
                if (mSelectedCategory.name != null) {
                    edSearchDocument.setText(mSelectedCategory.name)
                }

                // Undoes the dimmed, disabled state set in onViewCreated, so adding needs a
                // category picked first.
                rlAddDocuments.alpha = 1F
                rlAddDocuments.isEnabled = true
            }
        }
    }

    override fun onClick(v: View?) {
        // A null view or an unlisted id falls through with no action.
        when (v?.id) {
            R.id.rlAddDocuments -> {
                val intent = Intent(requireContext(), AddDocumentsActivity::class.java)
                val model = folderResponse
                if (model != null) {
                    intent.putExtra("intent_document_category", model)
                }
                // A category is forwarded only after one was picked through the search field.
                if (selectedCategory != null) {
                    intent.putExtra("intent_selected_category", selectedCategory)
                }
                startActivityForResult(intent, requestCode)
            }

            // The search field acts as a button: it opens the category picker with the current
            // categoryList under 5698.
            R.id.edSearchDocument -> {
                val intent = Intent(requireContext(), DocumentCategoryListActivity::class.java)
                intent.putExtra("category_list_model", categoryList)
                startActivityForResult(intent, 5698)
            }

            R.id.tvViewAll -> {
                val intent = Intent(requireContext(), DocumentTablayoutActivity::class.java)
                val model = folderResponse
                if (model != null) {
                    intent.putExtra("intent_document_category", model)
                }
                startActivityForResult(intent, requestCode)
            }

            // This "view all" link opens the new-folder screen, not a folder list.
            R.id.tvSuggestedFolderViewAll -> {
                val intent = Intent(requireContext(), AddNewFolderActivity::class.java)
                startActivityForResult(intent, this.requestCode)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view.
        val root = inflater.inflate(R.layout.fragment_documents, container, false)
        pbFolder = root.findViewById(R.id.pbFolder)
        rvSuggestedFolder = root.findViewById(R.id.rvSuggestedFolder)
        rvRecentDocument = root.findViewById(R.id.rvRecentDocument)
        rvRecentDocument.isNestedScrollingEnabled = false
        rlAddDocuments = root.findViewById(R.id.rlAddDocuments)
        tvProvideSecure = root.findViewById(R.id.tvProvideSecure)
        tvViewAll = root.findViewById(R.id.tvViewAll)
        rlRecentDocumentMain = root.findViewById(R.id.rlRecentDocumentMain)
        edSearchDocument = root.findViewById(R.id.edSearchDocument)
        tvSuggestedFolderViewAll = root.findViewById(R.id.tvSuggestedFolderViewAll)
        pbRecent = root.findViewById(R.id.pbRecent)
        tvScheduledServices = root.findViewById(R.id.tvScheduledServices)

        // Only the last 9 characters get the colour: a 30-character string is coloured from index
        // 21 to 30, and a string shorter than 9 would throw.
        val mSpannableStr = SpannableStringBuilder(requireContext().getString(R.string.str_provide_place))
        // The "" default means a missing key gives an empty string, which parseColor rejects and
        // the catch turns into dark grey.
        val primaryColor = AppApplication.getSharedPref().getString("primary_color", "")!!
        val color = try {
            Color.parseColor(primaryColor)
        } catch ( e : Exception) {
            e.printStackTrace()
            // On a missing or malformed colour the fallback is the resolved dark grey colour.
            ContextCompat.getColor(requireContext(), R.color.color_dark_grey)
        }
        mSpannableStr.setSpan(ForegroundColorSpan(color), mSpannableStr.length - 9, mSpannableStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvProvideSecure.text = mSpannableStr
        // Lets clickable spans in the text respond to taps; the highlight colour below shows while
        // one is pressed.
        tvProvideSecure.movementMethod = LinkMovementMethod.getInstance()
        // Same key read again through getStringPreference, with the same dark-grey fallback on a
        // bad value.
        val color2 = try {
            Color.parseColor(getStringPreference("primary_color", ""))
        } catch ( e : Exception) {
            e.printStackTrace()
            ContextCompat.getColor(requireContext(), R.color.color_dark_grey)
        }
        tvProvideSecure.setHighlightColor(color2)
        // The spinners and both "view all" links repeat the parse-or-grey pattern so they share
        // the brand colour.
        pbRecent.indeterminateTintList = ColorStateList.valueOf(try {
            Color.parseColor(getStringPreference("primary_color",""))
        } catch (e : Exception) {
            e.printStackTrace()
            ContextCompat.getColor(requireContext(), R.color.color_dark_grey)

        })
        tvViewAll.setTextColor(ColorStateList.valueOf(try {
            Color.parseColor(getStringPreference("primary_color",""))
        } catch (e : Exception) {
            e.printStackTrace()
            ContextCompat.getColor(requireContext(), R.color.color_dark_grey)

        }))
        pbFolder.indeterminateTintList = ColorStateList.valueOf(try {
            Color.parseColor(getStringPreference("primary_color",""))
        } catch (e : java.lang.Exception) {
            e.printStackTrace()
            ContextCompat.getColor(requireContext(), R.color.color_dark_grey)

        })
        tvSuggestedFolderViewAll.setTextColor(try {
            Color.parseColor(getStringPreference("primary_color",""))
        } catch (e : Exception) {
            e.printStackTrace()
            ContextCompat.getColor(requireContext(), R.color.color_dark_grey)

        })
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built before the loads below, which depend on it.
        documentsViewModel = DocumentsViewModel(requireContext())

        // Recent documents show as a two-column grid.
        rvRecentDocument.layoutManager = GridLayoutManager(requireContext(), 2)
        recentDocumentAdapter =
            RecentDocumentAdapter(false, requireContext(), recentDocuments, this)
        rvRecentDocument.adapter = recentDocumentAdapter

        rvSuggestedFolder.layoutManager = LinearLayoutManager(requireContext())

        // An empty stored colour takes the colorPrimary branch; a non-empty but unparseable value
        // falls into the catch and uses dark grey instead.
        if (!TextUtils.isEmpty(AppApplication.getSharedPref().getString("primary_color", "")!!)) {
            val primaryColor = AppApplication.getSharedPref().getString("primary_color", "")!!
            rlAddDocuments.backgroundTintList = ColorStateList.valueOf(try {
                Color.parseColor(primaryColor)
            } catch ( e : java.lang.Exception) {
                e.printStackTrace()
                ContextCompat.getColor(requireContext(), R.color.color_dark_grey)

            })
        } else {
            rlAddDocuments.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimary
                )
            )
        }
        // Starts dimmed and untappable until a category comes back from the picker.
        rlAddDocuments.alpha = 0.7F
        rlAddDocuments.isEnabled = false

        loadFolders()
        loadRecentDocuments()
        // Handler() binds to the calling main thread; after 1500 ms a worker thread swaps in the
        // full category list from the DAO implementation.
        Handler().postDelayed({
            Thread(Runnable {
                categoryList = (documentRepository as DocumentCategoryDaoImpl).allDocumentCategories as ArrayList<DocumentCategoryModel>
            }).start()
        }, 1500)

        // Listeners are attached last, once every view they use has been set up.
        rlAddDocuments.setOnClickListener(this)
        tvViewAll.setOnClickListener(this)
        edSearchDocument.setOnClickListener(this)
        tvSuggestedFolderViewAll.setOnClickListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
