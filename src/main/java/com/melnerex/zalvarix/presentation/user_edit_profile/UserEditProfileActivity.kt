/*
 * Edit-profile screen: it loads the stored registration form from the local database on a
 * background thread and fills the name, phone, e-mail and address fields from it. Phone input is
 * masked as 3-3-4 digits with dashes. The address is picked in `LocationActivity` and comes back
 * through `onActivityResult`, which stores it in shared preferences. On save, if the e-mail is
 * unchanged the profile is updated directly; otherwise the new e-mail is checked first and the OTP
 * screen is opened. The border drawables and `textWatcher` are shared between `onCreate`, the
 * focus listeners and the save checks, so `onCreate` must assign them before any focus, text or
 * click event arrives.
 */
package com.melnerex.zalvarix.presentation.user_edit_profile

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import com.zalvarix.api.CollectionUtils
import app.data.dao.LocationDao
import app.data.dao.RegistrationFormDaoImpl
import app.location.LocationTable
import app.base.AppUtils.parseColorOrDefault as getColorFromString
import app.dialog.getStringPreference
import app.profile.edit.OpenOtpRunnable
import app.profile.edit.ProfileErrorRunnable
import app.profile.edit.ProfileRepository as FinishFlowConsumer
import app.profile.edit.SaveButtonState as FormValidityCombiner
import com.jakewharton.rxbinding.widget.RxTextView
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.StringModelResponse
import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse
import com.melnerex.zalvarix.model.user_profile.GetUserProfileRequest
import com.melnerex.zalvarix.presentation.category_detail.PlaceAutocompleteAdapter
import com.melnerex.zalvarix.presentation.location.LocationActivity
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import kotlinx.android.synthetic.main.activity_user_edit_profile.*
import rx.Observable
import rx.Subscription

/**
 * Serves as the click listener for the toolbar back icon and the save button, both wired in
 * `onCreate`.
 */
class UserEditProfileActivity : BaseActivity(), View.OnClickListener, BaseActivity.ErrorListener {

    /**
     * Request code for `LocationActivity`; `onActivityResult` ignores results that carry any other
     * code.
     */
    val locationRequestCode: Int = 125
    /**
     * Place chosen in `LocationActivity`; it stays null until an OK result with
     * "selected_location" arrives.
     */
    var selectedLocation: PlaceAutocompleteAdapter.PlaceAutocomplete? = null
    /**
     * Border drawables of the name, e-mail and phone layouts, in that order. `FieldFocusListener`
     * and the phone checks in `onClick` and the mask recolour them.
     */
    lateinit var backgroundGradient: GradientDrawable
    lateinit var backgroundGradient1: GradientDrawable
    lateinit var backgroundGradient2: GradientDrawable
    /**
     * Address border; it is only stroked grey once in `onCreate`.
     */
    lateinit var addressBackgroundGradient: GradientDrawable
    lateinit var userProfileViewModel: FinishFlowConsumer
    lateinit var formValidityStream: Subscription
    /**
     * Stays null until the background load in `onCreate` finishes. Its e-mail decides which save
     * path `onClick` takes.
     */
    var registrationForm: InsertRegistrationFormResponse? = null
    /**
     * Phone mask watcher. It is assigned in `onCreate` after the loading thread starts, but before
     * that thread's UI block runs.
     */
    lateinit var textWatcher: TextWatcher

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK results for `locationRequestCode` are handled. "selected_location" is checked
        // before "selected_current_location", so a result carrying both extras takes the first
        // branch.
        if (resultCode == RESULT_OK && requestCode == this.locationRequestCode) {
            Log.e("ZalvaRix", "UserEditProfileActivity::selected_location::${data?.hasExtra("selected_location")}")
            Log.e(
                "ZalvaRix",
                "UserEditProfileActivity::selected_current_location::${data?.hasExtra("selected_current_location")}"
            )

            Log.e(
                "ZalvaRix",
                "UserEditProfileActivity::selected_current_location::${data?.getStringExtra("selected_current_location")}"
            )

            Log.e(
                "ZalvaRix",
                "UserEditProfileActivity::selected_location::${data?.getStringExtra("selected_location")}"
            )

            if (data != null && data.hasExtra("selected_location")) {
                // This check needs only name and e-mail, while the one in `onCreate` also needs an
                // address; phone is not checked in either.
                if (!TextUtils.isEmpty(edFirstName.text) && !TextUtils.isEmpty(edEmailId.text)) {
                    btnSaveChanges.alpha = 1.0f
                    btnSaveChanges.backgroundTintList =
                        ColorStateList.valueOf(getColorFromString(getStringPreference("primary_color", "")))
                    btnSaveChanges.isEnabled = true
                } else {
                    // A disabled button keeps the primary tint and is dimmed to 0.6 alpha.
                    btnSaveChanges.backgroundTintList =
                        ColorStateList.valueOf(getColorFromString(getStringPreference("primary_color", "")))
                    btnSaveChanges.alpha = 0.6f
                    btnSaveChanges.isEnabled = false
                }

                selectedLocation =
                    data.getSerializableExtra("selected_location") as PlaceAutocompleteAdapter.PlaceAutocomplete?

                var selectedLocation = this.selectedLocation?.name!!
                // Saved under "destination_full_address_location", the key `onCreate` reads to
                // fill the address field the next time the screen opens.
                AppApplication.getSharedPref().edit().let {
                    it.putString("destination_full_address_location", selectedLocation)
                    it.apply()
                }

                Log.e(
                    "ZalvaRix",
                    "PREF_DESTINATION_FULL_ADDRESS_LOCATION::SelectedLocation::UserEditProfileActivity::${AppApplication.getSharedPref().getString(
                        "destination_full_address_location", ""
                    )!!}"
                )

