/*
 * Handles taps on a BroadcastFragment's views, choosing the action by the id fixed at
 * construction. Id 0 opens BroadcastDetailActivity and id 2 opens EnterTextActivity. Id 1 inflates
 * the select_image_bottom_design layout into a BottomSheetDialog and stores the view and dialog on
 * the fragment's bottomView and bottomSheetDialog fields. It then wires the close, camera and
 * gallery views to BroadcastOptionClickListener ids 0, 1 and 2, tints the title and shows the
 * sheet. Any other id throws a NullPointerException on the first tap, not at construction.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.broadcast.reply.BottomSheetShowListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zalvarix.realtyonegroup.R;
import com.melnerex.zalvarix.common.AppApplication;
import com.melnerex.zalvarix.presentation.broadcast.BroadcastFragment;
import com.melnerex.zalvarix.presentation.broadcast.EnterTextActivity;
import com.melnerex.zalvarix.presentation.broadcast.broadcast_activity.BroadcastDetailActivity;

public final class BroadcastClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; only 0, 1 and 2 are handled.
     */
    public final int id;
    /**
     * Cast to BroadcastFragment in every branch, so a target of another type fails with a
     * ClassCastException when tapped.
     */
    public final Object target;

    public BroadcastClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int id = this.id;
        if (id != 0) {
            if (id != 1) {
                if (id != 2) {
                    // throw null raises a NullPointerException for an id outside 0 to 2.
                    throw null;
                }
                FragmentActivity activity = ((BroadcastFragment) target).getActivity();
                Intent intent = new Intent(activity, EnterTextActivity.class);
                ((BroadcastFragment) target).startActivity(intent);
                return;
            }
            // Builds and shows the image source bottom sheet
            BroadcastFragment fragment = (BroadcastFragment) target;
            // A new view and dialog replace any earlier ones on each tap, so the fragment's fields
            // point at the sheet shown last.
            fragment.bottomView = fragment.getLayoutInflater().inflate(R.layout.select_image_bottom_design, null);
            FragmentActivity activity = fragment.getActivity();
            BottomSheetDialog dialog = new BottomSheetDialog(activity);
            fragment.bottomSheetDialog = dialog;
            dialog.setOnShowListener(BottomSheetShowListener.INSTANCE);
            ((ImageView) fragment.bottomView.findViewById(R.id.ivClose))
                    .setOnClickListener(new BroadcastOptionClickListener(0, fragment));
            ((LinearLayout) fragment.bottomView.findViewById(R.id.llPhoneCamera))
                    .setOnClickListener(new BroadcastOptionClickListener(1, fragment));
            TextView selectOption = (TextView) fragment.bottomView.findViewById(R.id.tvSelectOption);
            // Any value that Color.parseColor rejects is caught below and replaced by
            // color_dark_grey, so a bad preference does not stop the sheet from showing.
            String strColor = AppApplication.getSharedPref().getString("secondary_color", "");
            if (strColor == null) {
                throw new NullPointerException();
            }
            int color;
            try {
                // Color.parseColor reads forms such as #RRGGBB; for example, #FF0000 gives opaque
                // red.
                color = Color.parseColor(strColor);
            } catch (Exception e) {
                e.printStackTrace();
                color = selectOption.getResources().getColor(R.color.color_dark_grey);
            }
            selectOption.setTextColor(color);
            ((LinearLayout) fragment.bottomView.findViewById(R.id.llGallery))
                    .setOnClickListener(new BroadcastOptionClickListener(2, fragment));
            // Content is set only after all listeners and the text color are applied; show() then
            // displays the sheet and triggers the BottomSheetShowListener set above.
            fragment.bottomSheetDialog.setContentView(fragment.bottomView);
            fragment.bottomSheetDialog.show();
            return;
        }
        // Id 0 opens BroadcastDetailActivity from the fragment's host activity, with no extras.
        FragmentActivity activity = ((BroadcastFragment) target).getActivity();
        Intent intent = new Intent(activity, BroadcastDetailActivity.class);
        ((BroadcastFragment) target).startActivity(intent);
    }
}
