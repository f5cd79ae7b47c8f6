/*
 * Builds a single-choice screen with four parts: a title naming the selected category, one radio
 * button per entry in the shared tasks list, a final Others option, and a requirements field shown
 * only when Others is picked. Category and tasks come from companion fields that must be set
 * before the view is created. The switcher callback must be registered before Continue is tapped.
 * Checking a button stores its label in selectedOption, and Continue calls switcher.onDone only
 * once that label is non-empty. All tints come from the primary_color preference.
 */
package app.pros.ui

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.base.BaseFragment
import app.registration.CompletionCallback
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.home.CategoryList
import com.melnerex.zalvarix.model.home.CategoryTask

class ServiceTypeFragment : BaseFragment(), CompoundButton.OnCheckedChangeListener {

    /**
     * Background of the requirements field, captured in onViewCreated; the focus listener
     * recolours its stroke in place.
     */
    lateinit var backgroundGradient : GradientDrawable

    /**
     * Label of the last checked button; while it stays empty, Continue only shows a toast.
     */
    var selectedOption = ""

    /**
     * Runs on every check-state change of any option. Only a check updates selectedOption and the
     * requirements field's visibility. A check makes the label bold and an uncheck makes it
     * normal.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if(isChecked){
            if(buttonView != null){
                selectedOption = buttonView.text.toString()
                // Any button whose text equals the Others string reveals the requirements field;
                // every other label hides it.
                if(buttonView.text == requireContext().getText(R.string.txt_others)){
                    requireView().findViewById<EditText>(R.id.edDefineRequirements).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<EditText>(R.id.edDefineRequirements).visibility = View.GONE
                }
            }
            // parseColor throws on an empty or malformed value such as "", and the catch then
            // tints with dark grey.
            val s = AppApplication.getSharedPref().getString("primary_color", "")!!
            var result: Int
            try {
                result = Color.parseColor(s)
            } catch (e: Exception) {
                e.printStackTrace()
                // Falls back to the dark grey colour resource.
                result = ContextCompat.getColor(requireContext(), R.color.color_dark_grey)
            }
            buttonView?.buttonTintList = ColorStateList.valueOf(result)
            buttonView?.setTypeface(null, Typeface.BOLD)
        } else {
            buttonView?.setTypeface(null, Typeface.NORMAL)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflate: View = inflater.inflate(R.layout.fragment_service_type, container, false)
        return inflate
    }

    /**
     * No arguments are read here; every input comes through the companion fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Shared across every instance. The caller sets selectedCategory and tasks and registers
     * switcher before showing the fragment, and the values last until they are replaced.
     */
    companion object {

        /**
         * Reading switcher before switcherCallback has been called throws
         * UninitializedPropertyAccessException.
         */
        lateinit var switcher: CompletionCallback
        fun switcherCallback(switcher: CompletionCallback) {
            Companion.switcher = switcher
        }
        var selectedCategory:CategoryList? = null
        var tasks:ArrayList<CategoryTask> = ArrayList<CategoryTask>()
    }


    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a category name, the title keeps the text from the layout.
        if(selectedCategory != null && !TextUtils.isEmpty(selectedCategory?.name)){
            val str:String = resources.getString(R.string.str_question_category)
            // The str_question_category resource holds a format placeholder, which receives the
            // category name.
            val formattedString = String.format(str, "${selectedCategory?.name}")
            val title:TextView = requireView().findViewById(R.id.tvServiceLookFor)
            title.text = formattedString
        }

