/*
 * Edits the user's profile: onCreate fills the fields and images from shared preferences, tints
 * controls from a stored primary colour, and starts loading profile pictures. A photo is chosen
 * from a dialog. A camera or storage permission check may send the flow through
 * onRequestPermissionsResult, which uses pendingAction to resume. Then launchCamera or
 * launchGallery starts an activity whose result comes back to onActivityResult, and
 * loadPhotoPreview shows the image. The address field opens LocationActivity, whose result is also
 * routed by request code through onActivityResult, while saving is handed to
 * EditProfileClickListener.
 */
package com.melnerex.zalvarix.presentation.realtor_profile

import android.Manifest
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.zalvarix.api.CollectionUtils
import app.base.AppUtils
import app.base.BaseActivity
import app.dialog.buildUserAgentUrl
import app.dialog.getStringPreference
import app.dravolor.EditProfileClickListener
import app.dravolor.ProfileRepository
import com.bumptech.glide.Glide
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.dravoLor.ProfileDetailsResponse
import com.melnerex.zalvarix.presentation.category_detail.PlaceAutocompleteAdapter
import com.melnerex.zalvarix.presentation.location.LocationActivity
import kotlinx.android.synthetic.main.activity_edit_profile.*
import unnamed.EditProfileClickListener as ChooseImageClickListener
import java.io.File
import java.io.FileInputStream
import java.io.IOException

