/*
 * Supplies two pages to a ViewPager2: EnterMessageFragment at position 0 and UserTypeFragment for
 * any other position. The callback reaches EnterMessageFragment through a static field that is set
 * just before that page is created.
 */
package app.broadcast.reply

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.settings.registration.ResultListener
import app.broadcast.compose.EnterMessageFragment
import app.broadcast.compose.UserTypeFragment

class BroadcastPagerAdapter(
    fragmentManager: FragmentManager, lifecycle: Lifecycle
    , val changeViewPagerCallBack: ResultListener
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount(): Int {
        // With two items, the else branch below serves position 1.
        return 2
    }

    override fun createFragment(position: Int): Fragment {


        return when (position) {
            0 -> {
                val callback = changeViewPagerCallBack
                // This is a shared static field, so the callback of the adapter that most recently
                // created page 0 is the one used.
                EnterMessageFragment.changeViewPagerCallback = callback
                EnterMessageFragment().apply {
                    // Each fragment gets an empty Bundle, so there are no page-specific arguments.
                    arguments = Bundle()
                }
            }
            else -> {
                UserTypeFragment().apply {
                    arguments = Bundle()
                }
            }
        }

    }

}
