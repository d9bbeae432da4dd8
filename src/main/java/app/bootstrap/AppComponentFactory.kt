/*
 * Recomputes a text selection while a handle is dragged, and also fills several small callback
 * roles from one class whose kind only steers createComponent. In adjust the dragged anchor is
 * moved through SpoUiHelpers, and the previous selection is kept if it did not move. A result that
 * is collapsed or only touches text edges has its dragged anchor pushed to an offset from
 * TextBreaks.
 */
package app.bootstrap

import android.view.View
import app.spo.helpers.SpoUiHelpers
import app.text.TextBreaks
import color.DoubleTransform
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.nimbusds.jose.shaded.gson.internal.ConstructorConstructor
import com.nimbusds.jose.shaded.gson.internal.ObjectConstructor
import core.ViewInsetsApplier
import core.WindowInsetsHolder
import events.Event
import events.EventSubscriber
import layout.TextLayoutData
import selection.AdjustmentKind
import selection.SelectableEntry
import selection.SelectionAdjuster
import selection.SelectionAnchor
import selection.SelectionState
import selection.TextSelection
import java.util.concurrent.ScheduledExecutorService

class AppComponentFactory(val kind: Int) : EventSubscriber, SuccessListener, SelectionAdjuster, ViewInsetsApplier,
    ObjectConstructor<Any>, DoubleTransform {

    override fun onEvent(event: Event) = Unit

    override fun construct(): Any = ConstructorConstructor.h()

    /**
     * state.currentInfo must be a SelectableEntry whose layoutResult is a TextLayoutData, as both
     * are cast without checks; with no previous selection a fresh range is built with
     * AdjustmentKind.DEFAULT.
     */
    override fun adjust(state: SelectionState): TextSelection {
        val previous = state.previousSelection as TextSelection?
            ?: return SpoUiHelpers.buildTextRange(state, AdjustmentKind.DEFAULT)
        val textRange = state.currentInfo as SelectableEntry
        val isStartHandle = state.isStartHandle
        // After the branch below, fixedAnchor holds the dragged handle's old position, which the
        // no-move check compares against.
        var fixedAnchor = previous.end
        var startAnchor = previous.start

        val movedAnchor: SelectionAnchor
        val endAnchor: SelectionAnchor

        if (isStartHandle) {
            movedAnchor = SpoUiHelpers.resolveCursorPosition(state, textRange, startAnchor)
            endAnchor = fixedAnchor
            fixedAnchor = startAnchor
            startAnchor = movedAnchor
        } else {
            movedAnchor = SpoUiHelpers.resolveCursorPosition(state, textRange, fixedAnchor)
            endAnchor = movedAnchor
        }
        // The handle did not move, so the previous selection stays
        if (movedAnchor == fixedAnchor) {
            return previous
        }
        // && binds tighter than ||, so the selection counts as crossed when crossStatus() is 1, or
        // when it is 3 and the start offset exceeds the end offset.
        val handlesCrossed = state.crossStatus() == 1 || state.crossStatus() == 3 && startAnchor.offset > endAnchor.offset
        var selection = TextSelection(startAnchor, endAnchor, handlesCrossed)
        val table = state.currentInfo as SelectableEntry
        val start = selection.start
        val end = selection.end
        // Collapsed, or only touching the edges of the text
        val atBoundary: Boolean = if (start.selectableId == end.selectableId) {
            start.offset == end.offset
        } else {
            // Across entries, edge-only means the leading anchor sits at 0 and the trailing one at
            // this text's length, e.g. an uncrossed start at 5 of a 5-character text and an end at
            // 0.
            val crossed = selection.handlesCrossed
            (if (crossed) start else end).offset == 0 &&
                (table.layoutResult as TextLayoutData).layoutInput.annotatedText.text.length ==
                (if (crossed) end else start).offset
        }
        if (!atBoundary) {
            return selection
        }
        val text = (table.layoutResult as TextLayoutData).layoutInput.annotatedText.text
        // An empty text leaves the selection as is; otherwise the dragged anchor is re-placed by
        // anchorAt, and copyWith gets 2 for the start handle and 1 for the end handle.
        val previousSelection = state.previousSelection as TextSelection?
        if (previousSelection != null && text.length != 0) {
            val length = text.length
            var crossed = false
            val startHandle = state.isStartHandle
            val rawOffset = table.rawOffset
            // At offset 0 the anchor takes TextBreaks.following(0, text), at the end
            // TextBreaks.preceding(length, text); the start handle is flagged crossed at the
            // beginning, the end handle at the end.
            if (rawOffset == 0) {
                val lineEndOffset = TextBreaks.following(0, text)
                selection = if (startHandle) {
                    TextSelection.copyWith(selection, SpoUiHelpers.anchorAt(selection.start, table, lineEndOffset), null, true, 2)
                } else {
                    TextSelection.copyWith(selection, null, SpoUiHelpers.anchorAt(selection.end, table, lineEndOffset), false, 1)
                }
            } else if (rawOffset == length) {
                val lineStartOffset = TextBreaks.preceding(length, text)
                selection = if (startHandle) {
                    TextSelection.copyWith(selection, SpoUiHelpers.anchorAt(selection.start, table, lineStartOffset), null, false, 2)
                } else {
                    TextSelection.copyWith(selection, null, SpoUiHelpers.anchorAt(selection.end, table, lineStartOffset), true, 1)
                }
            } else {
                // Mid-text the previous crossed flag is kept: an uncrossed start handle or a
                // crossed end handle takes preceding, the other cases following.
                if (previousSelection.handlesCrossed) {
                    crossed = true
                }
                val newCursor: Int = if (startHandle xor crossed) {
                    TextBreaks.preceding(rawOffset, text)
                } else TextBreaks.following(rawOffset, text)
                selection = if (startHandle) {
                    TextSelection.copyWith(selection, SpoUiHelpers.anchorAt(selection.start, table, newCursor), null, crossed, 2)
                } else {
                    TextSelection.copyWith(selection, null, SpoUiHelpers.anchorAt(selection.end, table, newCursor), crossed, 1)
                }
            }
        }
        return selection
    }

    /**
     * The curve runs on the magnitude and copySign restores the sign: at or above 0.04045 it is a
     * scaled, offset power of 2.4, below that a linear scale. Example: -0.5 gives (0.4739 +
     * 0.0521)^2.4 ≈ 0.214, returned as -0.214.
     */
    override fun transform(d: Double): Double {
        val a = if (d < 0.0) -d else d
        return Math.copySign(
            if (a >= 0.04045) Math.pow(0.9478672985781991 * a + 0.05213270142180095, 2.4)
            else a * 0.07739938080495357,
            d
        )
    }

    override fun applyInsets(view: View, insets: WindowInsetsHolder): WindowInsetsHolder {
        // Replaces the view's padding with the insets for 7 and returns the same holder.
        val systemInsets = insets.impl.insetsOf(7)
        view.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom)
        return insets
    }

    /**
     * Kind 1 casts the value of ExecutorsRegistrar.b to ScheduledExecutorService, throwing
     * ClassCastException if it is not one; every other kind hands the container to
     * FirebaseSessionsRegistrar.f.
     */
    override fun createComponent(container: DependencyContainer): Any = when (kind) {
        1 -> ExecutorsRegistrar.b.get() as ScheduledExecutorService
        else -> FirebaseSessionsRegistrar.f(container)
    }
}
