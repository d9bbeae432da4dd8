package cz.melterel.etd.model.repositories

import cz.melterel.etd.model.database.daos.SectionAcDataDao

/**
 * Built by Repositories; no caller reads SectionAcDataEntity rows through it yet.
 */
class SectionAcDataRepository(private val dao: SectionAcDataDao)
