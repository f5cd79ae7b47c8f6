/*
 * Click listener for the dialog held in the static field DialogUtilsKt.dialog. DISMISS closes that
 * dialog, while NO_OP lets the click pass with no effect.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import app.dialog.DialogUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissClickListener implements View.OnClickListener {
    /**
     * Throws UninitializedPropertyAccessException if no dialog has been stored yet.
     */
    public static final DialogDismissClickListener DISMISS = new DialogDismissClickListener(0);
    public static final DialogDismissClickListener NO_OP = new DialogDismissClickListener(1);
    public final int kind;

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                // Kind 1 leaves the dialog open.
                return;
            }
            // Any kind other than 0 or 1 throws NullPointerException.
            throw null;
        } else if (DialogUtilsKt.dialog != null) {
            Dialog dialog = DialogUtilsKt.dialog;
            if (dialog != null) {
                dialog.dismiss();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("dialog");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            throw null;
        }
    }

    public DialogDismissClickListener(int i) {
        this.kind = i;
    }
}
