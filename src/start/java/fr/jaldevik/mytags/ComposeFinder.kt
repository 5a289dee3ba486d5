package fr.jaldevik.mytags

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString

/** Minimal stand-in for androidx.compose.ui.test (ui-test-junit4 is not served here): the start and the tests drive the screen with it. */
object ComposeFinder {
    @JvmStatic
    fun roots(view: View): List<RootForTest> = buildList {
        fun walk(v: View) {
            if (v is RootForTest) add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
    }

    private fun nodes(view: View): List<SemanticsNode> = buildList {
        fun walk(n: SemanticsNode) { add(n); n.children.forEach(::walk) }
        roots(view).forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun labels(n: SemanticsNode): List<String> =
        (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            (n.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList())

    /** Every text and content description on screen, in tree order. */
    @JvmStatic
    fun texts(view: View): List<String> = nodes(view).flatMap(::labels)

    /** Clicks the first clickable node whose subtree shows [label]. */
    @JvmStatic
    fun click(view: View, label: String): Boolean {
        fun shows(n: SemanticsNode): Boolean = label in labels(n) || n.children.any(::shows)
        val node = nodes(view).firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && shows(it) }
            ?: return false
        return node.config[SemanticsActions.OnClick].action?.invoke() ?: false
    }

    /** Types [text] into the first text field whose subtree shows [label]. */
    @JvmStatic
    fun type(view: View, label: String, text: String): Boolean {
        fun shows(n: SemanticsNode): Boolean = label in labels(n) || n.children.any(::shows)
        val node = nodes(view).firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null && shows(it) }
            ?: return false
        return node.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text)) ?: false
    }
}
