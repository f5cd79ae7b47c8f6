/*
 * Serializable value holding an associated item's id, name, description and image strings.
 */
package com.melnerex.zalvarix.model.home.move_list

import java.io.Serializable

data class AssociatedItemsModel (

        val id : String,
        val name : String,
        val description : String,
        val image : String


) : Serializable
