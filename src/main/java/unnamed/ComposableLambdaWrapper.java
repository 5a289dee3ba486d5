package unnamed;

public final class ComposableLambdaWrapper implements BinaryFunction {
    public final TreeModel tree;
    public final ParentNode parent;
    public final boolean enabled;
    public final byte mask;
    public ComposableLambdaWrapper(TreeModel t, ParentNode p, boolean e, int m) {
        tree = t;
        parent = p;
        enabled = e;
        // Only the low 8 bits of m are kept.
        mask = (byte) m;
    }
    @Override
    public Object invoke(Object first, Object second) {
        ComposeContext composer = (ComposeContext) first;
        ((Integer) second).getClass();
        // Bit 0 is always set on the flags passed to update.
        int mask = ChangedFlags.update(this.mask | 1);
        CommonFunctions.composeContent(tree, parent, enabled, composer, mask);
        return UnitValue.INSTANCE;
    }
}
