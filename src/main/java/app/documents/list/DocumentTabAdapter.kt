package app.documents.list

import androidx.fragment.app.Fragment
import b1.m.b.e0
import b1.m.b.z

/**
 * Tab names and fragments are kept in separate lists that callers must keep the same length.
 */
class DocumentTabAdapter(fm: z) : e0(fm) {

    val tabNames: ArrayList<String> = ArrayList()

    val fragments : ArrayList<Fragment> = ArrayList()

    override fun c(): Int {
        return this.fragments.size
    }

    /**
     * Throws if a position has a fragment but no name.
     */
    override fun d(position: Int): CharSequence = this.tabNames[position]
}
