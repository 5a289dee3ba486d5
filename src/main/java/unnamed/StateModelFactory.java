/*
 * A function reference whose invoke builds a new StateModel on every call; the static block
 * constructs one instance at class load without keeping it.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class StateModelFactory extends FunctionReferenceImpl implements Function0 {
    public static final int KIND = 0;

    static {
        new StateModelFactory(0, StateModel.class, "<init>", "<init>()V", 0);
    }

    @Override
    public final Object invoke() {
        return new StateModel((byte) 0);
    }

    public StateModelFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
