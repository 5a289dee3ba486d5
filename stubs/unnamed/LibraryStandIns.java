// Stand-ins (stubs/, not the libraries' code) for obfuscated library internals that only the first
// commit's library copies reach: called members only. Where a copy holds plain logic, its types
// carry just the fields that logic reads. What each group stands for is said above it.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.IntState;
import androidx.compose.ui.graphics.vector.ImageVector;
import com.google.common.util.concurrent.ListenableFuture;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

// --- Compose text: span styles (SpanPaintStyle), link annotations (ClickableLink), value merges (ValueCombiner)
abstract class TextDrawStyle {
}

final class FillStyle extends TextDrawStyle {
    static final FillStyle INSTANCE = new FillStyle();
}

final class StrokeStyle extends TextDrawStyle {
    final float width;
    final float miter;
    final int join;
    final int cap;

    StrokeStyle(float width, float miter, int join, int cap) {
        this.width = width;
        this.miter = miter;
        this.join = join;
        this.cap = cap;
    }
}

abstract class TextLink {
    abstract LinkStyles getLink();
}

final class LinkStyles {
}

final class NodeScope {
}

final class PackedColor {
    final long value;

    PackedColor(long value) { this.value = value; }
}

/**
 * toArgb takes the high 32 bits of any packed colour, unlike Compose's Color.toArgb, which first
 * converts a colour from another colour space to sRGB.
 */
final class ColorConversions {
    /** An sRGB colour packs its ARGB int in the high 32 bits. */
    static int toArgb(long color) { return (int) (color >>> 32); }
}

interface ActionHandler {
}

final class LabeledAction {
    final String label;
    final ActionHandler action;

    LabeledAction(String label, ActionHandler action) {
        this.label = label;
        this.action = action;
    }
}

// --- Compose UI: touch configuration, scroll metrics, composition of subtrees, material icon caches
interface TouchConfiguration {
    float getMaximumFlingVelocity();
    long getDoubleTapTimeout();
    long getDoubleTapMinTimeMillis();
    long getLongPressTimeout();
    float getTouchSlop();
    float getHandwritingSlop();
    float getHandwritingGestureLineMargin();
}

final class ScrollExtents {
    IntState contentExtent;
    IntState viewportExtent;
}

final class ScrollStateHolder {
    ScrollExtents state;
}

final class StateModel {
    StateModel(byte kind) {
    }
}

final class ValueSource {
    ValueSource(byte kind) {
    }
}

final class LocalHolder {
    LocalHolder(ValueSource source, byte kind) {
    }
}

final class TreeModel {
}

final class ParentNode {
}

final class RefreshIconHolder {
    static ImageVector icon;
}

final class IconCache {
    static ImageVector addIcon;
}

final class TextHolder {
    final String text;

    TextHolder(String text) { this.text = text; }
}

final class ContextEntry {
    final String name;

    ContextEntry(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}

final class ListedItem {
    final String name;

    ListedItem(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}

// --- Compose draw, layout and animation scopes (ScriptedFunction)
final class DrawSource {
}

final class DrawParams {
}

interface CanvasOps {
    void save();
    void restore();
    void translate(float dx, float dy);
    void applyTransform();
}

abstract class DrawContext {
    Object transform;
    abstract long getTimestamp();
    abstract void setTimestamp(long timestamp);
    abstract CanvasOps getCanvas();
}

abstract class TransformHandle {
    Object drawContext;
    abstract void offset(float dx, float dy);
}

final class DrawOwner {
    DrawContext drawContext;
}

abstract class LayerDrawScope {
    DrawOwner owner;
    abstract void drawContent();
}

final class DrawHelpers {
    static void draw(LayerDrawScope scope, DrawSource source, DrawParams params) {
    }
}

final class LayoutItem {
}

interface ValueHolder {
    Object getValue();
}

final class OffsetState {
    ValueHolder offset;
}

abstract class ItemPlacer {
    abstract void place(LayoutItem item, int x, int y);

    static void placeAt(ItemPlacer placer, LayoutItem item, int x, int y) { placer.place(item, x, y); }
}

final class FloatVector {
    final float value;

