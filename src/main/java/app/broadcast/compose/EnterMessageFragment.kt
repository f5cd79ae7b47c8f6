/*
 * Builds the message-entry screen: it binds the views, keeps the Done button's tint and enabled
 * state in step with the two text fields, and shows the photo whose path is stored under
 * "temp_image". Pressing Done hands the fragment to DoneClickListener, which reports through the
 * shared changeViewPagerCallback. Each resume starts a fetch of the registration profile through
 * ResponseSource. ResponseConsumer and UpdateUiRunnable then fill in the name, avatar and time on
 * the UI thread, so onCreateView must bind those views before the result arrives.
 */
package app.broadcast.compose

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.base.BaseFragment
import app.settings.registration.ResultListener
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse
import io.reactivex.Observable
import java.io.File
import java.io.FileInputStream

class EnterMessageFragment: BaseFragment() {
    /**
     * Accessor for the private button, used by the text watchers below.
     */
    fun getDoneButton(): TextView = doneButton

   lateinit var messageEditText: EditText
    private lateinit var doneButton: TextView

    lateinit var titleEditText: EditText
    /**
     * DoneClickListener fills this from the message field, not from titleEditText.
     */
    var title: String = ""
    lateinit var selectedPhoto:ImageView
    lateinit var profilePic:ImageView
    lateinit var usernameText: TextView
    lateinit var currentTimeText: TextView
    /**
     * Shared by every instance; it must be set before Done is pressed, or the lateinit access
     * throws.
     */
    companion object{
        lateinit var changeViewPagerCallback: ResultListener
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view: View = inflater.inflate(R.layout.fragment_enter_message, container, false)
        doneButton = view.findViewById(R.id.btnDone)
        messageEditText = view.findViewById(R.id.edText)
        titleEditText = view.findViewById(R.id.edTitle)
        usernameText = view.findViewById(R.id.tvUsername)
        currentTimeText = view.findViewById(R.id.tvCurrentTime)
        selectedPhoto = view.findViewById(R.id.ivSelectedPhoto)
        profilePic = view.findViewById(R.id.ivProfilePic)
        // Done starts grey; only the watchers below change isEnabled, together with the tint.
        doneButton?.setBackgroundTintList(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_textgrey
                )
            )
        )
        doneButton?.setOnClickListener(DoneClickListener(this@EnterMessageFragment))
        // Each watcher looks only at its own field, so the last edit wins: typing a title after
        // clearing the message re-enables Done.
        messageEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(c: CharSequence?, start: Int, before: Int, count: Int) {
                if (c == null || TextUtils.isEmpty(c)) {
                    // activity!! throws if the fragment is detached when the text changes.
                    getDoneButton().setBackgroundTintList(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                activity!!,
                                R.color.color_textgrey
                            )
                        )
                    )
                    getDoneButton().isEnabled = false
                } else {
                    getDoneButton().setBackgroundTintList(ColorStateList.valueOf(getAppColor()))
                    getDoneButton().isEnabled = true
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })

        // Same rule as the message watcher, applied to the title field.
        titleEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(c: CharSequence?, start: Int, before: Int, count: Int) {
                if (c == null || TextUtils.isEmpty(c)) {
                    getDoneButton().setBackgroundTintList(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                activity!!,
                                R.color.color_textgrey
                            )
                        )
                    )
                    getDoneButton().isEnabled = false
                } else {
                    getDoneButton().setBackgroundTintList(ColorStateList.valueOf(getAppColor()))
                    getDoneButton().isEnabled = true
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })

        // A non-empty "temp_image" entry is treated as a local file path.
        val photoURL = AppApplication.getSharedPref().getString("temp_image", "")
        if(photoURL!!.isNotEmpty()){
            selectedPhoto.visibility = View.VISIBLE
            try {
                val f = File(photoURL)
                val options = BitmapFactory.Options()
                // ARGB_8888 keeps full colour and alpha, four bytes per pixel.
                options.inPreferredConfig = Bitmap.Config.ARGB_8888
                // decodeStream returns null for data it cannot decode, which clears the image. A
                // missing file throws and is only logged, leaving the view visible.
                val b = BitmapFactory.decodeStream(FileInputStream(f), null, options)
                selectedPhoto.setImageBitmap(b)
                Log.e("ZalvaRix", "photoURL $photoURL")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        else{
            selectedPhoto.visibility = View.GONE
        }

        return view
    }

    // Stored primary colour, or dark grey when it cannot be parsed
    private fun getAppColor(): Int {
        val strColor = AppApplication.getSharedPref().getString("primary_color", "")!!
        return try {
            // An empty or malformed string makes parseColor throw IllegalArgumentException, so an
            // unset preference falls back to dark grey.
            Color.parseColor(strColor)
        } catch (e: Exception) {
            e.printStackTrace()
            ContextCompat.getColor(requireContext(), R.color.color_dark_grey)
        }
    }

    override fun onResume() {
        super.onResume()

        // No schedulers are set, so subscribe runs here on the main thread and ResponseSource
        // moves the work to its own thread.
        try {
            val source: Observable<InsertRegistrationFormResponse> =
                Observable.create(ResponseSource)
            // A new subscription, and so a new fetch thread, is made on every resume.
            source.subscribe(ResponseConsumer(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
