package app.download

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.garmin.ui.MultiContent

/** The download errors' view in lowered form. */
object DownloadErrors {
    /**
     * The tracks whose files failed to download (app.spo.data.showDownloadErrors: their names or errors, and
     * "Zkusit znovu", which calls [downloadAgain]). It restarts through MultiContent kind 4.
     */
    @JvmStatic
    fun showDownloadErrors(errors: List<*>, downloadAgain: () -> Unit, composer: Composer, changed: Int) {
        val restartComposer = composer.startRestartGroup(-1524816017)
        composableLambdaInstance(-1524816018, true, @Composable {
            app.spo.data.showDownloadErrors(errors.map { (it as? Exception)?.message ?: it.toString() }, downloadAgain)
        }).invoke(restartComposer, 0)
        restartComposer.endRestartGroup()?.updateScope(MultiContent(changed, 4, errors, downloadAgain))
    }
}
