package app.bluetooth.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Content of the saved-device screen that takes no arguments. */
internal object BluetoothSingletons {
    /** The divider between the saved device and the help section. */
    val staticItem: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider(Modifier.padding(horizontal = 20.dp, vertical = 8.dp))
    }

    /** The label of the red button that forgets the saved device. */
    val clearButtonContent: @Composable RowScope.() -> Unit = {
        Text("Odebrat zařízení", color = Color.White)
    }
}
