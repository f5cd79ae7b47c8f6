/*
 * Shows one document's name, description and a preview picked by file extension, and lets the user
 * step through a list of documents passed in the launching intent, edit the current one, delete it
 * through a bottom sheet, or download it with the system DownloadManager. The current document is
 * held in model and its index in list in position; onCreate fills both, and each arrow tap or edit
 * result replaces model and redraws through showDocument. Edit results set flags that both back
 * paths return to the caller with setResult. Downloads on older Android versions first check
 * storage permission, and a granted request restarts the download.
 */
package com.melnerex.zalvarix.presentation.documents

import android.Manifest
import android.app.DownloadManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import app.dialog.buildUserAgentUrl
import app.dialog.dialog
import app.dialog.showIconDialog
import app.documents.BottomSheetExpander
import app.documents.DocumentsViewModel
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.model.document.recent_document.DocumentResultModel
import java.net.MalformedURLException
import java.net.URL
import unnamed.DocumentClickListener

class DocumentDetailActivity : BaseActivity(), View.OnClickListener, BaseActivity.ErrorListener {
    /**
     * Assigned only when the delete icon is tapped; each tap inflates a new sheet and replaces
     * both values.
     */
    lateinit var mBottomSheetDialog: BottomSheetDialog
    lateinit var bottomView: View
    lateinit var presenter: DocumentsViewModel
    /**
     * The document on screen: set from the launching intent, then replaced by arrow navigation and
     * by edit results.
     */
    lateinit var model: DocumentResultModel
    /**
     * Set only in onActivityResult after an edit returns an updated model, and reported to the
     * caller as "is_update" on exit.
     */
    private var isUpdated: Boolean = false
    private var isCategoryChanged: Boolean = false
    private val permissionRequestCode: Int = 123
    /**
     * Index of model within list; stays -1 when the intent carries no "position" extra.
     */
    var position: Int = -1
    private val editRequestCode: Int = 129
    /**
     * Category string from the edit screen, sent back only when isCategoryChanged is true.
     */
    private var changedCategory = ""

