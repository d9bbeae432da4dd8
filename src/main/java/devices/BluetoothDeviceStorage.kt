package devices

/** The readers' name for the storage DependencyProvider builds at id 29. */
typealias BluetoothDeviceStorage = storage.BluetoothDeviceStorage
