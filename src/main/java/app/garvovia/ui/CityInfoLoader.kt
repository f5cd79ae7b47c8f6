/*
 * Reads the default move's origin and destination city JSON, parses both onto the activity, and
 * starts a utilities fetch for the two zip codes. The destination zip and city name go to the
 * response consumer, which matches them against the results. Errors go to the activity's error
 * consumer.
 */
package app.garvovia.ui

import app.network.ServiceLocator
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.saving_flow.utilities.CityModel
import com.melnerex.zalvarix.presentation.saving_flow.StartSavingActivity
import io.reactivex.internal.functions.Functions

/**
 * Reads origin/destination city info from the database,
 * then triggers the utilities provider search.
 */
class CityInfoLoader(val activity: StartSavingActivity) : Runnable {
    override fun run() {
        val dao = AppApplication.getAppDatabase().moveResponseDao
        val origin = dao.getSource("Default")
        val destination = dao.getDestination("Default")

        activity.originCity = ServiceLocator.jsonMapper.fromJson(origin,
            CityModel::class.java)
        activity.destinationCity = ServiceLocator.jsonMapper.fromJson(destination,
            CityModel::class.java)

        // The origin zip is stored in moveAddress and the destination zip in moveDate; a missing
        // city or zip leaves that field's earlier value.
        if (activity.originCity != null && activity.originCity!!.zip_code != null) {
            activity.moveAddress = activity.originCity!!.zip_code!!
        }
        if (activity.destinationCity != null && activity.destinationCity!!.zip_code != null) {
            activity.moveDate = activity.destinationCity!!.zip_code!!
        }

        // These are the values passed to fetchUtilities, origin zip first.
        val state = activity.moveAddress
        val city = activity.moveDate
        // These fall back to an empty name if either JSON parsed to null.
        val parseZip = activity.originCity?.city_name ?: ""
        val checkEnergy = activity.destinationCity?.city_name ?: ""

        try {
            activity.savingViewModel.fetchUtilities(state, city).subscribe(
                UtilitiesResponseConsumer(activity, city, checkEnergy),
                StartSavingErrorConsumer(activity),
                NoOpActionOnActivity(activity), Functions.emptyConsumer()
            )
        } catch (e2: Exception) {
            // A failed subscribe posts a no-op to the UI thread and prints the trace.
            activity.runOnUiThread(NoOpRunnable2)
            e2.printStackTrace()
        }
    }
}
