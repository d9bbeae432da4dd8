package app.bluetooth

import androidx.compose.runtime.Composable

/** The SPO file rows' name for bluetooth.ActionRow: a check mark when all its records are acquainted. */
@Composable
fun ActionRow(text: String, isSelected: Boolean, areAllAcquainted: Boolean, isEnabled: Boolean, onClick: () -> Unit) =
    bluetooth.ActionRow(text, isSelected, areAllAcquainted, isEnabled, onClick)
