/*
 * Coroutine block that deletes the crossing record matching the view model's query and this
 * crossing id from the repository.
 */
package app.station

import cz.melterel.etd.model.logger.Logger
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class RemoveCrossingFromDb(
    private val controller: CrossingListViewModel,
    private val crossingId: String,
) : suspend (CoroutineScope) -> Unit {
    /**
     * This constructor accepts a continuation, ignores it, and builds the same block.
     */
    constructor(controller: CrossingListViewModel, crossingId: String, completion: Continuation<*>?) : this(controller, crossingId)

    /**
     * The scope is ignored, and the delete runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        try {
            controller.repository.deleteByTrIdentAndCrossingId(
                controller.query,
                crossingId
            )
        } catch (e: Exception) {
            // Any failure is logged and swallowed, so the launching coroutine does not fail.
            Logger.e("CrossingOPController", "Exception removeFromDb ${e.message}")
        }
    }
}
