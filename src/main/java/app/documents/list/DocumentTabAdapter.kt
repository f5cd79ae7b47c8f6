/*
 * Serves pager pages from two lists filled by the caller: fragments supplies each page and the
 * page count, and tabNames supplies titles. tabNames therefore needs an entry for every fragment
 * index.
 */
package app.documents.list

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class DocumentTabAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    val tabNames: ArrayList<String> = ArrayList()

    val fragments : ArrayList<Fragment> = ArrayList()

    override fun getItem(position: Int): Fragment = this.fragments[position]

    override fun getCount(): Int {
        return this.fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence = this.tabNames[position]
}
