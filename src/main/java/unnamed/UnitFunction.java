/*
 * Kotlin Function0 that returns Unit.INSTANCE for both ids 0 and 1, so FIRST and SECOND each act
 * as a no-op callback. Lambda is built with arity 0 to match Function0.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnitFunction extends Lambda implements Function0 {
    public static final UnitFunction FIRST = new UnitFunction(0);
    public static final UnitFunction SECOND = new UnitFunction(1);
    public final int id;

    public UnitFunction(int id) {
        super(0);
        this.id = id;
    }

    @Override
    public final Object invoke() {
        int id = this.id;
        if (id != 0) {
            if (id != 1) {
                throw null;
            }
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
