package app.train

import androidx.compose.runtime.Composable

import app.interaction.InteractionState

@Composable
fun ComposableCallSite(
    state: InteractionState,
    colors: KnobColors,
    enabled: Boolean,
) {
    // The second argument is always null and the last is always zero.
    KnobDefaults.Knob(
        state,
        null,
        colors,
        enabled,
        0L
    )
}
