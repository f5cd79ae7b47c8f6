/*
 * Func1 that casts its input to CharSequence and returns it unchanged. Ids 0 and 1 behave alike,
 * so FIRST and SECOND are interchangeable, and any non-CharSequence input throws
 * ClassCastException.
 */
package unnamed;

public final class CharSequenceCaster2<T, R> implements rx.functions.Func1 {
    public static final CharSequenceCaster2 FIRST = new CharSequenceCaster2<>(0);
    public static final CharSequenceCaster2 SECOND = new CharSequenceCaster2<>(1);
    public final int id;

    public CharSequenceCaster2(int id) {
        this.id = id;
    }

    @Override
    public final Object call(Object value) {
        int id = this.id;
        if (id != 0) {
            if (id != 1) {
                throw null;
            }
            return (CharSequence) value;
        }
        return (CharSequence) value;
    }
}
