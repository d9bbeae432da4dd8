package bluetooth

/**
 * Text of one socket read, decoded as UTF-8; it is not split on line breaks.
 */
data class BluetoothMessage(val message: String) {
    /** The text, as the connection-state collector reads it. */
    val text: String get() = message
}
