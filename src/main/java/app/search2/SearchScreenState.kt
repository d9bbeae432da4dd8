package app.search2

import cz.melterel.etd.model.database.tables.FavoriteTrain
import cz.melterel.etd.common.Company

/**
 * State shown by the train search screen.
 */
data class SearchScreenState(
    val companies: List<Company>,
    val selectedCompany: Company?,
    val favTrain: List<FavoriteTrain>,
    val isOnline: Boolean,
    val hvNumbers: List<String>,
    val hvNumber: String,
    val trainNumber: String,
    val displayHistory: Boolean,
)
