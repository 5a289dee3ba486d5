/*
 * Turns a call with a Composer and change flags into a call of CommonFunctions.composeContent. It
 * passes the tree, parent and enabled flag captured at construction, together with the stored mask
 * after it goes through updateChangedFlags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableLambdaWrapper implements Function2 {
    public final TreeModel tree;
    public final ParentNode parent;
    public final boolean enabled;
    public final byte mask;
    public ComposableLambdaWrapper(TreeModel tree, ParentNode parent, boolean enabled, int mask) {
        this.tree = tree;
        this.parent = parent;
        this.enabled = enabled;
        // Only the low 8 bits of mask are kept.
        this.mask = (byte) mask;
    }
    @Override
    public Object invoke(Object first, Object second) {
        // The second argument must be a non-null Integer, but its value is otherwise ignored,
        // because the flags come from the stored mask instead.
        Composer composer = (Composer) first;
        ((Integer) second).getClass();
        // Bit 0 is always set on the flags passed to updateChangedFlags.
        int mask = RecomposeScopeImplKt.updateChangedFlags(this.mask | 1);
        CommonFunctions.composeContent(tree, parent, enabled, composer, mask);
        return Unit.INSTANCE;
    }
}
