package cz.melterel.etd.main.viewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.melterel.etd.model.repositories.UserRepo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import listeners.AppListener
import mainmodel.ConnectionCheckJob

/**
 * ConnectionCheckJob is launched before the LiveData fields below are assigned. With
 * Main.immediate it can start at once, so it must not read them on its first run.
 */
class SharedViewModel(
    context: Context,
    userRepo: UserRepo,
    listener: AppListener
) : ViewModel() {

    private var connected: Boolean = false

    /*  ------ Internet connection handling ------   */
    private val _connectionState = MutableStateFlow<Boolean?>(null)
    val connectionState: StateFlow<Boolean?> = _connectionState

    private val _updateSignal: MutableLiveData<Any>
    val updateSignal: LiveData<Any>

    private val _message: MutableLiveData<String>
    val message: LiveData<String>

    private val _progress: MutableLiveData<Boolean>
    val progress: LiveData<Boolean>

    val connectionVisible : MutableLiveData<Boolean>
    private val _connectionVisible : MutableLiveData<Boolean>

    init {
        Log.d("SharedVM", "init")
        viewModelScope.launch(block = ConnectionCheckJob(userRepo, this, listener, context))

        _updateSignal = MutableLiveData()
        updateSignal = _updateSignal

        _message = MutableLiveData()
        message = _message

        _progress = MutableLiveData()
        progress = _progress

        _connectionVisible = MutableLiveData(false)
        connectionVisible = _connectionVisible
    }

    fun getConnected(): Boolean {
        Log.d("SharedVM", "is connection: getting: $connected")
        return connected
    }

    /**
     * postValue lets this be called from any thread. Several quick calls may reach observers only
     * as the last value, while connected is updated on every call.
     */
    fun setConnected(value: Boolean) {
        connected = value
        Log.d("SharedVM", "is connection: setting: $value")
        _updateSignal.postValue(value)
    }

    override fun onCleared() {
        super.onCleared()
        Log.d("SharedVM", "cleared")
    }

    /*  ------ Main screen ------ */

    /** Whether the screen that just returned took a screenshot. */
    val wasScreenshot = MutableLiveData<Boolean>()

    /** Whether a registration runs, for the wait dialog. */
    val statusEvents = MutableLiveData<Boolean?>()

    /** Whether the search screen's action buttons (the SPO preview among them) show. */
    val actionsVisible = MutableLiveData<Boolean>()

    /** A train number another screen asks the search screen to search for. */
    val requestedSearch = MutableLiveData<Int?>()

    /** Internet as the network callback reports it, for the screens. */
    val networkState: LiveData<Boolean?> = _connectionState.asLiveData()

    /** A one-shot reset request (its type) handed to the screens. */
    val resetLiveData = MutableLiveData<Int?>()

    /** Internet as the network callback reports it. */
    fun setInternetAvailable(available: Boolean) {
        _connectionState.value = available
        setConnected(available)
    }

    /** Online when the network callback or the connection check last said so. */
    fun isOnline(): Boolean = _connectionState.value ?: connected
}
