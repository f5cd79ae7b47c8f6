/*
 * Supplies ViewPager2 with the three onboarding pages, creating a fresh fragment per position and
 * handing each the same OnSwitchListener passed to the constructor.
 */
package app.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class OnBoardingPagerAdapter(fm: FragmentActivity, switchFragment: OnSwitchListener) : FragmentStateAdapter(fm) {
    private val switchListener: OnSwitchListener = switchFragment
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        // Positions beyond 0..2 fall back to the first page; getItemCount of 3 keeps ViewPager2
        // within that range.
        return when (position) {
            0 -> OnBoardingOneFragment().apply { switchListener = this@OnBoardingPagerAdapter.switchListener }
            1 -> OnBoardingTwoFragment().apply { switchListener = this@OnBoardingPagerAdapter.switchListener }
            2 -> OnBoardingThreeFragment().apply { switchListener = this@OnBoardingPagerAdapter.switchListener }

            else -> OnBoardingOneFragment().apply { switchListener = this@OnBoardingPagerAdapter.switchListener }
        }
    }

}
