package testing

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Reads and clicks the Compose content of an activity under Robolectric, through its semantics. */
class ComposeTree(private val activity: Activity) {

    /** Lets the main looper run frames and posted work for a while. */
    fun settle(millis: Long = 100) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    private fun roots(view: View = activity.window.decorView): List<ViewRootForTest> = when (view) {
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

    /** Clicks the nearest clickable node holding text part (the node itself or an ancestor). */
    fun click(part: String) {
        settle()
        val target = nodes().firstOrNull { node ->
            part in textOf(node) || node.children.any { part in textOf(it) }
        } ?: fail("\"$part\" not shown; the screen shows ${texts()}") as Nothing
        var node: SemanticsNode? = target
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        val action = node?.config?.getOrNull(SemanticsActions.OnClick)?.action
            ?: fail("\"$part\" is not clickable") as Nothing
        action.invoke()
        settle()
    }
}
