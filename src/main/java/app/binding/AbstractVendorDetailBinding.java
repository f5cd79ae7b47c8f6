/*
 * Abstract ViewDataBinding base for a layout bound to one MoveVendorsList. It exposes six views as
 * final fields and declares setVendor. A subclass implements setVendor by storing the vendor in
 * mVendor, flagging it dirty and requesting a rebind, as ProjectVendorItemBinding does.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melnerex.zalvarix.model.home.MoveVendorsList;

public abstract class AbstractVendorDetailBinding extends ViewDataBinding {

    public AbstractVendorDetailBinding(Object bindingComponent, View root, int localFieldCount,
                                  ImageView ivCall, ImageView ivEmail, ImageView ivWebsite, RelativeLayout llEmail, RelativeLayout llWebsite, RelativeLayout rvTitle, TextView tvEmail, TextView vendorName, TextView tvWebsite) {
        super(bindingComponent, root, localFieldCount);
         // Parameters are renamed on the way in: ivCall becomes callIcon, and llEmail, llWebsite,
         // tvEmail and tvWebsite become the email and website fields.
         this.callIcon = ivCall;
         this.emailLayout = llEmail;
         this.websiteLayout = llWebsite;
         this.emailText = tvEmail;
         this.vendorName = vendorName;
         this.websiteText = tvWebsite;
    }
    // Views accessible in all derived classes
    @NonNull
    public final ImageView callIcon;
    @NonNull
    public final RelativeLayout emailLayout;
    @NonNull
    public final RelativeLayout websiteLayout;
    @NonNull
    public final TextView emailText;
    @NonNull
    public final TextView vendorName;
    @NonNull
    public final TextView websiteText;

    /**
     * Stays null until setVendor runs. A null vendor makes ProjectVendorItemBinding write null
     * text rather than fail.
     */
    @Nullable
    public MoveVendorsList mVendor;

    /**
     * Bind a vendor to the layout vendor variable
     * @param vendor The vendor to bind to the layout
     */
    public abstract void setVendor(@Nullable MoveVendorsList vendor);

}
