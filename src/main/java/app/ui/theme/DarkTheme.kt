package app.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable

/** Whether the screen is in night mode (the app sets it through AppCompatDelegate). */
@Composable
fun isDarkTheme(): Boolean = isSystemInDarkTheme()
