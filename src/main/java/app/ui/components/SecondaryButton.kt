package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.ui.SecondaryActionButton

/** The SPO dialog's secondary action ("Zpět do menu"): an outlined button beside the primary one (SecondaryActionButton draws it). */
@Composable
fun SecondaryButton(text: String, onClick: () -> Unit) {
    SecondaryActionButton(text, true, onClick, currentComposer, 0, 0)
}
