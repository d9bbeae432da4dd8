package acquisition

import cz.melterel.etd.model.database.DatabaseInstance
import cz.melterel.etd.model.repositories.interfaces.IETDRepository
import cz.melterel.etd.spo.model.SPORemoteRepository
import kotlinx.coroutines.CoroutineScope

/** Sends the stored acquisitions (acquaintances) to the server; AutoSendJob runs it in scope. */
class AcqSender(
    val scope: CoroutineScope,
    val etdRepository: IETDRepository,
    val spoRepository: SPORemoteRepository,
    val databaseInstance: DatabaseInstance
)
