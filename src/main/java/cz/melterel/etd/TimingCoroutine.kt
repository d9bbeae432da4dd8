/*
 * Logs the device clock and a time obtained by ApiTimeBlock on the IO dispatcher, both formatted
 * the same way under the tag testTime, so the two can be compared.
 */
package cz.melterel.etd

import android.util.Log
import app.bluetooth.BluetoothUi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timing.ApiTimeBlock

class TimingCoroutine {
    suspend fun run() {
        Log.d("testTime", "testTime start ")
        val currentTime = BluetoothUi.formatDateTime(System.currentTimeMillis())
        // The block's result is cast to Long?; a null result is formatted as time 0 on the next
        // line.
        val currentTimeAPI = withContext(Dispatchers.IO, ApiTimeBlock(2, null)) as Long?
        val currentDate = BluetoothUi.formatDateTime(currentTimeAPI ?: 0L)
        Log.d("testTime", "testTime  currentTIme $currentTime")
        Log.d("testTime", "testTime  currentTImeAPI $currentDate")
    }
}
