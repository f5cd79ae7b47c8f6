package app.garvovia.ui

import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.presentation.saving_flow.GarvoViaTabActivity

/**
 * Reads the id of the "Default" move into the activity; a database query, so run off the main thread.
 */
class LoadActivityDefaultRunnable(private val activity: GarvoViaTabActivity) : Runnable {
    override fun run() {
        // Until this runs, moveId keeps its earlier value; the value is written from a background
        // thread.
        activity.moveId = AppApplication.appDatabase.moveResponseDao().getId("Default").toString()
    }
}
