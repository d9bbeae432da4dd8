package app.station

import cz.melterel.etd.model.logger.Logger

class RemoveCrossingFromDb(
    private val controller: CrossingListViewModel,
    private val crossingId: String,
) {
    /**
     * Any exception is only logged, so callers never learn whether the delete succeeded.
     */
    suspend operator fun invoke() {
        try {
            controller.repository.deleteByTrIdentAndCrossingId(
                controller.query,
                crossingId
            )
        } catch (e: Exception) {
            Logger.e("CrossingOPController", "Exception removeFromDb ${e.message}")
        }
    }
}
