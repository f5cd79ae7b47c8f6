/*
 * Fragment listing the vendors and home advisors a user has picked, where entries can be removed,
 * more can be added by going back, or the choice confirmed. Its state lives in the companion
 * object: newInstance stores both selection lists, the Refreshable and the change listener there,
 * and it must run before the view is built or the lateinit reads fail. The adapter receives those
 * same list objects, and the deselect callbacks remove from them and redraw. updateConfirmButton
 * shows the confirm button while either list still has an entry.
 */
package app.home.vendors

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.registration.Refreshable
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.home.VendorList
import com.melnerex.zalvarix.model.home_advisor.HomeAdvisorResponse

class ConfirmVendorsFragment : BaseFragment(),
    View.OnClickListener,
    SelectedVendorAdapter.VendorListener,
    SelectedVendorAdapter.HomeAdvisorListener {

    /**
     * Receives the remaining vendor list after each vendor removal, so the caller can keep its own
     * state in step; advisor removals are not reported through it.
     */
    interface VendorListChangedListener {
        fun onVendorListChanged(vendorList: ArrayList<VendorList>)
    }

    /**
     * Stateless singleton shared by every instance; it refreshes whichever Refreshable newInstance
     * stored last.
     */
    object ConfirmButtonListener : View.OnClickListener {
        override fun onClick(view: View?) {
            switchFragment_.refresh()
        }
    }

    internal lateinit var selectedVendorRecyclerAdapter: SelectedVendorAdapter

    /**
     * Vendors are checked first, then advisors, and the button is hidden only when both lists are
     * empty. It reads the view, so it must not run before onCreateView returns.
     */
    private fun updateConfirmButton() {
        Log.e("ZalvaRix", "ConfirmVendorsFragment::selectVendorList::" + Companion.selectedVendorList)
        Log.e("ZalvaRix", "ConfirmVendorsFragment::homeAdvisorList::" + Companion.homeAdvisorList_)
        if (Companion.selectedVendorList.isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.btnConfirmVendors).visibility =
                View.VISIBLE
        } else if (Companion.homeAdvisorList_.isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.btnConfirmVendors).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.btnConfirmVendors).visibility = View.GONE
        }
    }

    /**
     * Only the add-vendor link is handled, and it returns to the previous screen instead of
     * opening a new one; a null activity does nothing.
     */
    override fun onClick(view: View?) {
        if (view != null && view.id == R.id.tvAddVendor) {
            val activity: ComponentActivity? = activity
            activity?.onBackPressed()
        }
    }

    override fun onCreate(bundle: android.os.Bundle?) {
        super.onCreate(bundle)
        arguments
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: android.os.Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_confirm_vendors, viewGroup, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, bundle: android.os.Bundle?) {
        super.onViewCreated(view, bundle)
        val context = requireContext()
        ArrayList<Any>()
        var str = "primary_color"
        // Tint with the configured primary colour if one is stored, else with the app default
        if (!TextUtils.isEmpty(
                AppApplication.getSharedPref().getString("primary_color", "")!!
            )
        ) {
            // Color.parseColor accepts forms like "#RRGGBB" and throws IllegalArgumentException
            // for anything else. So a stored but malformed value falls back to dark grey, not to
            // colorPrimary as an empty value does.
            requireView().findViewById<TextView>(R.id.btnConfirmVendors).setBackgroundTintList(
                ColorStateList.valueOf(
                    try {
                        Color.parseColor(
                            AppApplication.getSharedPref().getString(str, "")!!
                        )
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                        ContextCompat.getColor(requireContext(), R.color.color_dark_grey)
                    }
                )
            )
            // The add-vendor link is coloured from the same preference with the same fallback, so
            // both controls share one colour.
            requireView().findViewById<TextView>(R.id.tvAddVendor).setTextColor(
                try {
                    Color.parseColor(
                        AppApplication.getSharedPref().getString(str, "")!!
                    )
                } catch (exception2: Exception) {
                    exception2.printStackTrace()
                    ContextCompat.getColor(requireContext(), R.color.color_dark_grey)
                }
            )
        } else {
            requireView().findViewById<TextView>(R.id.btnConfirmVendors).setBackgroundTintList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorPrimary
                    )
                )
            )
            requireView().findViewById<TextView>(R.id.tvAddVendor).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimary
                )
            )
        }
        requireView().findViewById<TextView>(R.id.btnConfirmVendors)
            .setOnClickListener(ConfirmButtonListener)
        updateConfirmButton()
        requireView().findViewById<TextView>(R.id.tvAddVendor).setOnClickListener(this)
        requireView().findViewById<RecyclerView>(R.id.rvSelectedVendor)
            .setLayoutManager(LinearLayoutManager(requireContext()))
        // This fragment is passed as both the vendor listener and the advisor listener, so both
        // kinds of removal reach the callbacks below.
        selectedVendorRecyclerAdapter = SelectedVendorAdapter(
            requireContext(),
            Companion.selectedVendorList,
            Companion.homeAdvisorList_,
            this,
            true,
            this
        )
        requireView().findViewById<RecyclerView>(R.id.rvSelectedVendor)
            .setAdapter(selectedVendorRecyclerAdapter)
    }

    /**
     * contains and remove rely on VendorList equality, so an item no longer in the list changes
     * nothing but the button state. The listener and the adapter receive the same list object
     * before notifyDataSetChanged redraws every row.
     */
    override fun onVendorDeselected(category: VendorList) {
        if (Companion.selectedVendorList.contains(category)) {
            Companion.selectedVendorList.remove(category)
            onItemTouchListener.onVendorListChanged(Companion.selectedVendorList)
            selectedVendorRecyclerAdapter.selectedVendorList = Companion.selectedVendorList
            selectedVendorRecyclerAdapter.notifyDataSetChanged()
        }
        updateConfirmButton()
    }

    override fun onHomeAdvisorDeselected(category: HomeAdvisorResponse) {
        if (Companion.homeAdvisorList_.contains(category)) {
            Companion.homeAdvisorList_.remove(category)
            selectedVendorRecyclerAdapter.homeAdvisorList = Companion.homeAdvisorList_
            selectedVendorRecyclerAdapter.notifyDataSetChanged()
        }
        updateConfirmButton()
    }

    /**
     * The companion holds one set of values for the whole process, so the latest newInstance call
     * overwrites what earlier instances read.
     */
    companion object {
        lateinit var switchFragment_: Refreshable
        lateinit var selectedVendorList: ArrayList<VendorList>
        lateinit var homeAdvisorList_: ArrayList<HomeAdvisorResponse>
        lateinit var onItemTouchListener: VendorListChangedListener

        /**
         * The lists are stored by reference, not copied, so removals made here also appear in the
         * caller's lists. The empty Bundle carries nothing; all input travels through the
         * companion fields.
         */
        fun newInstance(
            switchFragment: Refreshable,
            list: ArrayList<VendorList>,
            homeAdvisorList: ArrayList<HomeAdvisorResponse>,
            onItemClick: VendorListChangedListener
        ): ConfirmVendorsFragment {
            val fragment = ConfirmVendorsFragment()
            homeAdvisorList_ = homeAdvisorList
            selectedVendorList = list
            switchFragment_ = switchFragment
            onItemTouchListener = onItemClick
            fragment.setArguments(Bundle())
            return fragment
        }
    }
}
