package mainmodel

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import cz.melterel.etd.main.viewmodel.SharedViewModel
import cz.melterel.etd.model.repositories.UserRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import listeners.AppListener

/**
 * Checks the internet connection periodically and hands the result to the shared view model.
 * Waits before the first check: the view model's LiveData fields are assigned after the launch.
 */
class ConnectionCheckJob(
    private val userRepo: UserRepo,
    private val viewModel: SharedViewModel,
    private val listener: AppListener,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val manager = context.getSystemService(ConnectivityManager::class.java)
        while (scope.isActive) {
            delay(10_000)
            val caps = manager?.getNetworkCapabilities(manager.activeNetwork)
            viewModel.setConnected(caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true)
        }
    }
}
