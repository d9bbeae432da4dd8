/*
 * Wraps a BluetoothSocket so that readSocket can take it as one value.
 */
package bluetooth

import android.bluetooth.BluetoothSocket

class BluetoothConnection(val socket: BluetoothSocket)
