/*
 * Receives seventeen views from a subclass and stores them as final fields matched by parameter,
 * so a subclass must pass each view in this constructor's parameter order.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the vendor row views under neutral names, and the ones the vendor list adapter reaches
 * under their layout ids too. The two separator views, the details layout and the second
 * preferred icon are accepted but not stored.
 */
public abstract class VendorBaseBinding extends ViewDataBinding {

    public final TextView brokerageText;
    /**
     * thirdIcon and tvAdd both hold the view with id tvAdd, which is an ImageView.
     */
    public final ImageView thirdIcon;
    public final TextView locationText;
    public final TextView nameText;
    public final RelativeLayout listLayout;
    public final TextView phoneText;
    public final TextView shortNameText;
    public final ImageView firstIcon;
    public final RelativeLayout homeAdvisorLayout;
    public final ImageView secondIcon;
    public final TextView websiteText;
    public final TextView preferredText;
    public final RelativeLayout headerLayout;
    public final RelativeLayout rlHomeAdvisorList;
    public final ImageView ivBrokerageIcon;
    public final ImageView ivPReferred;
    public final ImageView tvAdd;
    public final TextView tvBrokeragePreferred;
    public final TextView tvVendorName;
    public final TextView tvVendorShortName;
    public final TextView tvVendorPhone;
    public final TextView tvVendorLocation;
    public final TextView tvVendorWebsite;

    public VendorBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivBrokerageIcon, ImageView ivPReferred, ImageView ivPReferred1, RelativeLayout rlDetails, RelativeLayout rlHomeAdvisorList, RelativeLayout rlVendorHeader, RelativeLayout rlVendorList, ImageView tvAdd, TextView tvBrokeragePreferred, TextView tvPreferred, TextView tvVendorLocation, TextView tvVendorName, TextView tvVendorPhone, TextView tvVendorShortName, TextView tvVendorWebsite, View view_up_result, View view_up_result1) {
        super(bindingComponent, root, localFieldCount);
        // Each dual pair, such as firstIcon and ivBrokerageIcon, references one view. The second
        // icon, rlHomeAdvisorList, tvAdd and six vendor texts (name, short name, phone, location,
        // website, brokerage) appear under both names. headerLayout, listLayout and preferredText
        // have only the neutral name.
        firstIcon = ivBrokerageIcon;
        secondIcon = ivPReferred;
        homeAdvisorLayout = rlHomeAdvisorList;
        listLayout = rlVendorList;
        thirdIcon = tvAdd;
        nameText = tvVendorName;
        shortNameText = tvVendorShortName;
        phoneText = tvVendorPhone;
        locationText = tvVendorLocation;
        websiteText = tvVendorWebsite;
        brokerageText = tvBrokeragePreferred;
        preferredText = tvPreferred;
        headerLayout = rlVendorHeader;
        this.rlHomeAdvisorList = rlHomeAdvisorList;
        this.ivBrokerageIcon = ivBrokerageIcon;
        this.ivPReferred = ivPReferred;
        this.tvAdd = tvAdd;
        this.tvBrokeragePreferred = tvBrokeragePreferred;
        this.tvVendorName = tvVendorName;
        this.tvVendorShortName = tvVendorShortName;
        this.tvVendorPhone = tvVendorPhone;
        this.tvVendorLocation = tvVendorLocation;
        this.tvVendorWebsite = tvVendorWebsite;
    }
}
