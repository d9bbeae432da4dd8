package cz.melterel.etd.model.repositories

import cz.melterel.etd.model.database.daos.StationAcDataDao

/**
 * Built by Repositories; no caller reads StationAcDataEntity rows through it yet.
 */
class StationAcDataRepository(private val dao: StationAcDataDao)
