package app.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.LinkOff
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import cz.melterel.etd.evmerio.test.R

/** Content shared by the app's small Compose parts. */
object ComponentSingletons {
    /** The icon of the edit button beside a value (the sender's row). */
    val iconButtonContent: @Composable () -> Unit = {
        Icon(Icons.Filled.Edit, contentDescription = "Upravit", tint = colorResource(R.color.textcolor))
    }
}

/** Icons the app's Compose parts use. */
object ComponentIcons {
    /** A broken link, on the Disconnect button. */
    val disconnect: ImageVector get() = Icons.Filled.LinkOff
}
