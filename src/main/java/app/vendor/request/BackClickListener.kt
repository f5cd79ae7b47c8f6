/*
 * Click listener that hands any click on its view to the activity's back-press handling.
 */
package app.vendor.request

import android.view.View
import com.melnerex.zalvarix.presentation.category_detail.RealtorCategoryDetailActivity

class BackClickListener(val activity: RealtorCategoryDetailActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.onBackPressed()
    }
}
