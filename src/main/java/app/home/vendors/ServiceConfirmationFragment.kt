/*
 * Shows the last step of booking one or more vendors. The user picks a contact method, a date, a
 * time of day and a location, then confirms, and one appointment request is submitted per chosen
 * vendor. newInstance stores the vendor lists and the fallback id and category in companion
 * fields, and submitAppointments reads them later together with the fragment's date, time and
 * contact fields. onViewCreated fills the form from shared preferences and from a registration
 * record loaded on a background thread, tints controls with the stored primary_color and wires the
 * listeners. The date, time and location fields open picker activities, and onActivityResult
 * writes their results back into the fields.
 */
package app.home.vendors

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.CheckUserExistanceResponse
import com.melnerex.zalvarix.model.appointmentForm.AppointmentRequest
import com.melnerex.zalvarix.model.home.VendorList
import com.melnerex.zalvarix.model.home_advisor.HomeAdvisorResponse
import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse
import com.melnerex.zalvarix.presentation.StringListActivity
import com.melnerex.zalvarix.presentation.appointment.AppointmentSuccessActivity
import com.melnerex.zalvarix.presentation.category_detail.PlaceAutocompleteAdapter
import com.melnerex.zalvarix.presentation.location.LocationActivity
import app.base.BaseFragment
import app.dialog.getStringPreference
import appointment.vendor.AppointmentSubmitter
import app.splash.loader.SplashViewModel
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_service_confirmation.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Acts as its own listener for the two contact checkboxes and for clicks on the date, time and
 * location fields, so onCheckedChanged and onClick dispatch on the view id.
 */
