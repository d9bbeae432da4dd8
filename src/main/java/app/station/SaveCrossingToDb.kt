/*
 * Coroutine block that inserts a crossing record for the view model's query and this crossing id
 * through the repository.
 */
package app.station

import cz.melterel.etd.model.database.tables.CrossingOpEntity
import cz.melterel.etd.model.logger.Logger
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class SaveCrossingToDb(
    private val controller: CrossingListViewModel,
    private val crossingId: String,
) : suspend (CoroutineScope) -> Unit {
    /**
     * This constructor accepts a continuation, ignores it, and builds the same block.
     */
    constructor(controller: CrossingListViewModel, crossingId: String, completion: Continuation<*>?) : this(controller, crossingId)

    /**
     * The scope is ignored, and the insert runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        try {
            controller.repository.insert(
                CrossingOpEntity(
                    null,
                    controller.query,
                    crossingId
                )
            )
        } catch (e: Exception) {
            // Insert failures are logged and dropped rather than rethrown.
            Logger.e("CrossingOPController", "Exception saveToDb ${e.message}")
        }
    }
}
