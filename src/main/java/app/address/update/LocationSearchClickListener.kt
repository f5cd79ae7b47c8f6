/*
 * Submits the selected place as the new move address when the search button is clicked. With a
 * non-empty name, it shows the progress bar and passes two callbacks to the view model's
 * updateAddress. Both callbacks switch to the UI thread and hide the progress bar. On success the
 * home screen starts as a fresh task and this screen finishes; on failure the error message is
 * shown in a dialog. With no selection or an empty name, it resets the status and shows an error
 * dialog instead.
 */
package app.address.update

import android.content.Intent
import android.util.Log
import android.view.View
import app.binding.LocationFormBaseBinding
import app.dialog.showOkDialog
import com.melnerex.zalvarix.presentation.home.home_activity.HomeActivity
import com.melnerex.zalvarix.presentation.update_address.UpdateLocationActivity

class LocationSearchClickListener(
    private val binding: LocationFormBaseBinding,
    private val activity: UpdateLocationActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        Log.e("ZalvaRix", activity.selectedPlace?.name.toString())
        if (!activity.selectedPlace?.name.isNullOrEmpty()) {
            binding.progressBar.visibility = View.VISIBLE
            activity.viewModel.updateAddress(
                null,activity.selectedPlace!!.name,{
                    activity.runOnUiThread {
                        binding.progressBar.visibility = View.GONE
                        val intent =
                            Intent(activity, HomeActivity::class.java)
                        intent.flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        activity.startActivity(intent)
                        activity.finish()
                    }
                },{throwable ->
                    activity.runOnUiThread {
                        binding.progressBar.visibility = View.GONE
                        showOkDialog(
                            activity,
                            "Error",
                            throwable.message ?: throwable.localizedMessage ?: "Something went wrong!"
                        )
                    }
                })
        } else {
            activity.viewModel.statusLiveData.value = ""
            binding.progressBar.visibility = View.GONE
            showOkDialog(
                activity,
                "Error",
                "Location cannot be empty"
            )
        }
    }
}
