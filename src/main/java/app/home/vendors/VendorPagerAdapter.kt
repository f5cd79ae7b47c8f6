/*
 * ViewPager2 adapter with two pages over one shared selection. Page 0 is a ConfirmVendorsFragment
 * and page 1 a ServiceConfirmationFragment, and both receive the same vendor and advisor list
 * objects; page 1 also receives the two extras.
 */
package app.home.vendors

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.pros.ui.ServiceTypeFragment
import app.registration.Refreshable
import com.melnerex.zalvarix.model.home.VendorList
import com.melnerex.zalvarix.model.home_advisor.HomeAdvisorResponse

class VendorPagerAdapter(
    fa: FragmentActivity,
    val switchFragment: Refreshable,
    val vendorList: ArrayList<VendorList>,
    val homeAdvisorList: ArrayList<HomeAdvisorResponse>,
    val onItemClick: ConfirmVendorsFragment.VendorListChangedListener,
    val firstExtra: String?,
    val secondExtra: String?
) : FragmentStateAdapter(fa) {

    override fun getItemCount(): Int {
        return 2
    }

    /**
     * FragmentStateAdapter calls this whenever a page needs a new fragment. Each creation of page
     * 0 runs newInstance again and resets ConfirmVendorsFragment's companion fields to this
     * adapter's values.
     */
    override fun createFragment(i: Int): Fragment {
        if (i == 0) {
            return ConfirmVendorsFragment.newInstance(
                switchFragment,
                vendorList,
                homeAdvisorList,
                onItemClick
            )
        }
        if (i != 1) {
            return ServiceTypeFragment()
        }
        return ServiceConfirmationFragment.newInstance(vendorList, homeAdvisorList, firstExtra, secondExtra)
    }
}
