/*
 * Loads the franchise list, sorted by name, from the app database's franchise DAO. It stores the
 * list on the activity held by the ListConsumer, replacing any earlier list.
 */
package app.registration

import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.presentation.registration_activity.FranchiseCategoryListActivity

class FranchiseListLoader(
    private val activityHolder: FranchiseCategoryListActivity.ListConsumer,
) : Runnable {

    override fun run() {
        val dao = AppApplication.getAppDatabase().getFranchiseListDao()
        val franchises = dao.getFranchiseListSortByName()
        activityHolder.activity.franchises = franchises
    }
}
