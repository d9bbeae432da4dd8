package app.spo.data

import cz.melterel.etd.model.repositories.UserRepo
import cz.melterel.etd.spo.ui.SPOPDFDetailActivity
import cz.melterel.etd.spo.ui.viewmodel.SPOPDFViewmodel

internal class ClearUserDataAction(
    private val activity: SPOPDFDetailActivity
) {
    suspend fun run() {
        val viewmodel: SPOPDFViewmodel = activity.getViewModel()
        val repo: UserRepo = viewmodel.userRepo
        // The token backup is cleared before the repository is emptied. This step is skipped when
        // there is no backup controller.
        repo.jwtTokenBackupController?.clearToken()
        repo.deleteAll()
    }
}
