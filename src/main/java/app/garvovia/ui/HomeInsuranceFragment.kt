/*
 * Collects a home insurance deductible, current price and service provider, then either requests a
 * quote or saves an existing entry through GarvoViaRepository. onCreateView binds the views, loads
 * the provider list while a progress bar hides the form, and starts LoadDefaultRunnable on a new
 * thread. onViewCreated wires the borders, text watchers and FocusChangeListener instances, then
 * prefills the form from a "Home Insurance" entry in the shared savingsFlowResponse. Tapping the
 * provider text opens a bottom sheet whose adapter reports the choice back through
 * onProviderSelected. Next validates the three inputs and then fetches or saves, depending on
 * whether a saved entry was found.
 */
package app.garvovia.ui

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.dialog.buildUserAgentUrl
import app.registration.ProgressCallbacks
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding.widget.RxTextView
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.get_saving_flow.GetSavingsFlowResponse
import com.melnerex.zalvarix.model.get_saving_flow.GetSavingsResultsModel
import com.melnerex.zalvarix.model.saving_flow.GetServiceProviderResponse
import com.melnerex.zalvarix.model.saving_flow.home_insurance.GetHomeInsuranceRequest
import rx.Observable
import rx.Subscription

/**
 * The fragment is the click listener for both btnNext and tvServiceProvider and the provider
 * adapter's callback. Its views are lateinit, so any member that touches them before onCreateView,
 * or the borders before onViewCreated, throws UninitializedPropertyAccessException.
 */
