/*
 * Handles two buttons of an alert dialog on the home screen, and both kinds first dismiss that
 * dialog. Kind 0 opens the profile editing screen. Kind 1 builds a non-cancelable delete-account
 * popup: its delete button is tinted with the primary color saved in shared preferences and starts
 * dimmed and disabled. The checkbox and delete button share the button and checkbox through Ref
 * holders, so listeners created later see the same views. Any other kind throws
 * NullPointerException.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import app.home.screen.DeleteAccountCheckListener;
import app.home.screen.DismissDialogListener;
import app.home.screen.TermsAgreeClickListener;
import com.zalvarix.realtyonegroup.R;
import com.melnerex.zalvarix.common.AppApplication;
import com.melnerex.zalvarix.presentation.home.new_home_screen.NewHomeFragment;
import com.melnerex.zalvarix.presentation.user_edit_profile.UserEditProfileActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.Objects;

public final class DeleteAccountClickListener implements View.OnClickListener {
    /**
     * Expected to be the NewHomeFragment that hosts the dialog and supplies the inflater, activity
     * and context.
     */
    public final Object target;
    /**
     * The AlertDialog that is dismissed before either action runs.
     */
    public final Object extra;
    public final int kind;

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i == 1) {
            ((AlertDialog) this.extra).dismiss();
            NewHomeFragment newHomeFragment = (NewHomeFragment) this.target;
            Objects.requireNonNull(newHomeFragment);
            // The Ref holders let DeleteAccountCheckListener and TermsAgreeClickListener share the
            // delete button and checkbox, since a plain local cannot be passed around this way.
            Ref.ObjectRef<TextView> objectRef = new Ref.ObjectRef<>();
            objectRef.element = null;
            Ref.ObjectRef<AppCompatCheckBox> objectRef2 = new Ref.ObjectRef<>();
            objectRef2.element = null;
            LayoutInflater layoutInflater = newHomeFragment.getLayoutInflater();
            Intrinsics.checkExpressionValueIsNotNull(layoutInflater, "layoutInflater");
            // The layout is inflated with no parent, and the dialog takes the resulting view
            // through setView below.
            View viewDeleteAccount = layoutInflater.inflate(R.layout.delete_account_popup, (ViewGroup) null);
            View deleteButtonView = viewDeleteAccount.findViewById(R.id.btnDeleteAccount);
            // checkExpressionValueIsNotNull throws IllegalStateException if the layout lacks the
            // view, so a missing button fails here and not later.
            Intrinsics.checkExpressionValueIsNotNull(deleteButtonView, "viewDeleteAccount.findVi…Id(R.id.btnDeleteAccount)");
            objectRef.element = (TextView) deleteButtonView;
            View cancelView = viewDeleteAccount.findViewById(R.id.btnCancel);
            Intrinsics.checkExpressionValueIsNotNull(cancelView, "viewDeleteAccount.findViewById(R.id.btnCancel)");
            TextView btnCancel = (TextView) cancelView;
            View checkBoxView = viewDeleteAccount.findViewById(R.id.checkBoxDeleteAccount);
            Intrinsics.checkExpressionValueIsNotNull(checkBoxView, "viewDeleteAccount.findVi…id.checkBoxDeleteAccount)");
            objectRef2.element = (AppCompatCheckBox) checkBoxView;
            TextView deleteButton = objectRef.element;
            if (deleteButton != null) {
                TextView textView2 = deleteButton;
                Intrinsics.checkNotNullParameter("primary_color", "key");
                Intrinsics.checkNotNullParameter("", "defValue");
                // The stored color string is read again on each click, so a color changed in
                // preferences applies the next time the popup opens.
                String string = AppApplication.getSharedPref().getString("primary_color", "");
                Objects.requireNonNull(string);
                Intrinsics.checkNotNullParameter(string, "strColor");
                int backgroundColor;
                try {
                    // Accepts the formats parseColor knows, such as "#RRGGBB" or "#AARRGGBB".
                    backgroundColor = Color.parseColor(string);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any unparsable stored value falls back to the dark grey resource instead of
                    // failing.
                    backgroundColor = ContextCompat.getColor(textView2.getContext(), R.color.color_dark_grey);
                }
                textView2.setBackgroundTintList(ColorStateList.valueOf(backgroundColor));
                AlertDialog dialogDeleteAccount = new AlertDialog.Builder(newHomeFragment.getActivity()).create();
                Intrinsics.checkExpressionValueIsNotNull(dialogDeleteAccount, "dialogDeleteAccount");
                Window window = dialogDeleteAccount.getWindow();
                Objects.requireNonNull(window);
                Intrinsics.checkExpressionValueIsNotNull(window, "dialogDeleteAccount.window!!");
                // The animation style has to be set on the window's attributes before show so that
                // it applies when the dialog opens.
                window.getAttributes().windowAnimations = R.style.DialogAnimation;
                dialogDeleteAccount.setView(viewDeleteAccount);
                TextView deleteButton2 = objectRef.element;
                if (deleteButton2 != null) {
                    TextView textView3 = deleteButton2;
                    Intrinsics.checkNotNullParameter("primary_color", "key");
                    Intrinsics.checkNotNullParameter("", "defValue");
                    String string2 = AppApplication.getSharedPref().getString("primary_color", "");
                    Objects.requireNonNull(string2);
                    Intrinsics.checkNotNullParameter(string2, "strColor");
                    int backgroundColor2;
                    try {
                        backgroundColor2 = Color.parseColor(string2);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        backgroundColor2 = ContextCompat.getColor(textView3.getContext(), R.color.color_dark_grey);
                    }
                    // The tint is applied a second time here with a value read again from
                    // preferences.
                    textView3.setBackgroundTintList(ColorStateList.valueOf(backgroundColor2));
                    TextView deleteButton3 = objectRef.element;
                    if (deleteButton3 != null) {
                        // At alpha 0.3 the button looks inactive, matching the disabled state set
                        // next.
                        deleteButton3.setAlpha(0.3f);
                        TextView deleteButton4 = objectRef.element;
                        if (deleteButton4 != null) {
                            deleteButton4.setEnabled(false);
                            AppCompatCheckBox checkBox = objectRef2.element;
                            if (checkBox != null) {
                                // The checkbox listener gets both holders, so it can reach the
                                // button that stays disabled until then.
                                checkBox.setOnClickListener(new DeleteAccountCheckListener(objectRef2, objectRef));
                                TextView deleteButton5 = objectRef.element;
                                if (deleteButton5 != null) {
                                    // The delete button's listener gets the fragment, the checkbox
                                    // holder and the dialog, so it can read the checkbox and close
                                    // the dialog.
                                    deleteButton5.setOnClickListener(new TermsAgreeClickListener(newHomeFragment, objectRef2, dialogDeleteAccount));
                                    btnCancel.setOnClickListener(new DismissDialogListener(dialogDeleteAccount));
                                    // Not cancelable, so back presses and outside touches leave it
                                    // open and only the popup's own buttons close it.
                                    dialogDeleteAccount.setCancelable(false);
                                    dialogDeleteAccount.show();
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("btnDeleteAccount");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("checkBox");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("btnDeleteAccount");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("btnDeleteAccount");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("btnDeleteAccount");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("btnDeleteAccount");
            throw null;
        } else if (i == 0) {
            ((AlertDialog) this.extra).dismiss();
            NewHomeFragment newHomeFragment2 = (NewHomeFragment) this.target;
            // requireContext throws IllegalStateException if the fragment is no longer attached.
            Intent intent = new Intent(newHomeFragment2.requireContext(), UserEditProfileActivity.class);
            newHomeFragment2.startActivity(intent);
        } else {
            throw null;
        }
    }

    public DeleteAccountClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.extra = obj2;
    }
}
