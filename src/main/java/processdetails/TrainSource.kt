package processdetails

/** What a crash report says about one of the app's running processes. */
abstract class TrainSource {
    abstract val processName: String
    abstract val pid: Int
    abstract val importance: Int
    abstract val isDefaultProcess: Boolean
}
