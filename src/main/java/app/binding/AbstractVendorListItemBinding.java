/*
 * Abstract ViewDataBinding base for a layout bound to a VendorList. The constructor takes eighteen
 * views and keeps all of them as public final fields under new names. The abstract setVendor is
 * where a subclass records the vendor in mVendor for its bindings.
 */
package app.binding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melnerex.zalvarix.model.home.VendorList;

public abstract class AbstractVendorListItemBinding extends ViewDataBinding {

    public AbstractVendorListItemBinding(Object bindingComponent, View root, int localFieldCount,
                                  TextView archive, ImageView ivLogo, ImageView ivMessage, ImageView ivMessage1, ImageView ivWeb, LinearLayout llMsg, LinearLayout llMsg1, LinearLayout llWeb, LinearLayout lvAddress, RelativeLayout rlContainer, TextView tvAddress, TextView tvName, TextView tvNewProperties1, TextView tvPhone, CheckedTextView tvStatusType, TextView tvStatusType1, TextView tvWeb, TextView watchList) {
        super(bindingComponent, root, localFieldCount);
         // Parameter names do not match field names, so check this mapping before changing the
         // layout. ivMessage is phoneIcon, ivMessage1 is mailIcon, llMsg and llMsg1 are phoneRow
         // and mailRow, and lvAddress is extraRow.
         this.logoImage = ivLogo;
         this.phoneIcon = ivMessage;
         this.mailIcon = ivMessage1;
         this.webIcon = ivWeb;
         this.phoneRow = llMsg;
         this.mailRow = llMsg1;
         this.webRow = llWeb;
         this.extraRow = lvAddress;
         this.containerLayout = rlContainer;
         this.nameText = tvName;
         // Text views are remapped too: tvStatusType1 becomes ratingText, tvNewProperties1 becomes
         // emailText, watchList becomes categoryText and archive becomes ratingValue. The
         // CheckedTextView tvStatusType becomes selectedCheck.
         this.ratingText = tvStatusType1;
         this.addressText = tvAddress;
         this.phoneText = tvPhone;
         this.selectedCheck = tvStatusType;
         this.emailText = tvNewProperties1;
         this.websiteText = tvWeb;
         this.categoryText = watchList;
         this.ratingValue = archive;
    }
    // Views accessible in all derived classes
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final ImageView phoneIcon;
    @NonNull
    public final ImageView mailIcon;
    @NonNull
    public final ImageView webIcon;
    @NonNull
    public final LinearLayout phoneRow;
    @NonNull
    public final LinearLayout mailRow;
    @NonNull
    public final LinearLayout webRow;
    @NonNull
    public final LinearLayout extraRow;
    @NonNull
    public final RelativeLayout containerLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView ratingText;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final CheckedTextView selectedCheck;
    @NonNull
    public final TextView emailText;
    @NonNull
    public final TextView websiteText;
    @NonNull
    public final TextView categoryText;
    @NonNull
    public final TextView ratingValue;

    /**
     * Null until a subclass's setVendor stores a vendor here.
     */
    @Nullable
    public VendorList mVendor;

    /**
     * Bind a vendor to the layout vendor variable
     * @param vendor The vendor to bind to the layout
     */
    public abstract void setVendor(@Nullable VendorList vendor);

}
