/*
 * Clears the stored token, when a backup controller exists, and then deletes all user records from
 * the repository.
 */
package app.main.compose

import cz.melterel.etd.main.fragments.search.SearchFragmentViewModel

suspend fun logout(searchFragmentViewModel: SearchFragmentViewModel) {
    val userRepository = searchFragmentViewModel.userRepo
    userRepository.jwtTokenBackupController?.clearToken()
    userRepository.deleteAll()
}
