/*
 * A zero-argument function that reads an extent from the holder's state on each call and returns
 * it as a Float.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class MetricSupplier implements Function0 {
    public final byte kind;
    public final ScrollStateHolder source;

    public MetricSupplier(ScrollStateHolder holder, byte kind) {
        this.kind = kind;
        this.source = holder;
    }

    @Override
    public final Object invoke() {
        int value;
        // Kind 0 selects the content extent; any other kind falls through to the viewport extent.
        switch (this.kind) {
            case 0:
                value = this.source.state.contentExtent.getIntValue();
                break;
            default:
                value = this.source.state.viewportExtent.getIntValue();
                break;
        }
        return Float.valueOf(value);
    }
}
