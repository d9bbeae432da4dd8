package cz.melterel.etd.main.fragments.adminfragment.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cz.melterel.etd.model.repositories.interfaces.IETDRepository

import admin.CanceledListener
import admin.DataSource
import admin.FileType

class AdminViewModel(private val etdRepository: IETDRepository) : ViewModel() {
    private val _state = MutableLiveData<Any>()
    val state: MutableLiveData<Any> = _state

    val userController = DataSource(viewModelScope, etdRepository)
    val dataController = CanceledListener(viewModelScope, etdRepository)
    val settingsController = FileType(viewModelScope, etdRepository)

    /** The admin tabs' searches: by driver (first tab) and by train (second tab). */
    val primarySearch get() = dataController
    val secondarySearch get() = settingsController

    /**
     * Only the user and settings controllers start with an empty search filter; the data
     * controller gets none here.
     */
    init {
        userController.setSearchFilter("")
        settingsController.setSearchFilter("")
    }
}
