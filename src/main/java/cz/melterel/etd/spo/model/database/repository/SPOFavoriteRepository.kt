package cz.melterel.etd.spo.model.database.repository

import app.spo.model.SpoItem
import cz.melterel.etd.spo.model.database.dao.SPOFavoriteDao
import cz.melterel.etd.spo.model.database.entity.SPOFavoriteEntity

/**
 * Favourite SPO tracks; an entry keeps the item's id, name and validity.
 */
class SPOFavoriteRepository(private val dao: SPOFavoriteDao) {

    val allFlow = dao.getAll()

    suspend fun removeFavoriteByName(name: String) = dao.deleteByName(name)

    suspend fun addFavorites(items: List<SpoItem>) = dao.insertAll(items.map {
        SPOFavoriteEntity(it.id, it.name, it.validFrom.toString(), it.validTo.toString())
    })
}
