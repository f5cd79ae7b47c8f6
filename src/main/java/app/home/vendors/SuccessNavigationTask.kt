/*
 * Opens the appointment success screen and passes along the selected vendors and home advisors
 * held in ServiceConfirmationFragment's static lists.
 */
package app.home.vendors

import android.content.Intent
import com.melnerex.zalvarix.presentation.appointment.AppointmentSuccessActivity

class SuccessNavigationTask(private val consumer: SuccessConsumer) : Runnable {

    override fun run() {
        val intent = Intent(
            consumer.fragment.requireContext(),
            AppointmentSuccessActivity::class.java
        )
        intent.putExtra("intent_selected_vendors", ServiceConfirmationFragment.selectedVendorList)
        intent.putExtra("intent_home_advisor_list", ServiceConfirmationFragment.homeAdvisorList_)
        // The contacted-pros flag is forwarded only when the hosting activity's own intent carries
        // it as true; a missing activity or intent skips it.
        if (consumer.fragment.activity != null && consumer.fragment.activity!!
                .getIntent() != null && consumer.fragment.activity!!
                .getIntent().getBooleanExtra("is_from_contacted_pros", false)
        ) {
            intent.putExtra("is_from_contacted_pros", true)
        }
        consumer.fragment.startActivity(intent)
    }
}
