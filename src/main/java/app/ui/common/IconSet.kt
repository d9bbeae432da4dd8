package app.ui.common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.ui.graphics.vector.ImageVector

/** Icons of the PDF screen's Compose content. */
object IconSet {
    /** The icon of an SPO/TJŘ button when nothing is available. */
    fun inactiveIcon(): ImageVector = Icons.Outlined.Info
}
