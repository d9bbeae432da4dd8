/*
 * Draws the material3 slider thumb for the given interaction source, colours and enabled flag. It
 * passes a plain Modifier, so no size or placement is added here.
 */
package app.train

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.material3.SliderColors as KnobColors
import androidx.compose.material3.SliderDefaults as KnobDefaults

import androidx.compose.foundation.interaction.MutableInteractionSource as InteractionState

@Composable
fun ComposableCallSite(
    state: InteractionState,
    colors: KnobColors,
    enabled: Boolean,
) {
    KnobDefaults.Thumb(
        state,
        Modifier,
        colors,
        enabled
    )
}
