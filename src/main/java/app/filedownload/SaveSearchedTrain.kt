/*
 * Records a searched train and then refreshes the favourites. A number not stored yet is saved as
 * a new favourite with position 1, the current time in millis and the company code. A known number
 * goes through updateSearchNumber instead.
 */
package app.filedownload

import cz.melterel.etd.model.database.tables.FavoriteTrain
import cz.melterel.etd.model.logger.Logger
import kotlinx.coroutines.launch

suspend fun SaveSearchedTrain(helper: FavTrainHelper, trainNumber: Int, companyCode: String) {
    try {
        val searchedTrainNumber = helper.repository.getFavouriteTrainByNumber(trainNumber)
        val company = "$companyCode"

        if (searchedTrainNumber == null) {
            val position = 1
            val searchDate = System.currentTimeMillis()

            val searchedTrain = FavoriteTrain(trainNumber, position, searchDate, company)

            helper.repository.saveFavouriteTrain(searchedTrain)
        } else {
            helper.repository.updateSearchNumber(trainNumber)
        }
        // The reload runs as its own coroutine on helper.context, so this function can return
        // before the favourite list is refreshed.
        helper.context.launch { LoadFavouriteTrains(helper) }
    } catch (e: Exception) {
        // Any repository exception is logged and swallowed, and no reload happens in that case.
        Logger.i("SearchTrainVM", "Exception: $e")
    }
}
