package app.settings.logs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import helpers.LayoutHelpers
import java.io.File

/** The settings list's row of a log file (LogFilesLazyListBuilder's items): the file at the row's index. */
class FileItemLambda(val logFiles: List<File>) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        LayoutHelpers.LogFileCard(logFiles[index], composer, 0)
    }
}
