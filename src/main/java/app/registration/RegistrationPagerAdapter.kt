/*
 * Serves the four registration pages in a fixed order: step one, QR scan, manual agent entry and
 * the final step. Each page is built by its fragment's newInstance from the values held when the
 * pager creates it. Phone, password, franchiseName and agent are vars, so a page created after
 * they change gets the new values.
 */
package app.registration

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.melnerex.zalvarix.model.registrationForm.RegistrationFormResponse

class RegistrationPagerAdapter(
    fa: FragmentActivity,
    private val switchFragment: RegistrationCallbacks,
    var phone: String,
    var password: String,
    var franchiseName: String,
    var agent: RegistrationFormResponse.AgentList,
    private val email: String
) : FragmentStateAdapter(fa) {

    override fun getItemCount(): Int {
        return 4
    }

    override fun createFragment(position: Int): Fragment {
        when (position) {
            0 -> return RegistrationStep1Fragment.newInstance(switchFragment)
            1 -> return QrCodeScanFragment.newInstance(switchFragment, phone, password)
            2 -> return AgentManuallyFragment.newInstance(switchFragment, phone, password)
            3 -> return RegistrationStep3Fragment.newInstance(
                phone,
                password,
                franchiseName,
                agent,
                email
            )
            else -> return RegistrationStep1Fragment()
        }
    }
}
