/*
 * After a successful edit, this hides pbDoc and fills the activity's own intent with the updated
 * model, plus the category flags when the category changed. It then returns that intent as the
 * result and closes the activity.
 */
package app.documents

import android.view.View
import com.zalvarix.realtyonegroup.R

class EditResultFinisher(val owner: EditModelConsumer<*>) : Runnable {
    override fun run() {
        owner.owner.findViewById<View>(R.id.pbDoc).visibility = View.GONE
        if (owner.owner.isCategoryChanged) {
            owner.owner.intent.putExtra("is_category_changed", owner.owner.isCategoryChanged)
            owner.owner.intent.putExtra("changed_category", owner.owner.changedCategory)
        }
        owner.owner.intent.putExtra("updated_model", owner.owner.updateDocument)
        // -1 equals Activity.RESULT_OK.
        owner.owner.setResult(-1, owner.owner.intent)
        owner.owner.finish()
    }
}
