package search

import androidx.lifecycle.MutableLiveData
import app.filedownload.ConnectivityMode
import app.filedownload.NavigationEvent
import app.filedownload.OpenVVIntentData
import app.filedownload.OpenZobIntentData
import app.filedownload.Train2
import cz.melterel.etd.model.database.tables.FavoriteTrain
import cz.melterel.etd.model.network.DownloadStatus
import cz.melterel.etd.model.network.NetworkResult
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * What the train search screen shows: the found trains and the chosen one, the favourite trains,
 * the loading flags, the status and failure of the search, and the download's navigation events.
 */
class SearchResultsHolder {
    val trains = MutableLiveData<List<Train2>>(emptyList())
    val selected = MutableLiveData<Train2?>()
    val train get() = selected
    val selectedTrainDetail get() = selected
    val favouriteTrains = MutableLiveData<List<FavoriteTrain>>(emptyList())
    val loading = MutableLiveData(false)
    val loadingState = MutableLiveData(false)
    val status = MutableLiveData(DownloadStatus.NEW_SEARCH)
    val statusLive get() = status
    val errorMessage = MutableLiveData<String?>()
    val failure = MutableLiveData<NetworkResult.Failure<Any?>?>()
    val events = MutableSharedFlow<NavigationEvent>(extraBufferCapacity = 1)

    /** Results of one search as the search screen shows them. */
    val results = MutableLiveData<List<Train2>>(emptyList())
    val searchResult = MutableLiveData<NetworkResult<List<Train2>>?>()
    val currentResults = MutableLiveData<List<Train2>?>()
    val filtered = MutableLiveData<List<Train2>>(emptyList())
    val searchTime = MutableLiveData<String>()
    val searchNumber = MutableLiveData<Int>()
    val connectionState = MutableLiveData(ConnectivityMode.ONLINE)
    val reportMessage = MutableLiveData<String?>()
    val infoMessage = MutableLiveData<String?>()
    val vvResult = MutableLiveData<OpenVVIntentData?>()
    val zobResult = MutableLiveData<OpenZobIntentData?>()

    /** The names the search screen's parts give these. */
    val trainResult get() = selected
    val trainState get() = selected
    val currentTrain get() = selected
    val downloadStatus get() = status
    val connectivity get() = connectionState
    val error get() = errorMessage
    val state get() = this

    fun postResult(result: NetworkResult<List<Train2>>) {
        searchResult.postValue(result)
        // the main screen's search shows a failure's message (ViewStateObserver kind 0)
        if (result is NetworkResult.Failure) errorMessage.postValue(result.errorMessage)
        loading.postValue(result is NetworkResult.Loading && result.isLoading)
    }

    fun setTrains(trains: List<Train2>) {
        this.trains.value = trains
        loading.value = false
        loadingState.value = false
    }

    /** A reason ends the loading; null clears the last failure. */
    fun setFailure(reason: NetworkResult.Failure<Any?>?) {
        failure.value = reason
        if (reason != null) {
            loading.value = false
            loadingState.value = false
        }
    }
}
