package bugreport

/** Sends the bug reports waiting to be sent. */
interface BugReportSender {
    fun send()
}
