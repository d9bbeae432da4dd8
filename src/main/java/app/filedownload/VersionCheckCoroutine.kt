package app.filedownload

class VersionCheckCoroutine(
    private val owner: AppRepository
) {
    suspend fun check() {
        val livedata = owner.versionState
        // This is compared as an exact string with versionState's current value.
        val currentVersion = "1.0.14"

        // the result of the comparison is not used
        if (livedata.value == currentVersion) {

        }

    }
}
