/*
 * Main-thread error step that dismisses the activity's progress dialog, then shows the given error
 * through RealtorCategoryDetailActivity.showError.
 */
package app.vendor.request

import com.melnerex.zalvarix.presentation.category_detail.RealtorCategoryDetailActivity

class ErrorHandlerRunnable(val consumer: RealtorErrorConsumer<*>, val error: Throwable) : Runnable {

    override fun run() {
        consumer.activity.dismissProgressDialog()
        RealtorCategoryDetailActivity.showError(consumer.activity, error)
    }
}