    FloatVector(float value) { this.value = value; }
}

interface VectorSpec {
    long durationNanos(FloatVector start, FloatVector target, FloatVector velocity);
    Object valueAt(long playTimeNanos, FloatVector start, FloatVector target, FloatVector velocity);
    Object velocityAt(long playTimeNanos, FloatVector start, FloatVector target, FloatVector velocity);
}

final class ScrollAnimator {
    static final FloatVector TARGET = new FloatVector(0f);
    long lastFrameNanos = Long.MIN_VALUE;
    float value;
    VectorSpec spec;
    FloatVector velocity;
}

interface ScrollConsumer {
    void consume(float delta);
}

// --- coroutines: continuations, channels, semaphore segments
final class TypeWithSuffixGroups {
}

final class SuspendLambdaBase {
}

interface ChannelReader {
    Object receive(Object a, Object b, Continuation continuation);
}

interface SuspendingTask {
    Object execute(long time, boolean flag, Continuation continuation);
}

final class MarkerSymbol {
    final String symbol;

    MarkerSymbol(String symbol) { this.symbol = symbol; }
}

final class SemaphoreConstants {
    /**
     * Fixed at 16 here, whereas kotlinx.coroutines reads the semaphore segment size from the
     * kotlinx.coroutines.semaphore.segmentSize system property, with 16 as the default.
     */
    static final int SEGMENT_SIZE = 16;
    static final MarkerSymbol SLOT_CLEANED = new MarkerSymbol("CANCELLED");
}

abstract class ConcurrentSegment {
    final long id;

    /**
     * Keeps only the id, unlike kotlinx.coroutines' Segment, which links the previous segment and
     * counts the pointers to it.
     */
    ConcurrentSegment(long id, ConcurrentSegment prev, int pointers) { this.id = id; }

    abstract int getSlotCount();

    abstract void clearSlot(int index, CoroutineContext context);

    /**
     * Does nothing here; in kotlinx.coroutines a segment counts its cleaned slots and removes
     * itself once every slot is cleaned and no pointer is left on it.
     */
    void onSlotCleaned() {
    }
}

// --- WorkManager: a worker's start as a future
final class ExecutorLambda {
    ExecutorLambda(Executor executor, Object task, byte kind) {
    }
}

final class CommonFunctions {
    static ListenableFuture toFuture(ExecutorLambda task) { return null; }

    static void composeContent(TreeModel tree, ParentNode parent, boolean enabled, Composer composer, int changed) {
    }
}

// --- emoji2: the loader that builds the emoji processor
final class GlyphRepository {
}

final class EmojiProcessor {
    EmojiProcessor(GlyphRepository repo, Object config, Object handler, Object factories) {
    }
}

final class DefaultFactories {
    static Object create() { return null; }
}

abstract class EmojiLoader {
    Object config;
    Object handler;
    abstract void onFailed(Throwable th);
    abstract void onLoaded();
}

final class LoaderState {
    EmojiLoader loader;
    GlyphRepository repo;
    EmojiProcessor processor;
}

abstract class LoaderCallback {
    abstract void onError(Throwable th);

    abstract void onSuccess(GlyphRepository repo);
}

// --- Ktor parameters
interface ParameterValues {
    Set getKeys();
    List getValues(String name);
    boolean isReadOnly();
    boolean isEmpty();
}

// --- OkHttp connection pool: element masks and leaked calls
interface ElementSource {
    int elementCount();
}

interface AbsentHandler {
}

interface TaskScheduler {
    Object newQueue();
}

final class HttpUtil {
    static final String threadNamePrefix = "OkHttp";
}

final class CleanupTask {
    CleanupTask(ConnectionPoolCore pool, String name) {
    }
}

final class Address {
    final String host;

    Address(String host) { this.host = host; }
}

final class Route {
    final Address address;

    Route(Address address) { this.address = address; }
}

final class PoolConnection {
    final Route route;
    final ArrayList<Reference> calls = new ArrayList<>();
    long idleAtNanos;

    PoolConnection(Route route) { this.route = route; }
}

final class CallReference extends WeakReference<Object> {
    final Object callStackTrace;

    CallReference(Object call, Object callStackTrace) {
        super(call);
        this.callStackTrace = callStackTrace;
    }
}

class PlatformLogger {
    static PlatformLogger current = new PlatformLogger();

    /**
     * Drops the stack trace and logs only the message, whereas OkHttp's platform logs the leak
     * with the call's stack trace attached.
     */
    void logLeak(Object stackTrace, String message) {
        Logger.getLogger("okhttp").warning(message);
    }
}
