package mainmodel

import cz.melterel.etd.main.viewmodel.MainActivityViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Launched at the end of MainActivityViewModel's init: loads the signed-in user, which the drawer
 * header (userState) and the registration (user.firebaseToken) read.
 */
class ObserverJob(private val viewModel: MainActivityViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.reloadUser()
    }
}
