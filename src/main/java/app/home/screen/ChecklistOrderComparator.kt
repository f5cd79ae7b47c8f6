/*
 * Sorts checklist responses ascending by their ordering value, compared as integers.
 */
package app.home.screen

import com.melnerex.zalvarix.model.home.move_list.GetCheckListResponse

object ChecklistOrderComparator : Comparator<GetCheckListResponse>{
    override fun compare(o1: GetCheckListResponse, o2: GetCheckListResponse) = Integer.valueOf(o1.ordering).compareTo(Integer.valueOf(o2.ordering))
}
