/*
 * Builds and shows a non-cancelable bottom sheet that holds a ViewPager2 with an
 * OnBoardingPagerAdapter, and stores the sheet's view, dialog and pager on the fragment. User
 * swiping is turned off, so pages change only from code.
 */
package app.home.screen

import androidx.viewpager2.widget.ViewPager2
import app.onboarding.OnBoardingPagerAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.presentation.home.new_home_screen.NewHomeFragment

internal class ShowBottomSheetRunnable(
    private val fragment: NewHomeFragment
) : Runnable {

    override fun run() {
        val view = fragment.layoutInflater.inflate(
            R.layout.layout_bottom_sheet,
            null
        )
        fragment.bottomView = view
        fragment.mBottomSheetDialog = BottomSheetDialog(fragment.requireContext())
        // With cancelable set to false, back presses and outside touches do not close the sheet.
        fragment.mBottomSheetDialog.setCancelable(false)

        fragment.viewPager = fragment.bottomView
            .findViewById<ViewPager2>(R.id.myViewPager)

        fragment.bottomView.setOnTouchListener(ConsumeTouchListener)

        // Without an activity the pager gets no adapter, but the sheet is still built and shown.
        fragment.activity?.let {
            val adapter = OnBoardingPagerAdapter(it, fragment)
            fragment.viewPager.adapter = adapter
        }

        fragment.viewPager.isUserInputEnabled = false

        fragment.mBottomSheetDialog.setOnShowListener(BottomSheetStateListener)
        // The content view is set before show so the sheet opens with the inflated layout.
        fragment.mBottomSheetDialog.setContentView(fragment.bottomView)
        fragment.mBottomSheetDialog.show()
    }
}
