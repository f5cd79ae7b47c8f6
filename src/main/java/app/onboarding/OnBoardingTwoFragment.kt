/*
 * Runs the second onboarding page, mirroring the first. It inflates fragment_on_boarding_two and
 * forwards Next and Skip clicks as string codes to the injected OnSwitchListener. It colors the
 * Next background, the title and the Skip text from the stored "primary_color" value, falling back
 * to colorPrimary when that value is empty.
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

class OnBoardingTwoFragment : BaseFragment() {

    /**
     * Set by OnBoardingPagerAdapter right after construction; clicks do nothing while it is null.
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
            // Sends "2", the adapter position of OnBoardingThreeFragment.
            switchListener?.onSwitch("2")
        }
        requireView().findViewById<TextView>(R.id.tvSkip).setOnClickListener {
            // Skip sends "3", one past the last adapter position and equal to the final page's
            // Next code.
            switchListener?.onSwitch("3")
        }


        // Checked for emptiness first, so an unset color uses colorPrimary rather than the parse
        // fallback.
        if (!TextUtils.isEmpty(getStringPreference("primary_color", ""))) {
            // Parsing repeats for each view; "#336699" tints directly, while an unparseable string
            // such as "#12345" throws and yields color_dark_grey for that view only.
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
        // attachToRoot is false because the fragment's container adds the returned view itself.
        return inflater.inflate(R.layout.fragment_on_boarding_two, container, false)
    }

}
