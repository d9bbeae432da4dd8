package app.ui.util

import androidx.compose.ui.graphics.vector.ImageVector

/** What a toggling floating button shows: its icon and the icon's description. */
class ToggleFabState(val icon: ImageVector, val description: String?)
