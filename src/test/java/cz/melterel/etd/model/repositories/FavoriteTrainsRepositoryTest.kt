/*
 * Checks the favourite-trains repository against the database built for the Robolectric
 * application. It saves three rows, where the third save reuses a train number, bumps one train's
 * search count, looks trains up by number and clears the table.
 */
package cz.melterel.etd.model.repositories

import cz.melterel.etd.model.database.DatabaseInstance
import cz.melterel.etd.model.database.tables.FavoriteTrain
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FavoriteTrainsRepositoryTest {

    @Test
    fun searchedTrainsAreKeptCountedAndCleared() = runBlocking {
        val repository = FavoriteTrainsRepository(DatabaseInstance.getInstance(RuntimeEnvironment.getApplication()).favoriteTrainsDao)
        // The table is cleared first because getInstance may return a database that another test
        // has already filled, and the order and count asserted below must see only this test's
        // rows.
        repository.deleteAll()
        repository.saveFavouriteTrain(FavoriteTrain(1234, 1, 1_000L, "CD"))
        repository.saveFavouriteTrain(FavoriteTrain(5678, 1, 2_000L, "CD"))
        repository.saveFavouriteTrain(FavoriteTrain(1234, 1, 500L, "CD")) // the same train replaces its row

        // The train's count is expected to go from the 1 it was saved with to 2, as asserted
        // below.
        repository.updateSearchNumber(1234)

        // Only two numbers come back, not three, so the repeated save of 1234 added no row.
        assertEquals(listOf(1234, 5678), repository.getAll().map { it.trainNumber })
        assertEquals(2, repository.getFavouriteTrainByNumber(1234)!!.numOfSearch)
        // A number that was never saved gives null rather than an exception.
        assertNull(repository.getFavouriteTrainByNumber(42))
        repository.deleteAll()
        assertEquals(emptyList<FavoriteTrain>(), repository.getAll())
    }
}
