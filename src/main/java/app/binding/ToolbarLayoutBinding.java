/*
 * Checks in turn that a toolbar layout contains seven required child views, looking each one up by
 * id, and wraps them in a ToolbarLayoutBinding. On the first missing view it throws with that
 * view's resource name. The root view itself must be a Toolbar.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.zalvarix.realtyonegroup.R;

public final class ToolbarLayoutBinding {

    /**
     * Constructor
     */
    public ToolbarLayoutBinding(Toolbar rootView, ImageView actAppLogo, TextView actAppName, ImageView actToolbarBackIcon, ImageView actToolbarFilter, TextView actToolbarPreview, TextView actToolbarTitleText, ImageView actToolbarToggleIcon, Toolbar mainToolbar) {
    }

    @NonNull
    public static ToolbarLayoutBinding bind(@NonNull View view) {
        int id;
        // The labelled block lets any failed lookup break out to the error path below while id
        // still holds the id that failed. Each check must therefore assign id before its
        // findViewById.
        missingId: {
            id = R.id.actAppLogo;
            ImageView actAppLogo = (ImageView) view.findViewById(id);
            if (actAppLogo == null) {
                break missingId;
            }

            id = R.id.actAppName;
            TextView actAppName = (TextView) view.findViewById(id);
            if (actAppName == null) {
                break missingId;
            }

            id = R.id.actToolbarBackIcon;
            ImageView actToolbarBackIcon = (ImageView) view.findViewById(id);
            if (actToolbarBackIcon == null) {
                break missingId;
            }

            id = R.id.actToolbarFilter;
            ImageView actToolbarFilter = (ImageView) view.findViewById(id);
            if (actToolbarFilter == null) {
                break missingId;
            }

            id = R.id.actToolbarPreview;
            TextView actToolbarPreview = (TextView) view.findViewById(id);
            if (actToolbarPreview == null) {
                break missingId;
            }

            id = R.id.actToolbarTitleText;
            TextView actToolbarTitleText = (TextView) view.findViewById(id);
            if (actToolbarTitleText == null) {
                break missingId;
            }

            id = R.id.actToolbarToggleIcon;
            ImageView actToolbarToggleIcon = (ImageView) view.findViewById(id);
            if (actToolbarToggleIcon == null) {
                break missingId;
            }

            // The root is cast to Toolbar, so bind throws ClassCastException for any other view
            // type. The same view is passed as both rootView and mainToolbar.
            Toolbar mainToolbar = (Toolbar) view;

            return new ToolbarLayoutBinding((Toolbar) view, actAppLogo, actAppName,
                actToolbarBackIcon, actToolbarFilter, actToolbarPreview, actToolbarTitleText,
                actToolbarToggleIcon, mainToolbar);
        }
        // Reached only when a lookup returned null. getResourceName turns the failing id into its
        // resource name for the exception message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
}
