package processdetails

/**
 * Builds a [ProcessInfo]. setBits records which of pid (1), importance (2) and the current-process
 * flag (4) were set; build() refuses a builder that lacks any of them or the name.
 */
class ProcessInfoBuilder {
    var name: String? = null
    var pid: Int = 0
    var importance: Int = 0
    var isCurrentProcess: Boolean = false
    var setBits: Byte = 0

    fun build(): ProcessInfo {
        val name = name
        if (setBits.toInt() != 7 || name == null) {
            val missing = StringBuilder()
            if (name == null) missing.append(" processName")
            if (setBits.toInt() and 1 == 0) missing.append(" pid")
            if (setBits.toInt() and 2 == 0) missing.append(" importance")
            if (setBits.toInt() and 4 == 0) missing.append(" defaultProcess")
            throw IllegalStateException("Missing required properties:$missing")
        }
        return ProcessInfo(name, pid, importance, isCurrentProcess)
    }
}
