/*
 * Collects the user's current home security provider and monthly price as one step of a savings
 * flow, prefilling both from any "Home Security" result already in the shared flow response. When
 * the view is built it loads the provider list behind a progress bar. Tapping the provider field
 * opens a bottom sheet of those vendors, and each pick comes back through onItemClick. Next
 * creates a quote when no saved result exists, or updates the saved result by its id, then calls
 * switchFragment_.onRetry(). The host must set the companion fields before the view is built,
 * since onViewCreated reads getSavingsFlowResponse_ and the click handlers call switchFragment_.
 */
package app.garvovia.ui

import android.annotation.SuppressLint
import android.app.Activity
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
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.get_saving_flow.GetSavingsFlowResponse
import com.melnerex.zalvarix.model.get_saving_flow.GetSavingsResultsModel
import com.melnerex.zalvarix.model.saving_flow.GetHomeSecurityResponse
import com.melnerex.zalvarix.model.saving_flow.home_security.GetHomeSecurityRequest
import app.base.BaseFragment
import app.dialog.buildUserAgentUrl
import app.registration.ProgressCallbacks

/**
 * Screen for entering the current home security provider and monthly price. Next is enabled only
 * when both a provider and a price are present; on Next the entry is created or updated and the
 * flow moves on to the utilities page.
 */
