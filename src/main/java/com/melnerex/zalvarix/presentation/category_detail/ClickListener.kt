/*
 * Handles the two buttons of CategoryDetailActivity, chosen by kind and reading the activity's
 * public fields at click time. Kind 0 shows a progress dialog and submits the stored contact
 * details with the session token. Kind 1 forwards the vendor, advisor list and selections to the
 * disclaimer screen.
 */
package com.melnerex.zalvarix.presentation.category_detail

import android.content.Intent
import android.view.View
import app.base.AppUtils
import app.vendor.request.SubmitRequestErrorConsumer
import app.vendor.request.SubmitRequestConsumer
import io.reactivex.internal.functions.Functions
import com.melnerex.zalvarix.presentation.vendor_list.HomeAdvisorDesclaimerActivity

class ClickListener(
    private val kind: Int,
    private val activity: CategoryDetailActivity
) : View.OnClickListener
{
	override fun onClick(v: View)
	{
		val kind = kind
		when (kind)
		{
			0 ->
			{
				// The session token is passed as the last argument of submitVendorRequest.
				val note = AppUtils.sessionToken
				val container = CategoryDetailActivity.ZERO
				try
				{
					activity.showProgressDialog()
					val vendorName = activity.vendorName

					activity.categoryDetailViewModel.submitVendorRequest(
						activity.firstName, activity.lastName, activity.email, activity.phone, "Required Concierge Assistance", vendorName, note
					)
						.subscribe(SubmitRequestConsumer<Any>(activity), SubmitRequestErrorConsumer<Any>(activity), Functions.EMPTY_ACTION, Functions.emptyConsumer())
				}
				catch (error: Exception)
				{
					error.printStackTrace()
				}
			}

			1 ->
			{
				val intent = Intent(activity, HomeAdvisorDesclaimerActivity::class.java)
				intent.putExtra("vendor_name_", activity.vendorName)
				intent.putExtra("intent_home_advisor_list", activity.homeAdvisorList)
				intent.putExtra("selected_date", activity.selectedDate)
				intent.putExtra("selected_time", activity.selectedTime)
				activity.startActivity(intent)
			}

			else ->
			{
				// Any kind other than 0 or 1 throws at click time.
				throw NullPointerException()
			}
		}
	}
}
