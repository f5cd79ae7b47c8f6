/*
 * Handles clicks on the options of a BroadcastFragment bottom sheet, and type picks the branch.
 * Type 0 only closes the sheet. Types 1 and 2 first record a pending action string on the
 * fragment. They then open the camera or gallery at once if the needed runtime permission is held,
 * or ask for it so the fragment's permission result can carry the action on. Every handled branch
 * ends by dismissing the sheet.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.zalvarix.realtyonegroup.R;
import com.melnerex.zalvarix.presentation.broadcast.BroadcastFragment;

import kotlin.jvm.internal.Intrinsics;

public final class BroadcastOptionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 closes, 1 takes a photo, 2 picks from the gallery. Any
     * other value reaches the final throw.
     */
    public final int type;
    /**
     * Cast to BroadcastFragment in every branch, so anything else fails with a ClassCastException
     * on the first click.
     */
    public final Object target;

    public BroadcastOptionClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        FragmentActivity activity;
        switch (type) {
            case 0:
                ((BroadcastFragment) target).getBottomSheetDialog().dismiss();
                return;
            case 1:
                String string = ((BroadcastFragment) target).getString(R.string.take_photo);
                ((BroadcastFragment) target).pendingAction = string;
                activity = ((BroadcastFragment) target).getActivity();
                // getActivity returns null once the fragment is detached. Intrinsics.throwNpe then
                // throws NullPointerException before the permission check runs.
                if (activity == null) {
                    Intrinsics.throwNpe();
                }
                // -1 is PackageManager.PERMISSION_DENIED. When the permission is already granted,
                // launchCamera runs directly and no request is made.
                if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == -1) {
                    // Below API 23 permissions are granted at install time and requestPermissions
                    // does not exist. There, a denied check simply does nothing beyond closing the
                    // sheet.
                    if (Build.VERSION.SDK_INT >= 23) {
                        ((BroadcastFragment) target).requestPermissions(new String[]{"android.permission.CAMERA"}, ((BroadcastFragment) target).getTAKE_PHOTO_REQUEST());
                    }
                } else {
                    ((BroadcastFragment) target).launchCamera();
                }
                ((BroadcastFragment) target).getBottomSheetDialog().dismiss();
                return;
            case 2:
                String string1 = ((BroadcastFragment) target).getString(R.string.choose_from_gallery);
                ((BroadcastFragment) target).pendingAction = string1;
                activity = ((BroadcastFragment) target).getActivity();
                if (activity == null) {
                    Intrinsics.throwNpe();
                }
                // Same flow as the camera branch, gated on read access to external storage instead
                // of the camera.
                if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") == -1) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        ((BroadcastFragment) target).requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, ((BroadcastFragment) target).getTAKE_PHOTO_REQUEST());
                    }
                } else {
                    ((BroadcastFragment) target).openGallery();
                }
                ((BroadcastFragment) target).getBottomSheetDialog().dismiss();
                return;
        }
        // Reached only for a type outside 0 to 2. Throwing null raises a NullPointerException.
        throw null;
    }
}
