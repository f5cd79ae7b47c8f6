/*
 * Gives the comment list an item click listener whose tap and long-press callbacks both do
 * nothing.
 */
package com.melnerex.zalvarix.presentation.broadcast.broadcast_activity

import android.view.View

import app.base.RecyclerItemClickListener

internal class CommentItemClickListener : RecyclerItemClickListener.OnItemClickListener {
    override fun onItemClick(view: View, position: Int) {}
    override fun onItemLongClick(view: View?, position: Int) {}
}
