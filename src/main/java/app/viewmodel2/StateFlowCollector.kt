/*
 * Writes each emitted value into target according to kind. Kind 0 sets the activity's guideline
 * from a split ratio. Kind 1 keeps a list of presses and drags that are still in progress. Kind 2
 * writes into a Compose MutableState. Kind 3 keeps one value and stops. Any other kind sets the
 * current session.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.viewmodel2

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import cz.melterel.etd.xmlttp.activities.XmlTTPActivityA16
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import app.ui.section.SplitRatio as LayoutRatio
import session.SessionData
import session.SessionStore

// Collector shared by several flows; kind selects what is done with each value.
class StateFlowCollector(
    private val kind: Int,
    private val target: Any,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // The guideline can be absent from the binding, and then the ratio is dropped.
                val ratio = value as LayoutRatio
                (target as XmlTTPActivityA16).getBinding().guideline?.setGuidelinePercent(ratio.guidelinePercent)
            }
            1 -> {
                val interactions = target as MutableList<Interaction>
                // Starts are added, and their end events remove the original start object. For
                // example, Press p and then Release(p) leaves the list empty. Interaction types
                // not listed change nothing.
                when (val event = value as Interaction) {
                    is PressInteraction.Press -> interactions.add(event)
                    is PressInteraction.Release -> interactions.remove(event.press)
                    is PressInteraction.Cancel -> interactions.remove(event.press)
                    is DragInteraction.Start -> interactions.add(event)
                    is DragInteraction.Stop -> interactions.remove(event.start)
                    is DragInteraction.Cancel -> interactions.remove(event.start)
                }
            }
            // Each value overwrites the state, so readers see only the latest one.
            2 -> (target as MutableState<Any?>).value = value
            3 -> {
                // Keep the first value and stop the collection.
                (target as Ref.ObjectRef<Any?>).element = value
                // The value is stored before the throw, so it survives. The exception names this
                // collector as its owner, so the enclosing operator can tell this abort from
                // others.
                throw AbortFlowException(this)
            }
            else -> (target as SessionStore).currentSession.set(value as SessionData)
        }
    }
}
