package app.garvovia.ui

import com.melnerex.zalvarix.common.AppApplication

/**
 * Reads the id of the "Default" move, which the utilities requests carry as their move; a
 * database query, so run off the main thread.
 */
class LoadDefaultKeyRunnable(private val fragment: UtilitiesFragment) : Runnable {
    override fun run() {
        // cityName receives the move id here, not a city; the utilities requests read it as their
        // move.
        fragment.cityName = AppApplication.appDatabase.moveResponseDao().getId("Default").toString()
    }
}
