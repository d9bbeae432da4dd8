package cz.melterel.etd.main.fragments.zbhv.model.database

import android.util.Log
import androidx.lifecycle.ViewModel
import cz.melterel.etd.main.fragments.zbhv.model.network.ZBHVRepository
import cz.melterel.etd.model.database.daos.HVResponseEntity
import cz.melterel.etd.model.database.daos.HvRepository
import cz.melterel.etd.model.database.daos.Sr70Repository
import cz.melterel.etd.model.database.daos.toEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Syncs the two ZBHV code lists (ETDCodeList: HV numbers and SR70 stations) into the local
 * database once, when the view model is created. A failed download keeps the stored lists.
 */
class DialSyncViewModel(
    viewModelScope: CoroutineScope,
    private val repo: ZBHVRepository,
    private val hvRepository: HvRepository,
    private val sr70Repository: Sr70Repository,
) : ViewModel() {

    init {
        viewModelScope.launch {
            try {
                val hvList = repo.apiService.getHvList().await()
                hvRepository.deleteAll()
                hvRepository.insertAll(hvList.map { HVResponseEntity(null, it.cislo) })
                val sr70List = repo.apiService.getSr70List().await()
                sr70Repository.deleteAll()
                sr70Repository.insertAll(sr70List.map { it.toEntity() })
            } catch (e: Exception) {
                Log.e("DialSyncViewModel", "sync failed", e)
            }
        }
    }
}
