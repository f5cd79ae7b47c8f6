/*
 * Works the same way as DialogDismissClickListener: DISMISS closes the dialog in the static
 * DialogUtilsKt.dialog, and NO_OP ignores the click.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import app.dialog.DialogUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissClickListener2 implements View.OnClickListener {
    /**
     * Needs DialogUtilsKt.dialog to be set first, or the click throws
     * UninitializedPropertyAccessException.
     */
    public static final DialogDismissClickListener2 DISMISS = new DialogDismissClickListener2(0);
    public static final DialogDismissClickListener2 NO_OP = new DialogDismissClickListener2(1);
    public final int kind;

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                // The NO_OP kind returns right away, so the dialog stays as it is.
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

    public DialogDismissClickListener2(int i) {
        this.kind = i;
    }
}
