/*
 * Runs a recipient picker: a spinner of user types and, when the type named "Custom/Manual" is
 * chosen, an email field whose valid entries become removable chips. onCreateView binds the views
 * and colours the buttons, borders and backgrounds from the "primary_color" preference, with theme
 * colours as fallback. It then sends Enter on the email field to addEmailChip, shows a progress
 * dialog and subscribes to UserTypeViewModel.fetchUserTypes. The result and error consumers, the
 * two click listeners and each ChipRemover are built with this fragment, so they can reach its
 * public fields and getChipGroup. onItemSelected indexes getUserTypeList by spinner position, so
 * that list must be set before any selection is reported.
 */
package app.broadcast.compose

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.Patterns
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import app.base.BaseFragment
import app.broadcast.reply.BroadcastRepository
import app.dialog.getStringPreference
import com.zalvarix.api.CollectionUtils
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.model.broadcast.GetUserTypeResponse

class UserTypeFragment : BaseFragment(), AdapterView.OnItemSelectedListener,
    BaseFragment.ErrorListener {

    private lateinit var userTypeViewModel: UserTypeViewModel
    lateinit var userTypeHelper: BroadcastRepository

    /**
     * Being lateinit, reading it before assignment throws; spinner row n must be entry n here,
     * since onItemSelected maps positions straight into it.
     */
    lateinit var getUserTypeList: ArrayList<GetUserTypeResponse>
    var selectedUserTypeName = ""
    var selectedEmail = ""
    var selectedColor = ""
    /**
     * Empty until the first spinner selection, then the id of the entry at the selected position.
     */
    var selectedUserTypeId = ""
    /**
     * Made visible only while the Custom/Manual entry is selected, and hidden for any other entry.
     */
    lateinit var rlCustomUser: RelativeLayout
    private lateinit var rlUserType: RelativeLayout
    lateinit var spnUserType: Spinner
    lateinit var adapter: UserTypeSpinnerAdapter
    private lateinit var btnDone: TextView
    private lateinit var btnAdd: TextView
    lateinit var edEnterEmail: EditText
    lateinit var tvSelected: TextView
    private lateinit var flexLayoutUserType: ChipGroup
    private lateinit var flUserType: FrameLayout
    var selectedEmails = ArrayList<String>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.fragment_user_type, container, false)

        // activity!! throws if the fragment is not attached to an activity at this point.
        userTypeHelper = BroadcastRepository(activity!!)
        spnUserType = view.findViewById(R.id.spnUserType)

        userTypeViewModel = UserTypeViewModel(activity!!)

        rlCustomUser = view.findViewById(R.id.rlCustomUser)
        btnDone = view.findViewById(R.id.btnDone)
        btnAdd = view.findViewById(R.id.btnAdd)
        edEnterEmail = view.findViewById(R.id.edEnterEmail)
        tvSelected = view.findViewById(R.id.tvSelected)
        flexLayoutUserType = view.findViewById(R.id.flexLayoutUserType)
        flUserType = view.findViewById(R.id.flUserType)
        rlUserType = view.findViewById(R.id.rlUserType)
        spnUserType.onItemSelectedListener = this
        val strColor: String = getStringPreference("primary_color", "")
        // On a parse failure this falls back to the resolved dark grey.
        val intPrimaryColor: Int = try {
            Color.parseColor(strColor)
        } catch (e: Exception) {
            e.printStackTrace()
            ContextCompat.getColor(requireContext(), R.color.color_dark_grey)
        }
        // The same preference is read and parsed separately for each styled view below, and each
        // view has its own fallback.
        btnAdd.backgroundTintList = ColorStateList.valueOf(intPrimaryColor)
        val strPColor: String = getStringPreference("primary_color", "")
        // Null on failure, in which case the background set in the layout is left in place.
        val intLPrimaryColor: Int? = try {
            // The string returned by colorWithAlpha is parsed again; an empty preference uses
            // colorPrimary as the base instead of parsing an empty string.
            Color.parseColor(
                CollectionUtils.colorWithAlpha(
                    if (!TextUtils.isEmpty(strPColor)) Color.parseColor(strPColor)
                    else ContextCompat.getColor(requireContext(), R.color.colorPrimary),
                    10
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        intLPrimaryColor?.let { flUserType.setBackgroundColor(it) }

        val drawable = rlUserType.background
        // The safe cast yields null for any other drawable type and !! then throws, so
        // rlUserType's background in the layout must be a GradientDrawable.
        val gradientDrawable = (drawable as? GradientDrawable)!!
        val strSColor: String = getStringPreference("primary_color", "")
        // The border is 4 pixels wide, and its colour follows the same parse-or-dark-grey rule as
        // the buttons.
        gradientDrawable.setStroke(4, try {
            Color.parseColor(strSColor)
        } catch (e: Exception) {
            e.printStackTrace()
            ContextCompat.getColor(requireContext(), R.color.color_dark_grey)
        })
        val strDColor: String = getStringPreference("primary_color", "")
        val intDColor: Int = try {
            Color.parseColor(strDColor)
        } catch (e: Exception) {
            e.printStackTrace()
            ContextCompat.getColor(requireContext(), R.color.color_dark_grey)
        }
        btnDone.backgroundTintList = ColorStateList.valueOf(intDColor)
        edEnterEmail.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                // Only key-down is handled, so one Enter press, which sends both a down and an up
                // event, adds a single chip.
                if (event.action == KeyEvent.ACTION_DOWN) {
                    //If the keyevent is a key-down event on the "enter" button
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        addEmailChip()
                        return true
                    }
                }
                // Returning false leaves every other key to the EditText, so typing still works.
                return false
            }
        })

        hideKeyboard(this@UserTypeFragment)

        try {
            showProgressDialog()

            // The arguments are onNext, onError, an empty onComplete and an empty onSubscribe.
            userTypeViewModel.fetchUserTypes().subscribe(UserTypesConsumer(this@UserTypeFragment), ErrorConsumer(this@UserTypeFragment), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        btnDone.setOnClickListener(SubmitClickListener(this))

        btnAdd.setOnClickListener(ClearClickListener(this))
        return view
    }


    override fun onItemSelected(
        parent: AdapterView<*>?,
        selectedItemView: View?,
        position: Int,
        id: Long
    ) {
        // parent!! assumes the platform passes the spinner; the when only reacts to spnUserType,
        // so selections from any other view are ignored.
        when (parent!!.id) {
            spnUserType.id -> {
                selectedUserTypeId = getUserTypeList[position].id
                // This is an exact, case-sensitive string match: a type named "custom/manual"
                // would leave the email row hidden.
                if (getUserTypeList[position].name == "Custom/Manual") {
                    rlCustomUser.visibility = View.VISIBLE
                    // Focus moves to the email field so an address can be typed straight away.
                    edEnterEmail.requestFocus()
                } else {
                    rlCustomUser.visibility = View.GONE
                }
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    fun addEmailChip() {
        if (Patterns.EMAIL_ADDRESS.matcher(edEnterEmail.text.toString()).matches()){
            val chip = Chip(activity, null)
            chip.text = edEnterEmail.text.toString()
            chip.setTextColor(resources.getColor(R.color.color_black))
            val typeface: Typeface? = ResourcesCompat.getFont(activity!!, R.font.latoregular)
            chip.typeface = typeface
            chip.isCloseIconVisible = true
            chip.setOnCloseIconClickListener(ChipRemover(this, chip))
            chip.closeIcon = resources.getDrawable(R.drawable.ic_close_chip)
            val strPrimaryColor: String = getStringPreference("primary_color", "")
            val intPrimaryColor: Int = try {
                Color.parseColor(strPrimaryColor)
            } catch (e: Exception) {
                e.printStackTrace()
                ContextCompat.getColor(requireContext(), R.color.color_dark_grey)
            }
            chip.closeIconTint = ColorStateList.valueOf(intPrimaryColor)

            val strPColor: String = getStringPreference("primary_color", "")
            // An empty preference skips parseColor on the raw string and lightens the resolved
            // colorPrimary instead.
            val intLPrimaryColor: Int? = try {
                Color.parseColor(
                    if (!TextUtils.isEmpty(strPColor)) CollectionUtils.colorWithAlpha(
                        Color.parseColor(strPColor),
                        10
                    )
                    else CollectionUtils.colorWithAlpha(
                        ContextCompat.getColor(requireContext(), R.color.colorPrimary), 10
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // A failed parse above leaves null, and the chip keeps its default background.
            intLPrimaryColor?.let { chip.chipBackgroundColor = ColorStateList.valueOf(it) }
            // The stroke width here and the corner radius below are in pixels.
            chip.chipStrokeWidth = 5f
            val strPPrimaryColor: String = getStringPreference("primary_color", "")
            val intDPrimaryColor: Int = try {
                Color.parseColor(strPPrimaryColor)
            } catch (e: Exception) {
                e.printStackTrace()
                ContextCompat.getColor(requireContext(), R.color.color_dark_grey)
            }
            chip.chipStrokeColor = ColorStateList.valueOf(intDPrimaryColor)
            chip.chipCornerRadius = 12f
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            chip.closeIconStartPadding = 20F
            chip.layoutParams = params
            flexLayoutUserType.addView(chip)
            // The count is the chip group's child count after the add, so three chips read "3
            // Selected".
            tvSelected.text = "${flexLayoutUserType.childCount.toString()} Selected"
            // Clearing the field readies it for the next address.
            edEnterEmail.setText("")
        }else{
            Toast.makeText(activity, resources.getString(R.string.err_email_invalid), Toast.LENGTH_SHORT).show()
        }

    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    fun onErrorHandled() {
    }

    /**
     * Returns the group that holds the chips created by addEmailChip, one per accepted address.
     */
    fun getChipGroup(): ChipGroup {
        return flexLayoutUserType
    }

    /**
     * Uses getErrorMessage with this fragment as its ErrorListener and shows a toast only for a
     * non-empty message. Any exception raised on the way, such as activity!! failing after detach,
     * is logged rather than rethrown.
     */
    fun showError(e: Throwable) {
        try {
            val msg: String? = getErrorMessage(e, activity!!, this)
            if (!msg.isNullOrEmpty()) {
                Toast.makeText(activity!!, msg, Toast.LENGTH_SHORT).show()
            }
        } catch (iex: Exception) {
            Log.e("ZalvaRix", iex.toString())
        }
    }

    /**
     * Does nothing when the fragment has no view or no activity; otherwise it hides the soft
     * keyboard for that view's window.
     */
    fun hideKeyboard(fragment: Fragment) {
        fragment.view?.let { view ->
            fragment.activity?.let { activity ->
                val imm =
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }
}
