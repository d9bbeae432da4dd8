package bluetooth

/**
 * Occurs when a socket read error happens.
 */
class BluetoothReadException : Exception {
    constructor(message: String) : super(message)
    /**
     * readSocket uses this no-argument form, so the exception has no message.
     */
    constructor() : super()
}
