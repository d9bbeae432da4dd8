package cz.melterel.etd.spo.model

import android.content.Context

import cz.melterel.etd.model.database.DatabaseInstance
import cz.melterel.etd.model.repositories.FileXMLSJRRepository
import cz.melterel.etd.spo.model.database.dao.SPOFavoriteDao
import cz.melterel.etd.spo.model.database.dao.SPOHistoryDao
import cz.melterel.etd.spo.model.database.dao.SPOTrackDao
import cz.melterel.etd.spo.model.database.entity.SPOAcquaintedDao
import cz.melterel.etd.spo.model.database.repository.SPOAcquaintedRepository
import cz.melterel.etd.spo.model.database.repository.SPOFavoriteRepository
import cz.melterel.etd.spo.model.database.repository.SPOHistoryRepository
import cz.melterel.etd.spo.model.database.repository.SPOTracksRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob


import spo.storage.SPORecordRepository

import usecase.DownloadTracksUseCase

import app.spo.data.SpoDataContext

import repository.SPORepository

/**
 * This module provides the SPO repositories, DAOs and controllers together with the coroutine scope they use.
 */
object RepositoryModule {

    /** SPO REPOSITORIES */

    fun provideCoroutineScope(): CoroutineScopeAlias {
        // job is combined with Dispatchers.IO through +, so the returned scope is built from both.
        val job = SupervisorJob()
        // the value is not used
        val scheduler = Dispatchers.Default
        return CoroutineScope(job + Dispatchers.IO)
    }

    /**
     * The arguments are positional: history, favourites, then acquainted. Swapping repositories of
     * different types will not compile, but the order must match the SPODatabaseRepository
     * constructor.
     */
    fun provideSPOSavedDataSPOController(
        repository: SPOHistoryRepository,
        favRepo: SPOFavoriteRepository,
        acqRepo: SPOAcquaintedRepository
    ): SPODatabaseRepository = SPODatabaseRepository(
        repository,
        favRepo,
        acqRepo
    )

    fun provideDownloadTracksUseCase(
        spoNetworkRepository: SPORemoteRepository,
        spoTracksRepository: SPOTracksRepository
    ): DownloadTracksUseCase =
        DownloadTracksUseCase()

    /** SPO TRACKS REPOSITORIES */
    fun provideSPOItemsRepository(dao: SPOTrackDao, scope: CoroutineScope): SPOTracksRepository =
        SPOTracksRepository(
            dao,
            scope
        )

    /**
     * The DAO comes from the given database instance, so it shares that database's lifetime.
     */
    fun provideSPOItemDao(db: DatabaseInstance): SPOTrackDao {
        return db.spoTrackDao
    }

    /** SPO FAVOURITE REPOSITORIES */
    fun provideSPOFavouriteRepository(dao: SPOFavoriteDao): SPOFavoriteRepository =
        SPOFavoriteRepository(dao)

    fun provideSPOFavItemDao(db: DatabaseInstance): SPOFavoriteDao {
        return db.spoFavDao
    }

    /** SPO HISTORY REPOSITORIES */
    fun provideSPOHistoryRepository(dao: SPOHistoryDao, scope: CoroutineScope): SPOHistoryRepository =
        SPOHistoryRepository(
            dao,
            scope
        )

    fun provideSPOHistoryItemDao(db: DatabaseInstance): SPOHistoryDao {
        return db.spoHistoryDao
    }

    /** SPO ACQUAINTED REPOSITORIES */
    fun provideSPOAcquaintedRepository(dao: SPOAcquaintedDao): SPOAcquaintedRepository =
        SPOAcquaintedRepository(dao)

    fun provideSPOAcqDao(db: DatabaseInstance): SPOAcquaintedDao {
        return db.spoAcquaintedDao
    }

    /** SPO DATA SOURCE */
    fun provideSPOVRepository(
        database: SPODatabaseRepository,
        repository: SPORemoteRepository
    ): SPORepository = SPORepositoryImpl(database, repository)

    /** SPO ACQUAINTED CONTROLLER */
    fun provideSPOAcquaintedController(
        spoAcquaintedRepository: SPOAcquaintedRepository,
        spoNetworkRepository: SPORemoteRepository,
        spoRecordToSendRepository: SPORecordRepository
    ): SPOAcquaintedController = SPOAcquaintedController(
        spoAcquaintedRepository,
        spoNetworkRepository,
        spoRecordToSendRepository
    )

    /**
     * This function provides SpoDataContext for the SPO view models
     *
     * @param applicationContext - input app context that is essential for creating repositories
     */
    fun provideSPOViewmodelDataBuilder(applicationContext: Context): SpoDataContext {
        // getInstance is called on every call of this function. Only the SJR repository built from
        // its fileXMLDao and fileChunkDao is passed on.
        val database = DatabaseInstance.getInstance(applicationContext)
        val sjrRepository =
            FileXMLSJRRepository.getInstance(database.fileXMLDao, database.fileChunkDao)
        // The database itself is not handed to SpoDataContext, only the application context and
        // sjrRepository.
        return SpoDataContext(applicationContext, sjrRepository)
    }
}

/**
 * The alias is private, so code outside this file sees the return type of provideCoroutineScope as
 * CoroutineScope.
 */
private typealias CoroutineScopeAlias = CoroutineScope
