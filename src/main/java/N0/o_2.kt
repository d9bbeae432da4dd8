package N0

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.unit.IntRect

/**
 * Compose UI's package-private ScrollCaptureCandidate under the name the first commit's copy of
 * its candidate search uses: a scrollable node, its depth and its viewport in the window.
 */
class o_2(val node: SemanticsNode, val depth: Int, val viewportBoundsInWindow: IntRect, val coordinates: LayoutCoordinates)
