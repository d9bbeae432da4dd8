package app.bluetooth2

import android.bluetooth.BluetoothDevice
import android.content.IntentFilter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import bluetooth.DeviceAndMessageReceiver
import kotlinx.coroutines.flow.StateFlow

/** A Bluetooth discovery followed from a screen (app.spo.ui.ScreenLambda kind 2), in lowered form. */
object DiscoveryReceiver {
    /**
     * While [discovering] is true, each device found (DeviceAndMessageReceiver) goes to [onDeviceFound]; when it
     * stops or the screen goes, [onEnded] gets false.
     */
    @JvmStatic
    fun Listen(discovering: StateFlow<Boolean>, onDeviceFound: (Any?) -> Any?, onEnded: (Any?) -> Any?, composer: Composer, changed: Int) {
        composableLambdaInstance(-1930174210, true, @Composable {
            val context = LocalContext.current
            if (discovering.collectAsState().value) DisposableEffect(context) {
                val receiver = DeviceAndMessageReceiver { device: BluetoothDevice -> onDeviceFound(device) }
                ContextCompat.registerReceiver(context, receiver, IntentFilter(BluetoothDevice.ACTION_FOUND), ContextCompat.RECEIVER_EXPORTED)
                onDispose {
                    context.unregisterReceiver(receiver)
                    onEnded(false)
                }
            }
        }).invoke(composer, changed)
    }
}
