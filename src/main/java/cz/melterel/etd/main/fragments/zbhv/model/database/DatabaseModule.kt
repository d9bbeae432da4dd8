/*
 * A factory object for database access: each provide function either takes a DAO from a
 * DatabaseInstance or wraps a given DAO in its repository, so a caller first obtains the DAO and
 * then passes it to the matching repository function.
 */
package cz.melterel.etd.main.fragments.zbhv.model.database

import cz.melterel.etd.model.database.DatabaseInstance
import cz.melterel.etd.model.database.daos.HvDao
import cz.melterel.etd.model.database.daos.HvRepository
import cz.melterel.etd.model.database.daos.SR70Dao
import cz.melterel.etd.model.database.daos.Sr70Repository
import cz.melterel.etd.model.database.tables.HvHistoryDao
import cz.melterel.etd.model.database.tables.HvHistoryRepository

object DatabaseModule {
    fun provideHvDao(database: DatabaseInstance): HvDao = database.hvDao

    /**
     * Every call builds a new repository instance around the DAO it is given.
     */
    fun provideHvRepository(hvDao: HvDao): HvRepository = HvRepository(hvDao)

    fun provideSr70Dao(database: DatabaseInstance): SR70Dao = database.sr70Dao

    fun provideSr70Repository(dao: SR70Dao): Sr70Repository = Sr70Repository(dao)

    fun provideHvHistoryDao(database: DatabaseInstance): HvHistoryDao = database.hvHistory

    fun provideHvHistoryRepository(dao: HvHistoryDao): HvHistoryRepository = HvHistoryRepository(dao)
}
