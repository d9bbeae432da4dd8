package filedownload

import app.filedownload.Train2
import app.spo.model.FilterType
import cz.melterel.etd.model.network.ActivationItem
import options.LineOption

/**
 * The train the main screen opens in the XML viewer: a found train (result) with the way it is
 * shown and what the viewer and the registration need from it.
 */
class Train(val result: Train2, val online: Boolean, val lineOption: LineOption?) {
    var fileName: String = result.fileName
    var origin: String = ""

    /** The IS route sections (Renve-ZA) of the train, in their order. */
    val activationItems: List<ActivationItem> = result.renveZa.filterIsInstance<ActivationItem>()

    /** The path ids of those sections. */
    val activations: ArrayList<String> = ArrayList(activationItems.mapNotNull { it.pathID })

    /** The SR70 code of the first station, where the viewer starts. */
    val stationId: String? = activationItems.firstOrNull()?.fromStation?.locationPrimaryCode

    /** The IS activation of the train; a search result does not carry it. */
    val activationId: String? = null
    val timestamps: List<Long> = result.validForDate ?: emptyList()
    val offset: Long = 0L

    /** Keys of a signed timetable: nothing in the app hands them out, so they stay empty. */
    val publicKey: String? = null
    val privateKey: String? = null
    /** Whether the train's timetable runs on a D3 section, read from its stored file once it is downloaded. */
    var secured: Boolean = false

    fun filterType(): FilterType = result.resolveDayResult()
}