class HomeSecurityFragment : BaseFragment(), View.OnClickListener,
    HomeSecurityAdapter.OnSecurityItemClickListener {
    /**
     * Built in onCreateView; every network call on this screen goes through it.
     */
    private lateinit var savingViewModel: GarvoViaRepository
    lateinit var tvSecurityProviderValue: TextView
    lateinit var mBottomSheetDialog: BottomSheetDialog
    lateinit var bottomView: View
    private lateinit var homeSecurityBottomsheetAdapter: HomeSecurityAdapter
    lateinit var ivHomeSecurity: ImageView
    lateinit var pbHomeSecurity: ProgressBar
    lateinit var rlHomeSecurity: RelativeLayout
    lateinit var btnNext: TextView
    lateinit var tvDontSecurityProvider: TextView
    lateinit var edPaying1: TextInputEditText
    lateinit var tl_paying: TextInputLayout
    lateinit var backgroundGradient: GradientDrawable
    /**
     * Set either from a saved result in onViewCreated or from a sheet pick. Next dereferences it
     * with !!, so it relies on the enabling checks having required a provider first.
     */
    var selectedProvider: String? = null
    /**
     * Non-null only when the flow response already holds a "Home Security" result; on Next this
     * selects update instead of create.
     */
    private var homeSecurityModel: GetSavingsResultsModel? = null
    /**
     * Starts empty so the sheet can still be built before the provider call returns; the success
     * callback replaces it.
     */
    private var vendorList: ArrayList<GetHomeSecurityResponse>? = ArrayList()
    /**
     * Taken from the first vendor's note when that note is non-empty. It is sent as move in both
     * requests and also passed separately to saveHomeSecurity.
     */
    var vendorNote = ""
    /**
     * Id of the existing result, left empty until one is found; only the update path reads it.
     */
    var savingsId = ""

    /**
     * Static state shared by every instance and assigned from outside this class; reading a
     * lateinit one before it is set throws UninitializedPropertyAccessException.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var activity_: Activity
        var providerName: String? = null
        var isFirstVisit = true
        var isDefaultShown = true
        lateinit var switchFragment_: ProgressCallbacks
        lateinit var getSavingsFlowResponse_: GetSavingsFlowResponse

        fun getHostActivity(): Activity {
            return activity_
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Skips this step by calling the same callback that Next calls after a successful
            // save.
            R.id.tvDontSecurityProvider -> {
                switchFragment_.onRetry()
            }

            // A fresh sheet and adapter are built on each tap, over whatever vendorList holds at
            // that moment, with this fragment as the listener so that picks reach onItemClick.
            R.id.tvSecurityProviderValue -> {
                bottomView =
                    layoutInflater.inflate(R.layout.string_list_bottomsheet, null)
                mBottomSheetDialog = BottomSheetDialog(requireContext())
                // Open the sheet fully expanded
                mBottomSheetDialog.setOnShowListener { dialog ->
                    val bottomSheet = (dialog as BottomSheetDialog).findViewById<FrameLayout>(
                        com.google.android.material.R.id.design_bottom_sheet
                    )
                    // The lookup can return null if the dialog has no design bottom sheet frame,
                    // in which case the default state is kept.
                    if (bottomSheet != null) {
                        BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }

//            Change the Title
                bottomView.findViewById<TextView>(R.id.tvTitle).text =
                    "Select security provider"
                bottomView.findViewById<RecyclerView>(R.id.rvStringList).layoutManager =
                    LinearLayoutManager(requireContext())
                homeSecurityBottomsheetAdapter =
                    HomeSecurityAdapter(requireContext(), vendorList!!, this)
                bottomView.findViewById<RecyclerView>(R.id.rvStringList).adapter =
                    homeSecurityBottomsheetAdapter
                mBottomSheetDialog.setContentView(bottomView)
                mBottomSheetDialog.show()
            }

            R.id.btnNext -> {
                // Reaching this requires a non-empty price, because the text watcher disables Next
                // otherwise. A price of zero or below shows a toast and sends nothing. Text that
                // isn't a number, such as ".", is treated as zero here.
                if ((edPaying1.text.toString().toFloatOrNull() ?: 0f) > 0) {
                    // No saved result means a new quote is requested; otherwise the saved entry is
                    // updated by savingsId.
                    if (homeSecurityModel == null) {
                        try {
                            val homeSecurityRequest = GetHomeSecurityRequest(
                                service = "Home Security",
                                provider = selectedProvider!!,
                                price = edPaying1.text.toString(),
                                move = vendorNote
                            )
                            // The progress dialog is shown before subscribing. Both success and
                            // error dismiss it, but only success moves the flow on.
                            showProgressDialog()
                            savingViewModel.fetchHomeSecurityQuote(homeSecurityRequest)
                                .subscribe({ response ->
                                    activity!!.runOnUiThread {
                                        dismissProgressDialog()
                                        switchFragment_.onRetry()
                                    }
                                },
                                    {
                                        // On error the user stays on this screen with the entered
                                        // values and no message.
                                        dismissProgressDialog()
                                    },
                                    {},
                                    {},
                                )

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        try {
                            val homeSecurityRequest = GetHomeSecurityRequest(
                                service = "Home Security",
                                provider = selectedProvider!!,
                                price = edPaying1.text.toString(),
                                move = vendorNote
                            )
                            showProgressDialog()
                            // Same request shape as the create path, plus the existing result's id
                            // and the vendor note as separate arguments.
                            savingViewModel.saveHomeSecurity(
                                savingsId,
                                homeSecurityRequest,
                                vendorNote
                            )
                                .subscribe({ response ->
                                    activity!!.runOnUiThread {
                                        dismissProgressDialog()
                                        switchFragment_.onRetry()
                                    }
                                },
                                    {
                                        dismissProgressDialog()
                                    },
                                    {},
                                    {},
                                )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    // Shown for values such as "0" or "0.00", which parse to zero.
                    Toast.makeText(
                        requireContext(),
                        this.getString(R.string.str_paying_more_0),
                        Toast.LENGTH_SHORT
                    )
                        .show()

                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_home_security, container, false)
        // A new repository is created each time the view is created, bound to the current context.
        savingViewModel =
            GarvoViaRepository(requireContext())
        ivHomeSecurity = view.findViewById(R.id.ivHomeSecurity)
        pbHomeSecurity = view.findViewById(R.id.pbHomeSecurity)
        rlHomeSecurity = view.findViewById(R.id.rlHomeSecurity)
        tl_paying = view.findViewById(R.id.tl_paying)
        edPaying1 = view.findViewById(R.id.edPaying1)
        tvSecurityProviderValue = view.findViewById(R.id.tvSecurityProviderValue)
        btnNext = view.findViewById(R.id.btnNext)
        tvDontSecurityProvider = view.findViewById(R.id.tvDontSecurityProvider)
        tvDontSecurityProvider.setOnClickListener(this)
        // The text watcher only fires on price edits, so onItemClick repeats the same enabling
        // check when the provider changes.
        edPaying1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                // Enabled at full alpha only when the price text is non-empty and a non-empty
                // provider is selected; otherwise Next is disabled and drawn at 0.6 alpha.
                if (!TextUtils.isEmpty(editable) && editable != null && editable.isNotEmpty() && selectedProvider != null && !TextUtils.isEmpty(
                        selectedProvider
                    )
                ) {
                    btnNext.isEnabled = true
                    btnNext.alpha = 1f
                } else {
                    btnNext.isEnabled = false
                    btnNext.alpha = 0.6f
                }
            }
        })
        // The content stays hidden behind the progress bar until the provider list completes or fails. If
        // the call throws synchronously, ShowContentRunnable reveals the content so the screen
        // isn't stuck loading.
        try {
            pbHomeSecurity.visibility = View.VISIBLE
            rlHomeSecurity.visibility = View.GONE
            // The three callbacks are success, error and completion. Success only stores data,
            // while completion or error reveals the content.
            savingViewModel.fetchHomeSecurityProviders()
                .subscribe({ response ->
                    vendorList = response
                    // A null or empty response leaves vendorNote unchanged.
                    if (vendorList != null && vendorList!!.isNotEmpty()) {
                        val vendorModel =
                            vendorList!![0]
                        // Only the first vendor's note is considered; notes from later vendors are
                        // ignored.
                        if (vendorModel.note != null && vendorModel.note.isNotEmpty()) {
                            vendorNote = vendorModel.note
                        }
                    }
                }, {
                    // An error reveals the content the same way completion does.
                    activity?.runOnUiThread(ShowContentRunnable(this))
                }, {
                    activity?.runOnUiThread {
                        pbHomeSecurity.visibility = View.GONE
                        rlHomeSecurity.visibility = View.VISIBLE
                    }
                })
        } catch (e: Exception) {
            activity?.runOnUiThread(ShowContentRunnable(this))
            e.printStackTrace()
        }
        val bgThread = Thread(Runnable {
        })
        bgThread.start()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // for a custom drawable...
        backgroundGradient = tl_paying.background as GradientDrawable
        backgroundGradient.setStroke(4, ContextCompat.getColor(requireContext(), R.color.color_ed_border_grey))
        // When focused, the hint and stroke take the brand colour. When unfocused, only the stroke
        // goes back to grey, and the hint keeps its last colour.
        edPaying1.setOnFocusChangeListener { _, p1 ->
            if (p1) {
                // A stored "primary_color" hex string takes precedence over the theme's
                // colorPrimary. If the string fails to parse, the resolved dark grey is used.
                if (!TextUtils.isEmpty(AppApplication.sharedPref.getString("primary_color", "")!!)) {
                    var primaryColor =
                        ContextCompat.getColor(requireContext(), R.color.color_dark_grey)
                    val hintColorString = AppApplication.sharedPref.getString("primary_color", "")!!
                    try {
                        primaryColor =
                            Color.parseColor(hintColorString)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    tl_paying.setHintTextColor(ColorStateList.valueOf(primaryColor))
                    // The preference is read again here. If parsing fails, the stroke falls back
                    // to the same dark grey as the hint.
                    val strokeColorString = AppApplication.sharedPref.getString("primary_color", "")!!
                    backgroundGradient.setStroke(
                        4, try {
                            Color.parseColor(strokeColorString)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ContextCompat.getColor(requireContext(), R.color.color_dark_grey)
                        }
                    )
                } else {
                    // With no stored colour, the theme's colorPrimary is used for both the hint
                    // and the stroke.
                    tl_paying.setHintTextColor(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.colorPrimary
                            )
                        )
                    )
                    backgroundGradient.setStroke(
                        4,
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorPrimary
                        )
                    )
                }
            } else {
                backgroundGradient.setStroke(
                    4,
                    ContextCompat.getColor(requireContext(), R.color.color_ed_border_grey)
                )
            }
        }
        // getString defaults to "", so !! only guards against a null stored value.
        val secondaryColorString = AppApplication.sharedPref.getString("secondary_color", "")!!
        // This resolved dark grey is used as the colour whenever
        // "secondary_color" is empty or invalid.
        var secondaryColor = ContextCompat.getColor(requireContext(), R.color.color_dark_grey)
        try {
            secondaryColor =
                Color.parseColor(secondaryColorString)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        tvDontSecurityProvider.setTextColor(ColorStateList.valueOf(secondaryColor))
        // The primary colour tints Next's background. Any parse failure, including an empty
        // string, leaves it dark grey.
        val primaryColorString = AppApplication.sharedPref.getString("primary_color", "")!!
        var primaryColor = ContextCompat.getColor(requireContext(), R.color.color_dark_grey)
        try {
            primaryColor =
                Color.parseColor(primaryColorString)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        btnNext.backgroundTintList = ColorStateList.valueOf(primaryColor)
        // Prefill comes from the first result whose service equals "Home Security", and break
        // stops the scan there. For example, with results [Internet, Home Security with id "7"],
        // savingsId becomes "7" and Next takes the update path.
        if (getSavingsFlowResponse_.results.size > 0) {
            for (i in 0 until getSavingsFlowResponse_.results.size) {
                if (getSavingsFlowResponse_.results[i].service == "Home Security") {
                    homeSecurityModel = getSavingsFlowResponse_.results[i]
                    savingsId = homeSecurityModel!!.id
                    // This local shadows the field of the same name, which was already assigned
                    // just above.
                    val homeSecurityModel = getSavingsFlowResponse_.results[i]
                    if (homeSecurityModel.provider != null && !TextUtils.isEmpty(homeSecurityModel.provider)) {
                        // The provider is set before the price so that the text watcher, triggered
                        // by setText below, sees it and can enable Next.
                        selectedProvider = homeSecurityModel.provider
                        tvSecurityProviderValue.text = homeSecurityModel.provider
                    }
                    if (!TextUtils.isEmpty(homeSecurityModel.price)) {
                        // setText triggers afterTextChanged, which updates Next's enabled state.
                        edPaying1.setText(homeSecurityModel.price)
                    }
                    break
                }
            }
        }
        // The click listeners are attached only after the prefill, so a click always sees
        // savingsId and homeSecurityModel as resolved.
        btnNext.setOnClickListener(this)
        tvSecurityProviderValue.setOnClickListener(this)
    }

    override fun onItemClick(getVendorType: GetHomeSecurityResponse) {
        // Vendors with a blank name are ignored entirely, and the sheet stays open.
        if (!TextUtils.isEmpty(getVendorType.name)) {
            val priceValue = edPaying1.text
            // The enabled state reflects only the price text here, because this call is itself
            // selecting a provider.
            if (!TextUtils.isEmpty(priceValue) && priceValue?.length!! > 0) {
                btnNext.isEnabled = true
                btnNext.alpha = 1f
            } else {
                btnNext.isEnabled = false
                btnNext.alpha = 0.6f
            }
            selectedProvider = getVendorType.name
            mBottomSheetDialog.dismiss()
            tvSecurityProviderValue.text = getVendorType.name
            // With a non-empty logo, the image is loaded through buildUserAgentUrl, with a
            // placeholder shown while it loads and if it fails. With no logo, the image is hidden.
            if (getVendorType.logo != null && !TextUtils.isEmpty(getVendorType.logo)) {
                ivHomeSecurity.visibility = View.VISIBLE
                Glide.with(requireContext())
                    .asDrawable()
                    .load(buildUserAgentUrl(getVendorType.logo))
                    .placeholder(R.drawable.ic_document_place)
                    .error(R.drawable.ic_document_place)
                    .into(ivHomeSecurity)
            } else {
                ivHomeSecurity.visibility = View.GONE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
