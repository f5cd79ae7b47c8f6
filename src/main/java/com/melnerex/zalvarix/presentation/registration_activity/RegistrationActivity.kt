/*
 * Runs a sign-up form. initialize is called from onCreate once the layout is set. It fills the
 * country-code spinner, pre-fills the email from the launching intent, and wires up form
 * validation, the franchise picker, the create-account button and agent autocomplete. Typing in
 * the agent field starts an Rx search whose results and errors go to consumer objects that are
 * given this activity. For the three brand app names, the search needs brandSlug, which is set
 * only when the franchise picker returns with request code 1010. showError turns a Throwable into
 * a short toast.
 */
package com.melnerex.zalvarix.presentation.registration_activity

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.Toast

import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse
import com.melnerex.zalvarix.model.registrationForm.RegistrationFormResponse

import app.registration.AgentAutocompleteAdapter
import app.registration.AgentListByFilterSource
import app.registration.AgentListConsumer
import app.registration.AgentListSource
import app.registration.CreateAccountClickHandler
import app.registration.FranchiseOpenListener
import app.registration.NoOpAction2
import app.registration.NoOpRunnable
import app.registration.AgentSearchErrorConsumer
import app.registration.AgentFilterErrorConsumer
import app.registration.RegistrationListConsumer
import app.registration.RegistrationRepository
import app.registration.RegistrationResultConsumer
import app.registration.UserTypeSpinnerAdapter
import app.splash.loader.SplashViewModel
import app.base.BaseActivity
import app.dialog.showIconDialogWithCancel
import androidx.core.content.ContextCompat
import com.jakewharton.rxbinding.view.RxView
import com.jakewharton.rxbinding.widget.RxTextView
import io.reactivex.Observable
import io.reactivex.internal.functions.Functions
import rx.Subscription
import rx.functions.Action1
import rx.functions.Func1
import rx.functions.Func4

import kotlinx.android.synthetic.main.activity_registration.*

import unnamed.DialogDismissClickListener2

import java.util.ArrayList

/**
 * The activity is its own ErrorListener: showError passes it to handleError as both the context
 * and the listener.
 */
class RegistrationActivity : BaseActivity(), BaseActivity.ErrorListener {
    lateinit var registrationViewModel: RegistrationRepository
    /**
     * The autocomplete adapter is built on this same list object in initialize.
     */
    var agentList = ArrayList<RegistrationFormResponse.AgentList>()
    /**
     * Nothing in this class assigns it, so calling getInsertRegistrationFormResponse before it is
     * set throws UninitializedPropertyAccessException.
     */
    internal lateinit var insertRegistrationFormResponse: InsertRegistrationFormResponse
    lateinit var arrayAdapter: AgentAutocompleteAdapter
    /**
     * Holds the combineLatest subscription. It stays unset if setupFormValidation throws, because
     * initialize only prints that exception.
     */
    private lateinit var formValidObservable: Subscription
    /**
     * Starts as an AgentList of three empty strings and is replaced only when the user picks a
     * suggestion.
     */
    lateinit var selectedAgent: RegistrationFormResponse.AgentList
    /**
     * Stays empty unless the launching intent carries a non-empty "email" extra.
     */
    private var email = ""
    /**
     * Stays empty until a franchise result arrives. While it is empty, brand apps show an error
     * dialog instead of searching.
     */
    var brandSlug = ""
    lateinit var utilities: SplashViewModel

    /**
     * After initialize this holds the single entry "+1".
     */
    private val countryCodes = ArrayList<String>()
    private lateinit var countryCodeSpinnerAdapter: UserTypeSpinnerAdapter

