/*
 * Base for savings-check bindings. It keeps eight of the nine views it receives in fields named by
 * role rather than by layout id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SavingsBaseBinding extends ViewDataBinding {


    public final TextView getStartedText;
    public final LinearLayout imageContainer;
    public final RelativeLayout innerSavingContainer;
    public final RelativeLayout getStartedContainer;
    public final ImageView savingsIcon;
    public final TextView qualifyDescText;
    public final TextView qualifyTitleText;
    public final LinearLayout actionContainer;


    public SavingsBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivChecklistImage, LinearLayout llImage, LinearLayout rlCheckForSavings, RelativeLayout rlGetStarted, RelativeLayout rlInnerSaving, RelativeLayout rlSubMainContainer, TextView tvCheckSavingQualify, TextView tvCheckSavingQualifyDesc, TextView tvGetStarted) {
        super(bindingComponent, root, localFieldCount);
        // rlSubMainContainer is accepted but not stored. The id rlCheckForSavings becomes
        // actionContainer and is typed LinearLayout, so the view behind that id has to be a
        // LinearLayout.
        savingsIcon = ivChecklistImage;
        imageContainer = llImage;
        actionContainer = rlCheckForSavings;
        getStartedContainer = rlGetStarted;
        innerSavingContainer = rlInnerSaving;
        qualifyTitleText = tvCheckSavingQualify;
        qualifyDescText = tvCheckSavingQualifyDesc;
        getStartedText = tvGetStarted;
    }
}
