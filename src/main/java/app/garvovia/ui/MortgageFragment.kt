/*
 * Collects a mortgage's loan balance, loan term and APR, checks them, and sends them through
 * GarvoViaRepository. The values go out either as a new quote request or as an update of an
 * existing saved mortgage. onCreateView wires the views and an Rx stream that enables the next
 * button. onViewCreated then restores values from the shared savingsFlowResponse and sets border
 * and hint colors on focus and text changes. The loan term is picked in a bottom sheet list, and
 * the chosen row comes back through onTitledCategorySelected; shared state in the companion object
 * must be filled before the view is created.
 */
package app.garvovia.ui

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
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.dialog.DecimalDigitsFilter
import app.registration.ProgressCallbacks
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding.widget.textChanges
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.get_saving_flow.GetSavingsFlowResponse
import com.melnerex.zalvarix.model.get_saving_flow.GetSavingsResultsModel
import com.melnerex.zalvarix.model.saving_flow.mortgage.GetMortgageRequest
import com.melnerex.zalvarix.model.saving_flow.mortgage.GetMortgageResponse
import io.reactivex.functions.Consumer
import rx.Observable
import rx.Subscription
import rx.functions.Func2

/**
 * Implements both click callbacks itself: onClick serves the loan term field and the next button,
 * and onTitledCategorySelected receives the row picked in the bottom sheet.
 */
class MortgageFragment : BaseFragment(), View.OnClickListener, TitledCategoryAdapter.OnTitledCategoryClickListener {

    /**
     * Background of the loan balance layout, cast to GradientDrawable in onViewCreated; its 4 px
     * stroke shows state: grey when idle, a theme color when focused, navy blue after typing, red
     * after a failed check.
     */
    private lateinit var backgroundGradient: GradientDrawable

    /**
     * Background of the loan term row; only its initial grey stroke is ever set.
     */
    private lateinit var termBackground: GradientDrawable

    /**
     * Background of the APR layout, recolored by the APR focus listener the same way as the loan
     * balance border.
     */
    private lateinit var aprBackground: GradientDrawable
    private lateinit var aprLayout: TextInputLayout

    private lateinit var nextButton: TextView
    private lateinit var loanBalanceLayout: TextInputLayout

    private lateinit var loanBalanceInput: TextInputEditText
    private lateinit var aprInput: TextInputEditText
    /**
     * These getters read lateinit fields, so calling them before onCreateView and onViewCreated
     * have assigned them throws UninitializedPropertyAccessException.
     */
    fun getBackgroundGradient() = backgroundGradient
    fun getAprBackground() = aprBackground
    fun getNextButton() = nextButton
    fun getLoanBalanceLayout() = loanBalanceLayout
    private lateinit var loanTermView: AppCompatTextView
    private lateinit var adapter: TitledCategoryAdapter
    /**
     * Created for each new view in onCreateView; onClick subscribes to the streams returned by its
     * fetchMortgageQuote and saveMortgage calls.
     */
    private lateinit var savingViewModel: GarvoViaRepository

    /**
     * Recreated on every loan term click and dismissed in onTitledCategorySelected, so a selection
     * can only arrive after the sheet has been opened at least once.
     */
    lateinit var bottomSheetDialog: BottomSheetDialog

