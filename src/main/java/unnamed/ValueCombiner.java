/*
 * Two-argument functions chosen by kind: kind 0 converts a packed color to an ARGB Integer, and
 * any other kind merges two labeled actions field by field.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ValueCombiner implements Function2 {
    public static final ValueCombiner COLOR_TO_ARGB = new ValueCombiner((byte) 0);
    public static final ValueCombiner ACTION_MERGER = new ValueCombiner((byte) 1);

    public final byte kind;

    public ValueCombiner(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        if (kind == 0) {
            NodeScope scope = (NodeScope) a;
            long color = ((PackedColor) b).value;
            // A packed value of exactly 16 yields Boolean.FALSE instead of an Integer, so callers
            // get mixed result types.
            return color == 16L ? Boolean.FALSE : Integer.valueOf(ColorConversions.toArgb(color));
        }
        LabeledAction first = (LabeledAction) a;
        LabeledAction second = (LabeledAction) b;
        String label = first != null ? first.label : null;
        // Each field prefers the first action and falls back to the second, which must be non-null
        // whenever the first or its field is null.
        if (label == null) {
            label = second.label;
        }
        ActionHandler handler = first != null ? first.action : null;
        if (handler == null) {
            handler = second.action;
        }
        return new LabeledAction(label, handler);
    }
}
