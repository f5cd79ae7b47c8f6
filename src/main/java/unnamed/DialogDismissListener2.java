/*
 * Dismisses the static DialogUtilsKt.dialog for id 0 (DISMISS_DIALOG) and does nothing for id 1
 * (NO_OP); any other id throws a NullPointerException.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import app.dialog.DialogUtilsKt;

public final class DialogDismissListener2 implements View.OnClickListener {
    public static final DialogDismissListener2 DISMISS_DIALOG = new DialogDismissListener2(0);
    public static final DialogDismissListener2 NO_OP = new DialogDismissListener2(1);
    public final int id;

    public DialogDismissListener2(int id) {
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        int id = this.id;
        if (id != 0) {
            if (id != 1) {
                throw null;
            }
            return;
        }
        // Looked up when tapped, so the listener closes whichever dialog the field holds at that
        // moment; a null field throws.
        Dialog dialog = DialogUtilsKt.dialog;
        dialog.dismiss();
    }
}
