/*
 * Builds ProcessInfo records for this app's processes from the ActivityManager list, keeping only
 * entries whose uid matches the app's uid. getCurrentProcess looks its own pid up in that list
 * and, when absent, builds a record whose name comes from the API-level-dependent process-name
 * call. Every record goes through ProcessInfoBuilder with the same set-field bits.
 */
package app.process

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import processdetails.ProcessInfo
import processdetails.ProcessInfoBuilder
import processdetails.TrainSource

object ProcessInfos {

    @JvmStatic
    fun listAppProcesses(context: Context): ArrayList<TrainSource> {
        val appUid = context.applicationInfo.uid
        val currentProcessName = context.applicationInfo.processName
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // A missing ActivityManager or a null process list both produce an empty result instead of
        // failing.
        val running = manager?.runningAppProcesses ?: emptyList()
        return running
            .toList()
            .filter { it.uid == appUid }
            .mapTo(ArrayList()) { info ->
                val name = info.processName ?: throw NullPointerException("Null processName")
                ProcessInfoBuilder().apply {
                    this.name = name
                    this.pid = info.pid
                    this.importance = info.importance
                    this.isCurrentProcess = name == currentProcessName
                    // marks name, pid, importance and current-process flag as set
                    this.setBits = (this.setBits.toInt() or 1 or 2 or 4).toByte()
                }.build()
            }
    }

    fun getCurrentProcess(context: Context): TrainSource {
        val pid = Process.myPid()
        // The fallback name uses Process.myProcessName on API 33+, Application.getProcessName on
        // API 28–32, and an empty string below that.
        return listAppProcesses(context).find { (it as ProcessInfo).pid == pid } ?: createProcessInfo(
            name = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Process.myProcessName()
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Application.getProcessName() ?: ""
            } else {
                ""
            },
            pid = pid,
        )
    }

    /**
     * Records built here always have isCurrentProcess false, whatever pid is passed, and
     * importance defaults to 0.
     */
    fun createProcessInfo(
        name: String,
        pid: Int,
        importance: Int = 0,
    ): ProcessInfo {
        return ProcessInfoBuilder().apply {
            this.name = name
            this.pid = pid
            this.importance = importance
            this.isCurrentProcess = false
            this.setBits = (this.setBits.toInt() or 1 or 2 or 4).toByte()
        }.build()
    }
}
