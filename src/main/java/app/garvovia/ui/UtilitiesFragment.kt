/*
 * Collects a gas and an electricity provider and amount, prefilled from savings results held in
 * the companion object, and sends one request per enabled section when Finish is tapped.
 * onCreateView binds the views and click targets. onViewCreated then wires the text watchers and
 * ProviderFocusListener that color the field borders, applies brand colors from shared
 * preferences, copies any earlier Gas and Electric results into the fields, and shows or hides
 * each section. Tapping a provider row opens a bottom sheet through showProviderSheet, and its
 * title string routes the choice back in onTitledCategorySelected. onClick checks the amounts and
 * required fields, then uses postUtilities for a section with no loaded result, or saveUtilities
 * with that section's result id.
 */
package app.garvovia.ui

import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.get_saving_flow.GetSavingsFlowResponse
import com.melnerex.zalvarix.model.get_saving_flow.GetSavingsResultsModel
import com.melnerex.zalvarix.model.saving_flow.utilities.CityModel
import com.melnerex.zalvarix.model.saving_flow.utilities.PostUtilitiesRequest
import com.melnerex.zalvarix.presentation.saving_flow.HoldOnSavingActivity

import app.base.BaseFragment
import app.registration.ProgressCallbacks

/**
 * One fragment is the click listener for its rows and button and also the adapter callback for
 * sheet choices, so every tap and selection lands in onClick or onTitledCategorySelected below.
 */
class UtilitiesFragment : BaseFragment(), View.OnClickListener, TitledCategoryAdapter.OnTitledCategoryClickListener, BaseFragment.ErrorListener {

    /**
     * Provider names offered in the electricity sheet. A new adapter is built over this same list
     * each time the sheet opens, so entries added later show on the next open.
     */
    val electricityProviders = ArrayList<String>()
    /**
     * Gas counterpart of electricityProviders, used by showProviderSheet for any title other than
     * the electricity one.
     */
    val gasProviders = ArrayList<String>()
    private lateinit var adapter: TitledCategoryAdapter
    private lateinit var bottomView: View
    /**
     * Replaced on every showProviderSheet call. onTitledCategorySelected dismisses whichever
     * dialog was assigned last, so a selection can only arrive after a sheet has been shown.
     */
    private lateinit var bottomSheetDialog: BottomSheetDialog
    /**
     * Empty means no choice yet. Filled from a loaded Electric result or from the sheet, and the
     * submit check treats empty as missing only while electricEnabled is true.
     */
    private var selectedElectricityProvider = ""
    private var selectedGasProvider = ""
    private lateinit var gasProviderLayout: RelativeLayout
    private lateinit var electricProviderLayout: RelativeLayout
    private lateinit var electricProviderValue: TextView
    private lateinit var gasProviderValue: TextView
    private lateinit var skipProviderText: TextView
    var cityModel: CityModel? = null
    var pendingCity: CityModel? = null
    var cityName = ""
    /**
     * First Utilities/Gas result found in savingsFlowResponse, or null. When it is null, the gas
     * request goes through postUtilities; otherwise it goes through saveUtilities with
     * gasResultId.
     */
    private var gasModel: GetSavingsResultsModel? = null
    private var electricModel: GetSavingsResultsModel? = null
    /**
     * Id of the loaded gas result. It stays empty when none was found and is read only on the
     * saveUtilities path, which is taken only when gasModel is non-null.
     */
    private var gasResultId: String = ""
    private var electricResultId: String = ""
    private lateinit var electricTextLayout: TextInputLayout
    private lateinit var gasTextLayout: TextInputLayout
    private lateinit var electricityInput: TextInputEditText
    private lateinit var gasInput: TextInputEditText
    /**
     * These border drawables are taken from the input layouts' backgrounds in onViewCreated. The
     * text watchers, the focus listener and the amount check all restroke the same objects, so
     * whichever wrote last decides the border color.
     */
    private lateinit var electricBackground: GradientDrawable
    private lateinit var gasBackground: GradientDrawable
    private lateinit var energyLayout: RelativeLayout
    private lateinit var gasSectionLayout: RelativeLayout
    private var electricityCode: String = ""
    private var gasCode: String = ""

