package testing

import android.app.Activity
import android.os.Looper
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import org.robolectric.util.ReflectionHelpers
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Reads and clicks the Compose content of an activity under Robolectric, through its semantics. */
class ComposeTree(private val activity: Activity) {
    init {
        renewUiDispatchers()
    }

    /**
     * Compose's UI dispatchers are made once a sandbox and keep the Choreographer and the scheduled-dispatch flags of
     * the first test (Robolectric resets the Choreographer and drops the looper's pending messages between tests): this
     * test's screen would not recompose. They get this test's Choreographer, and a dispatch left pending is made again.
     */
    private fun renewUiDispatchers() {
        val choreographer = Choreographer.getInstance()
        for (context in listOf(AndroidUiDispatcher.Main, AndroidUiDispatcher.CurrentThread)) {
            val dispatcher = context[ContinuationInterceptor] as AndroidUiDispatcher
            ReflectionHelpers.setField(dispatcher, "choreographer", choreographer)
            ReflectionHelpers.setField(dispatcher.frameClock, "choreographer", choreographer)
            ReflectionHelpers.setField(dispatcher, "scheduledTrampolineDispatch", false)
            ReflectionHelpers.setField(dispatcher, "scheduledFrameDispatch", false)
            dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
        }
    }

    /**
     * Lays out what changed, as Compose's own test rule does (Robolectric draws no window, and Compose runs a pending
     * layout from its draw: a lazy list would compose no rows), then lets the main looper run frames and posted work
     * for a while (last, so that no frame the layout asked for is left pending when a test ends).
     */
    fun settle(millis: Long = 100) {
        roots().forEach { it.measureAndLayoutForTest() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** The activity's window and the dialogs shown over it (Compose dialogs have windows of their own). */
    private fun roots(): List<ViewRootForTest> =
        (listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView })
            .flatMap(::roots)

    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view) + (0 until (view as ViewGroup).childCount).flatMap { roots(view.getChildAt(it)) }
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(): List<SemanticsNode> {
        val all = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            all += node
            node.children.forEach(::walk)
        }
        roots().forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return all
    }

    private fun textOf(node: SemanticsNode): String =
        node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text } ?: ""

    /** Every text shown, in tree order. */
    fun texts(): List<String> = nodes().map(::textOf).filter { it.isNotEmpty() }

    fun hasText(part: String) = texts().any { part in it }

    /** Waits (running the looper and letting background threads work) until part is shown. */
    fun waitForText(part: String, timeoutMillis: Long = 5000) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            settle()
            if (hasText(part)) return
            Thread.sleep(20)
        }
        fail("\"$part\" not shown; the screen shows ${texts()}")
    }

    /** Waits (running the looper and letting background threads work) until condition holds. */
    fun waitUntil(what: String, timeoutMillis: Long = 5000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            settle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what; the screen shows ${texts()}")
    }

    /** Scrolls the first lazy list on screen row by row until part is shown (a lazy list composes only the rows in view). */
    fun scrollTo(part: String) {
        for (row in 0 until 50) {
            settle()
            if (hasText(part)) return
            val scroll = nodes().firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.ScrollToIndex)?.action } ?: break
            scroll.invoke(row)
        }
        fail("\"$part\" not shown; the screen shows ${texts()}")
    }

    /**
     * Clicks the nearest clickable node holding text part (the node itself or an ancestor); with exact, the text must be
     * part itself. Of several such texts, the first that has a clickable node is taken.
     */
    fun click(part: String, exact: Boolean = false) {
        settle()
        fun holds(node: SemanticsNode) = if (exact) textOf(node) == part else part in textOf(node)
        val targets = nodes().filter { node -> holds(node) || node.children.any(::holds) }
        if (targets.isEmpty()) fail("\"$part\" not shown; the screen shows ${texts()}")
        val action = targets.firstNotNullOfOrNull { target ->
            var node: SemanticsNode? = target
            while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
            node?.config?.getOrNull(SemanticsActions.OnClick)?.action
        } ?: fail("\"$part\" is not clickable") as Nothing
        action.invoke()
        settle()
    }

    private fun tagged(tag: String): SemanticsNode =
        nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
            ?: fail("no node tagged \"$tag\"; the screen shows ${texts()}") as Nothing

    /** Clicks the node tagged tag. */
    fun clickTag(tag: String) {
        settle()
        val action = tagged(tag).config.getOrNull(SemanticsActions.OnClick)?.action ?: fail("\"$tag\" is not clickable") as Nothing
        action.invoke()
        settle()
    }

    /** Types text into the text field tagged tag, as the keyboard would (through the field's own input rules). */
    fun type(tag: String, text: String) {
        settle()
        val action = tagged(tag).config.getOrNull(SemanticsActions.SetText)?.action ?: fail("\"$tag\" takes no text") as Nothing
        action.invoke(androidx.compose.ui.text.AnnotatedString(text))
        settle()
    }

    /** Presses the keyboard's action key (search, done ...) in the text field tagged tag. */
    fun imeAction(tag: String) {
        settle()
        (tagged(tag).config.getOrNull(SemanticsActions.OnImeAction)?.action ?: fail("\"$tag\" has no keyboard action") as Nothing).invoke()
        settle()
    }

    /** Types text into the index-th text field on screen (for fields without a tag; -1 the last), as type does. */
    fun typeIn(index: Int, text: String) {
        settle()
        val action = nodes().mapNotNull { it.config.getOrNull(SemanticsActions.SetText)?.action }.let { it.getOrNull(if (index < 0) it.size + index else index) }
            ?: fail("no text field $index; the screen shows ${texts()}") as Nothing
        action.invoke(androidx.compose.ui.text.AnnotatedString(text))
        settle()
    }

    /** The text shown in the field tagged tag. */
    fun fieldText(tag: String): String =
        tagged(tag).config.getOrNull(SemanticsProperties.EditableText)?.text ?: ""

    /** Clicks the index-th clickable node inside the node tagged tag (for buttons that show only an icon). */
    fun clickInside(tag: String, index: Int) {
        settle()
        val clickables = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            if (node.config.getOrNull(SemanticsActions.OnClick) != null) clickables += node
            node.children.forEach(::walk)
        }
        tagged(tag).children.forEach(::walk)
        val action = clickables.getOrNull(index)?.config?.getOrNull(SemanticsActions.OnClick)?.action
            ?: fail("\"$tag\" holds ${clickables.size} clickable nodes") as Nothing
        action.invoke()
        settle()
    }

    /** Clicks the index-th clickable node after the first node holding text part, in tree order (a card's icon buttons). */
    fun clickAfter(part: String, index: Int) {
        settle()
        val all = nodes()
        val from = all.indexOfFirst { part in textOf(it) }
        if (from < 0) fail("\"$part\" not shown; the screen shows ${texts()}")
        val action = all.drop(from + 1).mapNotNull { it.config.getOrNull(SemanticsActions.OnClick)?.action }.getOrNull(index)
            ?: fail("no clickable node $index after \"$part\"") as Nothing
        action.invoke()
        settle()
    }
}
