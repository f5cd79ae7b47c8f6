/*
 * An RxJava Consumer that ignores the value it receives and, for action codes 0, 1 and 2 alike,
 * dismisses the host fragment's progress dialog; any other code throws a NullPointerException.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import app.garvovia.ui.UtilitiesFragment;

public final class ErrorConsumer<T> implements Consumer {
    public final int action;
    public final Object host;

    @Override
    public final void accept(Object th) {
        int i = action;
        if (i == 0) {
            ((UtilitiesFragment) host).dismissProgressDialog();
        } else if (i == 1) {
            ((UtilitiesFragment) host).dismissProgressDialog();
        } else if (i == 2) {
            ((UtilitiesFragment) host).dismissProgressDialog();
        } else {
            throw null;
        }
    }

    public ErrorConsumer(int i, Object obj) {
        action = i;
        host = obj;
    }
}