    /**
     * Only a RESULT_OK result with request code 1010 and a non-null "franchise_name" extra is
     * handled. Because of the !! on "brand_slug" and "brand_logo", a result that has a franchise
     * name but lacks either of those extras throws NullPointerException.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // franchise selection result
            if (requestCode == 1010) {
                data?.getStringExtra("franchise_name")?.let {
                    val franchiseName = data.getStringExtra("franchise_name")!!.toString()
                    val brandSlug = data.getStringExtra("brand_slug")!!.toString()
                    val brandLogo = data.getStringExtra("brand_logo")!!.toString()
                    val brandId = data.getIntExtra("brand_id", 0)
                    tvEnterBrandName.setText(franchiseName)
                    // The qualifier is needed because the local brandSlug above shadows the field.
                    this.brandSlug = brandSlug
                }
            }
        }
    }

    private fun initialize() {
        countryCodes.add("+1")
        countryCodeSpinnerAdapter = UserTypeSpinnerAdapter(this, countryCodes)
        spnCountryCode.adapter = countryCodeSpinnerAdapter

        // The button starts grey. Only the validation function in setupFormValidation changes its
        // tint after this.
        btnCreateAccount.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.color_textgrey))
        // TextUtils.isEmpty treats null as empty, so a missing extra leaves email as "".
        if (!TextUtils.isEmpty(intent.getStringExtra("email"))) {
            email = intent.getStringExtra("email")!!
        }

        utilities = SplashViewModel()
        val isBrand = intent.getBooleanExtra("isBrand", false)
        if (!TextUtils.isEmpty(email)) {
            edEnterEmail.setText(email)
        }
        // Reformats the phone field in US style as the user types.
        edEnterPhoneNumber.addTextChangedListener(PhoneNumberFormattingTextWatcher("US"))
        // Gives selectedAgent a value so it can be read before any suggestion is picked.
        selectedAgent = RegistrationFormResponse.AgentList("", "", "")
        setupToolbar()
        setupBackIcon()
        // If wiring validation throws, initialize keeps going and the button keeps the grey tint
        // set above.
        try {
            setupFormValidation()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        registrationViewModel = RegistrationRepository(this)
        tvEnterBrandName.setOnClickListener(FranchiseOpenListener(this))
        // Every click on the button is handled by CreateAccountClickHandler.
        RxView.clicks(btnCreateAccount).subscribe(CreateAccountClickHandler(this))
            registrationViewModel = RegistrationRepository(this)
            // Results of the validations stream go to RegistrationResultConsumer.
            // Functions.ON_ERROR_MISSING means an error from that stream reaches
            // RxJavaPlugins.onError as OnErrorNotImplementedException.
            registrationViewModel.validations.
                    subscribe(RegistrationResultConsumer(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        arrayAdapter = AgentAutocompleteAdapter(this, R.layout.autocomplete_textview_row, agentList)
        actvEnterAgentName.setAdapter(arrayAdapter)
        arrayAdapter.setNotifyOnChange(true)
        // When a suggestion is picked, the field shows its contact_name, the pick is stored in
        // selectedAgent, and the keyboard is hidden. The listener assumes both parent and view are
        // non-null.
        actvEnterAgentName.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val selectedItem = parent!!.adapter.getItem(position) as RegistrationFormResponse.AgentList?
                actvEnterAgentName.setText(selectedItem?.contact_name)
                selectedItem?.let { selectedAgent = it }
                val imm: InputMethodManager =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view!!.applicationWindowToken, 0)
            }
        })
        // brand apps pick a franchise before searching agents
        if (resources.getString(R.string.app_name).equals("Maple Crest Homes") || resources.getString(
                R.string.app_name
            ).equals("Crescent Property Partners")
            || resources.getString(R.string.app_name).equals("Lakeview Move Assist")
        )
        {
            tvBrandName.visibility = View.VISIBLE
            tvEnterBrandName.visibility = View.VISIBLE
        } else {
            tvBrandName.visibility = View.GONE
            tvEnterBrandName.visibility = View.GONE
        }

        actvEnterAgentName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Every non-empty change starts a new search, one per keystroke. For example, in a
            // brand app with no franchise chosen, typing "Jo" shows the error dialog once for "J"
            // and again for "Jo".
            override fun onTextChanged(charSquence: CharSequence?, start: Int, before: Int, count: Int) {
                if (charSquence != null && !TextUtils.isEmpty(charSquence)) {
                        if (resources.getString(R.string.app_name).equals("Maple Crest Homes") || resources.getString(
                                R.string.app_name).equals("Crescent Property Partners")
                            || resources.getString(R.string.app_name).equals("Lakeview Move Assist")) {
                                if (!TextUtils.isEmpty(brandSlug)) {
                                    try {
                                        // The search uses both the typed text and brandSlug. The
                                        // try only catches exceptions thrown while subscribing,
                                        // not errors emitted later, which go to
                                        // AgentSearchErrorConsumer.
                                        Observable.create(
                                            AgentListSource(charSquence.toString(), brandSlug)
                                        ).subscribe(
                                            AgentListConsumer(this@RegistrationActivity),
                                            AgentSearchErrorConsumer(this@RegistrationActivity),
                                            NoOpAction2, Functions.emptyConsumer()
                                        )
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                } else {
                                    // The OK button dismisses the dialog, and the "No" button does
                                    // nothing.
                                    showIconDialogWithCancel(
                                        this@RegistrationActivity, "red",
                                        "Error",
                                        resources.getString(R.string.err_fanchise),
                                        resources.getString(R.string.txt_ok),
                                        DialogDismissClickListener2.DISMISS,
                                        "No",
                                        DialogDismissClickListener2.NO_OP
                                    )
                                }
                        } else {
                            try {
                                // The search for apps without a franchise step filters by the
                                // typed text alone. Results go to RegistrationListConsumer and
                                // errors to AgentFilterErrorConsumer.
                                Observable.create(
                                    AgentListByFilterSource(charSquence.toString())
                                ).subscribe(
                                    RegistrationListConsumer(this@RegistrationActivity),
                                    AgentFilterErrorConsumer(this@RegistrationActivity),
                                    NoOpRunnable, Functions.emptyConsumer()
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                }
            }

        })
    }

    /**
     * RxTextView.textChanges emits the current text as soon as it is subscribed. skip(1) drops
     * that first value for first name, last name and phone, so combineLatest emits nothing until
     * each of those three fields has been edited. Password is not skipped, and its current text
     * counts from the start.
     */
    private fun setupFormValidation() {
        val emailObservable: rx.Observable<CharSequence> = RxTextView.textChanges(edEnterEmail)
        val firstNameObservable: rx.Observable<CharSequence> =
            RxTextView.textChanges(edEnterFirstName).skip(1).map(CharSequenceMapper.INSTANCE_1)
        val lastNameObservable: rx.Observable<CharSequence> =
            RxTextView.textChanges(edEnterLastName).skip(1).map(CharSequenceMapper.INSTANCE_2)
        val phoneNumberObservable: rx.Observable<CharSequence> =
            RxTextView.textChanges(edEnterPhoneNumber).skip(1).map(CharSequenceMapper.INSTANCE_4)
        val passwordObservable: rx.Observable<CharSequence> =
            RxTextView.textChanges(edEnterPassword).map(CharSequenceMapper.INSTANCE_3)
        // Returns true only when all four texts are non-empty, and sets the button as a side
        // effect. For a valid form, the tint comes from the saved "primary_color" preference, for
        // example "#1A2B3C". An unparseable value makes Color.parseColor throw
        // IllegalArgumentException, which falls back to color_dark_grey.
        val zip: Func4<CharSequence, CharSequence, CharSequence, CharSequence, Boolean> =
            Func4 { firstNameText, lastNameText, phoneNumberText, passwordText ->
                if (firstNameText.toString().length > 0 && lastNameText.toString().length > 0 && phoneNumberText.toString().length > 0 && passwordText.toString().length > 0) {
                    if (!TextUtils.isEmpty(AppApplication.getSharedPref().
                            getString("primary_color", "")!!)) {
                        val strColor = AppApplication.getSharedPref().getString("primary_color", "")!!
                        val color = try {
                            Color.parseColor(strColor)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ContextCompat.getColor(this, R.color.color_dark_grey)
                        }
                        btnCreateAccount.backgroundTintList = ColorStateList.valueOf(color)
                    } else {
                        // With no saved primary color, the tint falls back to colorPrimary.
                        btnCreateAccount.backgroundTintList =
                            ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorPrimary))
                    }

                    btnCreateAccount.setEnabled(true)
                    true
                } else {
                    // If any field is empty, the button is grey and disabled.
                    btnCreateAccount.backgroundTintList =
                        ColorStateList.valueOf(ContextCompat.getColor(this, R.color.color_textgrey))
                    btnCreateAccount.setEnabled(false)
                    false
                }
            }
        // The Func4 is adapted to the list form of combineLatest, so it runs again whenever any of
        // the four fields changes once all four have emitted.
        formValidObservable = rx.Observable.combineLatest(
            java.util.Arrays.asList(
                firstNameObservable,
                lastNameObservable,
                phoneNumberObservable,
                passwordObservable
            ),
            rx.functions.Functions.fromFunc(zip)
        ).subscribe(FlagConsumer.instance)
    }

    fun getInsertRegistrationFormResponse(): InsertRegistrationFormResponse {
        return insertRegistrationFormResponse
    }

    /**
     * setContentView must come before initialize, because the synthetic view properties look up
     * views in the content layout. The window flags keep the status bar visible.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_registration)
        window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        initialize()
    }

    companion object {
        /**
         * handleError returns the message to show, and a toast appears only if it is non-empty.
         * Any exception thrown while handling the error is logged rather than passed on to the
         * caller.
         */
        fun showError(activity: RegistrationActivity, error: Throwable) {
            try {
                val msg = activity.handleError(error, activity, activity)
                if (msg != null && !TextUtils.isEmpty(msg)) {
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                Log.e("Relocator", "msg", e)
            }
        }
    }

    /**
     * call casts its input to CharSequence, so a non-CharSequence value throws ClassCastException.
     */
    private class CharSequenceMapper(private val index: Int) : Func1<Any?, CharSequence> {
        companion object {
            val INSTANCE_0: Func1<Any?, CharSequence> = CharSequenceMapper(0)
            val INSTANCE_1: Func1<Any?, CharSequence> = CharSequenceMapper(1)
            val INSTANCE_2: Func1<Any?, CharSequence> = CharSequenceMapper(2)
            val INSTANCE_3: Func1<Any?, CharSequence> = CharSequenceMapper(3)
            val INSTANCE_4: Func1<Any?, CharSequence> = CharSequenceMapper(4)
        }

        override fun call(text: Any?): CharSequence {
            return text as CharSequence
        }
    }

    /**
     * Subscriber for the validity stream. The button changes already happen inside zip, so this
     * only casts each emitted value to Boolean.
     */
    private class FlagConsumer : Action1<Any?> {
        companion object {
            val instance: Action1<Any?> = FlagConsumer()
        }

        override fun call(flag: Any?) {
            val isValid = flag as Boolean
        }
    }
}
