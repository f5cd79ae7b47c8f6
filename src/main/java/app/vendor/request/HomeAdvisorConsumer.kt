/*
 * Success callback that copies the model's results into a fresh list on the activity. It then
 * posts HomeProVisibilityRunnable to the UI thread, which reads that list, so the list is stored
 * before the post.
 */
package app.vendor.request

import io.reactivex.functions.Consumer
import com.melnerex.zalvarix.model.home_advisor.HomeAdvisorModel
import com.melnerex.zalvarix.presentation.category_detail.CategoryDetailActivity

class HomeAdvisorConsumer<T>(val activity: CategoryDetailActivity) : Consumer<HomeAdvisorModel> {

    override fun accept(homeadvisor: HomeAdvisorModel) {
        activity.homeAdvisorList = ArrayList(homeadvisor.results)
        activity.runOnUiThread(HomeProVisibilityRunnable(this))
    }

}
