/*
 * Click listener that either closes the dialog held in the shared DialogUtilsKt.dialog field (type
 * 0) or ignores the click (type 1). The two static instances cover both cases, so callers need not
 * build new ones.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import app.dialog.DialogUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements View.OnClickListener {
    public final int type;

    public static final DialogDismissListener DISMISS = new DialogDismissListener(0);
    public static final DialogDismissListener NO_OP = new DialogDismissListener(1);

    public DialogDismissListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                Dialog dialog = DialogUtilsKt.dialog;
                // The shared dialog must be assigned before a DISMISS click, else an
                // UninitializedPropertyAccessException is thrown.
                if (dialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialog");
                }
                dialog.dismiss();
                return;
            case 1:
                return;
        }
        throw null;
    }
}
