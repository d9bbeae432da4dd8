package app.search2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.bugreport.screenshot.NavigationDirection

/**
 * The screenshot choice's way on (app.errors.ui.ChooseScreenshotsContent draws it through ScreenRenderer kind 2):
 * "Pokračovat" hands the report's wizard the step forward.
 */
@Composable
fun ScreenshotScreen(modifier: Modifier, proceed: (Any?) -> Unit) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.End) {
        Button(onClick = { proceed(NavigationDirection.FORWARD) }) { Text("Pokračovat") }
    }
}
