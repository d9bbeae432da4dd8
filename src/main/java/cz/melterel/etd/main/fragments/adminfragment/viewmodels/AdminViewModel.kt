package cz.melterel.etd.main.fragments.adminfragment.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cz.melterel.etd.model.repositories.interfaces.IETDRepository

import admin.CanceledListener
import admin.DataSource
import admin.FileType

class AdminViewModel(private val etdRepository: IETDRepository) : ViewModel() {
    private val _state = MutableLiveData<Boolean>()
    val state: MutableLiveData<Boolean> = _state

    val userController = DataSource(viewModelScope, etdRepository)
    val dataController = CanceledListener(viewModelScope, etdRepository)
    val settingsController = FileType(viewModelScope, etdRepository)

    /** The admin tabs' searches: by driver (first tab) and by train (second tab). */
    val primarySearch get() = dataController
    val secondarySearch get() = settingsController

    /** The same under the names the admin tabs' listeners use: the search (and its query), the search by train, the connection state. */
    val searchController get() = dataController
    val searchQuery get() = dataController
    val searchState get() = dataController
    val searchByTrainViewModel get() = settingsController
    val isConnected get() = state

    /** Whether the admin screen shows the app's log files (set by SwitchCallback2 kind 9). */
    val appLogsVisibility = MutableLiveData<Boolean>()

    /** The date picked last in the admin search's date pickers. */
    val dateViewModel = MutableLiveData<java.util.Date?>()
    val dateFilter get() = dateViewModel

    /**
     * Only the user and settings controllers start with an empty search filter; the data
     * controller gets none here.
     */
    init {
        userController.setSearchFilter("")
        settingsController.setSearchFilter("")
    }
}
