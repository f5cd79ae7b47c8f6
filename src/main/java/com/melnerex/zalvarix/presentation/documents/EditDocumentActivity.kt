/*
 * Edits an existing document. onCreate fills the fields from the model and sets the starting
 * folder, then starts two background threads: LoadDefaultRunnable sets folderId, and a category
 * read fills categories. Tapping the folder name opens DocumentCategoryListActivity with those
 * categories. Its result updates selectedFolderId and the two values the edit result is built
 * from. "Change file" and the preview both reach the picker through launcher, and the picked Uri
 * is copied to the cache. Save goes through EditActivityCallFunction. proceed then calls
 * updateDocument when a file was picked and updateDetails otherwise, each with its own pair of
 * consumers.
 */
package com.melnerex.zalvarix.presentation.documents

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import app.base.BaseActivity
import app.data.dao.MoveAddressResponseDao
import app.documents.DocumentUpdateConsumer
import app.documents.DocumentsViewModel
import app.documents.EditActivityCallFunction
import app.documents.EditActivityFunction
import app.documents.EditActivityPreviewFunction
import app.documents.EditErrorConsumer
import app.documents.DocumentUpdateErrorConsumer
import app.documents.EditModelConsumer
import app.documents.LoadDefaultRunnable
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.document.DocumentCategoryModel
import com.melnerex.zalvarix.model.document.recent_document.DocumentResultModel
import com.zalvarix.realtyonegroup.R
import java.io.File

/**
 * Edits a document ("intent_document_result"): its name, description, folder and, when another
 * file is picked, its file. The result carries "updated_model" and, for a new folder,
 * "is_category_changed" with the folder id in "changed_category".
 */
class EditDocumentActivity : BaseActivity(), View.OnClickListener, BaseActivity.ErrorListener {
    lateinit var documentsViewModel: DocumentsViewModel
    lateinit var model: DocumentResultModel
    lateinit var updateDocument: DocumentResultModel
    /**
     * Set only in onActivityResult, so it stays false unless a folder is picked there.
     */
    var isCategoryChanged = false
    var changedCategory = ""
    val moveResponseDao: MoveAddressResponseDao = AppApplication.getAppDatabase().moveResponseDao()

    /** The move the document is filed under; LoadDefaultRunnable looks it up. */
    var folderId = ""
    /**
     * Starts as the document's current folder, so saving without picking a folder leaves it where
     * it is.
     */
    private var selectedFolderId = ""
    private var file: File? = null
    /**
     * Filled by a background thread; a folder tap before that read finishes passes an empty list.
     */
    private var categories = ArrayList<DocumentCategoryModel>()
    /**
     * Identifies the folder picker's answer in onActivityResult.
     */
    private val folderRequestCode = 5698

    val launcher = registerForActivityResult(AddDocumentsActivity.PickDocument()) { uri -> onDocumentPicked(uri) }

    /** "Change file" opens the picker. */
    class Callback(val activity: EditDocumentActivity) : View.OnClickListener {
        override fun onClick(v: View?) = EditActivityFunction(this).invoke()
    }

    /** Tapping the preview opens the picker too. */
    class Action(val activity: EditDocumentActivity) : View.OnClickListener {
        override fun onClick(v: View?) = EditActivityPreviewFunction(this).invoke()
    }

    companion object {
        /** Shows the message of a failed save; an empty message means it was handled already. */
        @JvmStatic
        fun handleError(activity: EditDocumentActivity, error: Throwable) {
            val message = activity.handleError(error, activity, activity)
            if (message.isNotEmpty()) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * The error path after a save has started: it hides the progress bar first, then shows the
         * message.
         */
        @JvmStatic
        fun showError(activity: EditDocumentActivity, error: Throwable) {
            activity.findViewById<View>(R.id.pbDoc).visibility = View.GONE
            handleError(activity, error)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_document)
        documentsViewModel = DocumentsViewModel(this)
        // The extra is required; without it the cast throws and the screen does not open.
        model = intent.getSerializableExtra("intent_document_result") as DocumentResultModel
        selectedFolderId = model.folders_id.toString()
        findViewById<EditText>(R.id.edName).setText(model.name)
        findViewById<EditText>(R.id.edDescription).setText(model.description)
        findViewById<TextView>(R.id.tvFolderName).text = model.folders?.name
        // Kept off the main thread because it reads the database.
        Thread(LoadDefaultRunnable(this)).start()
        Thread {
            // Replaces the list with a fresh copy rather than adding to it, so repeated loads do
            // not duplicate entries.
            categories = ArrayList(documentsViewModel.getCategoryDao().allDocumentCategories)
        }.start()

        findViewById<View>(R.id.actToolbarBackIcon).setOnClickListener(this)
        findViewById<View>(R.id.tvFolderName).setOnClickListener(this)
        findViewById<View>(R.id.btnChooseFile).setOnClickListener(Callback(this))
        findViewById<View>(R.id.icDocument).setOnClickListener(Action(this))
        findViewById<View>(R.id.btnSave).setOnClickListener(this)
    }

    private fun onDocumentPicked(uri: Uri?) {
        if (uri == null) {
            return
        }
        val copy = copyPickedDocument(this, uri)
        file = copy
        findViewById<TextView>(R.id.tvFileName).text = copy.name
    }

    /** Sends the changes: with a new file the file goes too, else only the fields. */
    fun proceed() {
        val name = findViewById<EditText>(R.id.edName).text.toString().trim()
        // Returns before the progress bar appears, so an empty name leaves the screen idle.
        if (name.isEmpty()) {
            findViewById<EditText>(R.id.edName).error = "Enter a name"
            return
        }
        val description = findViewById<EditText>(R.id.edDescription).text.toString()
        findViewById<ProgressBar>(R.id.pbDoc).visibility = View.VISIBLE
        // Copied to a local variable so the null check holds for the call, since file is a mutable
        // property.
        val picked = file
        if (picked != null) {
            // Argument order: document id, new file, the move id (folderId), name, destination
            // folder id, then description.
            documentsViewModel.updateDocument(model.id.toString(), picked, folderId, name, selectedFolderId, description)
                .subscribe(EditModelConsumer(this), EditErrorConsumer(this))
        } else {
            documentsViewModel.updateDetails(model.id.toString(), folderId, name, selectedFolderId, description)
                .subscribe(DocumentUpdateConsumer(this), DocumentUpdateErrorConsumer(this))
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.actToolbarBackIcon -> finish()
            R.id.tvFolderName -> {
                val intent = Intent(this, DocumentCategoryListActivity::class.java)
                intent.putExtra("category_list_model", categories)
                // The list is sent as a Serializable extra for the picker screen to show.
                startActivityForResult(intent, folderRequestCode)
            }
            R.id.btnSave -> EditActivityCallFunction(this).invoke()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // All conditions must hold; a cancelled pick or a missing extra leaves the folder
        // unchanged.
        if (requestCode == folderRequestCode && resultCode == Activity.RESULT_OK && data != null
            && data.hasExtra("selected_category_string")) {
            val folder = data.getSerializableExtra("selected_category_string") as DocumentCategoryModel
            selectedFolderId = folder.id.toString()
            findViewById<TextView>(R.id.tvFolderName).text = folder.name
            // True only when the chosen id differs from the document's folders_id; changedCategory
            // keeps the chosen id either way.
            isCategoryChanged = selectedFolderId != model.folders_id
            changedCategory = selectedFolderId
        }
    }
}
