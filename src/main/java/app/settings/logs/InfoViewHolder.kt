/*
 * Five fixed item bodies, each calling its lowered item function with a changed mask of 0. As
 * fields of an object, each lambda is built once, and the same instance is handed out on every
 * use.
 */
package app.settings.logs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/** The settings list's fixed items (LogFilesLazyListBuilder): the spacers between its sections, then "Odeslání logu". */
object InfoViewHolder {
    val section1: @Composable LazyItemScope.() -> Unit = { SpacerItem(this, currentComposer, 0) }
    val section2: @Composable LazyItemScope.() -> Unit = { GapItem(this, currentComposer, 0) }
    val section3: @Composable LazyItemScope.() -> Unit = { PaddingItem(this, currentComposer, 0) }
    val section4: @Composable LazyItemScope.() -> Unit = { FillerItem(this, currentComposer, 0) }
    val section5: @Composable LazyItemScope.() -> Unit = { SendLogItem(this, currentComposer, 0) }
}
