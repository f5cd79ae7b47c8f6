/*
 * Lets the user pick a broadcast image with the camera or the system document picker, then opens
 * EnterTextActivity. launchCamera and openGallery each start an activity for result under their
 * own request code. onActivityResult matches that code, saves the image path in shared preferences
 * under "temp_image" and starts EnterTextActivity, which clears that key again. photoPath is the
 * state shared between these calls: it is set before the camera launches and replaced with the
 * picked document's path in the gallery branch. onCreateView tints the views from the
 * "secondary_color" preference, and onRequestPermissionsResult runs the action named in
 * pendingAction once permission is granted.
 */
package com.melnerex.zalvarix.presentation.broadcast

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalvarix.realtyonegroup.R
import app.base.AppUtils
import app.base.BaseFragment
import com.melnerex.zalvarix.common.AppApplication
import com.zalvarix.api.CollectionUtils
import unnamed.BroadcastClickListener
import java.io.File
import java.io.FileInputStream
import java.io.IOException

class BroadcastFragment : BaseFragment() {

    var rootView: View? = null
    /**
     * These views are bound in onCreateView; reading any of these lateinit fields before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var broadcastLayout: LinearLayout
    lateinit var imageLayout: LinearLayout
    lateinit var textLayout: LinearLayout
    lateinit var broadcastImage: ImageView
    lateinit var broadcastText: TextView
    lateinit var bottomSheetDialog: BottomSheetDialog
    lateinit var bottomView: View

    /**
     * Does nothing when no installed activity handles the capture intent. The camera writes into a
     * fresh file from createImageFile, which is exposed through the "<package>.fileprovider"
     * authority, and the result comes back under cameraRequestCode.
     */
    fun launchCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (takePictureIntent.resolveActivity(activity!!.packageManager) != null) {
            try {
                val photoFile: File = createImageFile()

                // This must be set before launching, because the camera branch of onActivityResult
                // ignores the returned intent and reads photoPath instead.
                photoPath = photoFile.absolutePath
                val photoURI: Uri = FileProvider.getUriForFile(
                    activity!!,
                    activity!!.packageName.toString() + ".fileprovider",
                    photoFile
                )
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startActivityForResult(takePictureIntent, cameraRequestCode)
            } catch (ex: IOException) {
                Log.e("ZalvaRix", "error :  $ex")
            }
        }

    }

    /**
     * Opens the document picker filtered to image MIME types. The path set here is overwritten
     * with the picked document's path when the gallery result arrives.
     */
    fun openGallery() {
        try {
            photoPath = createImageFile().absolutePath
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val photoPickerIntent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        photoPickerIntent.addCategory(Intent.CATEGORY_OPENABLE)
        photoPickerIntent.type = "image/*"
        startActivityForResult(
            photoPickerIntent,
            galleryRequestCode
        )
    }

    /**
     * Request code checked in onRequestPermissionsResult; onActivityResult matches it too but
     * takes no action for it.
     */
    var TAKE_PHOTO_REQUEST = 12
    var photoPath = ""
    val permissions: ArrayList<String> = ArrayList<String>()

    @JvmField var pendingAction = ""
    /**
     * These codes route results in onActivityResult, so they must differ from each other and from
     * TAKE_PHOTO_REQUEST.
     */
    var cameraRequestCode = 121
    var galleryRequestCode = 122


    /**
     * Decodes the file as an ARGB_8888 bitmap and then logs the path. The log line runs only if
     * opening and decoding do not throw, and any exception, such as a missing file, is printed
     * rather than propagated.
     */
    fun logPhotoPath(filePath: String) {
        try {
            val file = File(filePath)
            val options = BitmapFactory.Options()
            options.inPreferredConfig = Bitmap.Config.ARGB_8888
            BitmapFactory.decodeStream(FileInputStream(file), null, options)
            Log.e("ZalvaRix", "photoURL $filePath")

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * activity!! throws when the fragment is not attached.
     */
    fun createImageFile(): File {
        return AppUtils.createImageFile(activity!!, "")
    }

    /**
     * The super implementation is not called, hence the suppression. Results other than RESULT_OK
     * are ignored in both branches.
     */
    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == TAKE_PHOTO_REQUEST) {
            // Permission request code, nothing to handle here
        } else if (requestCode == cameraRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                Log.e(
                    "ZalvaRix",
                    "camera : $photoPath"
                )
                try {
                    Log.e(
                        "ZalvaRix",
                        "camera : $photoPath"
                    )
                    // "temp_image" passes the image to EnterTextActivity, which resets it to "" on
                    // back and on destroy.
                    val editor = AppApplication.getPreferences().edit()
                    editor.putString("temp_image", photoPath)
                    editor.apply()
                    startActivity(
                        Intent(
                            activity,
                            EnterTextActivity::class.java

                        )
                    )

                    logPhotoPath(photoPath)
                } catch (e: Exception) {
                    Log.e("ZalvaRix", e.toString())
                }
            }
        } else if (requestCode == galleryRequestCode
        ) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                try {
                    // A null path makes !! throw a NullPointerException, which the catch below
                    // absorbs, so the next screen is not started.
                    val path = CollectionUtils.getPathFromIntent(activity!!, data)!!
                    photoPath = path
                    val editor = AppApplication.getPreferences().edit()
                    editor.putString("temp_image", path)
                    editor.apply()
                    startActivity(
                        Intent(
                            activity,
                            EnterTextActivity::class.java

                        )
                    )
                    logPhotoPath(photoPath)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_broadcast, container, false)
        broadcastLayout = view.findViewById(R.id.llBroadcastActivity)
        imageLayout = view.findViewById(R.id.llImage)
        textLayout = view.findViewById(R.id.llText)
        broadcastImage = view.findViewById(R.id.ivBroadcast)
        broadcastText = view.findViewById(R.id.tvBroadcast)
        // An empty or malformed string makes parseColor throw, so dark grey is used instead. For
        // example, "#FF5722" tints the image, while "" falls back.
        val imageColorString = AppApplication.getPreferences().getString("secondary_color", "")!!
        val imageColor = try {
            Color.parseColor(imageColorString)
        } catch (e: Exception) {
            e.printStackTrace()
            ContextCompat.getColor(view.context, R.color.color_dark_grey)
        }
        broadcastImage.setBackgroundTintList(
            ColorStateList.valueOf(imageColor)
        )
        // Reads the same key with the same fallback as the image tint, so text and image get the
        // same color.
        val textColorString = AppApplication.getPreferences().getString("secondary_color", "")!!
        val textColor = try {
            Color.parseColor(textColorString)
        } catch (e: Exception) {
            e.printStackTrace()
            ContextCompat.getColor(view.context, R.color.color_dark_grey)
        }
        broadcastText.setTextColor(
            ColorStateList.valueOf(textColor)
        )
        // The first argument selects which view's click action runs
        broadcastLayout.setOnClickListener(BroadcastClickListener(0, this))
        imageLayout.setOnClickListener(BroadcastClickListener(1, this))
        textLayout.setOnClickListener(BroadcastClickListener(2, this))
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        permissions.add(Manifest.permission.CAMERA)

        return view
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only the first grant result is checked, so the replay depends on that permission alone.
        if (requestCode == TAKE_PHOTO_REQUEST && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            if (pendingAction == getString(R.string.take_photo)) {
                launchCamera()
            } else if (pendingAction == getString(R.string.choose_from_gallery)) {
                openGallery()
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
