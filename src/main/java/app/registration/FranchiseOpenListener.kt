/*
 * When the view is clicked, opens the franchise category list as an activity for a result.
 */
package app.registration

import android.content.Intent
import android.view.View
import com.melnerex.zalvarix.presentation.registration_activity.FranchiseCategoryListActivity
import com.melnerex.zalvarix.presentation.registration_activity.RegistrationActivity

internal class FranchiseOpenListener(private val activity: RegistrationActivity) :
    View.OnClickListener {

    override fun onClick(view: View) {
        val intent = Intent(activity, FranchiseCategoryListActivity::class.java)
        // The result comes back to the activity's onActivityResult under request code 1010, so the
        // code there must match this one.
        activity.startActivityForResult(intent, 1010)
    }
}
