/*
 * Lets the user search for an agent by name and pick one, then passes the pick on. Each edit of
 * the name field updates the Continue button and drops any earlier pick whose name no longer
 * matches. It then sends a search, by the chosen franchise brand for three app names and by a
 * plain filter otherwise, and feeds the results to the list adapter. Tapping a row stores the
 * agent in the field, in agentName and in shared preferences. Continue accepts only a picked agent
 * and reports it with the companion's franchise fields. A brand comes back from
 * FranchiseCategoryListActivity and sets brandSlug.
 */
package app.registration

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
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
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.dialog.showIconDialogWithCancel
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.registrationForm.RegistrationFormResponse
import com.melnerex.zalvarix.presentation.registration_activity.FranchiseCategoryListActivity
import unnamed.DialogDismissPromptListener
import io.reactivex.internal.functions.Functions

class AgentManuallyFragment : BaseFragment(), View.OnClickListener, BaseFragment.ErrorListener,
    AgentListAdapter.AgentSelectListener {

    /**
     * Background drawable of rl_agentname, cast once in onViewCreated; its stroke colour shows the
     * field state: grey when idle, navy when focused or edited, red after a failed Continue.
     */
    lateinit var backgroundGradient1: GradientDrawable
    lateinit var arrayAdapter: AgentListAdapter
    /**
     * Replaced whole by each search result and passed to the adapter through setAgents; it is
     * reset to an empty list when the field is cleared or an agent is picked.
     */
    var agentList: ArrayList<RegistrationFormResponse.AgentList> = arrayListOf()
    lateinit var registrationViewModel: RegistrationRepository
    /**
     * The picked agent, or an entry with all fields empty when none is picked. An empty id is what
     * makes Continue fail validation.
     */
    lateinit var agentName: RegistrationFormResponse.AgentList
    /**
     * Kept in a field so Continue can detach it while rewriting the text and attach it again.
     */
    var textWatcher: TextWatcher? = null

    /**
     * Stays empty until a franchise comes back in onActivityResult; while it is empty, franchise
     * searches show an error dialog instead of sending a request.
     */
    var brandSlug: String = ""

    companion object {
        /**
         * Companion fields are shared by every instance, and each newInstance call overwrites
         * them; they are passed unchanged to onAgentSelected on Continue.
         */
        var franchiseName: String = ""
        var franchiseSlug: String = ""
        /**
         * Set by newInstance. Continue reports to the host activity, which a restored page still
         * has; this is used only when the host does not take the callbacks.
         */
        lateinit var switchFragment_: RegistrationCallbacks

        /**
         * Reading a lateinit property before it is assigned throws, so this check is needed before
         * the fallback callback is used.
         */
        private fun isCallbackSet() = ::switchFragment_.isInitialized

        fun newInstance(
            switchFragment: RegistrationCallbacks,
            phone: String,
            password: String
        ): AgentManuallyFragment {

            switchFragment_ = switchFragment
            franchiseName = phone
            franchiseSlug = password

            // The arguments Bundle stays empty, so the values passed in exist only in the
            // companion fields.
            val args = Bundle()
            val fragment = AgentManuallyFragment()
            fragment.setArguments(args)
            return fragment
        }

        @JvmStatic
        fun handleError(fragment: AgentManuallyFragment, t: Throwable) {
            try {
                // If the fragment has no activity, msg is null and the log line reads "null".
                val msg = fragment.activity?.let { fragment.getErrorMessage(t, it, fragment) }
                Log.e("Relocato", msg.toString())
            } catch (e: Exception) {
                val msg = e.toString()
                Log.e("Relocato", msg.toString())
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_agent_manually, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new repository is created each time the view is built, and both search calls go
        // through it.
        registrationViewModel = RegistrationRepository(requireContext())
        requireView().findViewById<View>(R.id.btnContinue).setOnClickListener(this)
        requireView().findViewById<View>(R.id.ivScan).setOnClickListener(this)

        // Starting with an empty id keeps Continue from validating until a row is tapped.
        agentName = RegistrationFormResponse.AgentList("", "", "")

        // The franchise field is only shown for the brands that register through a franchise
        if (resources.getString(R.string.app_name).equals("C21")
            || resources.getString(R.string.app_name).equals("Realty ONE Group")
            || resources.getString(R.string.app_name).equals("BHHS Forever Concierge")
        ) {
            requireView().findViewById<RelativeLayout>(R.id.rl_franchise_name).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<RelativeLayout>(R.id.rl_franchise_name).visibility =
                View.GONE
        }

        // Sets the button for the initial text; an empty field leaves Continue disabled.
        updateContinueButton(requireView().findViewById<TextInputEditText>(R.id.teAgentName)?.text?.toString())
        requireView().findViewById<ImageView>(R.id.ivScan).imageTintList =
            ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.color_textgrey))
        // Throws ClassCastException if the layout background is not a GradientDrawable.
        backgroundGradient1 =
            requireView().findViewById<RelativeLayout>(R.id.rl_agentname).background as GradientDrawable
        backgroundGradient1.setStroke(
            4,
            ContextCompat.getColor(requireContext(), R.color.color_ed_border_grey)
        )

        // Gaining focus turns the hint, scan icon and border navy; losing focus turns only the
        // icon and border back to grey, so the navy hint colour stays.
        requireView().findViewById<TextInputEditText>(R.id.teAgentName)
            .setOnFocusChangeListener(object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                    if (hasFocus) {
                        requireView().findViewById<TextInputLayout>(R.id.tl_agentname)
                            .hintTextColor = ColorStateList.valueOf(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.navy_blue
                            )
                        )
                        requireView().findViewById<ImageView>(R.id.ivScan).imageTintList =
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.navy_blue
                                )
                            )
                        backgroundGradient1.setStroke(
                            4,
                            ContextCompat.getColor(requireContext(), R.color.navy_blue)
                        )
                    } else {
                        requireView().findViewById<ImageView>(R.id.ivScan).imageTintList =
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.color_textgrey
                                )
                            )
                        backgroundGradient1.setStroke(
                            4,
                            ContextCompat.getColor(requireContext(), R.color.color_ed_border_grey)
                        )
                    }
                }
            })
        requireView().findViewById<TextInputLayout>(R.id.tl_agentname)
            .setHintTextAppearance(R.style.text_in_layout_hint_Style)

        requireView().findViewById<RecyclerView>(R.id.rvAgentList)
            .setLayoutManager(LinearLayoutManager(requireContext()));
        // The adapter starts with the empty agentList; later results reach it only through
        // setAgents.
        arrayAdapter = AgentListAdapter(requireActivity(), agentList, this)
        requireView().findViewById<RecyclerView>(R.id.rvAgentList).adapter = arrayAdapter

        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Example: after a row with contact_name "AB" is picked, typing one more letter makes
            // the text "ABC", which no longer matches, so the id becomes empty and Continue will
            // reject it until another row is tapped.
            override fun afterTextChanged(s: Editable?) {
                updateContinueButton(s?.toString())
                // Any text other than the picked agent's name drops the earlier pick.
                if (s?.toString() != agentName.contact_name) {
                    agentName = RegistrationFormResponse.AgentList("", "", "")
                }
                val context = requireContext()
                val editText = requireView().findViewById<TextInputEditText>(R.id.teAgentName)
                val textInputLayout = requireView().findViewById<TextInputLayout>(R.id.tl_agentname)
                val background = backgroundGradient1
                // Each edit also clears the red text and border left by a failed Continue.
                editText?.setTextColor(ContextCompat.getColor(context, R.color.color_black))

                textInputLayout?.hintTextColor =
                    ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.navy_blue))
                background?.setStroke(4, ContextCompat.getColor(requireContext(), R.color.navy_blue))

                // Every non-empty edit sends its own search request; keystrokes are not batched.
                if (!s.isNullOrEmpty()) {
                    requireView().findViewById<RecyclerView>(R.id.rvAgentList).visibility =
                        View.VISIBLE
                    if (resources.getString(R.string.app_name).equals("C21") || resources.getString(
                            R.string.app_name
                        ).equals("Realty ONE Group") || resources.getString(R.string.app_name)
                            .equals("BHHS Forever Concierge")
                    ) {
                        agentListForRegistrationApi(s.toString())
                    } else {
                        agentListApi(s.toString())
                    }
                } else {
                    // Clearing the field empties the adapter and hides the list rather than
                    // searching.
                    agentList = arrayListOf()
                    arrayAdapter.setAgents(agentList)
                    requireView().findViewById<RecyclerView>(R.id.rvAgentList).visibility =
                        View.GONE
                }
            }
        }
        requireView().findViewById<TextInputEditText>(R.id.teAgentName)
            .addTextChangedListener(textWatcher)

        requireView().findViewById<EditText>(R.id.tvEnterBrandName).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                val franchiseIntent =
                    Intent(requireContext(), FranchiseCategoryListActivity::class.java)
                // The request code 1010 must match the check in onActivityResult.
                startActivityForResult(franchiseIntent, 1010)
            }
        })

    }

    /**
     * The parameter hides the agentName field, so the button only reflects whether any text is
     * present. Whether an agent was actually picked is checked later in onClick.
     */
    fun updateContinueButton(agentName: String?) {
        val btnContinue = requireView().findViewById<TextView>(R.id.btnContinue)
        btnContinue.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.navy_blue))
        if (!agentName.isNullOrEmpty()) {
            btnContinue.alpha = 1f
            btnContinue.isEnabled = true
        } else {
            btnContinue.alpha = 0.7f
            btnContinue.isEnabled = false
        }
    }

    // Searching agents of a brand needs the franchise chosen first
    @SuppressLint("CheckResult")
    private fun agentListForRegistrationApi(agentName: String) {
        // While no franchise is chosen, every keystroke shows this dialog instead of searching.
        if (!TextUtils.isEmpty(brandSlug)) {
            try {
                // Success replaces agentList and pushes it to the adapter. Errors go to
                // ThrowableUiConsumer, and the completion and subscribe callbacks do nothing.
                registrationViewModel.agentListForRegistration(
                    agentName,
                    brandSlug
                ).subscribe(
                    { agentList = it; arrayAdapter.setAgents(agentList) },
                    ThrowableUiConsumer(this),
                    { },
                    Functions.emptyConsumer()
                )
            } catch (e: Exception) {
                // Exceptions thrown while setting up the request are only printed; the list keeps
                // its old rows.
                e.printStackTrace()
            }
        } else {
            activity?.let {
                val message = resources.getString(R.string.err_fanchise)
                val okText = resources.getString(R.string.txt_ok)
                showIconDialogWithCancel(
                    it,
                    "red",
                    "Error",
                    message,
                    okText,
                    DialogDismissPromptListener.DISMISS_DIALOG,
                    "No",
                    DialogDismissPromptListener.NO_OP
                )
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun agentListApi(agentName: String) {
        try {
            agentList = arrayListOf()
            // Unlike the franchise search, errors here go to FragmentErrorConsumer.
            registrationViewModel.agentListByFilter(agentName).subscribe(
                { agentList = it; arrayAdapter.setAgents(agentList) },
                FragmentErrorConsumer(this),
                { },
                Functions.emptyConsumer()
            )
        } catch (e: Exception) {
            (e.printStackTrace())
        }
    }

    /**
     * findViewById is typed nullable so a missing pbAgentName is skipped instead of throwing.
     */
    fun hideAgentProgress() {
        val pb = requireView().findViewById<ProgressBar?>(R.id.pbAgentName)
        if (pb != null && pb.visibility == View.VISIBLE) {
            pb.visibility = View.GONE
        }
    }

    override fun onAgentSelected(listItem: RegistrationFormResponse.AgentList) {
        // setText fires the text watcher while agentName still holds the old pick, so the watcher
        // may reset it. Assigning agentName only afterwards keeps this pick. The watcher also
        // shows the list and starts a new search, which is why the list is hidden again below.
        requireView().findViewById<TextInputEditText>(R.id.teAgentName).setText(listItem.contact_name)
        requireView().findViewById<TextInputEditText>(R.id.teAgentName)
            .setSelection(listItem.contact_name.length)
        agentList = arrayListOf()
        requireView().findViewById<RecyclerView>(R.id.rvAgentList).visibility = View.GONE

        agentName = listItem

        // The id and name are saved under "pref_agent_id" and "pref_agent_name"; the saved name
        // comes from name, while the field shows contact_name.
        val agentId = agentName.id
        val preferences = AppApplication.getSharedPref().edit();
        preferences.putString("pref_agent_id", agentId);
        preferences.apply();

        val agentNameStr = agentName.name
        val agentNameValue = AppApplication.getSharedPref().edit();
        agentNameValue.putString("pref_agent_name", agentNameStr);
        agentNameValue.apply();

        Log.e(
            "Relocato",
            "AgentManuallyFRagment::onItemClick::agentName::${agentName.name}::agentId::${agentName.id}"
        );

    }

    override fun onClick(view: View?) {
        // Only btnContinue and ivScan get this listener, and ivScan has no branch, so its clicks
        // do nothing.
        when (view!!.id) {
            R.id.btnContinue -> {

                var isValidated = true
                val context = requireContext()
                val editText = requireView().findViewById<TextInputEditText>(R.id.teAgentName)
                var errorText: String? = null
                // Passes only with a picked agent and a non-empty field. Because any other text
                // clears the pick, the field must still hold the picked contact_name.
                if (agentName.id.isNotEmpty() && requireView().findViewById<TextInputEditText>(R.id.teAgentName).text?.toString()
                        .isNullOrEmpty().not()
                ) {
                } else {
                    isValidated = false
                    errorText = resources.getString(R.string.empty_agent_name)
                }

                if (!isValidated) {
                    // Marks the field red and focuses it; the next edit turns it back to black and
                    // navy through the watcher.
                    backgroundGradient1.setStroke(
                        4,
                        ContextCompat.getColor(context, R.color.color_logout_red)
                    )
                    editText?.setTextColor(context.getColor(R.color.color_logout_red))
                    editText?.error = errorText
                    editText?.requestFocus()
                } else {
                    // Reset the field text without triggering a new agent search
                    requireView().findViewById<TextInputEditText>(R.id.teAgentName)
                        .removeTextChangedListener(textWatcher)
                    requireView().findViewById<TextInputEditText>(R.id.teAgentName)
                        .setText(agentName.contact_name)
                    requireView().findViewById<TextInputEditText>(R.id.teAgentName)
                        .addTextChangedListener(textWatcher)
                    // Empty when the franchise field is hidden or no brand was chosen.
                    var brandName =
                        requireView().findViewById<EditText>(R.id.tvEnterBrandName).text.toString()
                            .trim()
                    // context is the non-null value from requireContext, so this block always
                    // runs. The host activity gets the report if it takes RegistrationCallbacks;
                    // otherwise the callback from newInstance does, and if neither exists nothing
                    // happens.
                    context?.let {
                        (activity as? RegistrationCallbacks ?: if (isCallbackSet()) switchFragment_ else null)?.onAgentSelected(
                            franchiseName,
                            franchiseSlug, brandName, agentName
                        )
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request 1010 that carries franchise_name is handled; anything else
        // leaves the brand unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 1010 && data != null
            && data.getStringExtra("franchise_name") != null
        ) {
            var result = data.getStringExtra("franchise_name")!!.toString()
            val slug = data.getStringExtra("brand_slug")!!.toString()
            var brandLogo = data.getStringExtra("brand_logo")!!.toString()
            var brandId = data.getIntExtra("brand_id", 0)
            requireView().findViewById<EditText>(R.id.tvEnterBrandName).setText(result)
            // Clearing the field fires the watcher, which empties and hides the list and drops any
            // agent picked under the previous brand.
            requireView().findViewById<TextInputEditText>(R.id.teAgentName).setText("")
            brandSlug = slug
        }
    }
}
