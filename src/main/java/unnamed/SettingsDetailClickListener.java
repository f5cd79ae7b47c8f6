/*
 * Handles three clicks on a SettingsDetailActivity, chosen by type. Type 0 opens
 * EditEmailActivity, and type 2 opens UpdatePasswordActivity through the activity's own intent.
 * Type 1 builds and shows a bottom sheet for changing the phone number. It stores the inflated
 * view and the dialog in the activity's bottomView and mBottomSheetDialog fields, then wires a
 * close listener, a text watcher and a submit listener to the sheet, each built over the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zalvarix.realtyonegroup.R;
import com.melnerex.zalvarix.common.AppApplication;
import com.melnerex.zalvarix.presentation.password.update_password.UpdatePasswordActivity;
import com.melnerex.zalvarix.presentation.settings.SettingsDetailActivity;
import com.melnerex.zalvarix.presentation.settings.edit_email.EditEmailActivity;

import app.settings.registration.ConfirmButtonWatcher;
import app.settings.registration.DismissClickListener;
import app.settings.registration.PhoneSubmitClickListener;
import app.settings.registration.SheetExpandListener;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsDetailClickListener implements View.OnClickListener {
    /**
     * 0 opens email editing, 1 opens the phone sheet, 2 opens password change. Any other value
     * reaches the final throw.
     */
    public final int type;
    /**
     * Cast to SettingsDetailActivity in every branch, so any other object fails with a
     * ClassCastException.
     */
    public final Object target;

    public SettingsDetailClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Activity activity;
        switch (type) {
            case 0:
                Intent intent = new Intent((SettingsDetailActivity) target, EditEmailActivity.class);
                ((SettingsDetailActivity) target).startActivity(intent);
                return;
            case 1:
                ((SettingsDetailActivity) target).bottomView = ((SettingsDetailActivity) target).getLayoutInflater().inflate(R.layout.change_phone_bottom_sheet_design, null);
                // A new dialog is made on each click and replaces the field, so the activity
                // always refers to the sheet being shown now.
                BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog((SettingsDetailActivity) target);
                ((SettingsDetailActivity) target).mBottomSheetDialog = mBottomSheetDialog;
                mBottomSheetDialog.setOnShowListener(SheetExpandListener.INSTANCE);
                // When a saved number exists, the field is prefilled, and Confirm is enabled and
                // filled with the primary color. Otherwise the field and button keep the state
                // defined in the layout.
                String edit_phone_end = AppApplication.getSharedPref().getString("edit_phone_end", "");
                if (edit_phone_end == null) {
                    Intrinsics.throwNpe();
                }
                if (!TextUtils.isEmpty(edit_phone_end)) {
                    View bottomView = ((SettingsDetailActivity) target).bottomView;
                    if (bottomView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bottomView");
                    }
                    EditText editText = (EditText) bottomView.findViewById(R.id.edEnterNumber1);
                    String edit_phone_end2 = AppApplication.getSharedPref().getString("edit_phone_end", "");
                    if (edit_phone_end2 == null) {
                        Intrinsics.throwNpe();
                    }
                    editText.setText(edit_phone_end2);
                    View bottomView2 = ((SettingsDetailActivity) target).bottomView;
                    if (bottomView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bottomView");
                    }
                    TextView textView = (TextView) bottomView2.findViewById(R.id.btnConfirm);
                    // Enabled at once because the prefilled number is already there to confirm
                    // without typing.
                    textView.setEnabled(true);
                    View bottomView3 = ((SettingsDetailActivity) target).bottomView;
                    if (bottomView3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bottomView");
                    }
                    View findViewById = bottomView3.findViewById(R.id.btnConfirm);
                    String primary_color = AppApplication.getSharedPref().getString("primary_color", "");
                    if (primary_color == null) {
                        Intrinsics.throwNpe();
                    }
                    // An empty or malformed primary color makes parseColor throw. The fallback
                    // passes the resolved dark grey.
                    try {
                        int pcolor = Color.parseColor(primary_color);
                        ((TextView) findViewById).setBackgroundColor(pcolor);
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        ((TextView) findViewById).setBackgroundColor(ContextCompat.getColor((SettingsDetailActivity) target, R.color.color_dark_grey));
                    }
                }
                View bottomView4 = ((SettingsDetailActivity) target).bottomView;
                if (bottomView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomView");
                }
                ((ImageView) bottomView4.findViewById(R.id.ivClose)).setOnClickListener(new DismissClickListener((SettingsDetailActivity) target));
                View bottomView5 = ((SettingsDetailActivity) target).bottomView;
                if (bottomView5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomView");
                }
                ((EditText) bottomView5.findViewById(R.id.edEnterNumber1)).addTextChangedListener(new ConfirmButtonWatcher((SettingsDetailActivity) target));
                View bottomView6 = ((SettingsDetailActivity) target).bottomView;
                if (bottomView6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomView");
                }
                ((TextView) bottomView6.findViewById(R.id.btnConfirm)).setOnClickListener(new PhoneSubmitClickListener((SettingsDetailActivity) target));
                BottomSheetDialog mBottomSheetDialog2 = ((SettingsDetailActivity) target).mBottomSheetDialog;
                if (mBottomSheetDialog2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBottomSheetDialog");
                }
                View bottomView7 = ((SettingsDetailActivity) target).bottomView;
                if (bottomView7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomView");
                }
                // Content is set only after every listener is attached, and the sheet is shown
                // last.
                mBottomSheetDialog2.setContentView(bottomView7);
                BottomSheetDialog mBottomSheetDialog3 = ((SettingsDetailActivity) target).mBottomSheetDialog;
                if (mBottomSheetDialog3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBottomSheetDialog");
                }
                mBottomSheetDialog3.show();
                return;
            case 2:
                ((SettingsDetailActivity) target).setIntent(new Intent((SettingsDetailActivity) target, UpdatePasswordActivity.class));
                activity = (SettingsDetailActivity) target;
                activity.startActivity(activity.getIntent());
                return;
        }
        // Any type outside 0 to 2 throws a NullPointerException.
        throw null;
    }
}
