package app.base

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Class RecyclerItemClickListener.
 * This class is a RecyclerView Listener for detecting any tap on screen.
 * It will detects that tap and checks coordinates of that tap and decides that on that coordinates there is a view present or not.
 * If view found, then provides interface methods for further implementation.
 */
class RecyclerItemClickListener(
    context: Context,
    recyclerView: RecyclerView,
    listener: OnItemClickListener
) :
    RecyclerView.OnItemTouchListener {
    /**
     * Setting this to null turns off both tap and long-press callbacks.
     */
    var listener: OnItemClickListener? = listener
    var gestureDetector: GestureDetector

    /**
     * Interface OnItemClickListener.
     *
     *
     * It provides two methods via its implementation.
     * These methods can be used for further implementation.
     */
    interface OnItemClickListener {
        /**
         * Will be called when there is simple tap on screen.
         *
         * @param view     The view on which tap detected.
         * @param position Integer value of tapped view.
         */
        fun onItemClick(view: View, position: Int)

        /**
         * Will be called when there is long tap on screen.
         *
         * @param view     The view on which tap detected.
         * @param position Integer value of tapped view.
         */
        fun onItemLongClick(view: View?, position: Int)
    }

    /**
     * This always returns false, so scrolling and child views still receive every event; the
     * detector only watches.
     */
    override fun onInterceptTouchEvent(view: RecyclerView, e: MotionEvent): Boolean {
        // Find the child view that was touched (perform a hit test)
        val childView: View? = view.findChildViewUnder(e.x, e.y)
        // Let the gesture detector decide whether this is a simple tap
        if (childView != null && listener != null && gestureDetector.onTouchEvent(e)) {
            // The position may be RecyclerView.NO_POSITION (-1) while the adapter has pending
            // changes, and it is passed on unchanged.
            listener!!.onItemClick(childView, view.getChildAdapterPosition(childView))
        }
        return false
    }

    /**
     * Never reached, because interception is never claimed.
     */
    override fun onTouchEvent(view: RecyclerView, motionEvent: MotionEvent) {}
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    /**
     * Constructor RecyclerItemClickListener.
     * Initialising listener and gesture detector.
     *
     * @param context      Activity Context.
     * @param recyclerView The RecyclerView on which listener been attached.
     * @param listener     The OnItemClickListener interface instance.
     */

    init {
        // Long press uses the RecyclerView given at construction, so attach this only to that same
        // view.
        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            // Returning true makes onTouchEvent report the tap release. Scrolls and flings return
            // false and trigger no click.
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                return true
            }

            // This fires on the detector's timer while the finger is still down, not on release.
            override fun onLongPress(e: MotionEvent) {
                val childView: View? = recyclerView.findChildViewUnder(e.x, e.y)

                childView?.let { view ->
                    this@RecyclerItemClickListener.listener?.let { itemListener ->
                        itemListener.onItemLongClick(view, recyclerView.getChildAdapterPosition(view))
                    }
                }
            }
        })
    }
}
