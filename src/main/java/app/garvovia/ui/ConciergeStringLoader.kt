package app.garvovia.ui

import com.melnerex.zalvarix.common.AppApplication

/**
 * Reads the stored id of the default move from the database
 * into the fragment.
 */
class ConciergeStringLoader(val owner: InternetCableFragment) : Runnable {
    override fun run() {
        val dao = AppApplication.getAppDatabase().moveResponseDao
        // A null id becomes the string "null" through toString.
        owner.customerNote = dao.getId("Default").toString()
    }
}
