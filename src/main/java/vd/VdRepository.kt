package vd

import cz.melterel.etd.main.fragments.zbhv.model.entity.SR70

/** Repository over the portal's API (DependencyProvider id 32). */
class VdRepository(val apiService: VdApiService) {

    suspend fun getHvNumbers(beginning: String): List<String> = apiService.getHvNumbers(beginning).map { it.cislo }

    suspend fun getStations(): List<SR70> = apiService.getStations()
}
