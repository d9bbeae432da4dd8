package cz.melterel.etd.main_compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// The app's blues (color_cdt_blue, color_cd_dark_blue) on white by day, lighter blues on black by night.
private val DayColors = lightColorScheme(
    primary = Color(0xFF1E5AA8),
    onPrimary = Color.White,
    secondary = Color(0xFF0D2C6C),
    onSecondary = Color.White,
    error = Color(0xFFC62828),
)

private val NightColors = darkColorScheme(
    primary = Color(0xFF3F7CC4),
    onPrimary = Color.White,
    secondary = Color(0xFF29B6F6),
    onSecondary = Color.Black,
    error = Color(0xFFEF5350),
)

/**
 * The Compose screens' Material theme. The day/night mode set through AppCompatDelegate (see
 * NightModeState) reaches it as the configuration's night flag.
 */
@Composable
fun AppearanceTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = if (darkTheme) NightColors else DayColors, content = content)
}
