/*
 * Takes the loaded list of contacted pros and stores it on the activity. It groups the pros by
 * date into the activity's prosByDate map and hands that map to the list adapter.
 */
package app.pros.ui

import android.util.Log
import com.melnerex.zalvarix.model.home.MoveVendorsList
import com.melnerex.zalvarix.presentation.my_pros.ContactedProsActivity
import io.reactivex.functions.Consumer

class ContactedProsSuccessConsumer<T>(val activity: ContactedProsActivity) : Consumer<T> {
    override fun accept(t: T) {
        val contactedPros = t as ArrayList<MoveVendorsList>
        Log.e("ZalvaRix", "on Success")
        this.activity.contactedPros = contactedPros
        // The ShowListRunnable is posted before the grouping below runs.
        this.activity.runOnUiThread(ShowListRunnable(this))
        // Grouping example: pros dated D1, D2, D1 produce {D1: [p0, p2], D2: [p1]}. Entries
        // already in prosByDate are kept, and new pros are appended to their lists.
        for (i in 0 until this.activity.contactedPros!!.size) {
            if (!this.activity.prosByDate!!.containsKey(this.activity.contactedPros!![i].date)) {
                val list = ArrayList<MoveVendorsList>()
                list.add(this.activity.contactedPros!![i])
                // Each pro's date must be non-null, or the !! throws when the pro is added.
                this.activity.prosByDate.put(activity.contactedPros!![i].date!!, list)
            } else {
                var todaysList = ArrayList<MoveVendorsList>()
                // The list from the map is changed in place. The put that follows stores the same
                // list object again.
                todaysList = this.activity.prosByDate!![this.activity.contactedPros!![i].date]!!
                todaysList.add(this.activity.contactedPros!![i])
                this.activity.prosByDate.put(activity.contactedPros!![i].date!!, todaysList)
            }
        }
        Log.e("ZalvaRix", this.activity.prosByDate!!.size.toString())
        // The adapter receives the map itself, not a copy. After this it has three flags set, and
        // each is followed by a full refresh.
        this.activity.contactedProsAdapter!!.hashMap = this.activity.prosByDate
        this.activity.contactedProsAdapter!!.notifyDataSetChanged()
        this.activity.contactedProsAdapter!!.showEmptyState = false
        this.activity.contactedProsAdapter!!.notifyDataSetChanged()
        this.activity.contactedProsAdapter!!.descending= true
        this.activity.contactedProsAdapter!!.notifyDataSetChanged()
    }
}
