/*
 * One Function1 class serving three callbacks picked by the kind byte each constructor fixes: 0
 * draws extra content over a layer, 1 places a layout item horizontally, 2 advances a scroll
 * animation by one frame. The scale float and both Object slots are reinterpreted per kind, so a
 * mismatched argument type would end in a ClassCastException.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;

public final class ScriptedFunction implements Function1 {
    public final byte kind;
    public final float scale;
    public final Object primary;
    public final Object secondary;

    public ScriptedFunction(float scale, DrawSource drawSource, DrawParams drawParams) {
        this.kind = 0;
        this.scale = scale;
        this.primary = drawSource;
        this.secondary = drawParams;
    }


    public ScriptedFunction(ScrollAnimator animator, float scale, ScrollConsumer consumer) {
        this.kind = 2;
        this.primary = animator;
        this.scale = scale;
        this.secondary = consumer;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit done = Unit.INSTANCE;
        float scale = this.scale;
        switch (this.kind) {
            case 0:
                DrawSource drawSource = (DrawSource) this.primary;
                DrawParams drawParams = (DrawParams) this.secondary;
                LayerDrawScope scope = (LayerDrawScope) obj;
                scope.drawContent();
                DrawContext drawContext = scope.owner.drawContext;
                long timestamp = drawContext.getTimestamp();
                drawContext.getCanvas().save();
                // The canvas save is paired with restore in finally, and the timestamp read before
                // is written back, so a throw inside draw still leaves the canvas stack and
                // timestamp as they were.
                try {
                    TransformHandle transform = (TransformHandle) drawContext.transform;
                    transform.offset(scale, 0.0f);
                    CanvasOps canvas = ((DrawContext) transform.drawContext).getCanvas();
                    canvas.translate(0.0f, 0.0f);
                    canvas.applyTransform();
                    canvas.translate(-0.0f, -0.0f);
                    DrawHelpers.draw(scope, drawSource, drawParams);
                } finally {
                    drawContext.getCanvas().restore();
                    drawContext.setTimestamp(timestamp);
                }
                return done;
            case 1:
                LayoutItem item = (LayoutItem) this.primary;
                OffsetState state = (OffsetState) this.secondary;
                ItemPlacer placer = (ItemPlacer) obj;
                ValueHolder offset = state.offset;
                // The x position comes from the state's offset when present, else from scale
                // truncated toward zero; e.g. a null offset and scale 12.7 place the item at x 12,
                // y 0.
                ItemPlacer.placeAt(placer, item, offset != null ? (int) ((Number) offset.getValue()).floatValue() : (int) scale, 0);
                return done;
            default:
                ScrollAnimator animator = (ScrollAnimator) this.primary;
                ScrollConsumer consumer = (ScrollConsumer) this.secondary;
                long frameNanos = (Long) obj;
                long lastFrameNanos = animator.lastFrameNanos;
                // Long.MIN_VALUE marks that no frame has run yet, so the first frame uses itself
                // as the previous one and its elapsed time is zero.
                if (lastFrameNanos == Long.MIN_VALUE) {
                    animator.lastFrameNanos = frameNanos;
                    lastFrameNanos = frameNanos;
                }
                float current = animator.value;
                FloatVector start = new FloatVector(current);
                FloatVector target = ScrollAnimator.TARGET;
                // A zero scale jumps to the spec's full duration; otherwise elapsed time is
                // divided by scale, e.g. 16,000,000 ns elapsed at scale 2 gives 8,000,000 ns.
                long playTimeNanos = scale == 0.0f ? animator.spec.durationNanos(new FloatVector(current), target, animator.velocity) : MathKt.roundToLong((frameNanos - lastFrameNanos) / scale);
                float next = ((FloatVector) animator.spec.valueAt(playTimeNanos, start, target, animator.velocity)).value;
                animator.velocity = (FloatVector) animator.spec.velocityAt(playTimeNanos, start, target, animator.velocity);
                animator.lastFrameNanos = frameNanos;
                // The delta is the old value minus the new one, so the consumer receives this
                // frame's movement.
                float delta = animator.value - next;
                animator.value = next;
                consumer.consume(delta);
                return done;
        }
    }

    public ScriptedFunction(LayoutItem item, OffsetState state, float scale) {
        this.kind = 1;
        this.primary = item;
        this.secondary = state;
        this.scale = scale;
    }
}
