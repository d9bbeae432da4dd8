package header

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.text.font.FontWeight
import renveza.MultiActionInvoker

/** The train header for lowered callers, written from its restart scope (renveza.MultiActionInvoker kind 1). */
object UiHelpers {
    /** The train's number and kind in bold, then the days it is valid for and its PA ident. */
    @JvmStatic
    fun TrainInfoHeader(trainNumber: String, kind: String, validFor: String, paIdent: String, composer: Composer, changed: Int) {
        val restartComposer = composer.startRestartGroup(-905374096)
        composableLambdaInstance(-905374095, true, @Composable {
            Column {
                Text("$trainNumber $kind", fontWeight = FontWeight.Bold)
                Text(validFor)
                Text(paIdent)
            }
        }).invoke(restartComposer, 0)
        restartComposer.endRestartGroup()?.updateScope(MultiActionInvoker(changed, 1, trainNumber, kind, validFor, paIdent))
    }
}