    /**
     * Documents the arrows step through; edit results replace matching entries so revisiting one
     * shows its edited form.
     */
    var list: ArrayList<DocumentResultModel> = ArrayList()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_document_detail)
        presenter = DocumentsViewModel(this)

        if (intent != null && intent.hasExtra("intent_document_result")) {
            model =
                intent.getSerializableExtra("intent_document_result") as DocumentResultModel
        }

        if (intent != null && intent.hasExtra("list")) {
            list =
                intent.getSerializableExtra("list") as ArrayList<DocumentResultModel>

            // Arrows start visible for any non-empty list; the position check below then hides the
            // one at an end of the list.
            if (list.isEmpty()) {
                findViewById<ImageView>(R.id.ivNext).visibility = View.GONE
                findViewById<ImageView>(R.id.ivPrevious).visibility = View.GONE
            } else {
                findViewById<ImageView>(R.id.ivNext).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.ivPrevious).visibility = View.VISIBLE
            }
        }

        if (intent != null && intent.hasExtra("position")) {
            Log.e("ZalvaRix", "Position Before:: $position")
            position = intent.getIntExtra("position", -1)
            Log.e("ZalvaRix", "Position After:: $position")

            // For a list of 3, position 0 hides Previous and position 2 hides Next; for a list of
            // 1, position 0 hides both. This reads list, so the "list" extra must be handled
            // first.
            if (position == DEFAULT_INDEX){
                findViewById<ImageView>(R.id.ivPrevious).visibility = View.GONE
            }

            if (position == list.size - 1){
                findViewById<ImageView>(R.id.ivNext).visibility = View.GONE
            }
        }

        // Draws the starting document before the buttons are wired, so the first frame already
        // shows it.
        showDocument(model)
        // Replaces the background with the rounded drawable and casts it to GradientDrawable to
        // set a 2-pixel black stroke; the cast only holds while that drawable is a shape.
        findViewById<RelativeLayout>(R.id.rlDownload).background =
            getDrawable(R.drawable.orange_border_rounded)
        (findViewById<RelativeLayout>(R.id.rlDownload).background as GradientDrawable).setStroke(
            2,
            ContextCompat.getColor(this@DocumentDetailActivity, R.color.color_black)
        )
        findViewById<RelativeLayout>(R.id.rlEdit).background =
            getDrawable(R.drawable.orange_border_rounded)
        (findViewById<RelativeLayout>(R.id.rlEdit).background as GradientDrawable).setStroke(
            2,
            ContextCompat.getColor(this@DocumentDetailActivity, R.color.color_black)
        )
        findViewById<ImageView>(R.id.actDeleteIcon).setOnClickListener(this)
        findViewById<ImageView>(R.id.actToolbarBackIcon).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlEdit).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlDownload).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivNext).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivPrevious).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Writes the result extras onto the activity's own launching intent and returns it,
            // the same steps as onBackPressed; selected_category_here is the folders_id of
            // whichever document is on screen now.
            R.id.actToolbarBackIcon -> {
                intent.putExtra("is_update", isUpdated)
                intent.putExtra("selected_category_here", model.folders_id)
                if (isCategoryChanged) {
                    intent.putExtra("is_category_changed", isCategoryChanged)
                    intent.putExtra("changed_category", changedCategory)
                }
                setResult(RESULT_OK, intent)
                finish()
            }

            R.id.actDeleteIcon -> {
                bottomView = layoutInflater.inflate(R.layout.delete_image_popup, null)
                mBottomSheetDialog = BottomSheetDialog(this)
                mBottomSheetDialog.setOnShowListener(BottomSheetExpander)
                // Kotlin's infix or does not short-circuit, so all three suffixes are checked;
                // pdf, doc and docx get the document wording, anything else the generic wording.
                if (model.document.endsWith(".pdf") or model.document.endsWith(".doc") or model.document.endsWith(
                        ".docx"
                    )
                ) {
                    bottomView.findViewById<TextView>(R.id.tvSureDelete)
                        .setText(getString(R.string.str_sure_delete_doc))
                } else {
                    bottomView.findViewById<TextView>(R.id.tvSureDelete)
                        .setText(getString(R.string.str_sure_delete))
                }
                bottomView.findViewById<RelativeLayout>(R.id.rlDelete).background =
                    getDrawable(R.drawable.orange_border_rounded)
                (bottomView.findViewById<RelativeLayout>(R.id.rlDelete).background as GradientDrawable).setStroke(
                    2,
                    ContextCompat.getColor(this@DocumentDetailActivity, R.color.color_logout_pink)
                )
                // The delete row and the cancel button get listeners built with 0 and 1
                // respectively, each holding this activity.
                bottomView.findViewById<RelativeLayout>(R.id.rlDelete)
                    .setOnClickListener(DocumentClickListener(0, this))
                bottomView.findViewById<TextView>(R.id.btnCancel)
                    .setOnClickListener(DocumentClickListener(1, this))
                mBottomSheetDialog.setContentView(bottomView)
                mBottomSheetDialog.show()
            }

            R.id.rlDownload -> {
                // Stays 0, equal to PERMISSION_GRANTED, above API level S_V2, so newer versions
                // skip the storage permission check and go straight to the download.
                var checkPermission = 0
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                    checkPermission = ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                }
                // -1 is PERMISSION_DENIED; the request result arrives in
                // onRequestPermissionsResult, which restarts the download.
                if (checkPermission == -1) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            permissionRequestCode
                        )
                    }
                } else {
                    Toast.makeText(
                        this,
                        getString(R.string.starting_download_toast),
                        Toast.LENGTH_LONG
                    ).show()

                    // Routing by suffix: pdf goes to downloadPdf, doc and docx are handled inline
                    // here, and every other suffix goes to downloadFile, which takes the extension
                    // from the URL.
                    if (model.document.endsWith(".pdf")) {
                        downloadPdf(model.document)
                    } else if (model.document.endsWith(".doc") || model.document.endsWith(
                            ".docx"
                        )
                    ) {
                        var downloadTask_url: URL? = null
                        // The URL constructor only checks the string's form; the request is built
                        // from its string form below.
                        try {
                            downloadTask_url = URL(model.document)
                        } catch (e: MalformedURLException) {
                            e.printStackTrace()
                        }
                        val request = DownloadManager.Request(
                            Uri.parse("" + downloadTask_url)
                        )
                        request.setTitle(model.name)
                        request.setMimeType("application/doc")
                        request.addRequestHeader(
                            "User-Agent",
                            "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/77.0.3865.90 Safari/537.36"
                        )
                        request.setAllowedOverMetered(true)
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                        // Saved under the public Downloads folder in ZalvaRixFiles; a document
                        // named Lease whose URL ends in .docx becomes ZalvaRixFiles/Lease.docx.
                        request.setDestinationInExternalPublicDir(
                            Environment.DIRECTORY_DOWNLOADS,
                            "ZalvaRixFiles/" + model.name + (if (model.document.endsWith(".doc")) ".doc" else ".docx")
                        )
                        val dm = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
                        dm.enqueue(request)
                    } else {
                        downloadFile(model.document)
                    }
                }
            }

            R.id.rlEdit -> {
                // This local intent shadows the activity's intent; the edit screen's reply arrives
                // in onActivityResult under editRequestCode.
                val intent = Intent(this, EditDocumentActivity::class.java)
                intent.putExtra("intent_document_result", model)
                startActivityForResult(intent, editRequestCode)
            }

            R.id.ivNext -> {
                try {
                    // Moves the index before updating the arrows; for a list of 4, position 2
                    // becomes 3, which equals size - 1, so Next hides and Previous shows.
                    ++position
                    if (position == list.size - 1){
                        findViewById<ImageView>(R.id.ivNext).visibility = View.GONE
                        findViewById<ImageView>(R.id.ivPrevious).visibility = View.VISIBLE
                    } else {
                        findViewById<ImageView>(R.id.ivPrevious).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.ivNext).visibility = View.VISIBLE
                    }

                    Log.e("ZalvaRix","Next :: Position :: $position")

                    // Errors from this lookup or the view updates are printed by the catch below
                    // rather than closing the screen.
                    model = list[position]
                    showDocument(model)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

            R.id.ivPrevious -> {
                try {
                    // Mirror of Next: position 1 becomes 0, which equals DEFAULT_INDEX, so
                    // Previous hides and Next shows.
                    --position

                    if (position == DEFAULT_INDEX){
                        findViewById<ImageView>(R.id.ivPrevious).visibility = View.GONE
                        findViewById<ImageView>(R.id.ivNext).visibility = View.VISIBLE
                    } else {
                        findViewById<ImageView>(R.id.ivNext).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.ivPrevious).visibility = View.VISIBLE
                    }

                    Log.e("ZalvaRix","Previous :: Position :: $position")

                    model = list[position]
                    showDocument(model)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Only redraws the views from the given document; it leaves model, position and list
     * unchanged.
     */
    fun showDocument(document: DocumentResultModel) {
        findViewById<TextView>(R.id.tvPhotosVideos).text = document.name.ifEmpty { "" }
        val description = document.description
        // An empty description hides its label and clears the value text so none of the previous
        // document's text remains.
        if (description.isEmpty()) {
            findViewById<TextView>(R.id.tvDescription).visibility = View.GONE
            findViewById<TextView>(R.id.tvDescriptionValue).text = ""
        } else {
            findViewById<TextView>(R.id.tvDescription).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvDescriptionValue).text = description
        }
        // With an empty document string the preview image is left as it was.
        if (!TextUtils.isEmpty(document.document)) {
            // Known document types show a bundled icon scaled to fit inside the view; the
            // placeholder covers loading and errors.
            if (document.document.endsWith(".pdf")) {
                findViewById<ImageView>(R.id.icDocDetail).scaleType = ImageView.ScaleType.FIT_CENTER
                Glide.with(this)
                    .load(R.drawable.ic_pdf_doc)
                    .placeholder(R.drawable.ic_document_place)
                    .error(R.drawable.ic_document_place)
                    .into(findViewById<ImageView>(R.id.icDocDetail))
            } else if (document.document.endsWith(".doc") || document.document.endsWith(".docx")) {
                findViewById<ImageView>(R.id.icDocDetail).scaleType = ImageView.ScaleType.FIT_CENTER
                Glide.with(this)
                    .load(R.drawable.ic_doc_new)
                    .placeholder(R.drawable.ic_document_place)
                    .error(R.drawable.ic_document_place)
                    .into(findViewById<ImageView>(R.id.icDocDetail))
            } else if (document.document.endsWith(".xls") || document.document.endsWith(".xlsx")) {
                findViewById<ImageView>(R.id.icDocDetail).scaleType = ImageView.ScaleType.FIT_CENTER
                Glide.with(this)
                    .load(R.drawable.ic_xls)
                    .placeholder(R.drawable.ic_document_place)
                    .error(R.drawable.ic_document_place)
                    .into(findViewById<ImageView>(R.id.icDocDetail))
            } else {
                // Any other suffix is treated as an image and loaded from the document URL through
                // buildUserAgentUrl, cropped to fill the view.
                findViewById<ImageView>(R.id.icDocDetail).scaleType =
                    ImageView.ScaleType.CENTER_CROP
                Glide.with(this).asDrawable().load(buildUserAgentUrl(document.document))
                    .placeholder(R.drawable.ic_document_place)
                    .error(R.drawable.ic_document_place)
                    .into(findViewById<ImageView>(R.id.icDocDetail))
            }
        }
    }

    /**
     * Hardware back returns the same result extras as the toolbar back icon, so the caller sees
     * edits either way.
     */
    override fun onBackPressed() {
        intent.putExtra("is_update", isUpdated)
        intent.putExtra("selected_category_here", model.folders_id)
        if (isCategoryChanged) {
            intent.putExtra("is_category_changed", isCategoryChanged)
            intent.putExtra("changed_category", changedCategory)

        }
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Single shared listener used as the OK action of the permission-denied dialog; it calls
     * dismiss on app.dialog's dialog.
     */
    object DismissClickListener : View.OnClickListener {
        override fun onClick(v: View?) = dialog.dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are handled; a cancelled edit leaves model and both flags as
        // they were.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                editRequestCode -> {
                    if (data != null && data.hasExtra("updated_model")) {
                        isUpdated = true
                        model = data.getSerializableExtra("updated_model") as DocumentResultModel
                        var index = 0
                        // index follows the loop position, so every entry with the edited
                        // document's id is replaced, not only the first.
                        for (document in list) {
                            if (document.id == model.id) {
                                list[index] = model
                            }
                            index += 1
                        }
                        showDocument(model)
                    }

                    if (data != null && data.hasExtra("is_category_changed")) {
                        isCategoryChanged = true
                        // The !! makes this throw if the edit screen flags a category change
                        // without a "changed_category" string.
                        changedCategory = data.getStringExtra("changed_category")!!
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            permissionRequestCode -> {
                // An empty grantResults array, as when the request is interrupted, is treated the
                // same as a denial.
                if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(
                        this,
                        getString(R.string.starting_download_toast),
                        Toast.LENGTH_LONG
                    ).show()

                    // Restarts the download for whatever model is on screen now: pdf goes to
                    // downloadPdf and all other suffixes to downloadFile.
                    if (model.document.endsWith(".pdf")) {
                        downloadPdf(model.document)
                    } else {
                        downloadFile(model.document)
                    }
                } else {
                    // Shows a red icon dialog whose OK button runs DismissClickListener.
                    showIconDialog(
                        this,
                        "red",
                        getString(R.string.app_name),
                        getString(R.string.str_add_manually_only_),
                        getString(R.string.txt_ok),
                        DismissClickListener
                    )
                }
            }
        }
    }

    /**
     * Queues a download of pdfUrl named after the current model, not after the URL, saved as
     * ZalvaRixFiles/ plus model.name plus .pdf.
     */
    fun downloadPdf(pdfUrl: String?) {
        var downloadTask_url: URL? = null
        try {
            downloadTask_url = URL(pdfUrl.toString())
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
        val request = DownloadManager.Request(
            Uri.parse("" + downloadTask_url)
        )
        // The title appears in the system download notification.
        request.setTitle(model.name)
        request.setMimeType("application/pdf")
        request.addRequestHeader(
            "User-Agent",
            "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/77.0.3865.90 Safari/537.36"
        )
        // Allows the download over metered connections and keeps the notification visible while
        // running and after it completes.
        request.setAllowedOverMetered(true)
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setDestinationInExternalPublicDir(
            Environment.DIRECTORY_DOWNLOADS,
            "ZalvaRixFiles/" + model.name + ".pdf"
        )

        // enqueue hands the request to the system service, which runs the download itself and can
        // finish it after this activity closes.
        val dm = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        dm.enqueue(request)
    }

    /**
     * Queues a download of a file of any other type, reusing the URL's own extension for the saved
     * name.
     */
    fun downloadFile(imageFileUrl: String?) {
        var downloadTaskUrl: URL? = null
        try {
            downloadTaskUrl = URL(imageFileUrl)
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }

        val fileNameFirstBreak = imageFileUrl!!.split(".")
        val ext = fileNameFirstBreak[fileNameFirstBreak.size - 1]

        val request = DownloadManager.Request(
            Uri.parse("" + downloadTaskUrl)
        )
        request.setTitle(model.name)
        // Every file sent here is given an image MIME type, matching the image preview used for
        // unknown suffixes in showDocument.
        request.setMimeType("image/*")
        request.addRequestHeader(
            "User-Agent",
            "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/77.0.3865.90 Safari/537.36"
        )
        request.setAllowedOverMetered(true)
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setDestinationInExternalPublicDir(
            Environment.DIRECTORY_DOWNLOADS,
            "ZalvaRixFiles/" + model.name + "." + ext
        )

        val dm = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        dm.enqueue(request)
    }
}
