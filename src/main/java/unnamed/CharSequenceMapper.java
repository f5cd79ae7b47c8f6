/*
 * Func1 that returns its input cast to CharSequence, with the same result for ids 0, 1 and 2, so
 * FIRST, SECOND and THIRD act alike.
 */
package unnamed;

public final class CharSequenceMapper<T, R> implements rx.functions.Func1 {
    public static final CharSequenceMapper FIRST = new CharSequenceMapper<>(0);
    public static final CharSequenceMapper SECOND = new CharSequenceMapper<>(1);
    public static final CharSequenceMapper THIRD = new CharSequenceMapper<>(2);
    public final int id;

    public CharSequenceMapper(int id) {
        this.id = id;
    }

    @Override
    public final Object call(Object value) {
        int id = this.id;
        if (id != 0) {
            if (id != 1) {
                if (id != 2) {
                    // Any other id, reachable only through the public constructor, throws a
                    // NullPointerException; a null input passes the cast and comes back as null.
                    throw null;
                }
                return (CharSequence) value;
            }
            return (CharSequence) value;
        }
        return (CharSequence) value;
    }
}
