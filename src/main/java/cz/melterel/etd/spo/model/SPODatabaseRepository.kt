/*
 * Gives items, history and favorites to the caller, with each item's favorite flag set when its
 * name is in the favorites table. Save and remove calls go straight on to the history, favorite
 * and acquainted repositories.
 */
package cz.melterel.etd.spo.model

import android.util.Log
import app.spo.model.SpoItem
import cz.melterel.etd.spo.model.database.repository.SPOAcquaintedRepository
import cz.melterel.etd.spo.model.database.repository.SPOFavoriteRepository
import cz.melterel.etd.spo.model.database.repository.SPOHistoryRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class SPODatabaseRepository(
    private val historyRepository: SPOHistoryRepository,
    val favRepository: SPOFavoriteRepository,
    val spoAcquaintedRepository: SPOAcquaintedRepository
) {
    private val _items = MutableStateFlow<List<SpoItem>>(emptyList())
    val items: StateFlow<List<SpoItem>> = _items

    /**
     * Each call builds a new eagerly started StateFlow that keeps collecting until scope is
     * cancelled. It holds an empty list until both sources have emitted, then recomputes on any
     * change to items or favorites.
     */
    fun getAllItems(scope: CoroutineScope): StateFlow<List<SpoItem>> =
        combine(
            items,
            favRepository.allFlow
        ) { allItems, favorites ->
            Log.d("SPODatabaseRepository", "getAllItems called")
            // A set gives constant-time lookups; items sharing a name are all flagged when that
            // name is a favorite.
            val favoritesSet = favorites.map { it.name }.toSet()
            allItems.map { item ->
                item.copy(favorite = favoritesSet.contains(item.name))
            }
        }.stateIn(scope, SharingStarted.Eagerly, emptyList())

    fun getFavItems() = favRepository.allFlow

    fun getAcqItems() = spoAcquaintedRepository.getAll()

    /**
     * Same name-based favorite marking as getAllItems, applied to stored history.
     */
    fun getHistoryItems(scope: CoroutineScope): StateFlow<List<SpoItem>> =
        combine(
            historyRepository.getAllFlow(),
            favRepository.allFlow
        ) { historyItems, favoriteItems ->
            Log.d("SPODatabaseRepository", "getHistoryItems called")
            val favoritesSet = favoriteItems.map { it.name }.toSet()
            historyItems.map { item ->
                item.copy(favorite = favoritesSet.contains(item.name))
            }
        }.stateIn(scope, SharingStarted.Eagerly, emptyList())

    suspend fun removeFromFav(item: SpoItem) {
        favRepository.removeFavoriteByName(item.name)
    }

    suspend fun saveToFav(spoItems: List<SpoItem>) {
        favRepository.addFavorites(spoItems)
    }

    suspend fun saveToHistory(spoItems: List<SpoItem>) {
        historyRepository.save(spoItems)
    }
}
