package app.railway

import androidx.lifecycle.MutableLiveData
import cz.melterel.etd.model.network.response.PayloadTrain

/**
 * One layer of train markers on the map: the trains it shows and whether it is shown. The map
 * observes both.
 */
class TrainLayer {
    val isVisible = MutableLiveData<Boolean>()
    val trains = MutableLiveData<List<PayloadTrain>>(emptyList())

    fun update(list: List<PayloadTrain>) {
        trains.postValue(ArrayList(list))
    }
}

/**
 * The list of trains shown beside the map; refresh() publishes the current list.
 */
class TrainDisplayController {
    var trains: MutableList<PayloadTrain> = ArrayList()
    val trainsLiveData = MutableLiveData<List<PayloadTrain>>(emptyList())

    fun refresh() {
        trainsLiveData.postValue(ArrayList(trains))
    }
}
