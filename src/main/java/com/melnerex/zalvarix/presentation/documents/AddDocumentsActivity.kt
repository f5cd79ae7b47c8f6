/*
 * Resolves the target folder in onCreate from whichever extra the caller sent, lets the user pick
 * a document through the system picker, and uploads it with saveChanges. The picker's Uri goes to
 * onDocumentPicked, which copies it into the cache with copyPickedDocument (also used by
 * EditDocumentActivity) and stores the copy in file. The upload reads file, folderId and
 * defaultCategoryId at the moment Upload is tapped. Two of these are filled by background work:
 * DefaultLabelTask sets defaultCategoryId, and a name-based folder lookup may set folderId later.
 * Success is handled by UploadHost; failure is handled in place.
 */
package com.melnerex.zalvarix.presentation.documents

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContract
import app.base.BaseActivity
import app.data.dao.MoveAddressResponseDao
import app.documents.AddDocumentsLaunchAction
import app.documents.AddDocumentsRetryAction
import app.documents.DefaultLabelTask
import app.documents.DocumentsViewModel
import app.documents.UploadHost
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.document.CreateFolderResponse
import com.melnerex.zalvarix.model.document.DocumentCategoryModel
import com.melnerex.zalvarix.model.document.recent_document.DocumentResultModel
import com.zalvarix.api.CollectionUtils
import com.zalvarix.realtyonegroup.R
import io.reactivex.functions.Consumer
import java.io.File

/**
 * Uploads a picked file, with a name and description, into a folder the caller chose: the folder
 * comes as "intent_selected_category" (a model), "intent_selected_category_string" (a name) or
 * "intent_created_folder" (a folder just made). UploadSuccessHandler returns is_update.
 */
class AddDocumentsActivity : BaseActivity(), View.OnClickListener, BaseActivity.ErrorListener {
    /**
     * Created in onCreate; anything that touches it before then throws, since it is lateinit.
     */
    lateinit var documentsViewModel: DocumentsViewModel
    lateinit var documentResultModel: DocumentResultModel
    val dao: MoveAddressResponseDao = AppApplication.getAppDatabase().moveResponseDao()

    /** The move the document is filed under; DefaultLabelTask looks it up. */
    var defaultCategoryId = ""
    /**
     * Stays "" when no extra matched or the named folder is not found, and saveChanges then
     * receives the empty string.
     */
    private var folderId = ""
    /**
     * Null until a document is picked; the Upload button refuses to send while it is null.
     */
    private var file: File? = null

    /**
     * Registered as a field initializer so registration happens before the activity starts, which
     * the Activity Result API requires.
     */
    val launcher = registerForActivityResult(PickDocument()) { uri -> onDocumentPicked(uri) }

    /** Opens the system file picker for any type of document. */
    class PickDocument : ActivityResultContract<Activity, Uri?>() {
        /**
         * CATEGORY_OPENABLE limits the picker to Uris that can be opened as a stream, which
         * copyPickedDocument needs; the Activity input is not used.
         */
        override fun createIntent(context: Context, input: Activity): Intent =
            Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)

        /**
         * A cancelled picker or an empty result yields null, which onDocumentPicked ignores.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
            if (resultCode == Activity.RESULT_OK) intent?.data else null
    }

    /** "Choose file" opens the picker. */
    class LaunchCallback(val activity: AddDocumentsActivity) : View.OnClickListener {
        override fun onClick(v: View?) = AddDocumentsLaunchAction(this).invoke()
    }

    /** Tapping the picked file's name picks another one. */
    class RetryCallback(val activity: AddDocumentsActivity) : View.OnClickListener {
        override fun onClick(v: View?) = AddDocumentsRetryAction(this).invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_documents)
        documentsViewModel = DocumentsViewModel(this)
        // Runs on its own thread so the database lookup stays off the main thread; until it
        // finishes, defaultCategoryId is "".
        Thread(DefaultLabelTask(this)).start()

