/*
 * Exposes app.ui.theme.isDarkTheme as a static composable for Java-style callers.
 */
package app.errors.ui

import androidx.compose.runtime.Composable

object ErrorReportScreens {
    @Composable
    @JvmStatic
    fun isDarkTheme(): Boolean = app.ui.theme.isDarkTheme()
}
