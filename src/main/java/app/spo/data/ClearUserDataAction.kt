/*
 * Wraps a suspend block that clears stored user data. It is shaped as a (CoroutineScope,
 * Continuation) function so it can be passed where a suspend lambda is expected.
 */
package app.spo.data

import cz.melterel.etd.model.repositories.UserRepo
import cz.melterel.etd.spo.ui.SPOPDFDetailActivity
import cz.melterel.etd.spo.ui.viewmodel.SPOPDFViewmodel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

internal class ClearUserDataAction(
    private val activity: SPOPDFDetailActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    /**
     * Gets the view model from the activity and clears the backed-up JWT token, but only when a
     * backup controller exists. It then deletes all entries through the user repository.
     */
    suspend fun run() {
        val viewmodel: SPOPDFViewmodel = activity.getViewModel()
        val repo: UserRepo = viewmodel.userRepo
        repo.jwtTokenBackupController?.clearToken()
        repo.deleteAll()
    }

    // The dialog's confirmation (actionDialog in DetailScreenContent) launches it as its suspend block.
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        ::run.startCoroutineUninterceptedOrReturn(continuation)
}
