/*
 * Fills the two state flows of a repository-built DataRegistry: first with the cislo values of
 * every HvRepository entity, then with every Sr70Repository row converted by toSR70.
 */
package app.viewmodel

import cz.melterel.etd.model.database.daos.HvRepository
import cz.melterel.etd.model.database.daos.Sr70Repository
import cz.melterel.etd.model.database.daos.toSR70
import kotlinx.coroutines.flow.MutableStateFlow

class LoadEntitiesCoroutine(private val registry: DataRegistry) {

    suspend fun loadEntities() {

        val hvRepository = registry.serializers as HvRepository
        val repository = registry.parsers as Sr70Repository

        val hvLiveData = registry.variantSerializers as MutableStateFlow<Any?>
        val hvEntities = hvRepository.getAll()
        val cisla = hvEntities.map { it.cislo }
        // This value is published before the second query runs, so collectors may see this update
        // on its own for a while.
        hvLiveData.value = cisla

        val liveData1 = registry.variantParsers as MutableStateFlow<Any?>
        val sr70List = repository.getAll()
        val sr70s = sr70List.map { it.toSR70() }
        liveData1.value = sr70s
    }
}
