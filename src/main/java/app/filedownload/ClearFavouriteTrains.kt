/*
 * Deletes all stored favourite trains, then publishes an empty favourite list.
 */
package app.filedownload

suspend fun ClearFavouriteTrains(helper: FavTrainHelper) {
    helper.repository.deleteAll()
    helper.resultsHolder.favouriteTrains.value = emptyList()
}