    /**
     * Assigned in onViewCreated before the Finish listener is attached, so onClick can use it
     * without a lateinit failure.
     */
    lateinit var savingViewModel: GarvoViaRepository

    /**
     * Static state shared by every instance and set from outside this class. savingsFlowResponse
     * must be assigned before onViewCreated reads it, and checklist_id_ before the skip text is
     * tapped, or the lateinit access throws. The enabled flags keep their last value across
     * fragment instances.
     */
    companion object {
        lateinit var savingsFlowResponse: GetSavingsFlowResponse
        lateinit var checklist_id_: String
        var repository: ProgressCallbacks? = null
        var gasEnabled: Boolean = true
        var electricEnabled: Boolean = true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_utilities, container, false)
        electricProviderLayout = view.findViewById(R.id.rlElectricityProvider)
        electricProviderLayout.setOnClickListener(this)
        gasProviderLayout = view.findViewById(R.id.rlGasProvider)
        gasSectionLayout = view.findViewById(R.id.rlGas)
        energyLayout = view.findViewById(R.id.rlEnergy)
        electricProviderValue = view.findViewById(R.id.tvelectricityProviderValue)
        gasProviderValue = view.findViewById(R.id.tvGasProviderValue)
        electricityInput = view.findViewById(R.id.edPaying)
        electricTextLayout = view.findViewById(R.id.tl_paying)
        gasTextLayout = view.findViewById(R.id.tl_paying_gas)
        gasInput = view.findViewById(R.id.edPayingGas)
        skipProviderText = view.findViewById(R.id.tvDontUtilityProvider)
        gasProviderLayout.setOnClickListener(this)
        skipProviderText.setOnClickListener(this)

