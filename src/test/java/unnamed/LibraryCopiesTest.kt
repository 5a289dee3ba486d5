/*
 * Tests the plain logic of classes in package unnamed one at a time: line-height alignment, span
 * paint styles, touch configuration, a connection pool's keep-alive value and leak pruning,
 * bit-index collection, semantics value combiners, link and parameter equality, time splitting,
 * and two lambda classes whose behaviour is picked by a byte code. Each test builds the class
 * directly from fixed inputs and checks the outputs; nothing is shared between tests.
 */
package unnamed

import android.graphics.Paint
import android.text.TextPaint
import android.view.ViewConfiguration
import androidx.compose.animation.EnterExitState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.ref.Reference

/** The plain logic of the library copies in package `unnamed`, as their callers rely on it. */
@RunWith(RobolectricTestRunner::class)
class LibraryCopiesTest {
    /**
     * Only ascent and descent are set, the two values the aligner reads and rewrites here.
     */
    private fun metrics(ascent: Int, descent: Int) = Paint.FontMetricsInt().apply { this.ascent = ascent; this.descent = descent }

    @Test
    fun lineHeightAligner() {
        // These arguments are refused at construction with IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { LineHeightAligner(20f, 5, false, false, 1.5f, 0) }
        // mode 3, one line: 20.3 -> 21 px, ratio -1 -> 0.8 of the font's ascent
        val single = metrics(-16, 4)
        LineHeightAligner(20.3f, 5, false, false, -1f, 3).apply { chooseHeight("abcde", 0, 5, 0, 0, single) }
        assertEquals(-16 to 5, single.ascent to single.descent)
        // mode 0: first line takes the result ascent, inner lines the adjusted pair, computed once
        val aligner = LineHeightAligner(30f, 10, false, false, 0.5f, 0)
        val first = metrics(-16, 4).also { aligner.chooseHeight("0123456789", 0, 4, 0, 0, it) }
        val inner = metrics(-10, 2).also { aligner.chooseHeight("0123456789", 4, 8, 0, 0, it) }
        // The font's 20 px (16 + 4) grows to 30, with ratio 0.5 giving 5 above and 5 below: -21
        // and 9; the inner line gets the same pair although its own metrics were -10 and 2.
        assertEquals(-21 to 9, first.ascent to first.descent)
        assertEquals(-21 to 9, inner.ascent to inner.descent)
        assertEquals(5 to 5, aligner.extraTop to aligner.extraBottom)
    }

    @Test
    fun spanPaintStyle() {
        val paint = TextPaint()
        // Join code 1 maps to ROUND and cap code 2 to SQUARE.
        SpanPaintStyle(StrokeStyle(3f, 4f, 1, 2)).updateDrawState(paint)
        assertEquals(Paint.Style.STROKE, paint.style)
        assertEquals(3f, paint.strokeWidth)
        assertEquals(Paint.Join.ROUND to Paint.Cap.SQUARE, paint.strokeJoin to paint.strokeCap)
        // Join 7 and cap 9 fall back to MITER and BUTT.
        SpanPaintStyle(StrokeStyle(1f, 1f, 7, 9)).updateDrawState(paint)
        assertEquals(Paint.Join.MITER to Paint.Cap.BUTT, paint.strokeJoin to paint.strokeCap)
        SpanPaintStyle(FillStyle.INSTANCE).updateDrawState(paint)
        assertEquals(Paint.Style.FILL, paint.style)
        // A TextDrawStyle that is neither a stroke nor a fill matches no branch and throws.
        assertThrows(NoWhenBranchMatchedException::class.java) { SpanPaintStyle(object : TextDrawStyle() {}).updateDrawState(paint) }
    }