        // With an empty tasks list no buttons are added, not even Others, so nothing can be
        // checked and Continue only shows the toast.
        if(tasks.size > 0){
            // Covers every index; for three tasks, i runs 0, 1, 2.
            for(i in 0..tasks.size-1){
                val radioButtonView = RadioButton(requireContext())
                radioButtonView.text = tasks[i].taskName

                val typeface = resources.getFont(R.font.robotoregular)
                radioButtonView.typeface = typeface

                // Same primary_color parse as in onCheckedChanged, repeated per button so
                // unchecked buttons already carry the tint.
                val s = AppApplication.getSharedPref().getString("primary_color", "")!!
                var result: Int
                try {
                    result = Color.parseColor(s)
                } catch (e: Exception) {
                    e.printStackTrace()
                    result = ContextCompat.getColor(requireContext(), R.color.color_dark_grey)
                }
                radioButtonView.buttonTintList = ColorStateList.valueOf(result)
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; the topMargin of 20 is
                // in pixels.
                val params = RadioGroup.LayoutParams(-1, -2)
                params.topMargin = 20
                radioButtonView.layoutParams = params

                radioButtonView.setTextColor(requireContext().getColor(R.color.color_textgrey))
                radioButtonView.tag = i
                // Every option, Others included, reports to this fragment's onCheckedChanged.
                radioButtonView.setOnCheckedChangeListener(this)
                radioButtonView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)
                requireView().findViewById<RadioGroup>(R.id.rgServiceLook).addView(radioButtonView)
            }
            val radioButtonView = RadioButton(requireContext())
            radioButtonView.text = requireContext().getText(R.string.txt_others)

            val s = AppApplication.getSharedPref().getString("primary_color", "")!!
            var result: Int
            try {
                result = Color.parseColor(s)
            } catch (e: Exception) {
                e.printStackTrace()
                result = ContextCompat.getColor(requireContext(), R.color.color_dark_grey)
            }
            radioButtonView.buttonTintList = ColorStateList.valueOf(result)

            val typeface = resources.getFont(R.font.robotoregular)
            radioButtonView.typeface = typeface

            val params = RadioGroup.LayoutParams(-1, -2)
            params.topMargin = 20
            radioButtonView.layoutParams = params

            radioButtonView.setTextColor(requireContext().getColor(R.color.color_textgrey))
            // Others is tagged one past the last task index, e.g. 3 when there are three tasks.
            radioButtonView.tag = tasks.size
            radioButtonView.setOnCheckedChangeListener(this)
            radioButtonView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)
            requireView().findViewById<RadioGroup>(R.id.rgServiceLook).addView(radioButtonView)
        }

        backgroundGradient = requireView().findViewById<EditText>(R.id.edDefineRequirements).background as GradientDrawable

        // Focus draws a 4-pixel stroke in the chosen colour, and losing focus resets it to the
        // grey border colour.
        requireView().findViewById<EditText>(R.id.edDefineRequirements).onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if(hasFocus){
                // Empty colour uses the app primary; a malformed one falls back to dark grey.
                if(!TextUtils.isEmpty(AppApplication.getSharedPref().getString("primary_color", "")!!)){
                    val s = AppApplication.getSharedPref().getString("primary_color", "")!!
                    var result:Int
                    try {
                        result = Color.parseColor(s)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        result = ContextCompat.getColor(requireContext(), R.color.color_dark_grey)
                    }
                    backgroundGradient.setStroke(4, result)
                } else {
                    backgroundGradient.setStroke(4,ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                }
            } else {
                backgroundGradient.setStroke(4,ContextCompat.getColor(requireContext(), R.color.color_ed_border_grey))
            }
        }

        // Continue gets the same choice: the parsed primary colour, dark grey if it fails to
        // parse, or colorPrimary when the preference is empty.
        if(!TextUtils.isEmpty(AppApplication.getSharedPref().getString("primary_color", "")!!)){
            val s = AppApplication.getSharedPref().getString("primary_color", "")!!
            var result:Int
            try {
                result = Color.parseColor(s)
            } catch (e: Exception) {
                e.printStackTrace()
                result = ContextCompat.getColor(requireContext(), R.color.color_dark_grey)
            }
            requireView().findViewById<TextView>(R.id.btnContinue).setBackgroundTintList(ColorStateList.valueOf(result))
        } else {
            requireView().findViewById<TextView>(R.id.btnContinue).setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorPrimary)))
        }

        requireView().findViewById<TextView>(R.id.btnContinue).setOnClickListener(View.OnClickListener {
            // selectedOption is set but never cleared, so once any option has been checked,
            // Continue always calls switcher.onDone.
            if(!TextUtils.isEmpty(selectedOption)){
                switcher.onDone()
            } else {
                Toast.makeText(requireContext(), "Please select any option!!",Toast.LENGTH_SHORT).show()
            }
        })
    }
}
