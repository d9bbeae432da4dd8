package app.ui.scaffold

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.AppTheme

/** A screen's frame: the app theme (dark, dynamic colours) around a full-size surface. */
@Composable
fun ScaffoldComposable(darkTheme: Boolean, dynamicColor: Boolean, content: @Composable () -> Unit) {
    AppTheme(darkTheme, dynamicColor) {
        Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background, content = content)
    }
}
