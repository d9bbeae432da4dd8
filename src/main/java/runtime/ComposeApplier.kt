package runtime

import androidx.compose.runtime.Applier

/** A Compose applier of any node type. */
typealias ComposeApplier = Applier<*>
