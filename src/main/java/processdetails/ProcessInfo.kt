package processdetails

/** One running process of the app: its name, pid, importance and whether it is the current one. */
data class ProcessInfo(
    val name: String,
    override val pid: Int,
    override val importance: Int,
    val isCurrentProcess: Boolean,
) : TrainSource() {
    override val processName: String
        get() = name
    override val isDefaultProcess: Boolean
        get() = isCurrentProcess
}
