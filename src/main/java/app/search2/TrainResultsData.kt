package app.search2

import app.filedownload.Train2
import cz.melterel.etd.model.network.NetworkResult

/**
 * Found trains and the callbacks of the train results screen.
 */
data class TrainResultsScreenData(
    val trains: List<Train2>,
    val vdDocs: NetworkResult<*>?,
    val chosenTrain: Train2?,
    val onNewSearchTrain: () -> Unit,
    val onTrainSelect: (Train2) -> Unit,
)

/** A row of the train results: what choosing it does. */
class TrainResultsData(
    val onSelected: () -> Unit,
)
