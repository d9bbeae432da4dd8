package usecase

import cz.melterel.etd.main.fragments.zbhv.model.entity.SR70
import vd.VdRepository

/**
 * Suggests stations: the portal's station list is fetched once and then searched locally by name
 * or SR70 number. A failed fetch is retried on the next query.
 */
class LocalStationsUseCase(private val vdRepository: VdRepository) {

    private var stations: List<SR70>? = null

    suspend operator fun invoke(query: String): List<String> {
        val text = query.trim()
        if (text.isEmpty()) return emptyList()
        val all = stations ?: vdRepository.getStations().also { stations = it }
        return all.filter { it.stationName.contains(text, ignoreCase = true) || it.sr70.startsWith(text) }
            .map { it.stationName }
    }
}
