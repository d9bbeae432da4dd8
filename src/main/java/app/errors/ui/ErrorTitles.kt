package app.errors.ui

import androidx.compose.foundation.clickable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import app.stations.ComposeListLambda
import app.stations.ComposeTextLambda

/** An error's title in the error colour, in lowered form (it restarts through ComposeTextLambda kind 1). */
fun ErrorMessageTitle(text: String, composer: Composer, changed: Int) {
    val restartComposer = composer.startRestartGroup(-1640183503)
    composableLambdaInstance(-1640183502, true, @Composable { Text(text, color = MaterialTheme.colorScheme.error) }).invoke(restartComposer, 0)
    restartComposer.endRestartGroup()?.updateScope(ComposeTextLambda(text, changed, 1))
}

/**
 * The bug report's prompt to choose the screenshots, in lowered form (it restarts through ComposeListLambda
 * kind 2, which holds its text); a tap goes on ([onAction]).
 */
fun ErrorReportContent(flags: Int, onAction: () -> Unit, composer: Composer, changed: Int) {
    val restartComposer = composer.startRestartGroup(-1640183501)
    composableLambdaInstance(-1640183500, true, @Composable {
        Text("Vyberte sn\u00edmky k odesl\u00e1n\u00ed", Modifier.clickable(onClick = onAction))
    }).invoke(restartComposer, 0)
    restartComposer.endRestartGroup()?.updateScope(ComposeListLambda(flags, changed, onAction))
}
