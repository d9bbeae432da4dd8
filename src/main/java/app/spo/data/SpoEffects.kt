package app.spo.data

import androidx.compose.runtime.MutableState
import cz.melterel.etd.spo.ui.SPOXMLDetailActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/*
 * The SPO XML detail's effects (SpoLambdaHost's SPOXMLDetailActivity body), as the lowered body builds them with a
 * null continuation: the view model's HTTP 401 shows the dialog, whose "Ano" signs the driver out.
 */

/** Collects the view model's HTTP 401 flag into the dialog's visibility ([visible]). */
class SpoEffectLambda(
    private val activity: SPOXMLDetailActivity,
    private val visible: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    suspend fun run() {
        activity.viewModel.errorState.collect { visible.value = it }
    }

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        ::run.startCoroutineUninterceptedOrReturn(continuation)
}

/** The dialog's "Ano": the token backup and the stored user are deleted, as ClearUserDataAction does for the PDF detail. */
class SpoSuspendEffect(
    private val activity: SPOXMLDetailActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    suspend fun run() {
        val repo = activity.viewModel.userRepo
        repo.jwtTokenBackupController?.clearToken()
        repo.deleteAll()
    }

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        ::run.startCoroutineUninterceptedOrReturn(continuation)
}
