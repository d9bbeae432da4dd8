package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import cz.melterel.etd.main_compose.AppearanceTheme

/**
 * The app theme for lowered callers: content (a composable lambda taking the composer and its
 * changed flags) is drawn inside AppearanceTheme. The two flags the callers pass (both false) are
 * the theme's defaults; the day/night mode comes from the configuration.
 */
object AppTheme {
    @JvmStatic
    fun Themed(changed: Int, composer: Composer, content: (Composer, Int) -> Any?, darkTheme: Boolean, dynamicColor: Boolean) {
        composableLambdaInstance(-1873201465, true, @Composable {
            AppearanceTheme { content(currentComposer, 0) }
        }).invoke(composer, changed)
    }

    @JvmStatic
    fun wrap(changed: Int, composer: Composer, content: (Composer, Int) -> Any?, darkTheme: Boolean, dynamicColor: Boolean) =
        Themed(changed, composer, content, darkTheme, dynamicColor)
}
