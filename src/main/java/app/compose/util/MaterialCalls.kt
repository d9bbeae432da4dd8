@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose.util

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.material3.TextButton
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.TextUnit

// Java can't name material3's `-`-mangled Text and Icon; lowered Java callers go through these.
@Composable fun text(text: String) = Text(text)

/** color and fontSize are the packed Color and TextUnit values. */
@Composable fun text(text: String, color: Long, fontSize: Long) = Text(text, color = Color(color.toULong()), fontSize = TextUnit(fontSize))

@Composable fun icon(imageVector: ImageVector, contentDescription: String?) = Icon(imageVector, contentDescription)

/** tint is the packed Color value. */
@Composable fun icon(imageVector: ImageVector, contentDescription: String?, tint: Long) =
    Icon(imageVector, contentDescription, tint = Color(tint.toULong()))

/** color is the packed Color value. */
@Composable fun text(text: String, color: Long) = Text(text, color = Color(color.toULong()))

@Composable fun button(onClick: () -> Unit, content: @Composable RowScope.() -> Unit) = Button(onClick, content = content)

/** A Surface in the packed [color], its content in that colour's content colour (contentColorFor). */
@Composable fun surface(modifier: Modifier, shape: Shape, color: Long, content: @Composable () -> Unit) =
    Surface(modifier, shape, Color(color.toULong()), contentColorFor(Color(color.toULong())), content = content)

@Composable fun scaffold(content: @Composable (PaddingValues) -> Unit) = Scaffold(content = content)

/**
 * A question the driver confirms or dismisses (the SPO screens' sign-in again after HTTP 401): shown while
 * [visible]; "Ano" runs [onConfirm] and closes it, "Ne" and a dismissal call [onDismiss].
 */
@Composable fun actionDialog(visible: Boolean, onDismiss: () -> Unit, onConfirm: suspend CoroutineScope.() -> Unit) {
    // the scope outlives the closed dialog, so a running onConfirm goes on
    val scope = rememberCoroutineScope()
    if (!visible) return
    AlertDialog(
        onDismissRequest = onDismiss,
        text = { Text("Neoprávněný přístup. Prosím přihlašte se znovu do aplikace.") },
        confirmButton = { TextButton(onClick = { onDismiss(); scope.launch(block = onConfirm) }) { Text("Ano") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Ne") } },
    )
}

// Colours below are Color's packed values, as the lowered callers hold them.

fun surfaceColor(colorScheme: ColorScheme): Long = colorScheme.surface.value.toLong()

fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

/** CardDefaults.cardColors with the given container colour, the others at their defaults. */
@Composable fun cardColors(containerColor: Long): CardColors = CardDefaults.cardColors(containerColor = Color(containerColor.toULong()))