    lateinit var bottomView: View
    /**
     * Set in onViewCreated to the first result whose service is "Mortgage"; null means nothing was
     * saved yet, which makes the next button request a quote instead of saving.
     */
    var mortgageModel: GetSavingsResultsModel? = null
    /**
     * Id of the restored mortgage result, passed to saveMortgage; stays empty when mortgageModel
     * is null.
     */
    var savingId = ""
    /**
     * Copied from savingsFlowId in onCreateView and sent in both requests.
     */
    var referenceId = ""

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.edLoanTerm -> {
                // A fresh view, dialog and adapter are built on each click, so nothing from an
                // earlier sheet is reused.
                bottomView = layoutInflater.inflate(R.layout.string_list_bottomsheet, null)
                bottomSheetDialog = BottomSheetDialog(requireContext())
                // Open the bottom sheet fully expanded
                bottomSheetDialog.setOnShowListener { dialogInterface ->
                    val dialog = dialogInterface as BottomSheetDialog
                    val bottomSheet =
                        dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                    if (bottomSheet != null) {
                        BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
                bottomView.findViewById<TextView>(R.id.tvTitle).text = "Select loan term"
                bottomView.findViewById<RecyclerView>(R.id.rvStringList).layoutManager =
                    LinearLayoutManager(requireContext())
                // The fragment itself is the row listener, so a tapped term ends up in
                // onTitledCategorySelected.
                adapter = TitledCategoryAdapter(requireContext(), loanTerms, "Select loan term", this)
                bottomView.findViewById<RecyclerView>(R.id.rvStringList).adapter = adapter
                bottomSheetDialog.setContentView(bottomView)
                bottomSheetDialog.show()
            }
            R.id.btnNext -> {
                // Checks run in order and stop at the first failure. Text that doesn't parse
                // counts as 0, so "" or "abc" fail here just like "0", while "250000" passes. The
                // red border and text stay until the TextWatcher from onViewCreated resets them on
                // the next edit.
                if ((loanBalanceInput.text.toString().toFloatOrNull() ?: 0.0f) <= 0.0f) {
                    backgroundGradient.setStroke(
                        4,
                        ContextCompat.getColor(requireContext(), R.color.color_logout_red)
                    )
                    loanBalanceInput.setTextColor(requireContext().getColor(R.color.color_logout_red))
                    loanBalanceInput.error = getString(R.string.str_loan_balance_more_0)
                    loanBalanceInput.requestFocus()
                } else if ((aprInput.text.toString().toFloatOrNull() ?: 0f) <= 0f) {
                    Toast.makeText(requireContext(), getString(R.string.str_apr_more_0), Toast.LENGTH_SHORT).show()
                } else if (aprInput.text.toString().toFloat() < 0.0f || aprInput.text.toString().toFloat() > 100.0f) {
                    Toast.makeText(requireContext(), getString(R.string.str_apr_more_0_less_100), Toast.LENGTH_SHORT)
                        .show()
                } else if (mortgageModel == null) {
                    try {
                        // Both branches send the service name twice, the raw balance and APR text,
                        // the selected loanTerm and referenceId.
                        var saveMortgageRequest = GetMortgageRequest(
                            "Mortgage",
                            loanBalanceInput.text.toString(),
                            loanTerm,
                            aprInput.text.toString(),
                            referenceId,
                            "Mortgage"
                        )
                        // The subscriber dismisses the progress dialog on success and on error.
                        showProgressDialog()
                        // On success, the callback runs on the UI thread, shows the main layout,
                        // dismisses the progress dialog and notifies the shared progress callback.
                        savingViewModel.fetchMortgageQuote(
                            saveMortgageRequest
                        ).subscribe(Consumer<GetMortgageResponse> {
                            // View updates are posted through runOnUiThread; if the fragment has
                            // no activity, activity?. skips the whole block.
                            activity?.runOnUiThread(Runnable {
                                // Only the quote path makes rlmain visible once a response
                                // arrives.
                                this@MortgageFragment.view?.findViewById<RelativeLayout>(R.id.rlmain)?.visibility = View.VISIBLE
                                dismissProgressDialog()
                                try {
                                    // sharedMortgageState is a companion field, so this reaches
                                    // whichever ProgressCallbacks was assigned last; null skips
                                    // the call and any exception from it is swallowed.
                                    sharedMortgageState?.hideProgress()
                                } catch (e: Exception) {
                                }
                            })
                        }, Consumer<Throwable> {
                            // On error only the dialog closes; no message is shown.
                            dismissProgressDialog()
                        })
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    try {
                        var saveMortgageRequest = GetMortgageRequest(
                            "Mortgage",
                            loanBalanceInput.text.toString(),
                            loanTerm,
                            aprInput.text.toString(),
                            referenceId,
                            "Mortgage"
                        )
                        showProgressDialog()
                        // Updates the existing result under savingId; unlike the quote path, it
                        // leaves rlmain's visibility unchanged.
                        savingViewModel.saveMortgage(
                            savingId, saveMortgageRequest, referenceId
                        ).subscribe(Consumer<GetMortgageResponse> {
                            activity?.runOnUiThread(Runnable {
                                dismissProgressDialog()
                                try {
                                    sharedMortgageState?.hideProgress()
                                } catch (e: Exception) {
                                }
                            })
                        }, Consumer<Throwable> {
                            dismissProgressDialog()
                        })
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Static state shared by every instance of the fragment: it has to be set before the view is
     * created, and it outlives any single fragment.
     */
    companion object {

        /**
         * Read in onViewCreated without a check; if nothing assigned it first, the lateinit access
         * throws.
         */
        lateinit var savingsFlowResponse: GetSavingsFlowResponse

        /**
         * Its hideProgress is called after either request succeeds.
         */
        var sharedMortgageState: ProgressCallbacks? = null

        /**
         * Source of referenceId; when null, referenceId keeps its empty default.
         */
        var savingsFlowId: String? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_mortgage, container, false)
        savingViewModel = GarvoViaRepository(requireContext())
        loanBalanceInput = view.findViewById(R.id.edLoanBalance)
        aprInput = view.findViewById(R.id.edApr)
        // Limits what can be typed into the APR field; the numeric checks in onClick still apply.
        aprInput.filters = arrayOf(DecimalDigitsFilter(3, 4))
        loanTermView = view.findViewById(R.id.edLoanTerm)
        val rlMain: RelativeLayout = view.findViewById(R.id.rlmain)
        loanBalanceLayout = view.findViewById(R.id.tl_loan_balance)
        nextButton = view.findViewById(R.id.btnNext)
        aprLayout = view.findViewById(R.id.tl_apr)
        // Strings from the arr_loan_term resource fill the list shown in the bottom sheet.
        loanTerms.addAll(resources.getStringArray(R.array.arr_loan_term))
        // textChanges emits the current text on subscribe; skip(1) drops that value, so only later
        // changes count, including setText in onViewCreated.
        var balanceSubscription = loanBalanceInput.textChanges().skip(1).map(CharSequence::toString)

        var aprSubscription = aprInput.textChanges().skip(1).map(CharSequence::toString)

        // combineLatest fires only once both fields have emitted, then again on each later change,
        // and sets the button's enabled state and opacity. For example, restoring "250000" and
        // "6.5" in onViewCreated makes both fields emit after loanTerm was restored, so the button
        // becomes enabled at full opacity. With an empty term it stays disabled at 0.6.
        disposable = Observable.combineLatest(
            balanceSubscription,
            aprSubscription,
            Func2<String, String, Boolean> { loanBalance, apr ->
                val isValid = loanBalance.isNotEmpty() && apr.isNotEmpty() && loanTerm.isNotEmpty()
                nextButton.isEnabled = isValid
                nextButton.alpha = if (isValid) 1.0F else 0.6F
                isValid
            }).subscribe { flag ->
        }
        // Copies savingsFlowId on a separate thread; referenceId is only read later, when next is
        // pressed.
        Thread {
            try {
                if (savingsFlowId != null) {
                    referenceId = savingsFlowId!!
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Holds the combineLatest subscription from onCreateView, an RxJava 1 Subscription, unlike the
     * io.reactivex Consumers used for the requests.
     */
    private lateinit var disposable: Subscription

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Both casts throw ClassCastException unless the layouts' backgrounds are
        // GradientDrawables; the 4 px grey stroke is the idle look.
        backgroundGradient = loanBalanceLayout.background as GradientDrawable
        backgroundGradient.setStroke(4, ContextCompat.getColor(requireContext(), R.color.color_ed_border_grey))
        termBackground = requireView().findViewById<RelativeLayout>(R.id.rl_loan_term).background as GradientDrawable
        termBackground.setStroke(4, ContextCompat.getColor(requireContext(), R.color.color_ed_border_grey))
        // Picks the first result whose service is "Mortgage" and stops there; its non-empty price,
        // loan_year and loan_percentage prefill the fields and loanTerm. An empty results list
        // leaves the form blank and mortgageModel null.
        if (savingsFlowResponse!!.results.size > 0) {
            for (i in 0 until savingsFlowResponse!!.results.size) {
                val service = savingsFlowResponse!!.results.get(i).service
                if (service.equals("Mortgage")) {
                    mortgageModel = savingsFlowResponse!!.results.get(i)
                    savingId = mortgageModel!!.id
                    if (mortgageModel?.price != null && !TextUtils.isEmpty(
                            mortgageModel?.price
                        )
                    ) {
                        // Runs before the TextWatcher below is added, so restoring doesn't turn
                        // the border navy blue, but it does feed the combineLatest stream.
                        loanBalanceInput.setText(mortgageModel?.price)
                    }
                    if (mortgageModel?.loan_year != null && !TextUtils.isEmpty(
                            mortgageModel?.loan_year
                        )
                    ) {
                        loanTermView.setText(mortgageModel!!.loan_year)
                        // Set before aprInput.setText, so the combiner that fires on the APR
                        // emission already sees a term.
                        loanTerm = mortgageModel!!.loan_year
                    }
                    if (mortgageModel?.loan_percentage != null && !TextUtils.isEmpty(
                            mortgageModel?.loan_percentage
                        )
                    ) {
                        aprInput.setText(mortgageModel?.loan_percentage)
                    }
                    break;
                }
            }

        }
        loanBalanceLayout.setHintTextAppearance(R.style.text_in_layout_hint_Style)
        // Any edit clears the red error styling from onClick: black text plus a navy blue hint and
        // stroke.
        loanBalanceInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                loanBalanceInput.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_black
                    )
                )
                loanBalanceLayout.setHintTextColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.navy_blue
                        )
                    )
                )
                backgroundGradient.setStroke(
                    4,
                    ContextCompat.getColor(requireContext(), R.color.navy_blue)
                )
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        // On focus, the hint and stroke take the primary_color stored in shared preferences. If
        // that value can't be parsed, dark grey is used, and if it is missing or empty,
        // colorPrimary is used. Losing focus restores the grey stroke but leaves the hint color as
        // it was.
        loanBalanceInput.onFocusChangeListener = View.OnFocusChangeListener { view, isFocused ->
            if (isFocused) {
                if (!TextUtils.isEmpty(AppApplication.getSharedPref().getString("primary_color", "")!!)) {
                    loanBalanceLayout.setHintTextColor(
                        ColorStateList.valueOf(
                            try {
                                Color.parseColor(
                                    AppApplication.getSharedPref().getString("primary_color", "")!!
                                )
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                                ContextCompat.getColor(requireContext(), R.color.color_dark_grey)
                            }
                        )
                    )
                    backgroundGradient.setStroke(
                        4, try {
                            Color.parseColor(
                                AppApplication.getSharedPref().getString(
                                    "primary_color",
                                    ""
                                )!!
                            )
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            ContextCompat.getColor(requireContext(), R.color.color_dark_grey)
                        }
                    )
                } else {
                    loanBalanceLayout.setHintTextColor(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.colorPrimary
                            )
                        )
                    )
                    backgroundGradient.setStroke(
                        4,
                        ContextCompat.getColor(requireContext(), R.color.colorPrimary)
                    )
                }
            } else {
                backgroundGradient.setStroke(
                    4,
                    ContextCompat.getColor(requireContext(), R.color.color_ed_border_grey)
                )
            }
        }

        aprBackground = aprLayout.background as GradientDrawable
        aprBackground.setStroke(4, ContextCompat.getColor(requireContext(), R.color.color_ed_border_grey))
        // Same focus styling as the loan balance field, applied to the APR layout and its
        // background.
        aprInput.onFocusChangeListener = View.OnFocusChangeListener { view, isFocused ->
            if (isFocused) {
                if (!TextUtils.isEmpty(AppApplication.getSharedPref().getString("primary_color", "")!!)) {
                    aprLayout.setHintTextColor(
                        ColorStateList.valueOf(
                            try {
                                Color.parseColor(
                                    AppApplication.getSharedPref().getString("primary_color", "")!!
                                )
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                                ContextCompat.getColor(requireContext(), R.color.color_dark_grey)
                            }
                        )
                    )
                    aprBackground.setStroke(
                        4, try {
                            Color.parseColor(
                                AppApplication.getSharedPref().getString(
                                    "primary_color",
                                    ""
                                )!!
                            )
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            ContextCompat.getColor(requireContext(), R.color.color_dark_grey)
                        }
                    )
                } else {
                    aprLayout.setHintTextColor(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.colorPrimary
                            )
                        )
                    )
                    aprBackground.setStroke(
                        4,
                        ContextCompat.getColor(requireContext(), R.color.colorPrimary)
                    )
                }
            } else {
                aprBackground.setStroke(
                    4,
                    ContextCompat.getColor(requireContext(), R.color.color_ed_border_grey)
                )
            }
        }
        // Tints the button with primary_color; any parse failure falls back to dark grey.
        nextButton.backgroundTintList = ColorStateList.valueOf(
            try {
                Color.parseColor(
                    AppApplication.getSharedPref().getString("primary_color", "")!!
                )
            } catch (e: Exception) {
                e.printStackTrace()
                ContextCompat.getColor(requireContext(), R.color.color_dark_grey)
            }

        )
        // Both clicks route to onClick, which tells them apart by view id.
        nextButton.setOnClickListener(this)
        loanTermView.setOnClickListener(this)
        aprLayout.setHintTextAppearance(R.style.text_in_layout_hint_Style)
    }

    /**
     * Filled in onCreateView and handed to each new bottom sheet adapter.
     */
    var loanTerms = ArrayList<String>()
    /**
     * The selected loan term, set by the restore in onViewCreated or by onTitledCategorySelected;
     * while empty, the combineLatest check stays false.
     */
    var loanTerm = ""
    /**
     * Receives the chosen term as vendorType; an empty value is ignored and the sheet stays open.
     * The button state is recomputed here because choosing a term doesn't emit from either text
     * stream.
     */
    override fun onTitledCategorySelected(vendorType: String, title: String) {
        if (!TextUtils.isEmpty(vendorType)) {
            loanTerm = vendorType
            // Both of the first two checks test whether loanBalanceInput is empty; the APR text
            // must be non-empty as well.
            if (!TextUtils.isEmpty(loanBalanceInput.text) && loanBalanceInput.text!!
                    .isNotEmpty() && !TextUtils.isEmpty(aprInput.text)
            ) {
                nextButton.alpha = 1.0F
                nextButton.isEnabled = true
            } else {
                nextButton.isEnabled = false
                nextButton.alpha = 0.6F
            }


            // Dismisses the sheet from the latest loan term click; bottomSheetDialog is lateinit
            // and is assigned only there.
            bottomSheetDialog.dismiss()
            loanTermView.text = vendorType
        }
    }

}
