package unnamed;

import kotlin.Unit;

/**
 * Holds one of three behaviours chosen by kind; primary and secondary are cast to different types
 * in each branch of invoke, so the constructor used decides which casts are valid.
 */
public final class ScriptedFunction implements SuspendBlock {
    public final byte kind;
    public final float scale;
    public final Object primary;
    public final Object secondary;

    public ScriptedFunction(float f, DrawSource drawSource, DrawParams drawParams) {
        this.kind = 0;
        this.scale = f;
        this.primary = drawSource;
        this.secondary = drawParams;
    }


    public ScriptedFunction(ScrollAnimator animator, float f, ScrollConsumer consumer) {
        this.kind = 2;
        this.primary = animator;
        this.scale = f;
        this.secondary = consumer;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.kind;
        Unit done = Unit.INSTANCE;
        float f = this.scale;
        Object obj2 = this.secondary;
        Object obj3 = this.primary;
        switch (b) {
            case 0:
                DrawSource drawSource = (DrawSource) obj3;
                DrawParams drawParams = (DrawParams) obj2;
                LayerDrawScope scope = (LayerDrawScope) obj;
                scope.drawContent();
                DrawContext myTagsApi = scope.owner.api;
                long timestamp = myTagsApi.getTimestamp();
                // Canvas state and timestamp are restored in the finally block, so a failure in
                // drawing still leaves the canvas and timestamp as they were.
                myTagsApi.getMode().save();
                try {
                    TransformHandle transform = (TransformHandle) myTagsApi.transform;
                    // Shifts the drawing horizontally by scale before drawing the source.
                    transform.offset(f, 0.0f);
                    CanvasOps canvas = ((DrawContext) transform.api).getMode();
                    canvas.translate(0.0f, 0.0f);
                    canvas.applyTransform();
                    canvas.translate(-0.0f, -0.0f);
                    DrawHelpers.draw(scope, drawSource, drawParams);
                } finally {
                    myTagsApi.getMode().restore();
                    myTagsApi.setTimestamp(timestamp);
                }
                return done;
            case 1:
                LayoutItem item = (LayoutItem) this.primary;
                OffsetState state = (OffsetState) this.secondary;
                ItemPlacer placer = (ItemPlacer) obj;
                ValueHolder offset = state.offset;
                // With no offset value, scale is used instead, truncated to int, e.g. 12.7 places
                // at 12.
                ItemPlacer.placeAt(placer, item, offset != null ? (int) ((Number) offset.getValue()).floatValue() : (int) f, 0);
                return done;
            default:
                ScrollAnimator animator = (ScrollAnimator) obj3;
                ScrollConsumer consumer = (ScrollConsumer) obj2;
                long longValue = ((Long) obj).longValue();
                long j = animator.lastFrameNanos;
                // Long.MIN_VALUE means no earlier frame, so the first frame counts zero elapsed
                // time.
                if (j == Long.MIN_VALUE) {
                    animator.lastFrameNanos = longValue;
                    j = longValue;
                }
                float f2 = animator.value;
                FloatVector start = new FloatVector(f2);
                FloatVector target = ScrollAnimator.TARGET;
                // A scale of zero skips straight to the spec's full duration; otherwise elapsed
                // nanos are divided by scale, e.g. 16,000,000 over 2 gives 8,000,000.
                long v = f == 0.0f ? animator.spec.durationNanos(new FloatVector(f2), target, animator.velocity) : LoaderCallback.roundToLong((longValue - j) / f);
                float f3 = ((FloatVector) animator.spec.valueAt(v, start, target, animator.velocity)).value;
                animator.velocity = (FloatVector) animator.spec.velocityAt(v, start, target, animator.velocity);
                animator.lastFrameNanos = longValue;
                // The consumer gets the old value minus the new one, not the absolute position.
                float delta = animator.value - f3;
                animator.value = f3;
                consumer.consume(delta);
                return done;
        }
    }

    public ScriptedFunction(LayoutItem item, OffsetState state, float f) {
        byte b = 1;
        this.kind = b;
        this.primary = item;
        this.secondary = state;
        this.scale = f;
    }
}
