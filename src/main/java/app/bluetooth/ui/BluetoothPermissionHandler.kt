package app.bluetooth.ui

/** Výsledek handleru Bluetooth oprávnění – všechna oprávnění udělena a callback pro žádost. */
internal data class BluetoothPermissionHandler(
    val allPermissionsGranted: Boolean,
    val requestPermissions: () -> Unit
)
