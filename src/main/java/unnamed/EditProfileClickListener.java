/*
 * Opens the photo options of an EditProfileActivity on click. Types 0 and 1 act the same way, so
 * two views can share this behaviour with separate instances.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import com.melnerex.zalvarix.presentation.realtor_profile.EditProfileActivity;

public final class EditProfileClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public EditProfileClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                // On API 23 and up, where runtime permissions exist, showPhotoOptionsSafely is
                // called. Older versions go straight to showPhotoOptionsDialog.
                if (Build.VERSION.SDK_INT >= 23) {
                    ((EditProfileActivity) target).showPhotoOptionsSafely();
                } else {
                    ((EditProfileActivity) target).showPhotoOptionsDialog();
                }
                return;
            case 1:
                if (Build.VERSION.SDK_INT >= 23) {
                    ((EditProfileActivity) target).showPhotoOptionsSafely();
                } else {
                    ((EditProfileActivity) target).showPhotoOptionsDialog();
                }
                return;
        }
        // Any type other than 0 or 1 throws a NullPointerException.
        throw null;
    }
}
