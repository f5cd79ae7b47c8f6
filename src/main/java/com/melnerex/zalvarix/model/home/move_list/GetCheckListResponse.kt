/*
 * Checklist entry data held as strings and flags, plus a nested DoInNowModel, an ArrayList of
 * AssociatedItemsModel and a NewImageModel.
 */
package com.melnerex.zalvarix.model.home.move_list

import com.melnerex.zalvarix.model.document.NewImageModel
import java.io.Serializable

/**
 * Only is_completed and ordering are var and can change after construction. Java serialization of
 * this object also writes every nested object, so each must be Serializable.
 */
data class GetCheckListResponse(
        val id: String,
        val name: String,
        val description: String,
        val screen: String,
        val description_short: String,
        val image: String,
        val must_do: String,
        val required_time: String,
        val days_to_move: String,
        val days_to_move_detail: String,
        var is_completed: Boolean,
        val is_custom: Boolean,
        val taskreminder: String,
        val icon_name: String,
        var ordering: String,
        val is_overdue: Boolean,
        val completed_percentage: String,
        val pre_post_move: String,
        val do_it_now: DoInNowModel,
        val associated_items : ArrayList<AssociatedItemsModel>,
        val new_image: NewImageModel
):Serializable
