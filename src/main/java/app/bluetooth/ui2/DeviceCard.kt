/*
 * Shows one Bluetooth device as a row, with its name (or a fallback) over its address on the left
 * and a check icon on the right when isPaired is true. The class is itself a (ColumnScope,
 * Composer, Int) function, which is the shape Compose gives a ColumnScope content lambda, so an
 * instance can be passed where such content is expected. invoke wraps Content in a composable
 * lambda and runs it with the composer it was given.
 */
package app.bluetooth.ui2

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import cz.melterel.etd.evmerio.test.R

/**
 * Lint's permission check is silenced for the whole class: reading device.name needs the Bluetooth
 * connect permission on newer Android, and callers must hold it.
 */
@SuppressLint("MissingPermission")
class DeviceCard(val device: BluetoothDevice) :
    Function3<ColumnScope, Composer, Int, Unit> {
    val isPaired: Boolean = false

    /**
     * scope and changed are not used; the lambda is created with key 0 and tracking on, and it is
     * invoked with 0 as its change flags instead of the caller's value.
     */
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        composableLambdaInstance(0, true, @Composable { Content() }).invoke(composer, 0)
    }

    @Composable
    private fun Content() {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding((16.dp)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column all width the icon leaves, so a long name cannot
            // push the icon out of the row.
            Column(modifier = Modifier.weight(1f)) {
                // The name may be null, for example for a device that has not reported one, and
                // then the fixed fallback label is shown.
                Text(
                    text = device.name ?: "Unknown Device",
                    color = colorResource(R.color.textcolor),
                    style = MaterialTheme.typography.bodyLarge
                )

                Text(
                    text = device.address,
                    color = colorResource(R.color.textcolor),
                    style = MaterialTheme.typography.bodySmall
                )
            }

            // The icon is drawn only when isPaired is true; it is tinted with the theme's primary
            // colour.
            if (isPaired) {

                    Icon(
                        imageVector = Icons.Filled.CheckCircle,
                        contentDescription = "Paired",
                        tint = MaterialTheme.colorScheme.primary)
            }
        }
    }
}