class EditProfileActivity : BaseActivity(), BaseActivity.ErrorListener {
    /**
     * Assigned only in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var presenter: ProfileRepository
    lateinit var profileDetailsResponse: ProfileDetailsResponse
    /**
     * Set by loadPhotoPreview to the file most recently decoded for preview.
     */
    internal var photoFile: File? = null
    private val permissionsList = ArrayList<String>()
    /**
     * Holds the localized label of the last chosen dialog item, or empty before any choice;
     * onRequestPermissionsResult compares it to the same strings to pick camera or gallery.
     */
    internal var pendingAction = ""
    /**
     * The camera and storage requests share this code, so only pendingAction tells their results
     * apart.
     */
    internal var permissionRequestCode = 12
    internal var cameraRequestCode = 114
    internal var galleryRequestCode = 113
    /**
     * Absolute path of the file the camera writes into, or the gallery path resolved from the
     * result intent; launchCamera and launchGallery set it before their activity starts.
     */
    internal var photoPath = ""
    internal var profilePicUrl = ""
    private val locationRequestCode = 1244
    private var imageUrl = ""

    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A result with permissionRequestCode reopens the photo dialog on API 23 and above,
        // whatever its resultCode.
        if (requestCode == permissionRequestCode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                showPhotoOptionsSafely()
            }
        } else {
            if (requestCode == cameraRequestCode) {
                // The camera writes into the file created in launchCamera, so photoPath already
                // names the image and the data intent is not read.
                if (resultCode == RESULT_OK) {
                    Log.e("ZalvaRix", "camera : " + photoPath)
                    try {
                        val msg = "camera : $photoPath"
                        Log.e("ZalvaRix", msg)
                        loadPhotoPreview(photoPath)
                    } catch (e: Exception) {
                        Log.e("ZalvaRix", e.toString())
                    }
                }

            } else if (requestCode == galleryRequestCode) {
                if (resultCode == RESULT_OK) {
                    try {
                        if (data != null) {
                            // Replaces the empty file path that launchGallery stored with the path
                            // of the document the user picked.
                            photoPath = CollectionUtils.getPathFromIntent(this, data).toString()
                            loadPhotoPreview(photoPath)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            } else if (resultCode == RESULT_OK && requestCode == locationRequestCode) {

                // Only the place's name goes into the address field; a null extra after the
                // nullable cast leaves the field empty.
                if (data != null && data.hasExtra("selected_location")) {
                    val selectedCurrentLocation =
                        data.getSerializableExtra("selected_location") as PlaceAutocompleteAdapter.PlaceAutocomplete?
                    edYourAddress.setText(selectedCurrentLocation?.name)
                }
            } else if (data != null && data.hasExtra("selected_current_location")) {
                // Reached by any other result, whatever its code or resultCode, that carries this
                // extra. For example, "12 Main St" is stored under both destination keys and shown
                // in the address field.
                val selectedCurrentLocation = data.getStringExtra("selected_current_location").toString()
                val editor = AppApplication.getSharedPref().edit()
                editor.putString("destination_full_address_location", selectedCurrentLocation)
                editor.apply()
                val msg = "PREF_DESTINATION_FULL_ADDRESS_LOCATION::EditProfileActivity::selectedCurrentLocation::" + AppApplication.getSharedPref().getString("destination_full_address_location", "")!!
                Log.e("ZalvaRix", msg)
                val nameEditor = AppApplication.getSharedPref().edit()
                nameEditor.putString("destination_full_address_name", selectedCurrentLocation)
                nameEditor.apply()
                edYourAddress.setText(selectedCurrentLocation)
            }
        }
    }

    /**
     * Any exception from building or showing the dialog is logged instead of propagating to the
     * caller.
     */
    fun showPhotoOptionsSafely() {
        try {
            showPhotoOptionsDialog()
        } catch (e: Exception) {
            Log.e("ZalvaRix", e.toString() + "")
        }

    }

    private fun launchCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            try {
                // The file must exist and photoPath must be set before launch, because the camera
                // result carries no path back.
                val file = AppUtils.createImageFile(this, "")
                photoPath = file.absolutePath
                val authorities = packageName + ".fileprovider"
                // The authority is packageName plus ".fileprovider"; FileProvider throws
                // IllegalArgumentException unless a provider with that authority is declared.
                val photoURI = FileProvider.getUriForFile(this, authorities, file)

                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startActivityForResult(takePictureIntent, cameraRequestCode)
            } catch (ex: IOException) {
                Log.e("ZalvaRix", "error :  $ex")
            }
        }
    }

    private fun launchGallery() {
        try {
            // If file creation fails, the gallery still opens and photoPath keeps its previous
            // value.
            photoPath = AppUtils.createImageFile(this, "").absolutePath

        } catch (e: IOException) {
            e.printStackTrace()
        }

        // ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE limits the picker to image documents that
        // can be opened as streams.
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "image/*"

        startActivityForResult(intent, galleryRequestCode)
    }

    fun showPhotoOptionsDialog() {
        val items = resources.getStringArray(R.array.arr_photo)
        val builder = AlertDialog.Builder(this@EditProfileActivity)
        val title = getString(R.string.add_photo)
        builder.setTitle(title)
        // Items are matched by text, so arr_photo entries must equal the take_photo,
        // choose_from_gallery and cancel strings exactly; any other entry does nothing.
        builder.setItems(items, DialogInterface.OnClickListener { dialog, item ->
            if (items[item] == getString(R.string.take_photo)) {
                pendingAction = getString(R.string.take_photo)

                // Below API 23 a denied check does nothing, since runtime requests exist only from
                // that level on.
                if (ContextCompat.checkSelfPermission(this@EditProfileActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(arrayOf(Manifest.permission.CAMERA), permissionRequestCode)
                    }
                } else {
                    launchCamera()
                }

            } else if (items[item] == getString(R.string.choose_from_gallery)) {
                pendingAction = getString(R.string.choose_from_gallery)
                // Gallery access is gated on READ_EXTERNAL_STORAGE and uses the same request code
                // as the camera permission.
                if (ContextCompat.checkSelfPermission(this@EditProfileActivity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), permissionRequestCode)
                    }
                } else {
                    launchGallery()
                }

            } else if (items[item] == getString(R.string.cancel)) {
                dialog.dismiss()
            }
        })
        builder.show()
    }

    /**
     * Decodes the whole file at full size in ARGB_8888, 4 bytes per pixel, so a 4000x3000 photo
     * needs about 48 MB. That is why OutOfMemoryError is caught as well as other exceptions, and a
     * null bitmap leaves the view unchanged.
     */
    private fun loadPhotoPreview(photoURL: String) {
        try {
            photoFile = File(photoURL)
            var bitmap: Bitmap?
            var options: BitmapFactory.Options

            options = BitmapFactory.Options()
            options.inPreferredConfig = Bitmap.Config.ARGB_8888
            bitmap = BitmapFactory.decodeStream(FileInputStream(photoFile), null, options)

            if (bitmap != null) {
                Glide.with(this)
                    .asBitmap()
                    .load(bitmap)
                    .placeholder(R.color.color_lightgrey)
                    .error(R.color.color_lightgrey)
                    .into(ivProfilePic)
            }

            Log.e("ZalvaRix", "photoURL $photoURL")
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any of the synthetic view properties below are touched.
        setContentView(R.layout.activity_edit_profile)
        setupToolbar()
        setupBackIcon()
        actToolbarPreview.visibility = View.GONE
        val titleText = resources.getString(R.string.str_edit_profile)
        setTitleText(titleText)

        permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        permissionsList.add(Manifest.permission.CAMERA)

        // Both choose-file views share one listener class, told apart by the index 0 or 1.
        tvProfilePicChooseFile.setOnClickListener(ChooseImageClickListener(0, this))
        tvBrokerageChooseImage.setOnClickListener(ChooseImageClickListener(1, this))

        btnSaveProfile.setOnClickListener(EditProfileClickListener(this))
        val primaryColor = AppApplication.getSharedPref().getString("primary_color", "")!!
        var color: Int
        // parseColor throws on an empty or malformed string, such as a missing preference, so
        // those cases fall back to dark grey; "#3366CC" would parse.
        try {
            color = Color.parseColor(primaryColor)
        } catch (e: Exception) {
            e.printStackTrace()
            color = ContextCompat.getColor(this, R.color.color_dark_grey)

        }

        val colorStateList = ColorStateList.valueOf(color)
        btnSaveProfile.backgroundTintList = colorStateList

        // profilePicUrl changes only when the stored value is non-empty.
        if (!TextUtils.isEmpty(AppApplication.getSharedPref().getString("edit_profile_pic", "")!!)) {
            profilePicUrl = AppApplication.getSharedPref().getString("edit_profile_pic", "")!!
        }

        if (profilePicUrl != null) {
            try {

                // A later load of profilePic into the same ImageView replaces this request
                // whenever that preference is non-empty.
                Glide.with(this@EditProfileActivity)
                    .asBitmap()
                    .load(buildUserAgentUrl(imageUrl))
                    .placeholder(R.color.color_lightgrey)
                    .error(R.color.color_lightgrey)
                    .into(ivProfilePic)

            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            Glide.with(this@EditProfileActivity)
                .load(resources.getDrawable(R.drawable.ic_setting_placeholder))
                .placeholder(R.color.color_lightgrey)
                .error(R.color.color_lightgrey)
                .into(ivProfilePic)
        }

        // Formats digits as a US number while the user types.
        edEnterPhoneNumber.addTextChangedListener(PhoneNumberFormattingTextWatcher("US"))

        presenter = ProfileRepository(this)

        val profilePic = getStringPreference("edit_profile_pic", "")
        val brokeragePic = getStringPreference("edit_brokerage_pic", "")
        val name = getStringPreference("edit_name", "")
        val email = getStringPreference("edit_email", "")
        val phone = getStringPreference("edit_phone", "")
        val address = getStringPreference("edit_address", "")

        // The cast on the next line needs this drawable to inflate as a GradientDrawable; any
        // other drawable type throws ClassCastException.
        rlSubChooseFile.background = getDrawable(R.drawable.orange_transparent_less_rounded)

        val background = rlSubChooseFile.background as GradientDrawable
        val color1 = getStringPreference("primary_color", "")
        var strokeColor: Int
        try {
            strokeColor = Color.parseColor(color1)
        } catch (e: Exception) {
            e.printStackTrace()
            strokeColor = ContextCompat.getColor(this, R.color.color_dark_grey)
        }
        // The stroke width is 4 pixels, tinted with the stored primary colour or dark grey if
        // parsing fails.
        background.setStroke(4, strokeColor)
        val strColor = getStringPreference("primary_color", "")
        var backColor: Int?
        try {
            // withAlpha gets an Int colour and 10, and its result must be a string parseColor
            // accepts. With no stored colour, the resolved R.color.colorPrimary is passed
            // instead.
            backColor = Color.parseColor(CollectionUtils.colorWithAlpha(if (TextUtils.isEmpty(strColor)) ContextCompat.getColor(this, R.color.colorPrimary) else Color.parseColor(strColor), 10))
        } catch (e: Exception) {
            e.printStackTrace()
            backColor = null
        }
        // If the parse above failed, backColor is null and the background is left as it was.
        backColor?.let { tvProfilePicChooseFile.setBackgroundColor(it) }
        edYourAddress.setOnClickListener {

            // The result comes back under locationRequestCode and is handled in onActivityResult.
            val intent = Intent(this@EditProfileActivity, LocationActivity::class.java)
            intent.putExtra("From", "Registration")
            startActivityForResult(intent, locationRequestCode)

        }

        // Each stored value is applied only when it is non-empty, so a missing preference leaves
        // the view's default in place.
        if (!TextUtils.isEmpty(profilePic)) {
            Glide.with(this@EditProfileActivity)
                .asBitmap()
                .load(buildUserAgentUrl(profilePic))
                .placeholder(R.color.color_lightgrey)
                .error(R.color.color_lightgrey)
                .into(ivProfilePic)
        }

        if (!TextUtils.isEmpty(brokeragePic)) {
            Glide.with(this@EditProfileActivity)
                .asBitmap()
                .load(buildUserAgentUrl(brokeragePic))
                .placeholder(R.color.color_lightgrey)
                .error(R.color.color_lightgrey)
                .into(ivBrokerageImage)
        }

        if (!TextUtils.isEmpty(name)) {
            edEnterName.setText(name)
        }
        if (!TextUtils.isEmpty(email)) {
            edEnterEmail.setText(email)
        }
        if (!TextUtils.isEmpty(phone)) {
            edEnterPhoneNumber.setText(phone)
        }
        if (!TextUtils.isEmpty(address)) {
            edYourAddress.setText(address)
        }
    }

    /**
     * Only the first grant result is checked, since each request asks for one permission. An empty
     * result or a denial does nothing, and a grant resumes the action saved in pendingAction.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == permissionRequestCode && grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (pendingAction == getString(R.string.take_photo)) {
                    launchCamera()

                } else if (pendingAction == getString(R.string.choose_from_gallery)) {
                    launchGallery()

                }
            }
        }

    }

}
