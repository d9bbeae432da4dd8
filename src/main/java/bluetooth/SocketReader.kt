/*
 * Reads a connected Bluetooth socket in an endless loop and emits each chunk it reads as a
 * BluetoothMessage.
 */
package bluetooth

import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<BluetoothMessage>.readSocket(connection: BluetoothConnection) {
    // An unconnected socket ends the flow without emitting anything.
    if (!connection.socket.isConnected) return

    val buffer = ByteArray(1024)

    while (true) {
        val bytesRead = try {
            connection.socket.inputStream.read(buffer)
        } catch (e: IOException) {
            throw BluetoothReadException()
        }

        // Only the bytes from this read are decoded as UTF-8, because the buffer is reused on
        // every pass.
        val message = buffer.decodeToString(0, bytesRead)
        emit(BluetoothMessage(message))
    }
}
