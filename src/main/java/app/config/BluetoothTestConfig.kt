package app.config

import android.bluetooth.BluetoothDevice
import app.railway.ActivityType
import app.spo.model.FilterType

/**
 * What the timetable screen's floating buttons show: the screen kind, the Bluetooth GPS device and
 * its connection, the ETCS sync and the SPO day filter. fabState shows the day-mode button.
 */
data class BluetoothTestConfig(
    val isXmlTtpActivity: Boolean,
    val isNotNormalXml: Boolean,
    val device: BluetoothDevice?,
    val reconnecting: Boolean,
    val busy: Boolean,
    val fabState: Boolean,
    val syncPending: Boolean,
    val enabled: Boolean,
    val isA16: Boolean,
    val dayFilter: FilterType,
    val activityType: ActivityType,
)
