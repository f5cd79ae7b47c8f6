/*
 * Runs after a TaskListConsumer has filled the activity's task list, and first dismisses the
 * progress dialog. A non-empty list is shown in the tasks RecyclerView through a new
 * CategoryTaskAdapter, filtered live by the sub-category field. An empty or null list opens a
 * dialog whose Ok returns selectedName to the caller and finishes the activity.
 */
package app.vendor.request

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.dialog
import app.dialog.showIconDialogWithCancel
import com.jakewharton.rxbinding.widget.RxTextView
import com.zalvarix.realtyonegroup.R
import rx.functions.Action1
import com.melnerex.zalvarix.presentation.category_detail.RequestVendorStep2Activity

class SubCategoryLoader(
    private val owner: RequestVendorStep2Activity.TaskListConsumer<*>
) : Runnable {

    override fun run() {
        owner.activity.dismissProgressDialog()

        val tasks = owner.activity.categoryTaskList
        if (tasks != null && !tasks.isEmpty()) {
            owner.activity.findViewById<RecyclerView>(R.id.rvTasks).visibility = View.VISIBLE
            // The adapter is stored on the activity as well, so the filter callback below and
            // other handlers use this same instance.
            val adapterTasks = CategoryTaskAdapter(owner.activity, tasks)
            owner.activity.categoryTaskListAdapter = adapterTasks
            owner.activity.findViewById<RecyclerView>(R.id.rvTasks).adapter =
                owner.activity.categoryTaskListAdapter

            val edSubCategory = owner.activity.findViewById<EditText>(R.id.edSubCategory)
            // RxBinding emits the field's current text on subscribe and again on every change.
            // Each emission reruns the adapter's filter.
            RxTextView.textChanges(edSubCategory)
                .subscribe(object : Action1<CharSequence> {
                    override fun call(searchTerm: CharSequence) {
                        val adapter = owner.activity.categoryTaskListAdapter
                        // The filter reads the field's text again rather than the emitted term.
                        adapter.CategoryTaskFilter().filter(
                            owner.activity.findViewById<EditText>(R.id.edSubCategory).text.toString()
                        )
                    }
                })
        } else {
            // E.g. category "Plumbing" gives "For Plumbing, there are no sub-categories
            // available."
            val msg = "For " + owner.activity.category + ", there are no sub-categories available."
            showIconDialogWithCancel(
                owner.activity,
                "green",
                "Sub Category",
                msg,
                "Ok",
                View.OnClickListener {
                    // Closes the shared dialog from app.dialog before the views change and the
                    // activity ends.
                    dialog.dismiss()
                    owner.activity.findViewById<TextView>(R.id.tvNoTasks).visibility = View.VISIBLE
                    owner.activity.findViewById<RecyclerView>(R.id.rvTasks).visibility = View.GONE
                    val intent = Intent()
                    // The result goes back to the caller under the key "sub_category", holding
                    // whatever selectedName holds at this point.
                    intent.putExtra("sub_category", owner.activity.selectedName)
                    owner.activity.setResult(Activity.RESULT_OK, intent)
                    owner.activity.finish()
                },
                "No",
                EmptyClickListener
            )
        }
    }

    /**
     * Listener for the "No" button that does nothing beyond what the dialog does itself.
     */
    object EmptyClickListener : View.OnClickListener {
        override fun onClick(v: View?) {}
    }
}
