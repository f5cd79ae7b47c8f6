/*
 * Runs the third registration screen. It collects a full name typed into edFirstName and an
 * address picked in a separate location screen, then posts them together with the phone and
 * credential values that newInstance stored in companion fields. onViewCreated wires focus styling
 * and starts observeFormInputs, which enables the submit button only after both inputs have
 * changed and are non-empty. onActivityResult fills the address from the location screen, which
 * re-runs that check. onClick splits the name, sends the request and, on success, stores the
 * returned token, branding and contact values through logKeyValue and shared preferences.
 */
package app.registration

import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.FirebaseApp
import com.google.firebase.installations.FirebaseInstallations
import com.google.android.gms.tasks.TaskExecutors
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse
import com.melnerex.zalvarix.model.registrationForm.RegistrationFormResponse
import com.melnerex.zalvarix.presentation.category_detail.PlaceAutocompleteAdapter
import com.melnerex.zalvarix.presentation.location.LocationActivity
import app.base.AppUtils
import app.base.BaseFragment
import app.dialog.logKeyValue
import app.dialog.showIconDialogWithCancel
import app.location.LocationTable
import app.network.AppConstants
import com.zalvarix.api.CollectionUtils
import com.jakewharton.rxbinding.widget.RxTextView
import unnamed.DialogDismissCancelListener
import app.splash.loader.SplashViewModel
import app.vendor.request.VendorRepository
import io.reactivex.functions.Consumer
import rx.Observable
import rx.Subscription
import rx.functions.Action1
import rx.functions.Func1
import rx.functions.Func2

/**
 * Acts as its own click listener for btnLetsGo, and as the BaseFragment.ErrorListener that
 * handleError passes to getErrorMessage.
 */
class RegistrationStep3Fragment : BaseFragment(), View.OnClickListener, BaseFragment.ErrorListener {

