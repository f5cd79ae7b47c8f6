package app.pros.ui

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.base.BaseFragment
import app.dialog.getStringPreference
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.home.CategoryList
import com.melnerex.zalvarix.presentation.category_detail.CategoryDetailActivity
import com.melnerex.zalvarix.presentation.vendor_list.VendorListActivity

/**
 * Fragment that asks whether the user has anything else to tell the pros
 * and then opens the vendor list or the category detail screen.
 */
class SomeMoreDetailsFragment : BaseFragment(), RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    /**
     * The factory stores its inputs here rather than in the arguments bundle, so every instance
     * shares the last values passed to newInstance, and they are not restored from saved state.
     */
    companion object {

        lateinit var selectedCategory: CategoryList
        /**
         * Starts at -1 so that, before newInstance runs, the count never matches 1 and the plural
         * label is shown.
         */
        var vendorCount = -1

        /**
         * Factory method to create a new instance of SomeMoreDetailsFragment
         *
         * @param vendorCount The count of vendors.
         * @param category The category of the service provider.
         * @return A new instance of SomeMoreDetailsFragment.
         */
        @JvmStatic
        fun newInstance(vendorCount: Int, category: CategoryList): SomeMoreDetailsFragment {
            val someMoreDetailsFragment = SomeMoreDetailsFragment()
            // Assigning the companion fields, not instance fields, means a second newInstance call
            // changes what an earlier fragment reads on click.
            this.vendorCount = vendorCount
            this.selectedCategory = category
            val args = Bundle()
            // The bundle stays empty; it only makes arguments non-null.
            someMoreDetailsFragment.arguments = args
            return someMoreDetailsFragment
        }
    }

    /**
     * Lifecycle method called when the fragment is created.
     *
     * @param savedInstanceState Saved instance of the fragment state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
        }
    }

    /**
     * Inflates the layout for this fragment.
     *
     * @param inflater LayoutInflater used to inflate the view.
     * @param container The parent container.
     * @param savedInstanceState Saved instance of the fragment state.
     * @return The inflated view for this fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_some_more_details, container, false)
    }

    /**
     * Lifecycle method called when the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Additional setup for this fragment after the view has been created.
     *
     * @param view The inflated view.
     * @param savedInstanceState Saved instance of the fragment state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set up event listeners and initial state for the UI components
        requireView().findViewById<RadioGroup>(R.id.rgYesNo).setOnCheckedChangeListener(this)
        requireView().findViewById<TextView>(R.id.btnFindPros).setOnClickListener(this)

        // The cast requires the EditText background to be a GradientDrawable; any other drawable
        // throws ClassCastException here. The stroke is later changed on this same object.
        requireView().findViewById<EditText>(R.id.edInfoForPros).background.let { backgroundGradient = it as GradientDrawable }

        // With "yes" checked the button needs typed text; with "no" it is always enabled.
        if (requireView().findViewById<RadioButton>(R.id.rbYes).isChecked) {
            setFindButtonEnabled(requireView().findViewById<EditText>(R.id.edInfoForPros).text.toString().isNotEmpty())
        } else {
            setFindButtonEnabled(true)
        }

        requireView().findViewById<EditText>(R.id.edInfoForPros)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun afterTextChanged(p0: Editable?) {
                    // Text edits only gate the button while "yes" is checked, so typing while "no"
                    // is checked leaves it enabled.
                    if (requireView().findViewById<RadioButton>(R.id.rbYes).isChecked) {
                        setFindButtonEnabled(p0.isNullOrEmpty().not())
                    }
                }
            })

        requireView().findViewById<EditText>(R.id.edInfoForPros).onFocusChangeListener =
            object : View.OnFocusChangeListener {
                override fun onFocusChange(view: View?, isFocus: Boolean) {
                    if (isFocus) {
                        // Zero is a fully transparent color, but it is always replaced before use.
                        var color = 0
                        if (!TextUtils.isEmpty(AppApplication.getSharedPref().getString("primary_color", "")!!
                            )) {
                            try {
                                color = Color.parseColor(AppApplication.getSharedPref().getString("primary_color", ""
                                    )!!)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                // Falls back to the dark grey colour resource.
                                color = ContextCompat.getColor(requireContext(), R.color.color_dark_grey)
                            }
                            // The stroke is 4 pixels wide, not dp, so it looks thinner on dense
                            // screens.
                            getBackgroundGradient().setStroke(
                                4,
                                color)
                        } else {
                            getBackgroundGradient().setStroke(
                                4,
                                ContextCompat.getColor(requireContext(), R.color.colorPrimary)
                            )
                        }
                    } else {
                        getBackgroundGradient().setStroke(
                            4,
                            ContextCompat.getColor(requireContext(), R.color.color_ed_border_grey)
                        )

                    }
                }
            }


        // Tint the button and the radio buttons with the primary color, if one is set
        if (!TextUtils.isEmpty(
                (getStringPreference(
                    "primary_color",
                    ""
                )))) {
            // The same preference is parsed three times; each catch falls back to the resolved dark
            // grey, as on focus.
            requireView().findViewById<TextView>(R.id.btnFindPros)
                .backgroundTintList = ColorStateList.valueOf(try {
                Color.parseColor(getStringPreference(
                    "primary_color",
                    ""
                ))
            } catch (e: Exception) {
                e.printStackTrace()
                ContextCompat.getColor(requireContext(), R.color.color_dark_grey)
            })

            requireView().findViewById<RadioButton>(R.id.rbYes)
                .buttonTintList = ColorStateList.valueOf(try {
                Color.parseColor(getStringPreference(
                    "primary_color",
                    ""
                ))
            } catch (e: Exception) {
                e.printStackTrace()
                ContextCompat.getColor(requireContext(), R.color.color_dark_grey)
            })

            requireView().findViewById<RadioButton>(R.id.rbNo)
                .buttonTintList = ColorStateList.valueOf(try {
                Color.parseColor(getStringPreference(
                    "primary_color",
                    ""
                ))
            } catch (e: Exception) {
                e.printStackTrace()
                ContextCompat.getColor(requireContext(), R.color.color_dark_grey)
            })


        } else {
            requireView().findViewById<TextView>(R.id.btnFindPros)
                .backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimary
                )
            )

            requireView().findViewById<RadioButton>(R.id.rbYes)
                .buttonTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimary
                )
            )

            requireView().findViewById<RadioButton>(R.id.rbNo)
                .buttonTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimary
                )
            )
        }


        // The bold/normal pair matches "yes" as the default choice; onCheckedChanged swaps it when
        // the selection changes.
        requireView().findViewById<RadioButton>(R.id.rbYes).setTypeface(null, Typeface.BOLD)
        requireView().findViewById<RadioButton>(R.id.rbNo).setTypeface(null, Typeface.NORMAL)

        // Set the initial label based on the count of vendors
        val count = vendorCount
        // Shows the question and hides the progress bar; nothing else in this file toggles them
        // back.
        requireView().findViewById<RelativeLayout>(R.id.rlQuestion).visibility = View.VISIBLE
        requireView().findViewById<ProgressBar>(R.id.pbQuestion).visibility = View.GONE
        // Exactly one vendor picks the singular text; 0, -1 and larger counts all get the other
        // string.
        if (count == 1) {
            requireView().findViewById<TextView>(R.id.tvServiceLookFor)
                .text = requireContext().getText(R.string.str_anything_else_to_tell_1)

        } else {
            requireView().findViewById<TextView>(R.id.tvServiceLookFor)
                .text = requireContext().getText(R.string.str_anything_else_to_tell_2)
        }
    }
    /**
     * Only valid after onViewCreated; before that the lateinit field throws.
     */
    fun getBackgroundGradient(): GradientDrawable {
        return backgroundGradient
    }

    private lateinit var backgroundGradient: GradientDrawable
    override fun onCheckedChanged(radioGroup: RadioGroup?, radioButtonId: Int) {

        when (radioButtonId) {
            R.id.rbYes -> {
                requireView().findViewById<EditText>(R.id.edInfoForPros).visibility = View.VISIBLE
                // Inside the rbYes branch the inner check is normally true, so this reduces to
                // "enabled when the text is non-empty".
                setFindButtonEnabled(
                    if (requireView().findViewById<RadioButton>(R.id.rbYes).isChecked) requireView().findViewById<EditText>(
                    R.id.edInfoForPros
                    )!!.text!!.toString().isNotEmpty()
                    else true
                )

                requireView().findViewById<RadioButton>(R.id.rbYes)!!.setTypeface(null, Typeface.BOLD)
                requireView().findViewById<RadioButton>(R.id.rbNo)!!.setTypeface(null, Typeface.NORMAL)
            }
            R.id.rbNo -> {
                // Choosing "no" hides the text box but keeps its text, which gates the button
                // again if "yes" is picked.
                setFindButtonEnabled(true)
                requireView().findViewById<EditText>(R.id.edInfoForPros).visibility = View.GONE
                requireView().findViewById<RadioButton>(R.id.rbNo)!!.setTypeface(null, Typeface.BOLD)
                requireView().findViewById<RadioButton>(R.id.rbYes)!!.setTypeface(null, Typeface.NORMAL)

            }
        }
    }

    /**
     * Function to enable or disable the "Find Pros" button.
     *
     * @param isEnabled True to enable the button, false to disable.
     */
    fun setFindButtonEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            requireView().findViewById<TextView>(R.id.btnFindPros).alpha = 1.0f
            requireView().findViewById<TextView>(R.id.btnFindPros).isEnabled = true
            return
        }
        // Alpha 0.7 only dims the button; isEnabled is what blocks clicks.
        requireView().findViewById<TextView>(R.id.btnFindPros).alpha = 0.7f
        requireView().findViewById<TextView>(R.id.btnFindPros).isEnabled = false
    }

    /**
     * Handle the click event for the "Find Pros" button.
     *
     * @param view The clicked view.
     */
    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.btnFindPros -> {
                // A category with vendors goes to the vendor list; a null or empty list falls
                // through to the category detail screen.
                if ((selectedCategory.vendors != null) && (selectedCategory.vendors !!.size > 0) ) {
                    val intent = Intent(requireContext(), VendorListActivity::class.java)
                    intent.putExtra("category", selectedCategory)
                    // The host activity finishes right after launching, so the request code 5454
                    // result has no caller left to receive it.
                    startActivityForResult(intent, 5454)
                    requireActivity().finish()
                } else {
                    val intent_ = Intent(requireContext(), CategoryDetailActivity::class.java)
                    // Passes the shared companion count, which may be -1 if newInstance never ran.
                    intent_.putExtra("vendor_count", vendorCount)
                    intent_.putExtra("vendor_name_", selectedCategory.name)

                    startActivity(intent_)
                    requireActivity().finish()
                }

            }
        }
    }

}
