/*
 * Binds a service card. Each setter that keeps a value stores it in an AbstractServiceCardBinding
 * field, raises its own bit in mDirtyFlags and requests a rebind. executeBindings snapshots the
 * flags and, for each bit set, updates only the matching view: the card's listener and visibility,
 * the image loaded with Glide, the title text and listener, the icon and detail listeners, and the
 * body text. Bit 0x400 is the initial pass and is part of every mask, so the first pass writes
 * everything.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.model.GlideUrl;
import com.zalvarix.realtyonegroup.R;
import app.dialog.UserAgentUrlKt;

public class ServiceCardBinding extends AbstractServiceCardBinding {

    // View ids of this layout mapped to their binding indexes
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;
    // Root View of this layout
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        // Only slots 7 and 8 are mapped by id. lookupMax 9 sizes the array for the root at slot 0
        // and the bound views at slots 1 to 6.
        sViewsWithIds.put(R.id.rlTitle, 7);
        sViewsWithIds.put(R.id.view_broadcast_detail1, 8);
    }

    /**
     * Constructor
     */
    public ServiceCardBinding(DataBindingComponent bindingComponent, View rootView) {
         this(bindingComponent, rootView, 9, sViewsWithIds);
    }
    private ServiceCardBinding(DataBindingComponent bindingComponent, View rootView, int lookupMax, SparseIntArray viewsWithIds) {
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, lookupMax, viewsWithIds), viewsWithIds);
    }
    private ServiceCardBinding(DataBindingComponent bindingComponent, View rootView, Object[] views, SparseIntArray viewsWithIds) {
        // Slot order differs from argument order: slot 3 is the card, 4 the image, 6 the icon, 5
        // the title, 2 the body and 1 the detail view.
        super(bindingComponent, rootView, /* pKey */0,
            (CardView) views[3],
            (AppCompatImageView) views[4],
            (AppCompatImageView) views[6],
            (RelativeLayout) views[7],
            (AppCompatTextView) views[5],
            (AppCompatTextView) views[2],
            (AppCompatTextView) views[1],
            (View) views[8]);
        // Assign the fields
        card.setTag(null);
        image.setTag(null);
        icon.setTag(null);
        rootLayout = (ConstraintLayout) views[0];
        rootLayout.setTag(null);
        title.setTag(null);
        body.setTag(null);
        detail.setTag(null);
        // Attach the data binding object to the view
        rootView.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 0x400 sits above every setter bit and is included in each mask in executeBindings.
            // The first pass therefore applies all current values, including nulls.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long localFieldDirtyFlags;
        synchronized (this) {
            // The snapshot and reset happen under the same lock the setters use, so a bit raised
            // after this point survives for the next pass.
            localFieldDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bind model fields to views
        
        android.view.View.OnClickListener listenerDetailClickListenerOnDetailClickAndroidViewViewOnClickListener1 = mDetailClickListener;
        android.view.View.OnClickListener listenerCardClickListenerOnCardClickAndroidViewViewOnClickListener = mCardClickListener;
        android.view.View.OnClickListener listenerTitleClickListenerOnTitleClickAndroidViewViewOnClickListener3 = mTitleClickListener;
        
        java.lang.String title = mTitle;
        
        android.view.View.OnClickListener listenerIconClickListenerOnIconClickAndroidViewViewOnClickListener5 = mIconClickListener;
        java.lang.String imageUrl = mImageUrl;
        
        java.lang.Boolean hidden = mHidden;
        java.lang.String bodyText = mBodyText;
        int cardVisibility = 0;
        // Mask 0x500 is the hidden bit 0x100 plus the initial bit. A null hidden counts as false.
        // So setHidden(null) or setHidden(false) gives 8 (View.GONE), and setHidden(true) gives 0
        // (View.VISIBLE).
        if ((localFieldDirtyFlags & 0x500L) != 0) {
            boolean hiddenBoolean = false;
            if (hidden == null) {
                hiddenBoolean = false;
            }
            else {
                hiddenBoolean = hidden;
            }
            if ((localFieldDirtyFlags & 0x500L) != 0) {
                if (hiddenBoolean) {
                    localFieldDirtyFlags |= 0x1000L;
                }
                else {
                    localFieldDirtyFlags |= 0x800L;
                }
            }
            
            // The card is shown only while the flag is true
            if (!hiddenBoolean) {
                cardVisibility = 8;
            }
            else {
                cardVisibility = 0;
            }
        }
        
        // Bit 0x4 comes from setCardClickListener. The stored listener, null included, is passed
        // to the card as is.
        if ((localFieldDirtyFlags & 0x404L) != 0) {
            this.card.setOnClickListener(listenerCardClickListenerOnCardClickAndroidViewViewOnClickListener);
        }
        
        if ((localFieldDirtyFlags & 0x500L) != 0) {
            this.card.setVisibility(cardVisibility);
        }
        
        // Bit 0x80 comes from setImageUrl. A null URL skips the load and leaves whatever the image
        // view already shows. Otherwise Glide loads a GlideUrl built by
        // UserAgentUrlKt.buildUserAgentUrl and shows the light grey colour while loading and on
        // error.
        if ((localFieldDirtyFlags & 0x480L) != 0) {
            ImageView imageView = this.image;
            if (imageUrl != null) {
                // Load the image url into the image view with a light grey color resource
                RequestManager glide = Glide.with(imageView.getContext());
                GlideUrl model = UserAgentUrlKt.buildUserAgentUrl(imageUrl);
                RequestBuilder<Drawable> request = glide.asDrawable();
                request = request.load(model);
                request.placeholder(R.color.color_lightgrey).error(R.color.color_lightgrey).into(imageView);
            }
        }
        
        // Bit 0x20 comes from setIconClickListener.
        if ((localFieldDirtyFlags & 0x420L) != 0) {
            this.icon.setOnClickListener(listenerIconClickListenerOnIconClickAndroidViewViewOnClickListener5);
        }
        
        if ((localFieldDirtyFlags & 0x408L) != 0) {
            this.title.setOnClickListener(listenerTitleClickListenerOnTitleClickAndroidViewViewOnClickListener3);
        }
        
        // Title text uses bit 0x10, while the title listener above uses 0x8, so changing one does
        // not rewrite the other.
        if ((localFieldDirtyFlags & 0x410L) != 0) {
            // Write string field values to view using binding method
            TextViewBindingAdapter.setText(this.title, title);
        }
        
        // No setter in this class raises bit 0x1, so this runs on the initial pass, where it sets
        // the body's listener to null.
        if ((localFieldDirtyFlags & 0x401L) != 0) {
            this.body.setOnClickListener(null);
        }
        
        if ((localFieldDirtyFlags & 0x600L) != 0) {
            // Write string field values to view using binding method
            TextViewBindingAdapter.setText(this.body, bodyText);
        }
        
        if ((localFieldDirtyFlags & 0x402L) != 0) {
            this.detail.setOnClickListener(listenerDetailClickListenerOnDetailClickAndroidViewViewOnClickListener1);
        }
        
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int setterId, Object field, int fieldId) {
        return false;
    }

    @Override
    public void setTitle(@Nullable String _title) {
        super.mTitle = _title;
        synchronized (this) {
            // Every setter follows the same pattern: store the value in the base field, raise its
            // own bit under the lock, notify property observers with its own id and request a
            // rebind. The mask in executeBindings for that bit decides which view changes.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String _subtitle) {
    }

    @Override
    public void setImageUrl(@Nullable String _imageUrl) {
        super.mImageUrl = _imageUrl;
        synchronized (this) {
            // Bit 0x80 feeds mask 0x480, which drives the Glide image load.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setHidden(@Nullable Boolean _hidden) {
        super.mHidden = _hidden;
        synchronized (this) {
            // Bit 0x100 feeds mask 0x500, which drives the card's visibility.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setCardClickListener(@Nullable android.view.View.OnClickListener _cardClickListener) {
        super.mCardClickListener = _cardClickListener;
        synchronized (this) {
            // Bit 0x4 feeds mask 0x404, which sets the card's click listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setTitleClickListener(@Nullable android.view.View.OnClickListener _titleClickListener) {
        super.mTitleClickListener = _titleClickListener;
        synchronized (this) {
            // Bit 0x8 feeds mask 0x408, which sets the title's click listener but not its text.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setIconClickListener(@Nullable android.view.View.OnClickListener _iconClickListener) {
        super.mIconClickListener = _iconClickListener;
        synchronized (this) {
            // Bit 0x20 feeds mask 0x420, which sets the icon's click listener.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setDetailClickListener(@Nullable android.view.View.OnClickListener _detailClickListener) {
        super.mDetailClickListener = _detailClickListener;
        synchronized (this) {
            // The detail listener uses bit 0x2, which matches mask 0x402 in executeBindings().
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setBodyText(@Nullable String _bodyText) {
        super.mBodyText = _bodyText;
        synchronized (this) {
            // The body text uses bit 0x200, which matches mask 0x600 in executeBindings().
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
}
