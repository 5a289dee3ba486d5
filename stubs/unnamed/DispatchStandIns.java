// Stand-ins (stubs/, not the libraries' code) for the obfuscated Compose and coroutines internals
// that only DispatchLambda's library cases reach (insets rulers, recomposer and snapshot observers,
// flow collectors, modifiers). Called members only; types are named by the role the copy's use
// shows, and keep the copy's names where it shows none.
package unnamed;

import android.graphics.RectF;
import androidx.compose.runtime.Composer;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

// case 0, 6, 10, 13, 22: composable contents
interface t { void b(int changed, Composer composer); }
interface ww { void b(int changed, Composer composer); }
interface k70 { void b(int changed, Composer composer); }
interface ww0 { void a(int changed, Composer composer); }
interface zy1 { void b(int changed, Composer composer); }

// case 1: a node that launches a scroll in its scope
interface ScrollableNode { Object A0(); }
final class ScrollByTask { ScrollByTask(ScrollableNode node, float x, float y, Object continuation) { } }
final class nq { static Object y(Object scope, Object context, Object start, Object block, int defaults) { return null; } }

// case 2: window insets rulers
interface RulerValueBuilder { void c(Object ruler, int value); }
interface RulerScope { }
final class InsetsValue { static InsetsValue e = new InsetsValue(); }
interface InsetsRuler { Object a(); Object b(); Object c(); Object d(); }
final class InsetsRulerPair { InsetsRuler c; InsetsRuler d; }
final class InsetsRulerTypes { static InsetsRulerPair j; static InsetsRulerPair d; }
final class CutoutValue { Object a; InsetsValue a() { return InsetsValue.e; } }
interface InsetsLookup { CutoutValue g(); InsetsValue h(int type); InsetsValue i(int type); }
final class CurrentInsets { InsetsLookup a; }
final class TypeInsetsValues { InsetsValue a; InsetsValue b; }
interface TypeInsetsState { Object getValue(); }
interface InsetsWatcher { CurrentInsets E(); TypeInsetsState G(int type); }
final class InsetsTypeMap { long[] a = new long[0]; int[] b = new int[0]; Object[] c = new Object[0]; }
interface IntMap { Object b(int key); }
final class InsetsRulers {
    static InsetsTypeMap e = new InsetsTypeMap();
    static IntMap c;
    static IntMap d;
    static InsetsRuler[] b = new InsetsRuler[0];
    final InsetsWatcher a;
    InsetsRulers(InsetsWatcher watcher) { a = watcher; }
    static boolean a(RulerScope scope, InsetsRuler ruler) { return false; }
    static void b(RulerValueBuilder builder, InsetsRuler ruler, InsetsValue value) { }
}
interface InsetsView { InsetsWatcher getInsetsWatcher(); }
final class InsetsHostView { InsetsRulers t; InsetsView w; }
final class CutoutRects { static List d(Object cutout) { return java.util.Collections.emptyList(); } }

// case 3: rectangle comparison
final class RectComparison { int a; }
interface RectRegion { boolean h(RectRegion other); boolean a(Object bound); Object b(); }
final class RectRegions { static RectRegion J(RectF rect) { return null; } }

// case 5, 7, 8, 19, 21: modifiers and composables
interface ModifierChain { Object c(ModifierChain other); }
interface ModifierChainElement extends ModifierChain { }
interface ModifierFactory { Object d(Object a, Composer composer, int changed); }
abstract class ComposedModifierElement implements ModifierChainElement { ModifierFactory a; }
final class ModifierRoot { static ModifierChain a; }
final class ArityChecks { static void s(int arity, Object function) { } }
final class ModifierMaterializer { static ModifierChain B(Composer composer, ModifierChain modifier) { return modifier; } }
final class yk { static void a(ModifierChain modifier, Composer composer, int changed) { } }
final class aq2 { }
final class pk { static void p(aq2 content, Composer composer, int changed) { } }
final class TextSource { String b; }
final class yf2 { }
final class fk0 { static void d(yf2 state, Object a, Object b, Composer composer, int changed) { } }
final class IndicatorShape { }
final class IndicatorColors { }
final class IndicatorColorDefaults { static IndicatorColors a(int changed, Composer composer) { return null; } }
final class o8 {
    static ModifierChain w(ModifierChain modifier, String name) { return modifier; }
}
final class m12 { static ModifierChain w(ModifierChain modifier, IndicatorColors colors) { return modifier; } }
final class b62 { static Object a(IndicatorColors colors, int defaults) { return null; } }
final class BackgroundModifier { static ModifierChain a(ModifierChain modifier, IndicatorShape shape, Object color) { return modifier; } }

// case 12, 14: a measured value and a saver scope
interface MeasureDelegate { Object e(Object scope, Object changed); }
final class DelegateScope { }
interface SaveableRegistry { boolean c(Object value); }
final class ListSaverScope { SaveableRegistry g; }

// case 15, 25: pointer and layout holders
final class bp1 { Object a; }
interface ValueHandler { void e(Object value); }
interface ly1 { void a(); }
final class u32 { Object f; }

// case 16, 23, 26, 28: snapshot observers and the recomposer
final class ScopeMap { long[] a = new long[0]; Object[] b = new Object[0]; }
final class PendingRef { Object g; }
final class ScopeAction { ScopeAction(Set set, ScopeObserver observer, PendingRef pending, byte kind) { } void f(Object scope) { } }
interface QueuedEntry { void q(Object value); }
final class ScopeObserver { Object f; ScopeMap g; }
final class ElementSet { long[] a = new long[0]; Object[] b = new Object[0]; void a(Object element) { } }
abstract class ScatterSetWrapper implements Set<Object> { ElementSet f; }
interface gi2 { boolean d(int reason); }
interface Resumable { void k(Object value); }
enum RecomposerState { ShutDown, Idle, Pending }
interface RecomposerStateFlow { Object getValue(); }
final class RecomposerHost { Object c; RecomposerStateFlow u; ElementSet h; Object z() { return null; } }
interface PendingCall { void q(Object value); }
final class ChangeChecks { static boolean Q(Iterable changed, Object read) { return false; } }
final class ReadObserver { Object f; ElementSet i; Object g; PendingCall k; }
interface Poster { void f(Object task); }
final class ChangeObserver { AtomicReference b; Poster a; boolean b() { return false; } }
final class ChangeNotifier { ChangeNotifier(ChangeObserver observer, byte kind) { } }
final class ErrorFactory { static RuntimeException x(String message) { return new IllegalStateException(message); } }
final class TitledScreen { Titled a; }
final class Titled { String a; }

// case 24: a flow collector's context check
interface ContextKey { }
interface ContextElement { ContextKey getKey(); }
interface JobElement extends ContextElement { }
interface ScopeJob extends JobElement { }
interface ParentHandle { JobElement getParent(); }
interface ContextElements { ContextElement s(ContextKey key); }
final class CollectorContext { ContextElements j; }
final class JobKeys { static ContextKey w; }
final class ParentHandleOffsets { static long f; }
final class UnsafeAccess { static sun.misc.Unsafe a; }
