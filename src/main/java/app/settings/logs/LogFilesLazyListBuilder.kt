/*
 * Fills a LazyListScope with nine fixed items in a set order, then one item per entry of logFiles.
 * The fixed items alternate between item classes built from viewModel, context and
 * settingsCallbacks and the shared InfoViewHolder sections. Because the fixed items are added
 * first, log entries always come after the last section.
 */
package app.settings.logs

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer
import app.locations.ui.IndexLambda
import app.transport.BackendRegistry
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel
import java.io.File

class LogFilesLazyListBuilder(
    val logFiles: List<File>,
    val viewModel: SettingsFragmentViewModel,
    val context: Context,
    val settingsCallbacks: BackendRegistry
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            // A new SettingsItem is built each time this item composes and is called with changed
            // 0. Since 0 and 0x51 is 0, not 16, its skip branch is never taken from here.
            SettingsItem(viewModel, context)(this, currentComposer, 0)
        }

        scope.item(content = InfoViewHolder.section1)

        scope.item {
            SettingsCallbackItem(viewModel, settingsCallbacks)(this, currentComposer, 0)
        }

        scope.item(content = InfoViewHolder.section2)

        scope.item {
            SpoDetailContentLambda(0, viewModel)(this, currentComposer, 0)
        }

        scope.item(content = InfoViewHolder.section3)

        scope.item {
            SpoScreenLambda(viewModel, 0, settingsCallbacks)(this, currentComposer, 0)
        }

        scope.item(content = InfoViewHolder.section4)

        scope.item(content = InfoViewHolder.section5)

        // One entry per log file
        scope.items(
            count = logFiles.size,
            key = null,
            contentType = IndexLambda(0, logFiles)
        ) { index ->
            FileItemLambda(logFiles)(this, index, currentComposer, 0)
        }
    }
}
