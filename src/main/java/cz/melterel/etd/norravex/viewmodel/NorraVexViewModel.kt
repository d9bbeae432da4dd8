package cz.melterel.etd.norravex.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.support.CompanyPermissionCodec
import app.text.style.TaskExecutor
import coroutines.CoroutineLauncher
import jobs.Continuation
import mapping.MapFragmentOwner
import vd.VdRepository
import vd.VdRepositoryImpl

class NorraVexViewModel(
    val vdRepositoryTest: VdRepository,
    vdRepository: VdRepositoryImpl
) : ViewModel() {

    val resultMapper = CompanyPermissionCodec(11)
    val vdRepositoryAdapter = TaskExecutor(vdRepository)
    val dataMapper = MapFragmentOwner(13)


    /**
     * The repository work runs through vdRepositoryAdapter in viewModelScope, so it starts with
     * the view model and is cancelled when it is cleared.
     */
    init {
        CoroutineLauncher.launch(
            viewModelScope,
            null,
            null,
            Continuation(vdRepositoryAdapter, null),
            3
        )
    }


}