class ServiceConfirmationFragment : BaseFragment(), CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Companion fields are shared by every instance and hold whatever the latest newInstance call
     * set. The two lateinit lists must be assigned by newInstance before submitAppointments runs,
     * or reading them throws UninitializedPropertyAccessException.
     */
    companion object {
        var moveVendorId: String? = null
        var moveVendorCategory: String? = null
        lateinit var selectedVendorList: ArrayList<VendorList>
        lateinit var homeAdvisorList_: ArrayList<HomeAdvisorResponse>

        /**
         * The inputs go into the companion fields, not into the arguments Bundle, which is left
         * empty. submitAppointments therefore reads them from the companion.
         */
        fun newInstance(
            list: ArrayList<VendorList>,
            homeAdvisorList: ArrayList<HomeAdvisorResponse>,
            vendorId: String?,
            vendorCategory: String?
        ): ServiceConfirmationFragment {
            val fragment = ServiceConfirmationFragment()
            selectedVendorList = list
            homeAdvisorList_ = homeAdvisorList
            moveVendorId = vendorId
            moveVendorCategory = vendorCategory
            fragment.arguments = Bundle()
            return fragment
        }

        /**
         * Lives in the companion but takes the fragment, and can still read and write its private
         * fields such as appointmentRequests, extraServices and contactMethod. The request list is
         * replaced with a new one on every call, so tapping confirm again does not add to the
         * requests from a previous tap.
         */
        @SuppressLint("CheckResult")
        fun submitAppointments(s: ServiceConfirmationFragment) {
            s.appointmentRequests = ArrayList()
            // Selected vendors take priority, and the home advisor list is used only when no
            // vendor is selected.
            if (selectedVendorList.isNotEmpty()) {
                // One request per vendor, following the id fallback above. For example, id "" with
                // moveVendorId null and service_provider_id "42" gives 42, while id "17" gives 17
                // whatever the other two hold.
                for (vendorList in selectedVendorList) {
                    val appenVb = "ServiceConfirmationFragment::VendorList::$vendorList::MoveVendorId" +
                            "::$moveVendorId::ServiceProviderId::${vendorList.service_provider_id}" +
                            "::moveVendorCategory::$moveVendorCategory"
                    Log.e("ZalvaRix", appenVb)
                    // Without an own id the vendor falls back to the move vendor id, then to its provider id
                    val bargainId = vendorList.id.ifEmpty { moveVendorId ?: vendorList.service_provider_id!! }
                    // bargainId.toInt() throws NumberFormatException on a non-numeric id; this
                    // happens outside the try below and reaches the click handler's catch. A null
                    // or empty type_name uses moveVendorCategory, and if that is also null the
                    // category is "".
                    val appointmentRequest = AppointmentRequest(
                        bargainId.toInt(),
                        (if (vendorList.type_name.isNullOrEmpty()) moveVendorCategory else vendorList.type_name) ?: "",
                        s.extraServices ?: ArrayList(),
                        "",
                        s.currentDate,
                        s.edTimeOfDay.text.toString(),
                        s.edDate.text.toString(),
                        s.contactMethod
                    )
                    s.appointmentRequests?.add(appointmentRequest)
                }
            } else {
                // Advisor requests also pass service_provider_id as a ninth argument, and both of
                // their ids must parse as Int.
                for (homeAdvisorResponse in homeAdvisorList_) {
                    val appointmentRequest = AppointmentRequest(
                        homeAdvisorResponse.id.toInt(),
                        homeAdvisorResponse.type_name,
                        s.extraServices!!,
                        "",
                        s.currentDate,
                        s.edTimeOfDay.text.toString(),
                        s.edDate.text.toString(),
                        s.contactMethod,
                        homeAdvisorResponse.service_provider_id.toInt()
                    )
                    s.appointmentRequests!!.add(appointmentRequest)
                }
            }
            // The try only covers building and starting the subscription; errors from the
            // submission itself arrive in ErrorConsumer, which hides the progress dialog and
            // shows the message; SuccessConsumer opens the success screen with both lists.
            try {
                // The progress dialog is shown before submit is called, so it appears even if
                // building the request fails.
                s.showProgressDialog()
                s.appointmentViewModel.submit(s.appointmentRequests!!)
                    .subscribe(SuccessConsumer(s), ErrorConsumer(s), ReloadAction(s))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Sent as-is as each request's extra services; the vendor branch substitutes an empty list if
     * this is null.
     */
    private var extraServices: ArrayList<String>? = ArrayList()
    /**
     * Starts as "Email" to match cbEmail being checked in onViewCreated, and changes only when a
     * checkbox becomes checked.
     */
    private var contactMethod: String = "Email"
    var userExistence: CheckUserExistanceResponse? = null
    private var registrationForm: InsertRegistrationFormResponse? = null
    /**
     * Set to today's date as yyyy-MM-dd in onViewCreated and sent with every request.
     */
    private var currentDate: String = ""
    private var appointmentRequests: ArrayList<AppointmentRequest>? = ArrayList()
    /**
     * Must be loaded before any checkbox change, because onCheckedChanged swaps the checkbox
     * typefaces between these two.
     */
    private lateinit var robotoBold: Typeface
    private lateinit var robotoRegular: Typeface
    lateinit var backgroundGradient: GradientDrawable
    lateinit var locationGradient: GradientDrawable
    lateinit var backgroundGradient4: GradientDrawable
    lateinit var backgroundGradient5: GradientDrawable

    /**
     * Three cases are checked in order. Only the first, a successful result for request 1548,
     * reads a chosen place. Any other result carrying selected_current_location is handled by the
     * second, and that includes a failed 1548. Request 150 is shared by the date and time pickers.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1548 is the request code that onClick uses for LocationActivity.
        if (requestCode == 1548 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                if (data.hasExtra("selected_location")) {
                    val place: PlaceAutocompleteAdapter.PlaceAutocomplete =
                        data.getSerializableExtra("selected_location") as PlaceAutocompleteAdapter.PlaceAutocomplete
                    val placeName = place.name
                    // The place name is stored under destination_full_address_location and its
                    // address under destination_full_address_name; onViewCreated reads the first
                    // key back to fill edLocation.
                    val editor = AppApplication.getSharedPref()!!.edit()
                    editor!!.putString("destination_full_address_location", placeName)
                    editor.apply()
                    val editor1 = AppApplication.getSharedPref()!!.edit()
                    editor1!!.putString("destination_full_address_name", place.address)
                    editor1.apply()
                    edLocation.setText(place.name)
                }
            }
        } else if (data != null && data.hasExtra("selected_current_location")) {
            // With a current-location result, the one string is stored under both address keys.
            val location = data.getStringExtra("selected_current_location").toString()
            val editor = AppApplication.getSharedPref()!!.edit()
            editor!!.putString("destination_full_address_location", location)
            editor.apply()
            val edit = AppApplication.getSharedPref()!!.edit()
            edit!!.putString("destination_full_address_name", location)
            edit.apply()
            edLocation.setText(location)
        } else if (requestCode == 150 && resultCode == Activity.RESULT_OK && data != null) {
            // The date and time pickers return under the same code, so the case is chosen by
            // whether selected_field contains the date title or the time title (case-sensitive).
            // The date title is tested first.
            if (data.hasExtra("selected_field")) {
                if (data.getStringExtra("selected_field")!!
                    .contains(getString(R.string.str_date), false)) {
                    edDate.text = data.getStringExtra("selected_category_string")
                } else {
                    if (data.getStringExtra("selected_field")!!
                        .contains(getString(R.string.str_time_of_the_day), false)) {
                        edTimeOfDay.text = data.getStringExtra("selected_category_string")
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNUSED_EXPRESSION") arguments?.run { }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_service_confirmation, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private lateinit var appointmentViewModel: AppointmentSubmitter
    private lateinit var splashViewModel: SplashViewModel

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Today's date as yyyy-MM-dd, kept in currentDate for the requests.
        currentDate = SimpleDateFormat("yyyy-MM-dd").format(Date())

        appointmentViewModel = AppointmentSubmitter(requireContext())
        splashViewModel = SplashViewModel()
        // If starting the contact loader or reading the stored location throws,
        // ContactFallbackLoader is started instead. The edLocation prefill is skipped when the
        // stored location is empty.
        try {
            Thread(ContactInfoLoader(this)).start()

            if (!TextUtils.isEmpty(AppApplication.getSharedPref()!!
                    .getString("destination_full_address_location", "")!!)) {
                edLocation.setText(AppApplication.getSharedPref()!!
                    .getString("destination_full_address_location", "")!!)
            }
        } catch (e: Exception) {
            Thread(ContactFallbackLoader(this)).start()
        }

        // The registration form is read off the main thread and the fields are set through
        // runOnUiThread. If the fragment has no activity by then, activity is null and nothing is
        // shown.
        Thread {
            registrationForm =
                AppApplication.getUserInfoDao()!!.getRegistrationForm()
            activity?.runOnUiThread {
                if (registrationForm?.phone != null && !TextUtils.isEmpty(registrationForm?.phone)) {
                    // The stored phone gets a "+1 " prefix, and each field is filled only when its
                    // value is non-empty.
                    edPhone.setText("+1 ${registrationForm?.phone}")
                }
                if (registrationForm?.email != null && !TextUtils.isEmpty(registrationForm?.email)) {
                    edEmail.setText(registrationForm?.email)
                }
            }
        }.start()

        // The move date entered by user
        val str = getString(R.string.str_tomorrow)
        // Tomorrow's date is taken as today plus one day of year; Calendar.add rolls the month and
        // year over. It becomes part of the default date text "<tomorrow> (dd MMM)".
        val c = Calendar.getInstance()
        c.add(Calendar.DAY_OF_YEAR, 1)
        val formattedDate = SimpleDateFormat("dd MMM").format(c.time)

        // The stored pref_selected_date is read, with the tomorrow text passed as its default.
        edDate.text = getStringPreference("pref_selected_date", "$str ($formattedDate)")

        // The move time entered by user
        val strMorning = getString(R.string.str_morning)

        // The stored pref_selected_time is read, with the morning string passed as its default.
        edTimeOfDay.text = getStringPreference("pref_selected_time", strMorning)

        robotoBold = ResourcesCompat.getFont(requireContext(), R.font.robotobold)!!
        robotoRegular = ResourcesCompat.getFont(requireContext(), R.font.robotoregular)!!

        // An unparseable primary_color falls back to the resolved R.color.color_dark_grey.
        if (!TextUtils.isEmpty(getStringPreference("primary_color", ""))) {
            val primaryColor = getStringPreference("primary_color", "").let {
                try {
                    Color.parseColor(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ContextCompat.getColor(requireContext(), R.color.color_dark_grey)
                }
            }
            // An empty primary_color uses colorPrimary for the button, while a non-empty one is
            // parsed first.
            btnConfirmAppointment.backgroundTintList = ColorStateList.valueOf(primaryColor)
        } else {
            btnConfirmAppointment.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
        }

        // The field backgrounds must be GradientDrawables, or the cast throws. Each gets a 4-pixel
        // grey border. FieldFocusListener later changes these same drawables, so they are assigned
        // here before the focus listeners are attached.
        backgroundGradient = tl_full_name.background as GradientDrawable
        backgroundGradient.setStroke(4, ContextCompat.getColor(requireContext(), R.color.color_ed_border_grey))
        locationGradient = rl_location.background as GradientDrawable
        locationGradient.setStroke(4, ContextCompat.getColor(requireContext(), R.color.color_ed_border_grey))
        backgroundGradient4 = tl_email.background as GradientDrawable
        backgroundGradient4.setStroke(4, ContextCompat.getColor(requireContext(), R.color.color_ed_border_grey))
        backgroundGradient5 = tl_phone.background as GradientDrawable
        backgroundGradient5.setStroke(4, ContextCompat.getColor(requireContext(), R.color.color_ed_border_grey))

        tl_full_name.setHintTextAppearance(R.style.text_in_layout_hint_Style)
        tl_email.setHintTextAppearance(R.style.text_in_layout_hint_Style)
        tl_phone.setHintTextAppearance(R.style.text_in_layout_hint_Style)

        cbEmail.setOnCheckedChangeListener(this)
        cbPhone.setOnCheckedChangeListener(this)
        // Unlike the button, the checkbox tints have no empty check. An empty primary_color makes
        // Color.parseColor throw, and the checkbox gets the dark grey fallback instead of
        // colorPrimary.
        val phoneTint = getStringPreference("primary_color", "").let {
            try {
                Color.parseColor(it)
            } catch (e: Exception) {
                e.printStackTrace()
                ContextCompat.getColor(requireContext(), R.color.color_dark_grey)
            }
        }
        cbPhone.buttonTintList = ColorStateList.valueOf(phoneTint)
        val emailTint = getStringPreference("primary_color", "").let {
            try {
                Color.parseColor(it)
            } catch (e: Exception) {
                e.printStackTrace()
                ContextCompat.getColor(requireContext(), R.color.color_dark_grey)
            }
        }
        cbEmail.buttonTintList = ColorStateList.valueOf(emailTint)
        // Checked only after the listener is set, so onCheckedChanged runs now: it bolds the email
        // option, shows rl_email and enables the confirm button.
        cbEmail.isChecked = true
        btnConfirmAppointment.setOnClickListener {
            val activityIntent = activity?.intent
            if (activityIntent != null && activityIntent.getBooleanExtra("is_from_contacted_pros",
                    false)) {
                val intent = Intent(requireContext(), AppointmentSuccessActivity::class.java)
                intent.putExtra("is_from_contacted_pros", true)
            }
            try {
                // This catch also covers failures while building the requests, for example a
                // non-numeric id.
                submitAppointments(this@ServiceConfirmationFragment)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Indices 0, 1 and 2 pick the full name, email and phone field in FieldFocusListener.
        edFullName.onFocusChangeListener = FieldFocusListener(0, this)
        edEmail.onFocusChangeListener = FieldFocusListener(1, this)
        edPhone.onFocusChangeListener = FieldFocusListener(2, this)
        edLocation.setOnClickListener(this)
        edDate.setOnClickListener(this)
        edTimeOfDay.setOnClickListener(this)
    }

    /**
     * The two options exclude each other. Checking one unchecks the other, and that fires this
     * callback again with false for the other box, which sets its regular typeface and hides its
     * row. For example, with email checked, tapping phone sets contactMethod to "Phone", then
     * hides rl_email and leaves the button enabled.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (buttonView?.id) {
            R.id.cbEmail -> {
                if (isChecked) {
                    // contactMethod is set only when a box is checked. Unchecking both keeps the
                    // last value, but the confirm button is then disabled.
                    contactMethod = "Email"

                    cbPhone.isChecked = false
                    cbEmail.typeface = robotoBold
                    rl_email.visibility = View.VISIBLE
                } else {
                    cbEmail.typeface = robotoRegular
                    rl_email.visibility = View.GONE
                }
                updateConfirmButton()
            }

            R.id.cbPhone -> {
                if (isChecked) {
                    contactMethod = "Phone"

                    cbEmail.isChecked = false
                    cbPhone.typeface = robotoBold
                    rl_phone.visibility = View.VISIBLE
                } else {
                    cbPhone.typeface = robotoRegular
                    rl_phone.visibility = View.GONE
                }
                updateConfirmButton()
            }

            else -> {
            }
        }
    }

    /**
     * The button is enabled only while at least one contact option is checked. With neither
     * checked it is dimmed to alpha 0.7 and disabled.
     */
    private fun updateConfirmButton() {
        Log.e("ZalvaRix", "cbPhone.isChecked || cbEmail.isChecked :: ${cbPhone.isChecked || cbEmail.isChecked}")

        if (cbPhone.isChecked || cbEmail.isChecked) {
            btnConfirmAppointment.alpha = 1f
            btnConfirmAppointment.isEnabled = true
        } else {
            btnConfirmAppointment.alpha = 0.7f
            btnConfirmAppointment.isEnabled = false
        }
    }

    /**
     * Each field opens its picker with startActivityForResult. The request codes used here are the
     * ones onActivityResult matches.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            // The location picker receives From=ServiceConfirm and uses request code 1548.
            R.id.edLocation -> startActivityForResult(Intent(requireContext(), LocationActivity::class.java).apply { putExtra("From", "ServiceConfirm") },
                1548)
            R.id.edDate -> {
                val dateIntent = Intent(requireContext(), StringListActivity::class.java)
                // onActivityResult tells this result apart from the time picker by checking
                // selected_field for this same title string.
                dateIntent.putExtra("intent_list_title", getString(R.string.str_date))
                val intentStringList = ArrayList<String>()
                intentStringList.addAll(resources.getStringArray(R.array.arr_date))
                dateIntent.putStringArrayListExtra("intent_string_list", intentStringList)

                // Both list pickers use request code 150, and the chosen value comes back as
                // selected_category_string.
                startActivityForResult(dateIntent, 150)
            }
            R.id.edTimeOfDay -> {
                val timeIntent = Intent(requireContext(), StringListActivity::class.java)
                timeIntent.putExtra("intent_list_title", getString(R.string.str_time_of_the_day))
                val intentStringList = ArrayList<String>()
                intentStringList.addAll(resources.getStringArray(R.array.arr_time))
                timeIntent.putStringArrayListExtra("intent_string_list", intentStringList)

                startActivityForResult(timeIntent, 150)
            }
        }
    }

    /**
     * The owner is passed as Any and cast back to the fragment on each focus change. The index
     * selects the field and its border drawable: 0 full name, 1 email, 2 phone.
     */
    private class FieldFocusListener(private val index: Int, private val owner: Any) : View.OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            val impl = owner as ServiceConfirmationFragment
            when (index) {
                0 -> {
                    if (hasFocus) {
                        // On focus gain, a non-empty primary_color colours the hint and border; if
                        // it cannot be parsed, dark grey is used. An empty value uses colorPrimary
                        // for both.
                        if (!TextUtils.isEmpty(AppApplication.getSharedPref()!!.getString("primary_color", "")!!)) {
                            val hintColor = AppApplication.getSharedPref()!!.getString("primary_color", "")!!.let {
                                try {
                                    Color.parseColor(it)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    ContextCompat.getColor(impl.requireContext(), R.color.color_dark_grey)
                                }
                            }
                            impl.tl_full_name.setHintTextColor(ColorStateList.valueOf(hintColor))
                            val strokeColor = AppApplication.getSharedPref()!!.getString("primary_color", "")!!.let {
                                try {
                                    Color.parseColor(it)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    ContextCompat.getColor(impl.requireContext(), R.color.color_dark_grey)
                                }
                            }
                            impl.backgroundGradient.setStroke(4, strokeColor)
                        } else {
                            impl.tl_full_name
                                .setHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(impl.requireContext(), R.color.colorPrimary)))
                            impl.backgroundGradient.setStroke(4, ContextCompat.getColor(impl.requireContext(), R.color.colorPrimary))
                        }
                    } else {
                        // On focus loss only the border goes back to grey; the hint colour set on
                        // focus gain stays.
                        impl.backgroundGradient.setStroke(4, ContextCompat.getColor(impl.requireContext(), R.color.color_ed_border_grey))
                    }
                }
                1 -> {
                    if (hasFocus) {
                        if (!TextUtils.isEmpty(AppApplication.getSharedPref()!!.getString("primary_color", "")!!)) {
                            val hintColor = AppApplication.getSharedPref()!!.getString("primary_color", "")!!.let {
                                try {
                                    Color.parseColor(it)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    ContextCompat.getColor(impl.requireContext(), R.color.color_dark_grey)
                                }
                            }
                            impl.tl_email.setHintTextColor(ColorStateList.valueOf(hintColor))
                            val strokeColor = AppApplication.getSharedPref()!!.getString("primary_color", "")!!.let {
                                try {
                                    Color.parseColor(it)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    ContextCompat.getColor(impl.requireContext(), R.color.color_dark_grey)
                                }
                            }
                            impl.backgroundGradient4.setStroke(4, strokeColor)
                        } else {
                            impl.tl_email
                                .setHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(impl.requireContext(), R.color.colorPrimary)))
                            impl.backgroundGradient4.setStroke(4, ContextCompat.getColor(impl.requireContext(), R.color.colorPrimary))
                        }
                    } else {
                        // The email border goes back to grey as for index 0, and its hint colour
                        // is kept.
                        impl.backgroundGradient4.setStroke(4, ContextCompat.getColor(impl.requireContext(), R.color.color_ed_border_grey))
                    }
                }
                2 -> {
                    if (hasFocus) {
                        if (!TextUtils.isEmpty(AppApplication.getSharedPref()!!.getString("primary_color", "")!!)) {
                            val hintColor = AppApplication.getSharedPref()!!.getString("primary_color", "")!!.let {
                                try {
                                    Color.parseColor(it)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    ContextCompat.getColor(impl.requireContext(), R.color.color_dark_grey)
                                }
                            }
                            impl.tl_phone.setHintTextColor(ColorStateList.valueOf(hintColor))
                            val strokeColor = AppApplication.getSharedPref()!!.getString("primary_color", "")!!.let {
                                try {
                                    Color.parseColor(it)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    ContextCompat.getColor(impl.requireContext(), R.color.color_dark_grey)
                                }
                            }
                            impl.backgroundGradient5.setStroke(4, strokeColor)
                        } else {
                            impl.tl_phone
                                .setHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(impl.requireContext(), R.color.colorPrimary)))
                            impl.backgroundGradient5.setStroke(4, ContextCompat.getColor(impl.requireContext(), R.color.colorPrimary))
                        }
                    } else {
                        // The phone border goes back to grey as for the other indices. Any index
                        // other than 0 to 2 changes nothing.
                        impl.backgroundGradient5.setStroke(4, ContextCompat.getColor(impl.requireContext(), R.color.color_ed_border_grey))
                    }
                }
            }
        }
    }
}
