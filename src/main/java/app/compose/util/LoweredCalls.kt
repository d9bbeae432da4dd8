/*
 * Wraps Compose library composables in plain functions. Each takes its arguments, then a Composer,
 * changed flags and sometimes a defaults mask. Each builds a composableLambdaInstance with its own
 * constant key around the library call and invokes it on the given composer. Nullable or Any?
 * arguments mean "use the default": null, or a value of the wrong type, falls back to the value
 * written in the call. Some bits of the defaults mask force a flag on.
 */
package app.compose.util

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

// Compose library calls in the lowered form the decompiled files use (arguments, then the composer,
// the changed flags and the defaults mask); each draws the library composable with the given values.

/** LazyColumn; the arguments left at their defaults (null, false) keep LazyColumn's own. */
fun lazyColumn(
    modifier: Modifier, state: Any?, contentPadding: PaddingValues?, reverseLayout: Boolean,
    verticalArrangement: Arrangement.Vertical?, horizontalAlignment: Alignment.Horizontal?, flingBehavior: FlingBehavior?,
    userScrollEnabled: Boolean, content: (LazyListScope) -> Unit, composer: Composer, changed: Int, defaults: Int
) {
    // Every wrapper uses a different constant key, so each wrapper's group stays distinct in the
    // composition.
    composableLambdaInstance(-1750235516, true, @Composable {
        // A state that is not a LazyListState, including null, falls back to
        // rememberLazyListState, which is kept in this group. The arrangement defaults to Top, or
        // to Bottom when reversed. Defaults bit 128 forces scrolling on; for example, defaults =
        // 128 with userScrollEnabled = false still gives true.
        LazyColumn(
            modifier = modifier,
            state = (state as? LazyListState) ?: rememberLazyListState(),
            contentPadding = contentPadding ?: PaddingValues(0.dp),
            reverseLayout = reverseLayout,
            verticalArrangement = verticalArrangement ?: if (!reverseLayout) Arrangement.Top else Arrangement.Bottom,
            horizontalAlignment = horizontalAlignment ?: Alignment.Start,
            userScrollEnabled = defaults and 128 != 0 || userScrollEnabled,
            content = content
        )
    }).invoke(composer, changed)
}

/** material3 Text with a font size. */
fun text(text: String, fontSize: TextUnit, composer: Composer, changed: Int) {
    // Only the text and font size are set; colour and the rest come from material3's defaults.
    composableLambdaInstance(-1650924351, true, @Composable { Text(text, fontSize = fontSize) }).invoke(composer, changed)
}

/** material3 Icon in the given tint. */
fun icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Color, composer: Composer, changed: Int, defaults: Int) {
    composableLambdaInstance(1119836021, true, @Composable {
        // A null modifier becomes the empty Modifier.
        Icon(imageVector, contentDescription, modifier ?: Modifier, tint)
    }).invoke(composer, changed)
}

/** material3 DropdownMenuItem; defaults bit 5 keeps it enabled, and the other arguments left null keep its own. */
fun dropdownMenuItem(
    text: ComposableLambda, onClick: () -> Unit, modifier: Modifier, leadingIcon: ComposableLambda?, trailingIcon: ComposableLambda?,
    enabled: Boolean, colors: Any?, contentPadding: PaddingValues?, interactionSource: Any?, composer: Composer, changed: Int, defaults: Int
) {
    composableLambdaInstance(-1364112010, true, @Composable {
        // The text and icon lambdas run in their slots with currentComposer and changed 0. A null
        // icon stays null, so that slot is left empty. Defaults bit 32 forces enabled; for
        // example, defaults = 32 with enabled = false gives an enabled item.
        DropdownMenuItem(
            text = { text.invoke(currentComposer, 0) },
            onClick = onClick,
            modifier = modifier,
            leadingIcon = leadingIcon?.let { { it.invoke(currentComposer, 0) } },
            trailingIcon = trailingIcon?.let { { it.invoke(currentComposer, 0) } },
            enabled = defaults and 32 != 0 || enabled
        )
    }).invoke(composer, changed)
}

/** An empty Spacer of the modifier's size. */
fun spacer(composer: Composer, modifier: Modifier) {
    // The spacer draws nothing; its size comes entirely from the modifier.
    composableLambdaInstance(-471226354, true, @Composable { Spacer(modifier) }).invoke(composer, 0)
}

/** material3 OutlinedButton with the given content (a RowScope composable lambda). */
fun outlinedButton(
    onClick: () -> Unit, modifier: Modifier, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, border: BorderStroke?,
    contentPadding: PaddingValues?, interactionSource: Any?, content: (RowScope, Composer, Int) -> Unit, composer: Composer, changed: Int, defaults: Int
) {
    // Uses the same pattern as the other wrappers, with a fixed key and the caller's composer and
    // changed flags.
    composableLambdaInstance(2040113693, true, @Composable {
        // Defaults bit 4 forces enabled. Shape and colours fall back to the outlined defaults when
        // null or of another type. Bit 64 selects the default outlined border; otherwise the given
        // border is used, and null means no border. The content gets the RowScope receiver,
        // currentComposer and changed 0.
        OutlinedButton(
            onClick = onClick,
            modifier = modifier,
            enabled = defaults and 4 != 0 || enabled,
            shape = (shape as? Shape) ?: ButtonDefaults.outlinedShape,
            colors = (colors as? ButtonColors) ?: ButtonDefaults.outlinedButtonColors(),
            border = if (defaults and 64 != 0) ButtonDefaults.outlinedButtonBorder else border
        ) { content(this, androidx.compose.runtime.currentComposer, 0) }
    }).invoke(composer, changed)
}

/** LaunchedEffect(key) running block. */
fun launchedEffect(composer: Composer, block: suspend CoroutineScope.() -> Unit, key: Any?) {
    // LaunchedEffect cancels and restarts block when key changes, and cancels it when the call
    // leaves the composition.
    composableLambdaInstance(-1378961046, true, @Composable { LaunchedEffect(key, block) }).invoke(composer, 0)
}

/** A colour resource, read through the composition's context. */
@OptIn(androidx.compose.runtime.InternalComposeApi::class)
fun colorRes(id: Int, composer: Composer): Color = Color(ContextCompat.getColor(composer.consume(LocalContext), id))

/** Whether the screen is narrow (under 600 dp wide, a phone held upright). */
@OptIn(androidx.compose.runtime.InternalComposeApi::class)
fun isCompact(composer: Composer): Boolean = composer.consume(LocalConfiguration).screenWidthDp < 600
