/*
 * Wraps the favourite-trains DAO so that each call runs on the IO dispatcher and writes an info
 * log before and after it, which lets callers use it from any coroutine. Reads hand back the DAO
 * result from withContext, while writes return nothing. The only state is the injected DAO.
 */
package cz.melterel.etd.model.repositories

import cz.melterel.etd.model.database.daos.FavoriteTrainsDao
import cz.melterel.etd.model.database.tables.FavoriteTrain
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.model.repositories.interfaces.IFavoriteTrainsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FavoriteTrainsRepository(private val dataSource: FavoriteTrainsDao) :
    IFavoriteTrainsRepository {
    /**
     * Every message goes out at info level under the fixed tag "FavTrainRepo".
     */
    private fun log(message: String) {
        Logger.i("FavTrainRepo", message)
    }

    override suspend fun saveFavouriteTrain(train: FavoriteTrain) {
        withContext(Dispatchers.IO) {
            log("Saving last searched train ${train.trainNumber} to database ")
            dataSource.insertFavoriteTrains(train)
            log("last searched train inserted")
        }
    }

    override suspend fun deleteAll() {
        withContext(Dispatchers.IO) {
            log("Deleting all searched train history  ")
            dataSource.nukeTable()
            log("Searched train history deleted")
        }
    }


    override suspend fun getAll(): List<FavoriteTrain> {
        // The list is the value of the withContext block, so the caller receives it after the
        // switch back to its own dispatcher.
        return withContext(Dispatchers.IO) {
            log("Getting all last searched trains  ")
            val list = dataSource.getAll()
            log(" found ${list.size} trains")
            list
        }
    }

    override suspend fun getFavouriteTrainByNumber(trainNumber: Int): FavoriteTrain? {
        return withContext(Dispatchers.IO) {
            log("Getting last searched train $trainNumber from database")
            // Whatever the DAO returns, including null, goes to the caller unchanged, and the next
            // log line prints it through string templating.
            val train = dataSource.getTrainById(trainNumber)
            log("Retrieving: $train")
            train
        }
    }


    override suspend fun updateSearchNumber(trainNumber: Int) {
        withContext(Dispatchers.IO) {
            log("Increment number of search for train: $trainNumber ")
            // The current epoch time in milliseconds is passed along with the train number, so the
            // DAO receives both the count change and when the search happened.
            val now = System.currentTimeMillis()
            dataSource.incrementNumberOfSearch(trainNumber, now)
            log("number of search was incremented")
        }
    }
}
