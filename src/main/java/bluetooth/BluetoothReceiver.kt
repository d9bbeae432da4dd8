package bluetooth

/** The receiver of found devices and relayed Firebase messages under the name its users build it by. */
typealias BluetoothReceiver = DeviceAndMessageReceiver
