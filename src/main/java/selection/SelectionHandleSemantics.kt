@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package selection

import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.foundation.text.selection.SelectionHandleAnchor
import androidx.compose.foundation.text.selection.SelectionHandleInfo
import androidx.compose.foundation.text.selection.SelectionHandleInfoKey
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Publishes a selection handle's kind, position and side in the semantics tree, as Compose
 * foundation's own handles do (tests find handles this way).
 */
fun SemanticsPropertyReceiver.selectionHandleInfo(offsetProvider: OffsetProvider, isStartHandle: Boolean, isLeft: Boolean) {
    val position = offsetProvider.provide()
    this[SelectionHandleInfoKey] = SelectionHandleInfo(
        handle = if (isStartHandle) Handle.SelectionStart else Handle.SelectionEnd,
        position = position,
        anchor = if (isLeft) SelectionHandleAnchor.Left else SelectionHandleAnchor.Right,
        visible = position.isSpecified,
    )
}
