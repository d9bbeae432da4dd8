package usecase

import vd.VdRepository

/** Suggests HV (vehicle) numbers: those the portal knows that start with what was typed. */
class HvNumberUseCase(private val vdRepository: VdRepository) {

    suspend operator fun invoke(query: String): List<String> {
        val beginning = query.trim()
        if (beginning.isEmpty()) return emptyList()
        return vdRepository.getHvNumbers(beginning).filter { it.startsWith(beginning) }
    }
}