    @Test
    fun androidTouchConfiguration() {
        val vc = ViewConfiguration.get(RuntimeEnvironment.getApplication())
        val config = AndroidTouchConfiguration(vc)
        // The minimum double-tap time is a fixed 40 ms, while the timeout and slops come from the
        // system's ViewConfiguration.
        assertEquals(40L, config.doubleTapMinTimeMillis)
        assertEquals(ViewConfiguration.getDoubleTapTimeout().toLong(), config.doubleTapTimeout)
        assertEquals(vc.scaledTouchSlop.toFloat(), config.touchSlop)
        assertEquals(vc.scaledHandwritingSlop.toFloat(), config.handwritingSlop) // SDK 35 >= 34
    }

    @Test
    fun connectionPoolCoreMaskAndLeakPruning() {
        // keepAliveNanos is -1 shifted left by the supplied count, 5 here; a count of 64 gives 0.
        assertEquals(-1L shl 5, ConnectionPoolCore({ 5 }, object : AbsentHandler {}).keepAliveNanos)
        assertEquals(0L, ConnectionPoolCore({ 64 }, object : AbsentHandler {}).keepAliveNanos)
        val wide = ConnectionPoolCore({ 100 }, object : AbsentHandler {})
        // With a count of 100 the value goes into the connections array instead, as one long.
        assertEquals(listOf(-1L shl 36), (wide.connections as LongArray).toList())

        val pool = ConnectionPoolCore { Any() }
        val call = Any()
        val connection = PoolConnection(Route(Address("example.org")))
        connection.calls.addAll(listOf<Reference<*>>(CallReference(null, "trace"), CallReference(call, "trace")))
        // Of two call references, the one with a null referent is dropped and pruning returns 1.
        assertEquals(1, pool.pruneLeakedConnections(connection, 1_000L))
        connection.calls[0].clear()
        // Once the last reference is cleared too, pruning returns 0 and back-dates idleAtNanos by
        // 300_000_000_000 from the passed time.
        assertEquals(0, pool.pruneLeakedConnections(connection, 1_000L))
        assertEquals(1_000L - 300_000_000_000L, connection.idleAtNanos)
    }

    @Test
    fun bitIndexCollector() {
        // The listed 7 comes first; then bits 0 and 2 of 0b101 give 100 and 102 from the base of
        // 100.
        assertEquals(listOf(7L, 100L, 102L, 164L), BitIndexCollector(BitSource(100, 0b101, 1, listOf(7L))).collect().toList())
    }

    @Test
    fun valueCombiner() {
        // A packed value of 16 gives false instead of a color, while one whose upper 32 bits hold
        // 0xFF00FF00 gives that ARGB int.
        assertEquals(false, ValueCombiner.COLOR_TO_ARGB.invoke(NodeScope(), PackedColor(16L)))
        assertEquals(0xFF00FF00.toInt(), ValueCombiner.COLOR_TO_ARGB.invoke(NodeScope(), PackedColor(0xFF00FF00L shl 32)))
        val a = object : ActionHandler {}
        val b = object : ActionHandler {}
        // Merging keeps the later label but the earlier action; with no earlier value, the later
        // one is taken whole.
        val merged = ValueCombiner.ACTION_MERGER.invoke(LabeledAction(null, a), LabeledAction("second", b)) as LabeledAction
        assertEquals("second" to a, merged.label to merged.action)
        val none = ValueCombiner.ACTION_MERGER.invoke(null, LabeledAction("only", b)) as LabeledAction
        assertEquals("only" to b, none.label to none.action)
    }

