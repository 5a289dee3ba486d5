// Stand-ins (stubs/, not the libraries' code) for the obfuscated Compose and coroutines internals
// that only DispatchLambda's library cases reach (insets rulers, recomposer and snapshot observers,
// flow collectors, modifiers). Called members only, under the names the copy uses.
package unnamed;

import android.graphics.RectF;
import androidx.compose.runtime.Composer;
import java.util.Collection;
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
interface ra2 { Object A0(); }
final class s0 { s0(ra2 node, float x, float y, Object continuation) { } }
final class nq { static Object y(Object scope, Object context, Object start, Object block, int defaults) { return null; } }

// case 2: window insets rulers
interface ld1 { void c(Object ruler, int value); }
interface dq0 { }
final class xx0 { static xx0 e = new xx0(); }
interface kx0 { Object a(); Object b(); Object c(); Object d(); }
final class v13 { kx0 c; kx0 d; }
final class t13 { static v13 j; static v13 d; }
final class a80 { Object a; xx0 a() { return xx0.e; } }
interface r13a { a80 g(); xx0 h(int type); xx0 i(int type); }
final class r13 { r13a a; }
final class x13 { xx0 a; xx0 b; }
interface x13State { Object getValue(); }
interface y13 { r13 E(); x13State G(int type); }
final class sy0 { long[] a = new long[0]; int[] b = new int[0]; Object[] c = new Object[0]; }
interface IntMap { Object b(int key); }
final class w13 {
    static sy0 e = new sy0();
    static IntMap c;
    static IntMap d;
    static kx0[] b = new kx0[0];
    final y13 a;
    w13(y13 watcher) { a = watcher; }
    static boolean a(dq0 scope, kx0 ruler) { return false; }
    static void b(ld1 builder, kx0 ruler, xx0 value) { }
}
interface InsetsView { y13 getInsetsWatcher(); }
final class z7 { w13 t; InsetsView w; }
final class cf { static List d(Object cutout) { return java.util.Collections.emptyList(); } }

// case 3: rectangle comparison
final class i41 { int a; }
interface p32 { boolean h(p32 other); boolean a(Object bound); Object b(); }
final class mo0 { static p32 J(RectF rect) { return null; } }

// case 5, 7, 8, 19, 21: modifiers and composables
interface xg1 { Object c(xg1 other); }
interface vg1 extends xg1 { }
interface kl0 { Object d(Object a, Composer composer, int changed); }
abstract class bx implements vg1 { kl0 a; }
final class ug1 { static xg1 a; }
final class ru2 { static void s(int arity, Object function) { } }
final class x23 { static xg1 B(Composer composer, xg1 modifier) { return modifier; } }
final class yk { static void a(xg1 modifier, Composer composer, int changed) { } }
final class aq2 { }
final class pk { static void p(aq2 content, Composer composer, int changed) { } }
final class go2 { String b; }
final class yf2 { }
final class fk0 { static void d(yf2 state, Object a, Object b, Composer composer, int changed) { } }
final class gf1 { }
final class ie2 { }
final class ne2 { static ie2 a(int changed, Composer composer) { return null; } }
final class o8 {
    static xg1 w(xg1 modifier, String name) { return modifier; }
    static Collection y(Set[] sets) { return null; }
    static Object x(Set set) { return set; }
}
final class m12 { static xg1 w(xg1 modifier, ie2 colors) { return modifier; } }
final class b62 { static Object a(ie2 colors, int defaults) { return null; } }
final class yv0 { static xg1 a(xg1 modifier, gf1 shape, Object color) { return modifier; } }

// case 12, 14: a measured value and a saver scope
interface hw { Object e(Object scope, Object changed); }
final class au0 { }
interface d82 { boolean c(Object value); }
final class z72 { d82 g; }

// case 15, 25: pointer and layout holders
final class bp1 { Object a; }
interface so2 { void e(Object value); }
interface ly1 { void a(); }
final class u32 { Object f; }

// case 16, 23, 26, 28: snapshot observers and the recomposer
final class uj1 { long[] a = new long[0]; Object[] b = new Object[0]; }
final class v32 { Object g; }
final class g6 { g6(Set set, li1 observer, v32 pending, byte kind) { } void f(Object scope) { } }
interface ad2 { void q(Object value); }
final class li1 { Object f; uj1 g; }
final class vj1 { long[] a = new long[0]; Object[] b = new Object[0]; void a(Object element) { } }
abstract class q92 implements Set<Object> { vj1 f; }
interface gi2 { boolean d(int reason); }
interface lp { void k(Object value); }
enum d32 { ShutDown, Idle, Pending }
interface d32State { Object getValue(); }
final class j32 { Object c; d32State u; vj1 h; Object z() { return null; } }
interface qq { void q(Object value); }
final class cu {
    static boolean Q(Iterable changed, Object read) { return false; }
    static Collection a0(Collection list, Object added) { return null; }
}
final class ef2 { Object f; vj1 i; Object g; qq k; }
interface Poster { void f(Object task); }
final class ug2 { AtomicReference b; Poster a; boolean b() { return false; } }
final class xm1 { xm1(ug2 observer, byte kind) { } }
final class zr1 { static RuntimeException x(String message) { return new IllegalStateException(message); } }
final class vf2 { Titled a; }
final class Titled { String a; }

// case 24: a flow collector's context check
interface d20 { }
interface c20 { d20 getKey(); }
interface o01 extends c20 { }
interface w92 extends o01 { }
interface yr { o01 getParent(); }
interface ContextElements { c20 s(d20 key); }
final class q72 { ContextElements j; }
final class rt0 { static d20 w; }
final class w01 { static long f; }
final class jh { static sun.misc.Unsafe a; }
