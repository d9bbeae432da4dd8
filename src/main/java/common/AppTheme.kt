package common

import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable

/**
 * The app theme for a night mode of AppCompatDelegate: MODE_NIGHT_YES is dark, MODE_NIGHT_NO light,
 * any other follows the configuration the activity runs in.
 */
@Composable
fun AppTheme(nightMode: Int, content: @Composable () -> Unit) {
    val dark = when (nightMode) {
        AppCompatDelegate.MODE_NIGHT_YES -> true
        AppCompatDelegate.MODE_NIGHT_NO -> false
        else -> isSystemInDarkTheme()
    }
    theme.AppTheme(dark, false, content)
}
