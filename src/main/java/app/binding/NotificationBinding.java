/*
 * Binds a notification row: setItem stores a ResultsItem and marks it dirty, and executeBindings
 * copies the body's title and text and the creator's full name into three TextViews. mDirtyFlags
 * uses bit 0x1 for a new item and 0x2 for the first bind.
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
import com.melnerex.zalvarix.model.notification.CreatedBy;
import com.melnerex.zalvarix.model.notification.ResultsItem;

public class NotificationBinding extends NotificationBaseBinding {

    /**
     * Slots 1 to 3 are left out because mapBindings finds the name, title and body views by their
     * binding tags; the constructor clears those tags afterwards.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final RelativeLayout mboundView0;
    public long mDirtyFlags = -1L;

    static
    {
        VIEW_IDS.put(R.id.llHorizontal, 4);
        VIEW_IDS.put(R.id.ivRealtor, 5);
        VIEW_IDS.put(R.id.rlMain, 6);
        VIEW_IDS.put(R.id.tvTime, 7);
        VIEW_IDS.put(R.id.cvImage, 8);
        VIEW_IDS.put(R.id.ivImage, 9);
        VIEW_IDS.put(R.id.ivType, 10);
        VIEW_IDS.put(R.id.cvSmallImage, 11);
        VIEW_IDS.put(R.id.ivSmallImage, 12);
    }
    public NotificationBinding(DataBindingComponent bindingComponent, View view)
    {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 13, VIEW_IDS));
    }

    private NotificationBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Argument order must match the base constructor: slot 3 becomes bodyText, slot 2
        // titleText and slot 1 nameText.
        super(bindingComponent, view, 0, (CardView) bindings[8], (CardView) bindings[11], (ImageView) bindings[9], (ImageView) bindings[5], (ImageView) bindings[12], (ImageView) bindings[10], (LinearLayout) bindings[4], (RelativeLayout) bindings[6], (TextView) bindings[3], (TextView) bindings[7], (TextView) bindings[2], (TextView) bindings[1]);
        mboundView0 = (RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        bodyText.setTag(null);
        titleText.setTag(null);
        nameText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized(this)
        {
            // Bit 0x2 marks the first bind, so the first executeBindings writes the texts even
            // when no item has been set, leaving them empty.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this)
        {
            if(mDirtyFlags != 0L) {
                return true;
            }
            else{
                return false;}
        }
    }
    @Override
    public void executeBindings()
    {
        long dirtyFlags;
        synchronized(this)
        {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0x0L;
        }
        ResultsItem item = this.item;
        String title = null;
        String body = null;
        String name = null;
        Body itemBody = null;
        CreatedBy createdBy = null;
        // Either bit triggers a full reread; each value starts null, so a null item, body or
        // creator leaves the matching text null instead of throwing. For example an item whose
        // getBody() returns null but whose creator is set shows only the name.
        long changedFlags = dirtyFlags & 0x3L;
        if(changedFlags != 0L)
        {
            if(item != null)
            {
                itemBody = item.getBody();
                createdBy = item.getCreatedBy();
            }
            if(itemBody != null)
            {
                title = itemBody.getTitle();
                body = itemBody.getBody();
            }
            if(createdBy != null)
                name = createdBy.getFullName();
        }
        // All three texts are written together, so a binding given a new item keeps no text from
        // the previous one.
        if(changedFlags != 0x0L)
        {
            TextViewBindingAdapter.setText(bodyText, body);
            TextViewBindingAdapter.setText(titleText, title);
            TextViewBindingAdapter.setText(nameText, name);
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // With a local field count of 0 nothing is observed, so later changes inside the item show
        // only after another setItem.
        return false;
    }
    @Override
    public void setItem(ResultsItem item)
    {
        this.item = item;
        synchronized(this)
        {
            mDirtyFlags |= 0x1L;
        }
        // Fires this binding's property-change callbacks for id 16 before the rebind is scheduled.
        notifyPropertyChanged(16);
        requestRebind();
    }
}