    /**
     * Background of rl_first_name, cast to GradientDrawable so its stroke can switch between grey
     * and navy blue as edFirstName gains or loses focus; the cast throws if the layout gives that
     * view another drawable type.
     */
    private lateinit var backgroundGradient: GradientDrawable
    /**
     * Has the same role for the tl_last_name background, but is driven by focus on edLastName.
     */
    private lateinit var backgroundGradient1: GradientDrawable
    /**
     * Background of rl_your_address; it gets the grey stroke once in onViewCreated and never
     * changes on focus.
     */
    private lateinit var addressBackgroundGradient: GradientDrawable
    /**
     * Holds the combineLatest subscription made in observeFormInputs.
     */
    private lateinit var inputSubscription: Subscription
    /**
     * Set from a successful insertRegistrationForm response in onClick; reading it before any
     * success throws UninitializedPropertyAccessException.
     */
    lateinit var insertRegistrationFormResponse: InsertRegistrationFormResponse
    /**
     * Created in onViewCreated and used after a successful registration to load move addresses.
     */
    private lateinit var categoryDetailViewModel: VendorRepository
    /**
     * Created in onViewCreated with the fragment context; sends the registration request in
     * onClick.
     */
    private lateinit var registrationViewModel: RegistrationRepository
    lateinit var profileViewModel: SplashViewModel
    @SuppressLint("WrongConstant")
    companion object{
        /**
         * Companion fields outlive any one fragment, so the values from the latest newInstance
         * call are shared by every instance, including a re-created fragment that receives only an
         * empty Bundle.
         */
        var phoneNumber: String? = ""
        var email: String? = ""
        var sourceId: String? = ""
        private val defaultAgent = RegistrationFormResponse.AgentList("", "", "")

        /**
         * Stores phone in phoneNumber, the email argument in sourceId and the password argument in
         * email; onClick later sends sourceId and email as the first and third request values.
         */
        fun newInstance(
            phone: String,
            password: String,
            franchiseName: String,
            agent: RegistrationFormResponse.AgentList,
            email: String
        ): RegistrationStep3Fragment {
            phoneNumber = phone
            sourceId = email
            this.email = password
            val fragment = RegistrationStep3Fragment()
            fragment.setArguments(Bundle())
            return fragment
        }
        /**
         * Turns a failed request into an error dialog, taking the message from getErrorMessage
         * with this fragment as its ErrorListener. Nothing is shown when the fragment has no
         * activity or the message is null or empty, and any exception raised while building or
         * showing the dialog is swallowed.
         */
        fun handleError(fragment: RegistrationStep3Fragment, throwable: Throwable) {
            try {
                var errorMessage = ""
                fragment.activity?.let { activity ->
                    errorMessage = fragment.getErrorMessage(throwable, activity, fragment) ?: ""
                }
                if (!TextUtils.isEmpty(errorMessage)) {
                    // The Ok button dismisses the dialog, and the No button uses NO_OP.
                    fragment.activity?.let { activity ->
                        showIconDialogWithCancel(
                            activity,
                            "red",
                            "Error",
                            errorMessage,
                            "Ok",
                            DialogDismissCancelListener.DISMISS_DIALOG,
                            "No",
                            DialogDismissCancelListener.NO_OP
                        )
                    }
                }
            } catch (e: Exception) {
            }
        }
    }
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        arguments
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        return layoutInflater.inflate(R.layout.fragment_registration_step3, viewGroup, false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Marks the app as past its first run every time this view is created.
        val editor: SharedPreferences.Editor = AppApplication.getSharedPref().edit()
        editor.putString("is_app_installed_first_time", "not_installed")
        editor.apply()
        // These lateinit repositories must be set before onClick or the result consumers use them.
        categoryDetailViewModel = VendorRepository()
        registrationViewModel =
            RegistrationRepository(
                requireContext()
            )
        profileViewModel = SplashViewModel()
        this.requireView().findViewById<TextView>(R.id.btnLetsGo).setOnClickListener(this)
        val background: Drawable? = this.requireView().findViewById<RelativeLayout>(R.id.rl_first_name).background
        this.backgroundGradient = background as GradientDrawable
        this.backgroundGradient.setStroke(4, ContextCompat.getColor(
            requireContext(),
            R.color.color_ed_border_grey
        ))
        // The stored phone number prefills edLastName, the second text field; an empty or null
        // phoneNumber leaves it blank.
        if (!TextUtils.isEmpty(phoneNumber)) {
            this.requireView().findViewById<TextInputEditText>(R.id.edLastName).setText(phoneNumber)
        }
        this.requireView().findViewById<TextInputLayout>(R.id.tl_first_name).setHintTextAppearance(R.style.text_in_layout_hint_Style)
        // Focus turns the first-name hint and the border navy blue; losing focus restores only the
        // grey border, so the hint stays navy.
        this.requireView().findViewById<TextInputEditText>(R.id.edFirstName).onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    requireView().findViewById<TextInputLayout>(R.id.tl_first_name).setHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(
                        requireContext(),
                        R.color.navy_blue
                    )))
                    backgroundGradient.setStroke(4, ContextCompat.getColor(
                        requireContext(),
                        R.color.navy_blue
                    ))
                } else {
                    backgroundGradient.setStroke(4, ContextCompat.getColor(
                        requireContext(),
                        R.color.color_ed_border_grey
                    ))
                }
            }
        }
        // The button is tinted navy blue from the start; observeFormInputs later signals the
        // disabled state through alpha, not through a different tint.
        this.requireView().findViewById<TextView>(R.id.btnLetsGo).setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(
            requireContext(),
            R.color.navy_blue
        )))
        // Casting the tl_last_name background also throws if that view's background is not a
        // GradientDrawable.
        val background2: Drawable? = this.requireView().findViewById<TextInputLayout>(R.id.tl_last_name).background
        this.backgroundGradient1 = background2 as GradientDrawable
        this.backgroundGradient1.setStroke(4, ContextCompat.getColor(
            requireContext(),
            R.color.color_ed_border_grey
        ))
        this.requireView().findViewById<TextInputLayout>(R.id.tl_last_name).setHintTextAppearance(R.style.text_in_layout_hint_Style)
        this.requireView().findViewById<TextInputEditText>(R.id.edLastName).onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    requireView().findViewById<TextInputLayout>(R.id.tl_last_name).setHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(
                        requireContext(),
                        R.color.navy_blue
                    )))
                    backgroundGradient1.setStroke(4, ContextCompat.getColor(
                        requireContext(),
                        R.color.navy_blue
                    ))
                } else {
                    backgroundGradient1.setStroke(4, ContextCompat.getColor(
                        requireContext(),
                        R.color.color_ed_border_grey
                    ))
                }
            }
        }
        val background3: Drawable? = this.requireView().findViewById<RelativeLayout>(R.id.rl_your_address).background
        this.addressBackgroundGradient = background3 as GradientDrawable
        this.addressBackgroundGradient.setStroke(4, ContextCompat.getColor(
            requireContext(),
            R.color.color_ed_border_grey
        ))
        // Opens LocationActivity with From=Registration; the result comes back to onActivityResult
        // under locationRequestCode.
        this.requireView().findViewById<RelativeLayout>(R.id.rl_your_address).setOnClickListener { 
            val intent =
                Intent(requireContext(), LocationActivity::class.java)
            intent.putExtra("From", "Registration")
            startActivityForResult(intent, this.locationRequestCode)
        }

        // Any exception from setting up the input streams is printed and ignored, which leaves the
        // button in its layout state.
        try {
            observeFormInputs()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * skip(1) drops the current text that RxTextView emits on subscribe, and combineLatest waits
     * until each source has emitted once. So the button only changes after both the name and the
     * address have changed from this point on. Example: typing "Ann" with no address yet does
     * nothing; once onActivityResult sets the address, both are non-empty and the button becomes
     * enabled at full alpha.
     */
    private fun observeFormInputs() {
        this.inputSubscription = Observable.combineLatest(
            RxTextView.textChanges(requireView().findViewById<TextInputEditText>(R.id.edFirstName))
                .skip(1)
                .map(TextValueMapper.firstNameMapper),
            RxTextView.textChanges(requireView().findViewById<AppCompatTextView>(R.id.tvAddress))
                .skip(1)
                .map(TextValueMapper.addressMapper),
            Func2<CharSequence?, CharSequence?, Boolean> { t1, t2 ->
                if (t1.toString().isNotEmpty() && t2.toString().isNotEmpty()) {
                    // The combiner itself updates btnLetsGo on each emission; its Boolean result
                    // only goes to BooleanSubscriber.
                    requireView().findViewById<TextView>(R.id.btnLetsGo).alpha = 1.0f
                    requireView().findViewById<TextView>(R.id.btnLetsGo).backgroundTintList =
                        ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.navy_blue))
                    requireView().findViewById<TextView>(R.id.btnLetsGo).isEnabled = true
                    true
                } else {
                    requireView().findViewById<TextView>(R.id.btnLetsGo).backgroundTintList =
                        ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.navy_blue))
                    // If either value is empty, for example after the name is cleared, the button
                    // drops to half alpha and is disabled, keeping the same navy tint.
                    requireView().findViewById<TextView>(R.id.btnLetsGo).alpha = 0.5f
                    requireView().findViewById<TextView>(R.id.btnLetsGo).isEnabled = false
                    false
                }
            }
        ).subscribe(BooleanSubscriber)
    }

    /**
     * Receives the combined Boolean and does nothing with it, because all button updates happen
     * inside the combiner.
     */
    object BooleanSubscriber : Action1<Boolean> {
        override fun call(r: Boolean) {
        }
    }
    /**
     * Two shared instances, firstNameMapper and addressMapper, feed the name and address streams.
     */
    class TextValueMapper private constructor(private val index: Int) : Func1<CharSequence, CharSequence> {
        companion object {
            val firstNameMapper = TextValueMapper(1)
            val addressMapper = TextValueMapper(0)
        }

        /**
         * Casts the text to a non-null CharSequence and returns the same object; a null emission
         * would throw here.
         */
        override fun call(value: CharSequence?): CharSequence {
            return value as CharSequence
        }

    }
    /**
     * Reacts only to btnLetsGo. It requires a non-empty name and address, shows pbProgress and
     * sends the registration request; if either input is empty, nothing visible happens.
     */
    override fun onClick(view: View?) {
        if (view!!.id == R.id.btnLetsGo) {
            try {
                var firstNameSplit = ""
                var lastNameSplit = ""
                // Stays true while the name field is empty, and is cleared once non-empty text has
                // been split.
                var firstNameEmptyCheck = true
                requireView().findViewById<TextInputEditText>(R.id.edFirstName).text.let { firstName ->
                    if (!TextUtils.isEmpty(firstName)) {
                        // Splits at the first whitespace character; the rest is the last name.
                        // "Mary Ann Lee" gives first "Mary" and last "Ann Lee". " Mary" gives an
                        // empty first name, because the leading space yields an empty first piece.
                        val split = firstName.toString().split("\\s".toRegex(), limit = 2)
                        // split always returns at least one element, so split[0] exists; a single
                        // word such as "Mary" gives size 1 and leaves the last name empty.
                        if (split.isNotEmpty()) {
                            firstNameSplit = split[0]
                        }
                        if (split.size >= 2) {
                            lastNameSplit = split[1]
                        }
                        firstNameEmptyCheck = false
                    }
                }

                var yourAddress = ""
                // Stays true while tvAddress shows no address.
                var isYourAddress = true
                requireView().findViewById<AppCompatTextView>(R.id.tvAddress).text.let { yourAddressChk ->
                    if (!TextUtils.isEmpty(yourAddressChk)) {
                        yourAddress = yourAddressChk.toString()
                        isYourAddress = false
                    }
                }

                // Both flags are false only when both inputs are present.
                if (!firstNameEmptyCheck && !isYourAddress) {
                    requireView().findViewById<ProgressBar>(R.id.pbProgress).visibility = View.VISIBLE
                    var clientCode = ""
                    // Three app names send an empty clientCode; every other build sends
                    // AppConstants.clientCode.
                    if (!resources.getString(R.string.app_name).equals("NW7") && !resources.getString(R.string.app_name).equals("Summit Homes Collective") && !resources.getString(R.string.app_name).equals("Harbor Keys Service")) {
                        clientCode = AppConstants.clientCode
                    }
                    // Agent id and name come from preferences written elsewhere; because the
                    // default is non-null, a missing key gives an empty string.
                    val agentId: String =
                        AppApplication.getSharedPref().getString("pref_agent_id", "")!!
                    val agentName: String =
                        AppApplication.getSharedPref().getString(
                            "pref_agent_name",
                            ""
                        )!!

                    Log.e("Relocato","AgentManuallyFRagment::onItemClick::agentName::"+ agentName +"::agentId::"+ agentId)
                    // Removes dashes and spaces, so "555-123 4567" becomes "5551234567";
                    // newInstance only ever stores a non-null phone here.
                    val phoneNumberCreate = phoneNumber!!.replace("-","").replace(" ","").trim()
                    Log.e("Relocato","PhoneNo::"+ phoneNumberCreate)
                    // Arguments go in the order sourceId, clientCode, email, agent id, first name,
                    // last name, phone, agent name, address. The callbacks are RxJava 2 Consumers,
                    // while the input streams above use RxJava 1.
                    registrationViewModel.insertRegistrationForm(
                        sourceId!!, clientCode, email!!, agentId, firstNameSplit, lastNameSplit, phoneNumberCreate, agentName, yourAddress
                    ).subscribe(object : Consumer<InsertRegistrationFormResponse> {
                        @SuppressLint("WrongConstant", "SetTextI18n")
                        override fun accept(t: InsertRegistrationFormResponse?) {
                            // The cast throws on a null response, before anything is stored.
                            insertRegistrationFormResponse = t as InsertRegistrationFormResponse
                            // The user type is derived from client_type by CollectionUtils and
                            // stored under its enum name.
                            logKeyValue("usertype", CollectionUtils.toUserType(t.client_type).name)
                            t.realtor_details?.let { realtor_details ->
                                // The realtor's primary and secondary colors are stored under each other's keys
                                realtor_details.primary_color?.let { primary_color ->
                                    if (!TextUtils.isEmpty(primary_color)) {
                                        logKeyValue("secondary_color", primary_color)
                                    }
                                }

                                realtor_details.secondary_color?.let { secondary_color ->
                                    if (!TextUtils.isEmpty(secondary_color)) {
                                        logKeyValue("primary_color", secondary_color)
                                    }
                                }

                                // officeName is overwritten only by a non-empty value, so an empty
                                // office name keeps the previous one.
                                realtor_details.office_name?.let { office_name ->
                                    if (!TextUtils.isEmpty(office_name)) {
                                        AppUtils.officeName = office_name
                                    }
                                }

                                // The header and thumbnail images prefer logo_thumbnail and fall
                                // back to logo; neither key is written when both are empty.
                                realtor_details.logo_thumbnail.let {
                                    if (!it.isNullOrEmpty()) {
                                        logKeyValue("c21_header_image", it)
                                        logKeyValue("c21_profile_thumbnail_image", it)
                                    } else {
                                        realtor_details.logo.let { logo ->
                                            if (!logo.isNullOrEmpty()) {
                                                logKeyValue("c21_header_image", logo)
                                                logKeyValue("c21_profile_thumbnail_image", logo)
                                            }
                                        }
                                    }
                                }

                                // The profile image uses logo whether or not a thumbnail was
                                // present.
                                realtor_details.logo?.let { logo ->
                                    if (!TextUtils.isEmpty(logo)) {
                                        logKeyValue("c21_profile_image", logo)
                                    }
                                }
                            }


                            // A null token throws here, before the name, installation id and
                            // preference steps below run.
                            logKeyValue("accessToken", t.token!!)

                            val firstName = if(!t.first_name.isNullOrEmpty()){
                                t.first_name!!
                            }else{
                                ""
                            }
                            val lastName = if(!t.last_name.isNullOrEmpty()){
                                t.last_name!!
                            }else{
                                ""
                            }
                            // Missing parts become empty strings, so first "Mary" with no last
                            // name gives "Mary " with a trailing space, and both missing gives a
                            // single space.
                            val yourName = "$firstName $lastName"

                            // The installation id is fetched asynchronously, and
                            // RegistrationTokenConsumer receives it on the main thread together
                            // with the combined name.
                            FirebaseInstallations.getInstance(FirebaseApp.getInstance()).id
                                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, RegistrationTokenConsumer(this@RegistrationStep3Fragment, yourName))

                            // Move addresses load independently of the id request; their errors go
                            // to ThrowableConsumer, while exceptions during setup are only
                            // printed.
                            try {
                                categoryDetailViewModel.getMoveAddresses().subscribe(
                                    MoveAddressConsumer
                                    , ThrowableConsumer(this@RegistrationStep3Fragment))
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }

                            // These !! reads throw on a null client_type, email, site_name or
                            // phone, and such a throw also skips hiding pbProgress below.
                            AppApplication.getSharedPref().edit().putString("clienttype", t.client_type!!).apply()
                            AppApplication.getSharedPref().edit().putString("edit_email_end", t.email!!).apply()
                            AppUtils.sessionToken = t.site_name!!
                            AppApplication.getSharedPref().edit().putString("edit_phone_end", t.phone!!).apply()
                            // runOnUiThread posts the view change to the main thread whichever
                            // thread this consumer runs on; with no activity attached, the
                            // progress bar is not hidden.
                            activity?.runOnUiThread(Runnable { // Stuff that updates the UI
                                requireView().findViewById<ProgressBar>(R.id.pbProgress).visibility = View.GONE
                            })
                        }
                    }, object: Consumer<Throwable> {
                        // On failure, the progress bar is hidden and handleError shows the error
                        // dialog, both on the main thread.
                        override fun accept(throwable: Throwable?) {
                            activity?.runOnUiThread(Runnable { // Stuff that updates the UI
                                requireView().findViewById<ProgressBar>(R.id.pbProgress).visibility = View.GONE
                                handleError(this@RegistrationStep3Fragment, throwable!!)
                            })
                        }
                    })
                }
            } catch (e: Exception) {
                // Catches only exceptions thrown while reading the inputs or starting the request,
                // not failures reported later to the consumers.
                requireView().findViewById<ProgressBar>(R.id.pbProgress).visibility = View.GONE
                e.printStackTrace()
            }
        }
    }
    /**
     * Links the address click in onViewCreated to the matching branch in onActivityResult.
     */
    private val locationRequestCode: Int = 122

    @SuppressLint("WrongConstant")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // -1 is Activity.RESULT_OK, so a cancelled location screen leaves the address unchanged.
        if (resultCode == -1) {
            if (requestCode == locationRequestCode) {
                // A chosen place only updates tvAddress with its name, while a current-location
                // string is also saved to preferences and the database.
                if (intent!=null && intent.hasExtra("selected_location")) {
                    // A null place sets the text to null, which empties tvAddress and can disable
                    // the button through observeFormInputs.
                    val place =
                        intent.getSerializableExtra("selected_location") as PlaceAutocompleteAdapter.PlaceAutocomplete?
                    requireView().findViewById<AppCompatTextView>(R.id.tvAddress).text = place?.name
                } else if (intent!=null && intent.hasExtra("selected_current_location")) {
                    val full_address_location =
                        intent.getStringExtra("selected_current_location").toString()
                    // The same address string is stored under both
                    // destination_full_address_location and destination_full_address_name.
                    val sharedPreferences = AppApplication.getSharedPref()
                    val editor: SharedPreferences.Editor =
                        sharedPreferences.edit()
                    editor.putString(
                        "destination_full_address_location",
                        full_address_location
                    )
                    editor.apply()
                    Log.e("Relocato",
                        "PREF_DESTINATION_FULL_ADDRESS_LOCATION::RegiSt3::SelectedCurrentLocation::" + AppApplication.getSharedPref()
                            .getString(
                                "destination_full_address_location",
                                ""
                            )!!
                    )
                    // The insert runs on a new thread, so onActivityResult does not wait for the
                    // database write.
                    val daoLocation = Thread(SaveLocationTask(full_address_location))
                    daoLocation.start()
                    val editor1: SharedPreferences.Editor =
                        AppApplication.getSharedPref().edit()
                    editor1.putString("destination_full_address_name", full_address_location)
                    editor1.apply()
                    // Setting tvAddress emits a text change, so observeFormInputs re-checks
                    // whether the button can be enabled.
                    requireView().findViewById<AppCompatTextView>(R.id.tvAddress).text = full_address_location

                }
            }
        }
    }

    /**
     * Inserts one LocationTable row holding the address string through the location DAO, on
     * whichever thread runs it; here, a thread started in onActivityResult.
     */
    class SaveLocationTask(getMoveAddViewModel: String) : Runnable {
        var location: String = getMoveAddViewModel
        override fun run() {
            val locationDao = AppApplication.getAppDatabase().locationDao()
            val addLocation = LocationTable(location)
            locationDao.insert(addLocation)
        }
    }

}
