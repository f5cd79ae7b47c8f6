package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Base class for the service card. It holds six views and nine bound variables, which subclasses
 * write into the views.
 */
public abstract class AbstractServiceCardBinding extends ViewDataBinding {

    /**
     * rlTitle and viewBroadcastDetail are accepted but not kept as fields.
     */
    public AbstractServiceCardBinding(Object bindingComponent, View root, int localFieldCount,
                                  CardView card, AppCompatImageView image, AppCompatImageView icon, RelativeLayout rlTitle, AppCompatTextView title, AppCompatTextView body, AppCompatTextView detail, View viewBroadcastDetail) {
        super(bindingComponent, root, localFieldCount);
         this.card = card;
         this.image = image;
         this.icon = icon;
         this.title = title;
         this.body = body;
         this.detail = detail;
    }
    // Views accessible in all derived classes
    @NonNull
    public final CardView card;
    @NonNull
    public final AppCompatImageView image;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final AppCompatTextView body;
    @NonNull
    public final AppCompatTextView detail;

    /**
     * The bound variables follow. Each subclass setter stores one of them and marks its own dirty
     * bit.
     */
    @Nullable
    public String mTitle;
    @Nullable
    public String mImageUrl;
    /**
     * A Boolean rather than a boolean, so unset (null) is a distinct state. Subclasses decide how
     * null maps to visibility.
     */
    @Nullable
    public Boolean mHidden;
    /**
     * The click listeners may be null. Passing null to setOnClickListener removes the current
     * listener.
     */
    @Nullable
    public View.OnClickListener mCardClickListener;
    @Nullable
    public View.OnClickListener mTitleClickListener;
    @Nullable
    public View.OnClickListener mIconClickListener;
    @Nullable
    public View.OnClickListener mDetailClickListener;
    @Nullable
    public String mBodyText;

    /**
     * Bind a title to the layout title variable
     * @param title The title to bind to the layout
     */
    public abstract void setTitle(@Nullable String title);

    /**
     * Bind a subtitle to the layout subtitle variable
     * @param subtitle The subtitle to bind to the layout
     */
    public abstract void setSubtitle(@Nullable String subtitle);

    /**
     * Bind a image url to the layout image url variable
     * @param url The image url to bind to the layout
     */
    public abstract void setImageUrl(@Nullable String url);

    /**
     * Bind a hidden to the layout hidden variable
     * @param hidden The hidden to bind to the layout
     */
    public abstract void setHidden(@Nullable Boolean hidden);

    /**
     * Bind a card clicklistener to the layout card clicklistener variable
     * @param clicklistener The card clicklistener to bind to the layout
     */
    public abstract void setCardClickListener(@Nullable View.OnClickListener clicklistener);

    /**
     * Bind a title clicklistener to the layout title clicklistener variable
     * @param clicklistener The title clicklistener to bind to the layout
     */
    public abstract void setTitleClickListener(@Nullable View.OnClickListener clicklistener);

    /**
     * Bind a icon clicklistener to the layout icon clicklistener variable
     * @param clicklistener The icon clicklistener to bind to the layout
     */
    public abstract void setIconClickListener(@Nullable View.OnClickListener clicklistener);

    /**
     * Bind a detail clicklistener to the layout detail clicklistener variable
     * @param clicklistener The detail clicklistener to bind to the layout
     */
    public abstract void setDetailClickListener(@Nullable View.OnClickListener clicklistener);

    /**
     * Bind a bodyText to the layout bodyText variable
     * @param bodyText The bodyText to bind to the layout
     */
    public abstract void setBodyText(@Nullable String bodyText);

}