        val folderName = findViewById<TextView>(R.id.tvFolderName)
        // The extras are checked in order: a just-created folder wins over a selected model, and a
        // model wins over a bare name.
        if (intent.hasExtra("intent_created_folder")) {
            val folder = intent.getSerializableExtra("intent_created_folder") as CreateFolderResponse
            folderId = folder.id.toString()
            folderName.text = folder.name
        } else if (intent.hasExtra("intent_selected_category")) {
            val folder = intent.getSerializableExtra("intent_selected_category") as DocumentCategoryModel
            folderId = folder.id.toString()
            folderName.text = folder.name
        } else if (intent.hasExtra("intent_selected_category_string")) {
            val name = intent.getStringExtra("intent_selected_category_string")
            folderName.text = name
            // Only a name arrived, so the id comes from the stored categories, read off the main
            // thread. The first exact name match wins; with no match folderId stays "".
            Thread {
                documentsViewModel.getCategoryDao().allDocumentCategories.firstOrNull { it.name == name }?.let {
                    folderId = it.id.toString()
                }
            }.start()
        }

        findViewById<View>(R.id.actToolbarBackIcon).setOnClickListener(this)
        findViewById<View>(R.id.btnChooseFile).setOnClickListener(LaunchCallback(this))
        findViewById<View>(R.id.tvFileName).setOnClickListener(RetryCallback(this))
        findViewById<View>(R.id.btnUpload).setOnClickListener(this)
    }

    private fun onDocumentPicked(uri: Uri?) {
        if (uri == null) {
            return
        }
        // Runs on the main thread; the cache copy, not the Uri, is what gets uploaded.
        val copy = copyPickedDocument(this, uri)
        file = copy
        val name = copy.name
        findViewById<TextView>(R.id.tvFileName).text = name
        val nameField = findViewById<EditText>(R.id.edName)
        // A name the user already typed is kept; otherwise "lease.v2.pdf" fills in "lease.v2",
        // since only the last extension is cut.
        if (nameField.text.isEmpty()) {
            nameField.setText(name.substringBeforeLast('.'))
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.actToolbarBackIcon -> finish()
            R.id.btnUpload -> {
                // Trimmed, so a name of only spaces counts as empty.
                val name = findViewById<EditText>(R.id.edName).text.toString().trim()
                // The file is checked first, so only one problem is reported per tap.
                if (file == null) {
                    Toast.makeText(this, "Choose a file to upload", Toast.LENGTH_SHORT).show()
                } else if (name.isEmpty()) {
                    findViewById<EditText>(R.id.edName).error = "Enter a name"
                } else {
                    // Only the error path below hides this bar again.
                    findViewById<ProgressBar>(R.id.pbProgress).visibility = View.VISIBLE
                    documentsViewModel.saveChanges(file, defaultCategoryId, name, folderId,
                        findViewById<EditText>(R.id.edDescription).text.toString())
                        .subscribe(UploadHost(this), Consumer { error ->
                            runOnUiThread {
                                findViewById<ProgressBar>(R.id.pbProgress).visibility = View.GONE
                                val message = handleError(error, this, this)
                                if (message.isNotEmpty()) {
                                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                                }
                            }
                        })
                }
            }
        }
    }
}

/** Copies the picked document into the cache under its own name, for the multipart upload. */
internal fun copyPickedDocument(context: Context, uri: Uri): File {
    // Uses the provider's display name, else the Uri's last path segment. Wrapping the name in
    // File(...).name keeps only its last component, so the copy stays directly in cacheDir. A
    // second pick with the same name overwrites the earlier copy.
    val copy = File(context.cacheDir, File(CollectionUtils.getFileDetails(context, uri)?.name ?: uri.lastPathSegment!!).name)
    // Both streams are closed by use even when copying fails.
    context.contentResolver.openInputStream(uri)!!.use { input -> copy.outputStream().use { input.copyTo(it) } }
    return copy
}
