package app.ui.util

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Compose helpers the screens call under this (file class) name. */
object ComposeUtilsKt {
    /** A full-size surface in the theme's background colour holding content. */
    @JvmStatic
    @Composable
    fun ModifiedSurface(modifier: Modifier, content: @Composable () -> Unit) {
        Surface(modifier = modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background, content = content)
    }
}
