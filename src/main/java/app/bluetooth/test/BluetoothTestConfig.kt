package app.bluetooth.test

/** The floating buttons' state under the name the garmin parts import. */
typealias BluetoothTestConfig = app.config.BluetoothTestConfig
