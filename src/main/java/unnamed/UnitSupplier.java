/*
 * No-argument Kotlin function whose invoke yields Unit.INSTANCE for ids 0 and 1 alike, so FIRST
 * and SECOND do nothing but complete. Any other id throws a NullPointerException when invoked.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnitSupplier extends Lambda implements Function0 {
    public static final UnitSupplier FIRST = new UnitSupplier(0);
    public static final UnitSupplier SECOND = new UnitSupplier(1);
    public final int id;

    public UnitSupplier(int id) {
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