        // Runs on a new background thread while the view is returned, so nothing in onCreateView
        // or onViewCreated waits for it to finish.
        Thread(LoadDefaultKeyRunnable(this)).start()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any edit, including the setText of a saved price further down, resets the field to black
        // text with a navy hint and border. This clears the red styling left by a failed amount
        // check, and it also replaces the color ProviderFocusListener set when the field gained
        // focus.
        electricityInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                electricityInput.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_black
                    )
                )
                electricTextLayout.setHintTextColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.navy_blue
                        )
                    )
                )
                electricBackground.setStroke(
                    4, ContextCompat.getColor(
                        requireContext(),
                        R.color.navy_blue
                    )
                )
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        })

        // Same reset as the electric watcher, applied to gasInput, gasTextLayout and
        // gasBackground.
        gasInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                gasInput.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_black))
                gasTextLayout.setHintTextColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.navy_blue
                        )
                    )
                )
                gasBackground.setStroke(
                    4, ContextCompat.getColor(
                        requireContext(),
                        R.color.navy_blue
                    )
                )
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        })

        // Must be assigned before the saved prices are written below, because those setText calls
        // fire the watchers above, which stroke this drawable. The cast requires the layout's
        // background to be a GradientDrawable, otherwise it throws ClassCastException.
        electricBackground = electricTextLayout.background as GradientDrawable
        electricBackground.setStroke(
            4, ContextCompat.getColor(
                requireContext(),
                R.color.color_ed_border_grey
            )
        )
        savingViewModel = GarvoViaRepository(requireContext())
        electricTextLayout.setHintTextAppearance(R.style.text_in_layout_hint_Style)
        // Index 0 selects the electric branch of ProviderFocusListener; the gas field below passes
        // 1, which takes the other branch.
        electricityInput.onFocusChangeListener =
            ProviderFocusListener(index = 0, fragment = this@UtilitiesFragment)

        gasBackground = gasTextLayout.background as GradientDrawable
        gasBackground.setStroke(
            4, ContextCompat.getColor(
                requireContext(),
                R.color.color_ed_border_grey
            )
        )
        gasTextLayout.setHintTextAppearance(R.style.text_in_layout_hint_Style)
        gasInput.onFocusChangeListener =
            ProviderFocusListener(index = 1, fragment = this@UtilitiesFragment)

        // The stored string goes straight to Color.parseColor. A value it rejects, such as one
        // without a leading hash or an unknown name, throws and the catch falls back to dark grey;
        // a value like "#1A2B3C" is used as is.
        val secondaryColor = AppApplication.sharedPref.getString(
            "secondary_color",
            ""
        )!!
        var colorInt = 0
        try {
            colorInt = Color.parseColor(secondaryColor)
        } catch (ex: Exception) {
            colorInt = ContextCompat.getColor(requireContext(), R.color.color_dark_grey)
            ex.printStackTrace()
        }
        skipProviderText.setTextColor(ColorStateList.valueOf(colorInt))

        // Same parse-or-dark-grey rule, applied to the primary color that tints the Finish button.
        val primaryColor = AppApplication.sharedPref.getString(
            "primary_color",
            ""
        )!!
        var primaryColorInt = 0
        try {
            primaryColorInt = Color.parseColor(primaryColor)
        } catch (ex: Exception) {
            primaryColorInt = ContextCompat.getColor(requireContext(), R.color.color_dark_grey)
            ex.printStackTrace()
        }
        requireView().findViewById<TextView>(R.id.btnFinishSaving)
            .setBackgroundTintList(ColorStateList.valueOf(primaryColorInt))

        // Finds the first result whose service is Utilities and whose services_brought is Gas; the
        // break ignores any later match. With no match, gasModel stays null, the gas fields keep
        // their layout defaults and the gas request later goes through postUtilities.
        if (savingsFlowResponse.results.size > 0) {
            for (i in 0 until savingsFlowResponse.results.size) {
                if (savingsFlowResponse.results[i].service == "Utilities") {
                    if (savingsFlowResponse.results[i].services_brought == "Gas") {
                        gasModel = savingsFlowResponse.results[i]
                        // Provider and price are copied only when non-empty. A result with an
                        // empty price leaves the input blank, so the required-field check will ask
                        // for a new amount.
                        if (gasModel!!.provider != null && !TextUtils.isEmpty(gasModel!!.provider)) {
                            selectedGasProvider = gasModel!!.provider
                            gasProviderValue.text = gasModel!!.provider
                        }
                        if (!TextUtils.isEmpty(gasModel!!.price)) {
                            gasInput.setText(gasModel!!.price)
                        }
                        // The id is kept even when the provider or price was empty, so the next
                        // submit for this section takes the saveUtilities path with this id.
                        gasResultId = gasModel!!.id
                        break
                    }
                }
            }
        }

        // Same scan for Electric. For example, results [Utilities/Gas, Insurance/Gas,
        // Utilities/Electric] fill the gas fields from index 0 and the electric fields from index
        // 2, and index 1 is skipped because its service differs.
        if (savingsFlowResponse.results.size > 0) {
            for (i in 0 until savingsFlowResponse.results.size) {
                if (savingsFlowResponse.results[i].service == "Utilities") {
                    if (savingsFlowResponse.results[i].services_brought == "Electric") {
                        electricModel = savingsFlowResponse.results[i]
                        if (electricModel!!.provider != null && !TextUtils.isEmpty(electricModel!!.provider)) {
                            selectedElectricityProvider = electricModel!!.provider
                            electricProviderValue.text = electricModel!!.provider
                        }
                        if (electricModel!!.price != null && !TextUtils.isEmpty(electricModel!!.price)) {
                            electricityInput.setText(electricModel!!.price)
                        }

                        electricResultId = electricModel!!.id
                        break
                    }
                }
            }
        }

        // Hiding a section does not clear its provider or amount; the submit check skips a
        // hidden section.
        if (gasEnabled) {
            gasSectionLayout.visibility = View.VISIBLE
        } else {
            gasSectionLayout.visibility = View.GONE
        }

        if (electricEnabled) {
            energyLayout.visibility = View.VISIBLE
        } else {
            energyLayout.visibility = View.GONE
        }

        // Started last, once the views, the border drawables and savingViewModel are all set up.
        Thread(LoadCitiesRunnable(this@UtilitiesFragment)).start()
        requireView().findViewById<TextView>(R.id.btnFinishSaving).setOnClickListener(this)

    }

    // Opens the provider bottom sheet fully expanded
    object BottomSheetShowListener : DialogInterface.OnShowListener {
        /**
         * Runs each time a provider sheet is shown. The cast expects only BottomSheetDialog to
         * register this listener, and design_bottom_sheet is the Material container whose behavior
         * is switched to expanded, so the list opens at full height instead of the peek height.
         */
        override fun onShow(dialog: DialogInterface) {
            val d = dialog as com.google.android.material.bottomsheet.BottomSheetDialog
            val bottomSheet =
                d.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout
            val from = BottomSheetBehavior.from(bottomSheet)
            from.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    /**
     * Colors one amount field's hint and border by focus: index 0 targets the electric views and
     * any other value the gas views. On focus it uses primary_color from shared preferences, dark
     * grey if that string fails to parse, or the colorPrimary resource if it is empty. On blur
     * only the border returns to light grey. The preference is read on every focus change, so a
     * newly stored color takes effect at the next focus.
     */
    class ProviderFocusListener(private val index: Int, private val fragment: UtilitiesFragment) :
        View.OnFocusChangeListener {

        override fun onFocusChange(view: View?, hasFocus: Boolean) {
            if (index == 0) {
                if (hasFocus) {
                    if (!TextUtils.isEmpty(
                            AppApplication.sharedPref.getString(
                                "primary_color",
                                ""
                            )!!
                        )
                    ) {
                        // The preference is read and parsed twice, once for the hint and once for
                        // the stroke. Both reads fall back to the same dark grey, so the hint and
                        // the border always match.
                        fragment.electricTextLayout.setHintTextColor(
                            ColorStateList.valueOf(
                                (AppApplication.sharedPref.getString("primary_color", ""))!!.let {
                                    try {
                                        Color.parseColor(
                                            it
                                        )
                                    } catch (ex: Exception) {
                                        ex.printStackTrace()
                                        ContextCompat.getColor(
                                            fragment.requireContext(), R.color.color_dark_grey
                                        )
                                    }
                                }
                            )
                        )
                        fragment.electricBackground.setStroke(
                            4,
                            ((AppApplication.sharedPref.getString("primary_color", ""))!!.let {
                                try {
                                    Color.parseColor(
                                        it
                                    )
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                    ContextCompat.getColor(
                                        fragment.requireContext(), R.color.color_dark_grey
                                    )
                                }
                            })
                        )

                    } else {
                        fragment.electricTextLayout.setHintTextColor(
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    fragment.requireContext(), R.color.colorPrimary
                                )
                            )
                        )
                        fragment.electricBackground.setStroke(
                            4, ContextCompat.getColor(
                                fragment.requireContext(), R.color.colorPrimary
                            )
                        )
                    }
                } else {
                    // Blur does not touch the hint, which keeps the color set on focus or by the
                    // text watcher.
                    fragment.electricBackground.setStroke(
                        4, ContextCompat.getColor(
                            fragment.requireContext(), R.color.color_ed_border_grey
                        )
                    )
                }
            } else {
                // Mirror of the electric branch, working on gasTextLayout and gasBackground.
                if (hasFocus) {
                    if (!TextUtils.isEmpty(
                            AppApplication.sharedPref.getString(
                                "primary_color",
                                ""
                            )!!
                        )
                    ) {
                        fragment.gasTextLayout.setHintTextColor(
                            ColorStateList.valueOf(
                                (AppApplication.sharedPref.getString("primary_color", ""))!!.let {
                                    try {
                                        Color.parseColor(
                                            it
                                        )
                                    } catch (ex: Exception) {
                                        ex.printStackTrace()
                                        ContextCompat.getColor(
                                            fragment.requireContext(), R.color.color_dark_grey
                                        )
                                    }
                                }
                            )
                        )
                        fragment.gasBackground.setStroke(
                            4,
                            ((AppApplication.sharedPref.getString("primary_color", ""))!!.let {
                                try {
                                    Color.parseColor(
                                        it
                                    )
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                    ContextCompat.getColor(
                                        fragment.requireContext(), R.color.color_dark_grey
                                    )
                                }
                            })
                        )
                    } else {
                        fragment.gasTextLayout.setHintTextColor(
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    fragment.requireContext(), R.color.colorPrimary
                                )
                            )
                        )
                        fragment.gasBackground.setStroke(
                            4, ContextCompat.getColor(
                                fragment.requireContext(), R.color.colorPrimary
                            )
                        )
                    }
                } else {
                    fragment.gasBackground.setStroke(
                        4, ContextCompat.getColor(
                            fragment.requireContext(), R.color.color_ed_border_grey
                        )
                    )
                }
            }
        }

    }

    /**
     * Dispatches on the view id. A null view, or an id not listed here, does nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.rlElectricityProvider -> {
                // This title is also the key that showProviderSheet and onTitledCategorySelected
                // compare against, so all three literals must stay identical or the choice is
                // routed to gas.
                showProviderSheet("Select electricity provider")
            }

            R.id.rlGasProvider -> {
                showProviderSheet("Select gas provider")
            }

            // Opens HoldOnSavingActivity with checklist_id_ and sends none of the values entered
            // on this screen.
            R.id.tvDontUtilityProvider -> {
                startActivity(
                    Intent(requireContext(), HoldOnSavingActivity::class.java).putExtra(
                        "checklist_id", checklist_id_
                    )
                )
            }

            R.id.btnFinishSaving -> {
                // Only a non-empty amount is range-checked here. toFloatOrNull parses text such as
                // "12.5", and text that does not parse or any value of 0 or less ("0", "0.00")
                // marks the field red, focuses it and stops the submit before any request is sent.
                if (!TextUtils.isEmpty(electricityInput.text)) {
                    if (!TextUtils.isEmpty(electricityInput.text.toString())) {
                        if ((electricityInput.text.toString().toFloatOrNull() ?: 0f) <= 0) {
                            electricBackground.setStroke(
                                4, ContextCompat.getColor(
                                    requireContext(), R.color.color_logout_red
                                )
                            )
                            electricityInput.setTextColor(
                                requireContext().getColor(R.color.color_logout_red)
                            )
                            electricityInput.error = getString(R.string.str_paying_more_0)
                            electricityInput.requestFocus()
                            return
                        }
                    }
                }
                // Gas is checked only after electric passes, so at most one field is flagged per
                // tap. Neither check looks at gasEnabled or electricEnabled, so a non-empty bad
                // amount in a hidden section can still stop the submit.
                if (!TextUtils.isEmpty(gasInput.text)) {
                    if (!TextUtils.isEmpty(gasInput.text.toString())) {
                        if ((gasInput.text.toString().toFloatOrNull() ?: 0f) <= 0) {
                            gasBackground.setStroke(
                                4, ContextCompat.getColor(
                                    requireContext(), R.color.color_logout_red
                                )
                            )
                            gasInput.setTextColor(
                                requireContext().getColor(R.color.color_logout_red)
                            )
                            gasInput.error = getString(R.string.str_paying_more_0)
                            gasInput.requestFocus()
                            return
                        }
                    }
                }
                // Submission needs the provider and amount of each enabled section to be
                // non-empty. Otherwise only the toast below is shown.
                // Each isEmpty check is written twice; the second copy adds nothing.
                if ((!electricEnabled || !TextUtils.isEmpty(selectedElectricityProvider)) && (!gasEnabled || !TextUtils.isEmpty(
                        selectedGasProvider
                    )) && (!electricEnabled || !TextUtils.isEmpty(electricityInput.text) && !TextUtils.isEmpty(
                        electricityInput.text
                    )) && (!gasEnabled || !TextUtils.isEmpty(gasInput.text) && !TextUtils.isEmpty(gasInput.text))
                ) {

                    // Example: electricEnabled is false and gasEnabled is true, with a gas
                    // provider chosen and amount "40". The electric terms of the check above are
                    // true, the gas terms pass, and only the gas request below is built.
                    if (gasEnabled) {
                        try {
                            // The amount is sent as the raw input text, for example "40" rather
                            // than a number, and cityName is sent as it stands at tap time.
                            val gasRequest = PostUtilitiesRequest(
                                "Utilities", selectedGasProvider, gasInput.text.toString(),
                                cityName, "Gas"
                            )
                            // Shown before subscribing. With both sections enabled, it is called
                            // once here and again in the electric block during the same tap.
                            showProgressDialog()
                            // A null gasModel means no Gas result was loaded, so postUtilities is
                            // used. Otherwise saveUtilities also gets gasResultId and cityName.
                            // Errors on either path go to ErrorToastConsumer.
                            if (gasModel == null) {
                                savingViewModel.postUtilities(gasRequest).subscribe(PostUtilitiesConsumer<Any>(this), ErrorToastConsumer<Any>(this))
                            } else {
                                savingViewModel.saveUtilities(
                                    gasResultId, gasRequest, cityName
                                ).subscribe(MortgageConsumer<Any>(this), ErrorToastConsumer<Any>(this))
                            }
                        } catch (ex: Exception) {
                            // An exception thrown while building or subscribing is only printed,
                            // and the electric block below still runs.
                            ex.printStackTrace()
                        }
                    }

                    // When both sections are enabled, a gas request and an electric request are
                    // both sent from the same tap. The gas answer opens the hold-on screen; the
                    // electric answer only closes the progress dialog.
                    if (electricEnabled) {
                        try {
                            val electricRequest = PostUtilitiesRequest(
                                "Utilities",
                                selectedElectricityProvider,
                                electricityInput.text.toString(),
                                cityName,
                                "Electric"
                            )
                            showProgressDialog()
                            if (electricModel == null) {
                                // Same routing as gas, keyed on electricModel and
                                // electricResultId, but with electric-specific consumers for the
                                // answer.
                                savingViewModel.postUtilities(electricRequest).subscribe(PostElectricUtilitiesConsumer(this), ErrorToastConsumer<Any>(this))
                            } else {
                                savingViewModel.saveUtilities(
                                    electricResultId, electricRequest, cityName
                                ).subscribe(MortgageResponseConsumer(this), ErrorToastConsumer<Any>(this))
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }


                } else {
                    // Reached when any enabled section lacks a provider or an amount. No request
                    // is sent and no field is marked.
                    Toast.makeText(
                        requireContext(), "Please fill all required fields",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Builds a fresh sheet on each call from string_list_bottomsheet. It binds
     * electricityProviders when the title equals the electricity literal and gasProviders for any
     * other title. The title is handed to the adapter so the selection callback can tell the two
     * sheets apart.
     */
    private fun showProviderSheet(title: String) {
        bottomView = layoutInflater.inflate(R.layout.string_list_bottomsheet, null)
        bottomSheetDialog = BottomSheetDialog(requireContext())
        // The shared show listener expands the sheet fully once it is on screen.
        bottomSheetDialog.setOnShowListener(BottomSheetShowListener)
        bottomView.findViewById<TextView>(R.id.tvTitle).text = title
        bottomView.findViewById<RecyclerView>(R.id.rvStringList).layoutManager =
            LinearLayoutManager(requireContext())
        if (title == "Select electricity provider") {
            adapter = TitledCategoryAdapter(requireContext(), electricityProviders, title, this)
            bottomView.findViewById<RecyclerView>(R.id.rvStringList).adapter = adapter
        } else {
            adapter = TitledCategoryAdapter(requireContext(), gasProviders, title, this)
            bottomView.findViewById<RecyclerView>(R.id.rvStringList).adapter = adapter
        }
        // The content must be set before show, so the sheet is measured with the list in place.
        bottomSheetDialog.setContentView(bottomView)
        bottomSheetDialog.show()
    }

    /**
     * Receives the choice together with the title the adapter was given: the electricity literal
     * updates the electricity selection, and any other title updates gas. An empty choice is
     * ignored and the sheet stays open. Example: title "Select gas provider" with choice "X" sets
     * selectedGasProvider to "X", closes the sheet and shows "X" in the gas row.
     */
    override fun onTitledCategorySelected(getVendorType: String, title: String) {
        if (title == "Select electricity provider") {
            if (!TextUtils.isEmpty(getVendorType)) {
                selectedElectricityProvider = getVendorType
                bottomSheetDialog.dismiss()
                electricProviderValue.text = getVendorType
            }
        } else {
            if (!TextUtils.isEmpty(getVendorType)) {
                selectedGasProvider = getVendorType
                bottomSheetDialog.dismiss()
                gasProviderValue.text = getVendorType
            }
        }
    }

}
