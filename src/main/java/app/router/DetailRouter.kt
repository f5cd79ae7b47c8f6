package app.router

/**
 * Implemented by the post and comment screens so their adapters can hand back the id of the
 * comment or reply whose delete icon was tapped.
 */
interface DetailRouter {
    /**
     * Takes the id as a String, whichever kind of item was tapped.
     */
    fun deleteReply(id: String)
}
