package app.viewmodel

import cz.melterel.etd.model.database.daos.HvRepository
import cz.melterel.etd.model.database.daos.Sr70Repository
import cz.melterel.etd.model.database.daos.toSR70
import lb.p0_2

class LoadEntitiesCoroutine(private val registry: DataRegistry) {

    suspend fun loadEntities() {

        // These casts hold only for the repository constructor of DataRegistry. The other
        // constructors store types that fail here.
        val hvRepository = registry.serializers as HvRepository
        val repository = registry.parsers as Sr70Repository

        val hvLiveData = registry.variantSerializers as p0_2
        val hvEntities = hvRepository.getAll()
        val cisla = hvEntities.map { it.cislo }
        // HV numbers are published before the SR70 list is fetched.
        hvLiveData.k(null, cisla)

        val liveData1 = registry.variantParsers as p0_2
        val sr70List = repository.getAll()
        val sr70s = sr70List.map { it.toSR70() }
        liveData1.k(null, sr70s)
    }
}
