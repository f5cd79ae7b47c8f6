/*
 * Runs the last onboarding page. It inflates fragment_on_boarding_three and has one Next button
 * that forwards "3" to the injected OnSwitchListener. It colors the Next background and the title
 * from the "primary_color" value in AppApplication.sharedPref. Unlike the first two pages it wires
 * no Skip button, and it reads the preference directly rather than through getStringPreference.
 */
package app.onboarding

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.base.BaseFragment
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication

class OnBoardingThreeFragment : BaseFragment() {

    /**
     * Injected by OnBoardingPagerAdapter; a null listener makes the Next click a no-op.
     */
    var switchListener: OnSwitchListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.tvNext).setOnClickListener {
            // Same "3" the Skip buttons on the earlier pages send, so finishing and skipping reach
            // the listener alike.
            switchListener?.onSwitch("3")
        }

        // The value is read again for each view; an empty string selects colorPrimary below.
        if (!TextUtils.isEmpty(AppApplication.sharedPref.getString("primary_color", "")!!)) {
            requireView().findViewById<TextView>(R.id.tvNext).backgroundTintList = ColorStateList.valueOf(
                try {
                    // A string Color.parseColor rejects, such as "bluish", throws and the view
                    // gets color_dark_grey.
                    Color.parseColor(AppApplication.sharedPref.getString("primary_color", "")!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ContextCompat.getColor(requireContext(), R.color.color_dark_grey)
                }
            )

            requireView().findViewById<TextView>(R.id.tvTitle).setTextColor(
                try {
                    Color.parseColor(AppApplication.sharedPref.getString("primary_color", "")!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ContextCompat.getColor(requireContext(), R.color.color_dark_grey)
                }
            )
        } else {
            requireView().findViewById<TextView>(R.id.tvNext).backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            requireView().findViewById<TextView>(R.id.tvTitle).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_on_boarding_three, container, false)
    }

}
