package storage

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

/** The last connected Bluetooth GPS device, kept as JSON under "saved_device". */
class BluetoothDeviceStorage(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("shared_pref_2", Context.MODE_PRIVATE)

    /** Null when no device is saved or the saved value can't be read. */
    fun getLastConnectedDevice(): SavedDevice? {
        val json = prefs.getString("saved_device", null) ?: return null
        return try {
            Gson().fromJson(json, SavedDevice::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /** Keeps device as the one to connect to next time. */
    fun save(device: SavedDevice) {
        prefs.edit().putString("saved_device", Gson().toJson(device)).apply()
    }
}