                // The insert runs on its own thread to keep the database write off the main
                // thread; it reads the field again when it runs.
                Thread {
                    (AppApplication.getLocationDao() as LocationDao)
                        .insert(LocationTable(this.selectedLocation?.name!!))
                }.start()
                edYourAddress1.text = this.selectedLocation?.name

            } else if (data != null && data.hasExtra("selected_current_location")) {
                val destinationFullAddress = data.getStringExtra("selected_current_location").toString()
                Log.e(
                    "ZalvaRix",
                    "PREF_DESTINATION_FULL_ADDRESS_LOCATION::UserEditProfileActivity::SelecteCurrentLocation::${AppApplication.getSharedPref().getString(
                        "destination_full_address_location", ""
                    )!!}"
                )
                // The current location is written under both the location key and the name key, in
                // two separate edits.
                AppApplication.getSharedPref().edit().let {
                    it.putString("destination_full_address_location", destinationFullAddress)
                    it.apply()
                }
                AppApplication.getSharedPref().edit().let {
                    it.putString("destination_full_address_name", destinationFullAddress)
                    it.apply()
                }
                edYourAddress1.text = destinationFullAddress

            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {

            R.id.actToolbarBackIcon -> {
                onBackPressed()
            }

            R.id.btnSaveChanges -> {

                // Phone checks run in order: an empty field shows a toast; then the digits left
                // after removing dashes and spaces must number exactly 10. For example,
                // "555-123-4567" gives "5551234567" (10) and passes, while "555-123" gives 6 and
                // marks the field red.
                if (edPhoneNumber.text == null || TextUtils.isEmpty(
                        edPhoneNumber.text
                    )
                ) {
                    Toast.makeText(this, "Please enter valid phone number!", Toast.LENGTH_SHORT).show()
                    return
                } else if (edPhoneNumber.text.toString().replace("-", "").replace(" ", "")
                        .trim().length != 10
                ) {

                    backgroundGradient2.setStroke(4, ContextCompat.getColor(this, R.color.color_logout_red))
                    edPhoneNumber.setTextColor(getColor(R.color.color_logout_red))
                    edPhoneNumber.error = getString(R.string.str_phone_valid)
                    edPhoneNumber.requestFocus()
                    return
                } else if (registrationForm?.email != null && registrationForm?.email!! == edEmailId.text.toString()) {
                    try {

                        // The name is split at the first whitespace character; the first piece is
                        // the first name and the rest is the last name. "Ann Marie Lee" gives
                        // ("Ann", "Marie Lee").
                        val name = edFirstName.text.toString()
                        val parts = name.split("\\s".toRegex(), limit = 2)
                        val pair =
                            Pair<String, String>(
                                if (parts.isNotEmpty()) parts[0] else "",
                                if (parts.size >= 2) parts[1] else ""
                            )

                        Log.e("ZalvaRix", "UserEditProfileActivity::btnSaveChanges::${pair}")

                        // The phone is sent with dashes and spaces removed; the address is taken
                        // as the address field shows it.
                        val getUserProfileRequest = GetUserProfileRequest(
                            first_name = pair.first,
                            last_name = pair.second,
                            phone_no = edPhoneNumber.text.toString().replace("-", "").replace(" ", ""),
                            destination_address = edYourAddress1.text.toString()
                        )

                        // On failure the progress dialog is dismissed here; success goes to
                        // `ProfileUpdateConsumer`, which posts `SaveProfileRunnable`.
                        showProgressDialog()
                        // Four-argument subscribe: success consumer, error consumer, an empty
                        // completion action and an empty subscription consumer.
                        userProfileViewModel.getUserProfile(getUserProfileRequest)
                            .subscribe(ProfileUpdateConsumer<Any>(this, getUserProfileRequest, pair), object :
                                Consumer<Throwable> {
                                override fun accept(t: Throwable?) {
                                    dismissProgressDialog()
                                }
                            }, Functions.EMPTY_ACTION, Functions.emptyConsumer())

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    try {
                        // The secondary dialog is dismissed on success and again on completion;
                        // errors go to `ProfileErrorRunnable` instead.
                        showSecondaryProgressDialog()
                        userProfileViewModel.checkEmailExists(edEmailId.text.toString())
                            .subscribe(object : Consumer<StringModelResponse?> {
                                override fun accept(success: StringModelResponse?) {
                                    Log.e("ZalvaRix", "on Success")
                                    dismissSecondaryProgressDialog()
                                    // Navigation is posted to the UI thread through
                                    // `OpenOtpRunnable`, which gets only the wrapped activity.
                                    runOnUiThread(OpenOtpRunnable(OtpNavigator(this@UserEditProfileActivity)))
                                }
                            }, object : Consumer<Throwable?> {
                                override fun accept(t: Throwable?) {
                                    // `t!!` throws if the error arrives as null.
                                    runOnUiThread(ProfileErrorRunnable(ErrorCallback(this@UserEditProfileActivity), t!!))
                                }
                            }, object : Action {
                                override fun run() {
                                    runOnUiThread {
                                        Log.e("ZalvaRix", "on Complete")
                                        dismissSecondaryProgressDialog()
                                    }
                                }
                            }, Functions.emptyConsumer())

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_edit_profile)

        // Created before any click listener is set, because both save paths call it.
        userProfileViewModel = FinishFlowConsumer(this@UserEditProfileActivity)


        btnSaveChanges.backgroundTintList =
            ColorStateList.valueOf(getColorFromString(getStringPreference("primary_color", "")))
        // Each layout background must be a GradientDrawable, or the cast throws. All four borders
        // start as 4-pixel grey strokes.
        backgroundGradient = rl_first_name1.background as GradientDrawable
        backgroundGradient.setStroke(4, ContextCompat.getColor(this, R.color.color_ed_border_grey))
        backgroundGradient1 = rl_email_id.background as GradientDrawable
        backgroundGradient1.setStroke(4, ContextCompat.getColor(this, R.color.color_ed_border_grey))
        backgroundGradient2 = rl_phone_number.background as GradientDrawable
        backgroundGradient2.setStroke(4, ContextCompat.getColor(this, R.color.color_ed_border_grey))
        addressBackgroundGradient = rl_your_address.background as GradientDrawable
        addressBackgroundGradient.setStroke(4, ContextCompat.getColor(this, R.color.color_ed_border_grey))

        // Tapping the address opens `LocationActivity` with "From" set to "Registration"; the pick
        // returns through `onActivityResult`.
        edYourAddress1.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                startActivityForResult(
                    Intent(this@UserEditProfileActivity, LocationActivity::class.java).apply {
                        putExtra("From", "Registration")
                    }, this@UserEditProfileActivity.locationRequestCode
                )
            }

        })

        tl_first_name1.setHintTextAppearance(R.style.text_in_layout_hint_Style)
        tl_email_id.setHintTextAppearance(R.style.text_in_layout_hint_Style)
        tl_phone_number.setHintTextAppearance(R.style.text_in_layout_hint_Style)
        // These indices select the branches of `FieldFocusListener`: 0 name, 1 e-mail, 2 phone.
        edFirstName.onFocusChangeListener = FieldFocusListener(0, this)
        edEmailId.onFocusChangeListener = FieldFocusListener(1, this)
        edPhoneNumber.onFocusChangeListener = FieldFocusListener(2, this)

        // `skip(1)` drops the value `RxTextView` emits on subscription, and `combineLatest` waits
        // for every source. So the combiner runs only after all three fields have changed at least
        // once; the subscriber ignores what it emits.
        formValidityStream = Observable.combineLatest(
            RxTextView.textChanges(edFirstName).skip(1).map { it.toString() },
            RxTextView.textChanges(edEmailId).skip(1).map { it.toString() },
            RxTextView.textChanges(edPhoneNumber).skip(1).map { it.toString() },
            FormValidityCombiner(this)
        )
            .subscribe { flag ->
            }

        actToolbarBackIcon.setOnClickListener(this)
        btnSaveChanges.setOnClickListener(this)

        // The form is read off the main thread and the fields are filled in a block posted back to
        // it. `registrationForm!!` throws if no form is stored.
        Thread {
            registrationForm =
                (AppApplication.getAppDatabase().registrationFormDao() as RegistrationFormDaoImpl).getRegistrationForm()

            runOnUiThread {
                Log.e("ZalvaRix", "RegistrationFormResponse ${registrationForm}")
                val firstName = registrationForm!!.first_name
                val lastName = registrationForm!!.last_name
                val phone = registrationForm!!.phone
                val email = registrationForm!!.email

                // First and last names are joined with a space. With no last name the text keeps a
                // trailing space, for example "Ann ", which the split on save turns into ("Ann",
                // "").
                edFirstName.setText(
                    "${if (firstName != null && !TextUtils.isEmpty(firstName)) firstName else ""} " +
                            "${if (lastName != null && !TextUtils.isEmpty(lastName)) lastName else ""}"
                )

                Log.e("ZalvaRix", "UserProfileActivity::FirstName::${if (firstName != null && !TextUtils.isEmpty(firstName)) firstName else ""}")
                Log.e("ZalvaRix", "UserProfileActivity::LastName::${if (lastName != null && !TextUtils.isEmpty(lastName)) lastName else ""}")

                // The mask watcher is detached while the stored phone is set, so the loaded text
                // is not rewritten. This block runs on the main thread after `onCreate` returns,
                // so `textWatcher` is already assigned.
                edPhoneNumber.removeTextChangedListener(textWatcher)
                edPhoneNumber.setText(if (phone != null && !TextUtils.isEmpty(phone)) phone else "")
                edPhoneNumber.addTextChangedListener(textWatcher)
                edEmailId.setText(if (email != null && !TextUtils.isEmpty(email)) email else "")
                Log.e(
                    "ZalvaRix",
                    "PREF_DESTINATION_FULL_ADDRESS_LOCATION::UserEditProfileActivity::onViewCreate::${getStringPreference(
                        "destination_full_address_location",
                        ""
                    )}"
                )
                // Filled from the preference that `onActivityResult` writes when an address is
                // picked.
                edYourAddress1.text =
                    getStringPreference("destination_full_address_location", "")

                // Enabling here needs name, address and e-mail to be non-empty; the phone is not
                // checked.
                if (!TextUtils.isEmpty(edFirstName.text) && !TextUtils.isEmpty(edYourAddress1.text) && !TextUtils.isEmpty(
                        edEmailId.text
                    )
                ) {
                    btnSaveChanges.alpha = 1.0f
                    btnSaveChanges.backgroundTintList =
                        ColorStateList.valueOf(getColorFromString(getStringPreference("primary_color", "")))
                    btnSaveChanges.isEnabled = true
                } else {
                    btnSaveChanges.backgroundTintList =
                        ColorStateList.valueOf(getColorFromString(getStringPreference("primary_color", "")))
                    btnSaveChanges.alpha = 0.6f
                    btnSaveChanges.isEnabled = false
                }
            }
        }.start()

        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                Log.e(
                    "ZalvaRix",
                    "BeforeTextChangedCalled:${s}:;start::${start}::count::${count}::after::${after}::EndWith::${s.toString()
                        .contains('-')}"
                )
                // Deleting a trailing dash (index 3 or 7) also removes the digit before it. For
                // example, deleting the dash at the end of "555-" leaves "55".
                if (s.toString().contains('-') && (start == 7 || start == 3) && count > 0 && start + count == s.length) {
                    // The watcher is detached while its own `setText` runs, so that change does
                    // not call it back.
                    edPhoneNumber.removeTextChangedListener(this)
                    Log.e("ZalvaRix", "Dropping Last 2")
                    Log.e("ZalvaRix", "Dropped Last 2::${edPhoneNumber.text}")
                    edPhoneNumber.setText(CollectionUtils.dropLast(s.toString(), 2))
                    // Puts the cursor at the end of the shortened text.
                    edPhoneNumber.setSelection(edPhoneNumber.text?.length ?: 0)
                    Log.e("ZalvaRix", "Dropped Last 2::${edPhoneNumber.text}")
                    edPhoneNumber.addTextChangedListener(this)
                }
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                Log.e("ZalvaRix", "onTextChangedCalled:${s}")
            }

            override fun afterTextChanged(s: Editable) {
                Log.e("ZalvaRix", "afterTextChangedCalled:${s}")
                // Rebuilds the field from its digits alone. Fewer than 3 digits leave the text as
                // typed; "5551" becomes "555-1", "5551234" becomes "555-123-4", and 11 digits
                // "55512345678" become "555-123-4567" with the extra digit dropped.
                var digits = StringBuilder()
                var maskedTxt = StringBuilder()
                for (c: Char in edPhoneNumber.text.toString().toCharArray()) {
                    if (Character.isDigit(c)) digits.append(c)
                }

                if (digits.toString().length >= 3) {
                    var fistThree = digits.toString().substring(startIndex = 0, endIndex = 3)
                    maskedTxt.append(fistThree + "-")
                    // Exactly 3 digits give "555-" and exactly 6 give "555-123-", since the tail
                    // substring is empty but the dash is still added.
                    if (digits.toString().length >= 6) {
                        var nextThree = digits.toString().substring(startIndex = 3, endIndex = 6)
                        maskedTxt.append(nextThree)
                        if (digits.toString().length >= 10) {
                            var last2 =
                                digits.toString().substring(startIndex = 6, endIndex = 10)
                            maskedTxt.append("-" + last2)
                        } else {
                            var last2 =
                                digits.toString().substring(startIndex = 6)
                            maskedTxt.append("-" + last2)
                        }
                    } else {
                        var last3 = digits.toString().substring(startIndex = 3)
                        maskedTxt.append(last3)
                    }

                    // Detached around `setText` so the rewrite does not run `afterTextChanged`
                    // again; the cursor is then moved to the end.
                    edPhoneNumber.removeTextChangedListener(this)
                    edPhoneNumber.setText(maskedTxt.toString())
                    edPhoneNumber.setSelection(edPhoneNumber.text.toString().length)
                    edPhoneNumber.addTextChangedListener(this)

                    // Once at least 3 digits are typed, this undoes the red text and border that a
                    // failed phone check in `onClick` set.
                    edPhoneNumber.setTextColor(ContextCompat.getColor(this@UserEditProfileActivity, R.color.color_black));
                    tl_phone_number.setHintTextColor(
                        ColorStateList.valueOf(
                            getColorFromString(getStringPreference("primary_color", ""))
                        )
                    );

                    backgroundGradient2.setStroke(4, getColorFromString(getStringPreference("primary_color", "")))
                }
            }

        }

        // Attached last, after the field already has its focus listener.
        edPhoneNumber.addTextChangedListener(textWatcher)
    }

    // The handlers app/profile/edit's OpenOtpRunnable and ProfileErrorRunnable are given: the
    // screen whose e-mail code was sent or failed.
    class OtpNavigator(val activity: UserEditProfileActivity)
    /**
     * Wraps the activity for `ProfileErrorRunnable`; a new one is created for each failed e-mail
     * check in `onClick`.
     */
    class ErrorCallback(val activity: UserEditProfileActivity)
}
