/*
 * Holds the change signals and notification panel content that HeaderTopLineFragment observes; its
 * two repositories are supplied by Hilt injection.
 */
package cz.melterel.etd.xmlttp.fragments.headertopline

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cz.melterel.etd.model.repositories.ZobQuittanceRepository
import cz.melterel.etd.model.repositories.interfaces.IETDRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class HeaderFragmentTopLineViewModel @Inject constructor(
    etdRepository: IETDRepository,
    zobQuittanceRepository: ZobQuittanceRepository
) : ViewModel() {

    /**
     * Unit-valued signals: setting any value only makes HeaderTopLineFragment call invalidateAll
     * on its binding.
     */
    val lengthLiveData = MutableLiveData<Unit>()
    val zobLiveData = MutableLiveData<Unit>()

    /** The ZOB/VV notification panel's content (null: closed). */
    val notificationData = MutableLiveData<Any?>()
    val quittanceLiveData = MutableLiveData<Unit>()
    val errorLiveData = MutableLiveData<Unit>()

}
