/*
 * Logs out by clearing the backup JWT token, when a backup controller exists, and then calling
 * deleteAll on the search view model's user repository.
 */
package app.main.compose

import cz.melterel.etd.main.fragments.search.SearchFragmentViewModel
import cz.melterel.etd.main_compose.MainComposeActivity

class LogoutCoroutine(private val activity: MainComposeActivity) {
    suspend fun run() {
        (activity.searchViewModelLazy.value as SearchFragmentViewModel).userRepo.apply {
            jwtTokenBackupController?.clearToken()
            deleteAll()
        }
    }
}