    @Test
    fun clickableLinkNoParametersAndTimeValue() {
        val styles = LinkStyles()
        // Equality needs the same styles; two separately built LinkStyles differ, so links holding
        // them differ.
        assertEquals(ClickableLink("t", styles), ClickableLink("t", styles))
        assertFalse(ClickableLink("t", styles) == ClickableLink("t", LinkStyles()))
        // With null styles the hash is the tag's hash times 31 times 31.
        assertEquals("t".hashCode() * 31 * 31, ClickableLink("t", null).hashCode())
        assertEquals("LinkAnnotation.Clickable(tag=t)", ClickableLink("t", null).toString())

        val empty = object : ParameterValues {
            override fun getKeys() = emptySet<Any>()
            override fun getValues(name: String?) = null
            override fun isReadOnly() = true
            override fun isEmpty() = true
        }
        // EMPTY equals any empty read-only ParameterValues, answers null for a name, and throws on
        // a null name.
        assertTrue(NoParameters.EMPTY.equals(empty))
        assertNull(NoParameters.EMPTY.getValues("a"))
        assertThrows(NullPointerException::class.java) { NoParameters.EMPTY.getValues(null) }
        assertEquals("Parameters []", NoParameters.EMPTY.toString())

        // The value is split by ten, truncating toward zero, so a negative value gives a negative
        // remainder.
        assertEquals(123L to 4L, TimeValue(1234, true).let { it.quotient to it.remainder })
        assertEquals(-123L to -4L, TimeValue(-1234, true).let { it.quotient to it.remainder })
        assertEquals(461168601842738790L to 3L, TimeValue.INFINITE.let { it.quotient to it.remainder })
    }

    @Test
    fun switchLambdaPlainCases() {
        // The byte picks which case runs on the two arguments.
        fun run(kind: Int, a: Any?, b: Any?) = SwitchLambda(kind.toByte()).invoke(a, b)
        // Kind 0 is true for PostExit and false for Visible.
        assertEquals(true, run(0, EnterExitState.PostExit, EnterExitState.PostExit))
        assertEquals(false, run(0, EnterExitState.Visible, EnterExitState.Visible))
        // Kind 1 reads the character at an index and throws past the end; kind 2 does the same
        // through a TextHolder.
        assertEquals('b', run(1, "abc", 1))
        assertThrows(StringIndexOutOfBoundsException::class.java) { run(1, "abc", 5) }
        assertEquals('c', run(2, TextHolder("abc"), 2))
        // Kind 3 joins with a comma and space, taking the entry alone when the first string is
        // empty.
        assertEquals("b", run(3, "", ContextEntry("b")))
        assertEquals("a, b", run(3, "a", ContextEntry("b")))
        val sb = StringBuilder("[")
        // Kind 4 appends each item, putting a comma and space before the second one on.
        run(4, sb, ListedItem("x"))
        run(4, sb, ListedItem("y"))
        assertEquals("[x, y", sb.toString())
    }

    @Test
    fun dispatchLambdaPlainCases() {
        // Code 12 clamps a negative measure to 0, keeps 12 as it is, and throws on a null scope.
        val clamp = DispatchLambda(MeasureDelegate { _, _ -> -5 }, 12.toByte())
        assertEquals(0L, clamp.invoke(DelegateScope(), 0))
        assertEquals(12L, DispatchLambda(MeasureDelegate { _, _ -> 12 }, 12.toByte()).invoke(DelegateScope(), 0))
        assertThrows(NullPointerException::class.java) { clamp.invoke(null, 0) }

        // Code 14 saves the list through the scope's registry: null items pass, an empty list
        // gives null, and an item the registry refuses fails with its index.
        val saver = { items: List<Any?> -> DispatchLambda({ _: Any?, _: Any? -> items }, 14.toByte()) }
        val scope = ListSaverScope().apply { g = SaveableRegistry { it != "x" } }
        assertEquals(listOf("a", null), saver(listOf("a", null)).invoke(scope, 0))
        assertNull(saver(emptyList()).invoke(scope, 0))
        val e = assertThrows(IllegalArgumentException::class.java) { saver(listOf("a", "b", "x")).invoke(scope, 0) }
        assertEquals("item at index 2 can't be saved: x", e.message)

        val search = DispatchLambda(charArrayOf('c', 'b'), 29.toByte())
        // Code 29 searches the string from the start index for any of the chars, giving the
        // match's index and which char matched: b at 1, then b again at 3.
        assertEquals(1 to 1, search.invoke("abcb", 0))
        assertEquals(3 to 1, search.invoke("abcb", 3))
        // When no char occurs in the string, the result is null.
        assertNull(DispatchLambda(charArrayOf('z'), (-1).toByte()).invoke("abc", 0))
    }
}
