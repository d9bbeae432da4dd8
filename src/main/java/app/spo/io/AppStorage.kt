package app.spo.io

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import java.io.File

/**
 * The files the app keeps in its files folder, as the settings screen shows them: the log files
 * (files/logs) and the screenshots taken for bug reports. refresh() reads the folder again.
 */
class AppStorage(val context: Context) {
    val scope = CoroutineScope(Dispatchers.IO)
    val displayFlow = MutableStateFlow<List<File>>(emptyList())
    val displayFlowSecondary = MutableStateFlow<List<File>>(emptyList())

    /** Whether any log file is there to be listed or sent. */
    var dataAvailable = false

    fun refresh() {
        val logs = File(context.filesDir, "logs").listFiles()?.sortedByDescending { it.name } ?: emptyList()
        displayFlow.value = logs
        displayFlowSecondary.value = context.filesDir.listFiles { f -> f.name.startsWith("screenshot_") }
            ?.sortedByDescending { it.name } ?: emptyList()
        dataAvailable = logs.isNotEmpty()
    }
}