class HomeInsuranceFragment : BaseFragment(), View.OnClickListener,
    ServiceProviderAdapter.OnProviderClickListener {

    /**
     * This stays null until the user picks a provider or a saved entry supplies one, and onClick
     * refuses to submit while it is null.
     */
    var selectedProvider: String? = null
    /**
     * This is sent as the request's move field and also as the third argument of
     * saveHomeInsurance.
     */
    var extraInfo = ""
    lateinit var bottomView: View
    lateinit var deductibleInput: TextInputEditText
    lateinit var payingInput: TextInputEditText
    lateinit var providerText: TextView
    lateinit var nextButton: TextView
    lateinit var bottomSheetDialog: BottomSheetDialog
    lateinit var providerAdapter: ServiceProviderAdapter
    /**
     * The provider fetch fills this list in place, so the adapter built later for the bottom sheet
     * sees the loaded items. It stays empty if the fetch fails.
     */
    var providers: ArrayList<GetServiceProviderResponse> = ArrayList()
    lateinit var progressBar: ProgressBar
    lateinit var homeInsuranceLayout: RelativeLayout
    /**
     * Assigned from deductibleLayout's background in onViewCreated; FocusChangeListener, the
     * deductible text watcher and the Next validation all restyle it.
     */
    lateinit var deductibleBorder: GradientDrawable
    lateinit var payingBorder: GradientDrawable
    lateinit var inputSubscription: Subscription

    lateinit var deductibleLayout: TextInputLayout
    lateinit var payingLayout: TextInputLayout
    lateinit var savingViewModel: GarvoViaRepository
    lateinit var providerLogo: ImageView

    companion object {
        /**
         * This is shared by every instance; when it is non-null at onViewCreated, its first "Home
         * Insurance" result prefills the form.
         */
        var savingsFlowResponse: GetSavingsFlowResponse? = null
        var lastMessage: String? = null
        var sharedAdapter: ProgressCallbacks? = null
        /**
         * Reading this before something assigns it throws UninitializedPropertyAccessException.
         */
        lateinit var hostActivity: Activity
    }

    /**
     * This is non-null only after a matching saved result is found, and it switches Next from
     * fetching a quote to saving under savedId.
     */
    var savedResult: GetSavingsResultsModel? = null
    var savedId: String = ""


    override fun onClick(v: View?) {
        // If v is null, no branch matches and the click does nothing.
        when (v?.id) {
            R.id.btnNext -> {
                // validate deductible
                val deductible = deductibleInput.text.toString().toFloatOrNull() ?: 0f
                // Text that does not parse becomes 0f and fails just like zero or negatives:
                // "abc", "0" and "-5" are rejected, while "0.5" passes. On failure the border and
                // text turn red, an error shows and focus moves to the field; the deductible text
                // watcher restores normal colors on the next edit.
                if (deductible <= 0f) {
                    val context = requireContext()
                    deductibleBorder.setStroke(4, ContextCompat.getColor(context, R.color.color_logout_red))
                    deductibleInput.setTextColor(context.getColor(R.color.color_logout_red))
                    deductibleInput.error = getString(R.string.str_your_deductible_more_0)
                    deductibleInput.requestFocus()
                    return
                }

                // validate paying
                val paying = payingInput.text.toString().toFloatOrNull() ?: 0f
                // Paying is parsed the same way, but a failure only shows a toast and applies no
                // field styling.
                if (paying <= 0f) {
                    Toast.makeText(requireContext(), getString(R.string.str_paying_more_0), Toast.LENGTH_SHORT).show()
                    return
                }

                // validate dropdown
                val spvNameNew = selectedProvider ?: run {
                    // return inside run exits onClick itself, so a missing provider stops
                    // submission before any request is built.
                    Toast.makeText(requireContext(), getString(R.string.str_your_service_provider), Toast.LENGTH_SHORT).show()
                    return
                }
                // No saved entry means a fresh quote is requested; otherwise the entry under
                // savedId is saved.
                if (savedResult == null) {
                    try {

                        // The request carries the raw input strings rather than the parsed floats,
                        // so "05" is sent exactly as typed.
                        val getISPRequest = GetHomeInsuranceRequest(
                            service = "Home Insurance",
                            deductible = deductibleInput.text.toString(),
                            price = payingInput.text.toString(),
                            provider = spvNameNew,
                            move = extraInfo
                        )
                        // Here the progress dialog is dismissed only in the error callback; on
                        // success, work moves to ChecklistLoadRunnable on the UI thread.
                        showProgressDialog()
                        savingViewModel.fetchHomeInsuranceQuote(getISPRequest).subscribe({
                            // Nothing is posted if the fragment was detached before the response
                            // arrived.
                            activity?.runOnUiThread(ChecklistLoadRunnable(this))
                        }, {
                            dismissProgressDialog()
                        })
                    } catch (e: Exception) {
                        // This catch covers only exceptions thrown while building the request or
                        // subscribing, not errors delivered to the subscriber's error callback.
                        e.printStackTrace()
                    }
                } else {
                    try {

                        val getHomeInsuranceRequest = GetHomeInsuranceRequest(
                            service = "Home Insurance",
                            deductible = deductibleInput.text.toString(),
                            price = payingInput.text.toString(),
                            provider = spvNameNew,
                            move = extraInfo
                        )

                        showProgressDialog()
                        // This updates the entry found in onViewCreated, identified by savedId.
                        savingViewModel.saveHomeInsurance(
                            savedId,
                            getHomeInsuranceRequest,
                            extraInfo
                        ).subscribe({
                            // A successful save posts ChecklistRefreshRunnable, unlike the load
                            // runnable used after a fresh quote.
                            activity?.runOnUiThread(ChecklistRefreshRunnable(this))
                        }, {
                            dismissProgressDialog()
                        })
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }


            }

            R.id.tvServiceProvider -> {

                // Each tap inflates a new sheet and a new adapter over the current providers list,
                // and replaces the bottomSheetDialog that onProviderSelected later dismisses.
                bottomView = layoutInflater.inflate(R.layout.string_list_bottomsheet, null)
                bottomSheetDialog = BottomSheetDialog(requireContext())
                bottomSheetDialog.setOnShowListener(BottomSheetExpander2)
                val tvTitle = bottomView.findViewById<TextView>(R.id.tvTitle)
                tvTitle.text = "Select service provider"
                val rvStringList = bottomView.findViewById<RecyclerView>(R.id.rvStringList)
                rvStringList.layoutManager = LinearLayoutManager(requireContext())
                providerAdapter = ServiceProviderAdapter(requireContext(), providers, this)
                rvStringList.adapter = providerAdapter
                bottomSheetDialog.setContentView(bottomView)
                bottomSheetDialog.show()
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        var view = inflater.inflate(R.layout.fragment_home_insurance, container, false)

        deductibleInput = view.findViewById<TextInputEditText>(R.id.edDeductible)
        payingInput = view.findViewById<TextInputEditText>(R.id.edPaying)
        providerText = view.findViewById<TextView>(R.id.tvServiceProvider)
        progressBar = view.findViewById<ProgressBar>(R.id.pbHomeInsurance)
        homeInsuranceLayout = view.findViewById<RelativeLayout>(R.id.rlHomeInsurance)
        deductibleLayout = view.findViewById<TextInputLayout>(R.id.tl_deductible)
        providerLogo = view.findViewById<ImageView>(R.id.ivInternet)
        nextButton = view.findViewById<TextView>(R.id.btnNext)
        payingLayout = view.findViewById<TextInputLayout>(R.id.tl_paying)
        // A new repository is created each time the view is created, built from the fragment's
        // Context.
        savingViewModel = GarvoViaRepository(requireContext())
        try {
            // The form stays hidden until the provider fetch ends. The next, error and completion
            // callbacks each show it again, so it reappears whether or not the fetch succeeds.
            progressBar.visibility = View.VISIBLE
            homeInsuranceLayout.visibility = View.GONE
            savingViewModel.fetchServiceProviders()
                .subscribe(
                    { response ->
                        progressBar.visibility = View.GONE
                        homeInsuranceLayout.visibility = View.VISIBLE
                        // Clearing and then adding replaces the contents without changing the list
                        // instance that later adapters read.
                        providers.clear()
                        providers.addAll(response)
                    },
                    {
                        progressBar.visibility = View.GONE
                        homeInsuranceLayout.visibility = View.VISIBLE
                    },
                    {
                        progressBar.visibility = View.GONE
                        homeInsuranceLayout.visibility = View.VISIBLE
                    })

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // RxTextView.textChanges emits the current text as soon as it is subscribed; skip(1) drops
        // that first emission, so only later edits are seen.
        val deductibleInputObservable = RxTextView.textChanges(deductibleInput)
            .skip(1)
            .map { it }

        val payingInputObservable = RxTextView.textChanges(payingInput)
            .skip(1)
            .map { it }

        // combineLatest emits only after each field has changed at least once, then again on every
        // change to either field. For example, "5" with "" yields false, and "5" with "120" yields
        // true.
        inputSubscription = Observable.combineLatest(
            deductibleInputObservable,
            payingInputObservable
        ) { field1, field2 ->

            // Both fields must be filled in
            field1.isNotEmpty() && field2.isNotEmpty()
        }
            .subscribe { flag ->
            }

        providerText.setOnClickListener(this)

        // LoadDefaultRunnable runs on a newly started background thread, not on the UI thread.
        Thread(LoadDefaultRunnable(this)).start()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The cast requires the layout's background to be a GradientDrawable, or it throws
        // ClassCastException. It must also be assigned before the watcher and focus listener below
        // can read it.
        deductibleBorder = deductibleLayout.background as GradientDrawable
        deductibleBorder.setStroke(4, ContextCompat.getColor(requireContext(), R.color.color_ed_border_grey))
        deductibleLayout.setHintTextAppearance(R.style.text_in_layout_hint_Style)


        // Any edit, including setText during the prefill below, resets the text to black and the
        // hint and border to navy blue. This clears the red styling that onClick applies after a
        // failed deductible check.
        deductibleInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val context = requireContext()
                val editText = deductibleInput
                val layout = deductibleLayout
                val border = deductibleBorder
                val colorText = ContextCompat.getColor(context, R.color.color_black)
                val colorHint = ContextCompat.getColor(context, R.color.navy_blue)
                val colorBorder = ContextCompat.getColor(context, R.color.navy_blue)

                editText.setTextColor(colorText)
                layout.setHintTextColor(ColorStateList.valueOf(colorHint))
                border.setStroke(4, colorBorder)
                updateNextButtonState()
            }
        })

        // Paying has no error styling to clear, so its watcher only refreshes the Next button.
        payingInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateNextButtonState()
            }
        })
        // Mode 0 makes the listener read deductibleLayout and deductibleBorder, which are assigned
        // above.
        deductibleInput.onFocusChangeListener = FocusChangeListener(0, this)


        // payingBorder is assigned here, before the focus listener that reads it is attached.
        payingBorder = payingLayout.background as GradientDrawable
        payingBorder.setStroke(4, ContextCompat.getColor(requireContext(), R.color.color_ed_border_grey))
        payingInput.onFocusChangeListener = FocusChangeListener(1, this)
        payingLayout.setHintTextAppearance(R.style.text_in_layout_hint_Style)
        // Only the first result whose service equals "Home Insurance" is taken, after which the
        // loop stops; null or empty results skip the prefill entirely. Provider, deductible and
        // price are copied only when non-empty, and each setText fires the watchers above.
        savingsFlowResponse?.let { response ->
            response.results.takeUnless { it.isNullOrEmpty() }?.let {
                for (index in 0 until it.size) {
                    if (it[index].service.equals("Home Insurance")) {
                        savedResult = it[index]
                        savedId = it[index].id
                        if (!it[index].provider.isNullOrEmpty()) {
                            selectedProvider = it[index].provider
                            providerText.text = it[index].provider
                        }
                        if (!it[index].deductible.isNullOrEmpty())
                            deductibleInput.setText(it[index].deductible)
                        if (!it[index].price.isNullOrEmpty())
                            payingInput.setText(it[index].price)

                        break
                    }
                }
            }
        }
        // Unlike FocusChangeListener, there is no separate empty check: any value Color.parseColor
        // rejects gives a dark grey tint.
        val primaryColor = AppApplication.sharedPref.getString("primary_color", "")!!
        val color = try {
            Color.parseColor(primaryColor)
        } catch (e: Exception) {
            e.printStackTrace()
            ContextCompat.getColor(requireContext(), R.color.color_dark_grey)
        }

        nextButton.backgroundTintList = ColorStateList.valueOf(color)
        nextButton.setOnClickListener(this)

    }

    fun updateNextButtonState() {
        // The button is enabled only when both inputs have text; for example, "5" with "" leaves
        // it disabled at alpha 0.6. Positivity and the provider are checked later, in onClick.
        val hasValue1 = !deductibleInput.text.isNullOrEmpty()
        val hasValue2 = !payingInput.text.isNullOrEmpty()
        nextButton.isEnabled = hasValue1 && hasValue2
        nextButton.alpha = if (hasValue1 && hasValue2) 1f else 0.6f
    }

    override fun onProviderSelected(getVendorType: GetServiceProviderResponse) {
        // Entries with a null or empty name are ignored, and the sheet stays open.
        if (!getVendorType.name.isNullOrEmpty()) {

            // Button state depends only on the two text fields, so the new provider does not
            // change it.
            updateNextButtonState()
            selectedProvider = getVendorType.name
            // This assumes the sheet was opened through tvServiceProvider, which assigns
            // bottomSheetDialog; otherwise the lateinit access throws.
            bottomSheetDialog.dismiss()
            providerText.text = getVendorType.name
            // The logo URL goes through buildUserAgentUrl, and the placeholder shows while loading
            // and if loading fails.
            if (!getVendorType.logo.isNullOrEmpty()) {

                providerLogo.visibility = View.VISIBLE
                Glide
                    .with(requireContext())
                    .load(buildUserAgentUrl(getVendorType.logo))
                    .placeholder(R.drawable.ic_placeholder_provider)
                    .error(R.drawable.ic_placeholder_provider)
                    .into(providerLogo)
            } else {
                // Without a logo, the image view is still shown, holding only the placeholder.
                providerLogo.visibility = View.VISIBLE
                Glide
                    .with(requireContext())
                    .load(R.drawable.ic_placeholder_provider)
                    .placeholder(R.drawable.ic_placeholder_provider)
                    .error(R.drawable.ic_placeholder_provider)
                    .into(providerLogo)
            }


        }
    }

    /**
     * Cancelling a selection does nothing.
     */
    fun onSelectionCancelled() {}

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
