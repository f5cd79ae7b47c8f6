/*
 * Casts its input to CharSequence and returns it as R for RxJava mapping. FIRST and SECOND apply
 * the same cast, and any other kind throws NullPointerException.
 */
package unnamed;

import rx.functions.Func1;

public final class CharSequenceCaster<T, R> implements Func1<T, R> {
    public static final CharSequenceCaster FIRST = new CharSequenceCaster(0);
    public static final CharSequenceCaster SECOND = new CharSequenceCaster(1);
    public final int kind;

    @Override
    public final R call(T value) {
        int i = this.kind;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            // A non-CharSequence input fails here with ClassCastException, while null passes
            // through unchanged.
            return (R) ((CharSequence) value);
        }
        return (R) ((CharSequence) value);
    }

    public CharSequenceCaster(int i) {
        this.kind = i;
    }
}
