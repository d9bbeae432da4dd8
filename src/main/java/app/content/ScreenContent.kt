package app.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.state.ScreenState
import app.station.V0_2

/**
 * A full screen (MainComposeContent variant 1, inside AppTheme): the state's title and text and a
 * close button that calls [actions]. [kind] is the merged class's selector; 1 is the form drawn.
 */
class ScreenContent(
    val state: ScreenState,
    val kind: Int,
    val actions: V0_2,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(state.title, style = MaterialTheme.typography.titleLarge)
            Text(state.text)
            TextButton(onClick = { actions.close() }) { Text("Zavřít") }
        }
    }
}
