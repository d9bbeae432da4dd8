package theme

import android.os.Build
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

/**
 * The app's Material 3 theme: the blue of the app's buttons on a light or dark surface, or the
 * system's wallpaper colours when dynamicColor is asked for and the device has them (API 31+).
 */
@Composable
fun AppTheme(darkTheme: Boolean, dynamicColor: Boolean, content: @Composable () -> Unit) {
    val colorScheme = when {
        dynamicColor && Build.VERSION.SDK_INT >= 31 ->
            if (darkTheme) dynamicDarkColorScheme(LocalContext.current) else dynamicLightColorScheme(LocalContext.current)
        darkTheme -> darkColorScheme(
            primary = Color(0xFF27629c),
            onBackground = Color.White,
            onSurface = Color.White,
            surfaceVariant = Color(0xFF2A2A2A),
            onSurfaceVariant = Color.White,
            tertiary = Color(0xFF3BAF5D),
            error = Color.Red,
        )
        else -> lightColorScheme(
            primary = Color(0xFF27629c),
            onBackground = Color.DarkGray,
            onSurface = Color.DarkGray,
            surfaceVariant = Color(0xFFE8E8E8),
            onSurfaceVariant = Color.Black,
            tertiary = Color(0xFF3BAF5D),
            error = Color.Red,
        )
    }
    MaterialTheme(colorScheme = colorScheme, content = content)
}
