package state

import acquaintance.ZobAcquaintance
import androidx.lifecycle.MutableLiveData

/** The ZOB screen's state: the fetched ZOB and how its acknowledgement went. */
class ResultHolder {
    /** The fetched ZOB; null when the download failed. */
    val fetchLive = MutableLiveData<ZobAcquaintance?>()
    val zobDataLive = MutableLiveData<ZobAcquaintance?>()
    val downloadLive = MutableLiveData<Boolean>()
    val doneLive = MutableLiveData<Boolean>()
    /** Whether the acknowledgement reached the server. */
    val ackLive = MutableLiveData<Boolean>()
    val errorLive = MutableLiveData<String>()
    /** The ZOB's quittance as the server answered it. */
    val quittanceLive = MutableLiveData<Any?>()
}
