/*
 * Reads all favourite trains from the repository into the shared holder; a failure is only logged
 * and leaves the previous list in place.
 */
package app.filedownload

import cz.melterel.etd.model.logger.Logger

suspend fun LoadFavouriteTrains(helper: FavTrainHelper) {
    try {
        helper.resultsHolder.favouriteTrains.value = helper.repository.getAll()
    } catch (e: Exception) {
        Logger.i(
            "FavTrainHelper",
            "Getting fav trains from database failed - reason: ${e.message}"
        )
    }
}
