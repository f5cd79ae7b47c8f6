/*
 * Shows progress on the shared InternetCableFragment state, then dismisses this fragment's dialog.
 */
package app.garvovia.ui

class FragmentSwitchRunnable(
    val fragment: InternetCableFragment
) : Runnable {

    override fun run() {
        // Throws if sharedState is null.
        InternetCableFragment.sharedState!!.showProgress()
        fragment.dismissProgressDialog()
    }
}
