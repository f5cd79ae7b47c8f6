/*
 * Runs the first onboarding page. It inflates fragment_on_boarding_one and forwards Next and Skip
 * clicks as fixed string codes to the injected OnSwitchListener. It also colors the Next
 * background, the title and the Skip text from the stored "primary_color" value. Views are fetched
 * with requireView(), so this work must stay in onViewCreated or later.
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
import app.dialog.getStringPreference
import com.zalvarix.realtyonegroup.R

class OnBoardingOneFragment : BaseFragment() {

    /**
     * Assigned by OnBoardingPagerAdapter after construction; while it is null, the safe calls make
     * clicks do nothing.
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
            // Sends "1", the adapter position of OnBoardingTwoFragment.
            switchListener?.onSwitch("1")
        }
        requireView().findViewById<TextView>(R.id.tvSkip).setOnClickListener {
            // Sends "3", one past the adapter's last position 2, the same code the third page's
            // Next sends.
            switchListener?.onSwitch("3")
        }

        if (!TextUtils.isEmpty(getStringPreference("primary_color", ""))) {
            // Each view parses the string on its own; "#336699" is applied as is, while a rejected
            // value such as "#12345" throws and that view falls back to color_dark_grey, not
            // colorPrimary.
            requireView().findViewById<TextView>(R.id.tvNext).backgroundTintList = ColorStateList.valueOf( try {
                Color.parseColor(getStringPreference("primary_color", ""))
            } catch (e: Exception) {
                e.printStackTrace()
                ContextCompat.getColor(requireContext(), R.color.color_dark_grey)
            }
            )

            requireView().findViewById<TextView>(R.id.tvTitle).setTextColor( try {
                Color.parseColor(getStringPreference("primary_color", ""))
            } catch (e: Exception) {
                e.printStackTrace()
                ContextCompat.getColor(requireContext(), R.color.color_dark_grey)
            }
            )

            requireView().findViewById<TextView>(R.id.tvSkip).setTextColor( try {
                Color.parseColor(getStringPreference("primary_color", ""))
            } catch (e: Exception) {
                e.printStackTrace()
                ContextCompat.getColor(requireContext(), R.color.color_dark_grey)
            }
            )
        } else {
            // An empty stored value gives all three views colorPrimary.
            requireView().findViewById<TextView>(R.id.tvNext).backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            requireView().findViewById<TextView>(R.id.tvTitle).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            requireView().findViewById<TextView>(R.id.tvSkip).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_on_boarding_one, container, false)
    }

}
