/*
 * Supplies the five saving-flow pages of a ViewPager2. Before building each page, it writes the
 * callbacks, the savings-flow response and the checklist id into class-level fields of that page's
 * fragment type, while each arguments Bundle stays empty. A new fragment therefore reads its
 * inputs from shared fields, and those fields hold whatever the most recent createFragment call
 * for that type wrote. The two flags reach only the security and utilities pages.
 */
package app.garvovia.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.registration.ProgressCallbacks
import com.melnerex.zalvarix.model.get_saving_flow.GetSavingsFlowResponse

class GarvoViaPagerAdapter(
    private val fa: FragmentActivity,
    private val switchSavingFragment: ProgressCallbacks,
    private val getSavingsFlowResponse: GetSavingsFlowResponse,
    private val checklist_id: String,
    private val isSecondary: Boolean,
    private val isExtra: Boolean
) : FragmentStateAdapter(fa) {
  /**
   * Fixed at 5 to match positions 0 to 4 in createFragment; raising it without adding a branch
   * makes the extra positions fall into the else branch.
   */
  override fun getItemCount(): Int {
    return 5
  }

  override fun createFragment(position: Int): Fragment {
    return when (position) {
      0 -> {
        // Position 0 is the mortgage page; its fields are set before the fragment is constructed,
        // so the new instance sees them.
        MortgageFragment.sharedMortgageState = switchSavingFragment
        MortgageFragment.savingsFlowResponse = getSavingsFlowResponse
        MortgageFragment.savingsFlowId = checklist_id

        MortgageFragment().also {
          it.arguments = Bundle().apply {

          }
        }
      }
      1 -> {
        HomeInsuranceFragment.sharedAdapter = switchSavingFragment
        HomeInsuranceFragment.savingsFlowResponse = getSavingsFlowResponse
        HomeInsuranceFragment.hostActivity = fa
        // The checklist id is stored under a different field name on each page type, here
        // lastMessage.
        HomeInsuranceFragment.lastMessage = checklist_id


        HomeInsuranceFragment().also {
          it.arguments = Bundle().apply {

          }
        }
      }
      2 -> {
        InternetCableFragment.sharedState = switchSavingFragment
        InternetCableFragment.savingsFlowResponse = getSavingsFlowResponse
        InternetCableFragment.pendingValue = checklist_id


        InternetCableFragment().also {
          it.arguments = Bundle().apply {

          }
        }
      }
      3 -> {
        HomeSecurityFragment.switchFragment_ = switchSavingFragment
        HomeSecurityFragment.getSavingsFlowResponse_ = getSavingsFlowResponse
        HomeSecurityFragment.providerName = checklist_id
        HomeSecurityFragment.activity_ = fa
        // isSecondary and isExtra are renamed per page: isFirstVisit and isDefaultShown here,
        // electricEnabled and gasEnabled for the utilities page.
        HomeSecurityFragment.isFirstVisit = isSecondary
        HomeSecurityFragment.isDefaultShown = isExtra

        HomeSecurityFragment().also {
          it.arguments = Bundle().apply {

          }
        }
      }
      4 -> {
        UtilitiesFragment.repository = switchSavingFragment
        UtilitiesFragment.savingsFlowResponse = getSavingsFlowResponse
        UtilitiesFragment.checklist_id_ = checklist_id
        UtilitiesFragment.electricEnabled = isSecondary
        UtilitiesFragment.gasEnabled = isExtra

        UtilitiesFragment().also {
          it.arguments = Bundle().apply {

          }
        }
      }
      else -> {
        // Returns a MortgageFragment without setting its shared fields, so it relies on values
        // left by an earlier position 0.
        MortgageFragment()
      }
    }
  }


}
