/*
 * Binds a notification post row: setItem stores the ResultsItem in the inherited mItem and marks
 * it dirty, and executeBindings writes the body's title and text into tvTitle and tvBody.
 * mDirtyFlags uses 0x1 for a new item and 0x2 for the first bind; the other views are only
 * located, not bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalvarix.realtyonegroup.R;
import com.melnerex.zalvarix.model.notification.Body;
import com.melnerex.zalvarix.model.notification.ResultsItem;

public class NotificationPostBinding extends NotificationItemBinding {

    /**
     * Slots 1 and 2 are absent because mapBindings finds those views through binding tags; the
     * constructor clears the tags on tvBody and tvTitle.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final RelativeLayout mboundView0;
    public long mDirtyFlags = -1L;

    static
    {
        VIEW_IDS.put(R.id.tvRecentPast, 3);
        VIEW_IDS.put(R.id.tvFilter, 4);
        VIEW_IDS.put(R.id.viewTitle, 5);
        VIEW_IDS.put(R.id.llHorizontal, 6);
        VIEW_IDS.put(R.id.cvImageProfile, 7);
        VIEW_IDS.put(R.id.ivRealtor, 8);
        VIEW_IDS.put(R.id.rlMain, 9);
        VIEW_IDS.put(R.id.tvUsername, 10);
        VIEW_IDS.put(R.id.tvTime, 11);
        VIEW_IDS.put(R.id.cvImage, 12);
        VIEW_IDS.put(R.id.ivImage, 13);
        VIEW_IDS.put(R.id.cvSmallImage, 14);
        VIEW_IDS.put(R.id.ivSmallImage, 15);
        VIEW_IDS.put(R.id.ivCommentCounts, 16);
        VIEW_IDS.put(R.id.viewLayout, 17);
    }

    public NotificationPostBinding(DataBindingComponent bindingComponent, View view) {

        this(bindingComponent, view, mapBindings(bindingComponent, view, 18, VIEW_IDS));
    }

    private NotificationPostBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The casts must follow the superclass constructor's parameter order; a slot whose view
        // has another type fails with ClassCastException at construction.
        super(bindingComponent, view, 0, (CardView) bindings[12], (CardView) bindings[7], (CardView) bindings[14], (TextView) bindings[16], (ImageView) bindings[13], (ImageView) bindings[8], (ImageView) bindings[15], (LinearLayout) bindings[6], (RelativeLayout) bindings[9], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[11], (TextView) bindings[1], (TextView) bindings[10], (View) bindings[17], (View) bindings[5]);
        mboundView0 = (RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        tvBody.setTag(null);
        tvTitle.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized(this)
        {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void executeBindings()
    {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0x0;
        }
        ResultsItem item = this.mItem;
        String description = null;
        String title = null;
        Body body = null;
        // Mask 0x3 covers both bits, so the first bind and each setItem reread the body; a null
        // item or body leaves both texts null, which empties the views.
        long changedFlags = dirtyFlags & 0x3L;
        if(changedFlags != 0) {
            if (item != null) {
                body = item.getBody();
            }
            if (body != null) {
                description = body.getBody();
                title = body.getTitle();
            }
        }
        // Both views are written together, so neither keeps text from a previously bound item.
        if(changedFlags != 0) {
            TextViewBindingAdapter.setText(tvBody, description);
            TextViewBindingAdapter.setText(tvTitle, title);
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // Nothing is observed, so changes inside the item show only after another setItem call.
        return false;
    }
    @Override
    public void setItem(ResultsItem item)
    {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Fires this binding's property-change callbacks for id 17 before the rebind is scheduled.
        notifyPropertyChanged(17);
        super.requestRebind();
    }
}
