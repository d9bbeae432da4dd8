package cz.melterel.etd.main.viewmodel

import android.app.Application
import cz.melterel.etd.model.repositories.ZobAcqRepository
import kotlinx.coroutines.CoroutineScope

/** Connection-related data of the main screen; its coroutines run in scope. */
class ConnectionRepository(val scope: CoroutineScope, val app: Application, val zobAcqRepository: ZobAcqRepository)
