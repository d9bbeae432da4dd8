/*
 * Dagger factory for SPOTracksRepository: get() pulls an SPOTrackDao and a CoroutineScope from its
 * providers and passes them to RepositoryModule.provideSPOItemsRepository. SPOTracksRepository is
 * also the second input of the DownloadTracksUseCase factory.
 */
package cz.melterel.etd.spo.model;

import javax.inject.Provider;

import cz.melterel.etd.spo.model.database.dao.SPOTrackDao;
import cz.melterel.etd.spo.model.database.repository.SPOTracksRepository;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineScope;

public final class RepositoryModule_ProvideSPOItemsRepositoryFactory implements Factory<SPOTracksRepository> {
    private final Provider daoProvider;
    /**
     * Cast to CoroutineScope in get(); the constructor and create both take the DAO provider first
     * and the scope provider second.
     */
    private final Provider scopeProvider;

    public RepositoryModule_ProvideSPOItemsRepositoryFactory(Provider daoProvider, Provider scopeProvider) {
        this.daoProvider = daoProvider;
        this.scopeProvider = scopeProvider;
    }

    @Override
    public SPOTracksRepository get() {
        return provideSPOItemsRepository((SPOTrackDao) this.daoProvider.get(), (CoroutineScope) this.scopeProvider.get());
    }

    public static RepositoryModule_ProvideSPOItemsRepositoryFactory create(Provider daoProvider, Provider scopeProvider) {
        return new RepositoryModule_ProvideSPOItemsRepositoryFactory(daoProvider, scopeProvider);
    }

    /**
     * A null repository from the module makes checkNotNullFromProvides throw NullPointerException.
     */
    public static SPOTracksRepository provideSPOItemsRepository(SPOTrackDao sPOTrackDao, CoroutineScope coroutineScope) {
        SPOTracksRepository repository = RepositoryModule.INSTANCE.provideSPOItemsRepository(sPOTrackDao, coroutineScope);
        dagger.internal.Preconditions.checkNotNullFromProvides(repository);
        return repository;
    }
}
