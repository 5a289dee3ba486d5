package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class StateModelFactory extends FunctionReferenceImpl implements ValueFactory {
    public static final int KIND;

    static {
        KIND = 0;
        new StateModelFactory(0, StateModel.class, "<init>", "<init>()V", 0);
    }

    @Override
    public final Object create() {
        return new StateModel((byte) 0);
    }

    public StateModelFactory(int i, Class c, String s, String s1, int i1) {
        super(i, c, s, s1, i1);
    }
}
