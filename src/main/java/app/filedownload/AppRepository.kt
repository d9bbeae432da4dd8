/*
 * Runs the app version check as a coroutine in the scope it is given.
 */
package app.filedownload

import androidx.lifecycle.MutableLiveData
import cz.melterel.etd.model.repositories.interfaces.IETDRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The app version the search screen checks (VersionCheckCoroutine). */
class AppRepository(val scope: CoroutineScope, val etdRepo: IETDRepository) {
    val versionState = MutableLiveData<String>()

    fun checkVersion() {
        // The check receives this repository, so it reaches etdRepo and versionState through it.
        scope.launch { VersionCheckCoroutine(this@AppRepository).check() }
    }
}
