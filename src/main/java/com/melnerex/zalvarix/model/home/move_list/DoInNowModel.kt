/*
 * Serializable value holding a url, a new_url and a heading.
 */
package com.melnerex.zalvarix.model.home.move_list

import java.io.Serializable

data class DoInNowModel(

        val url : String,
        val heading : String,
        val new_url : String

):Serializable
