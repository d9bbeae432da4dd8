/*
 * Dagger factory for SPOHistoryRepository: get() takes an SPOHistoryDao and a CoroutineScope from
 * its two providers and passes them to RepositoryModule.provideSPOHistoryRepository. The scope has
 * the type that the CoroutineScope factory returns. No instance is kept, so each get() asks both
 * providers again.
 */
package cz.melterel.etd.spo.model;

import javax.inject.Provider;

import cz.melterel.etd.spo.model.database.dao.SPOHistoryDao;
import cz.melterel.etd.spo.model.database.repository.SPOHistoryRepository;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineScope;

public final class RepositoryModule_ProvideSPOHistoryRepositoryFactory implements Factory<SPOHistoryRepository> {
    private final Provider daoProvider;
    /**
     * Cast to CoroutineScope in get(); the DAO provider comes first and the scope provider second
     * in both the constructor and create.
     */
    private final Provider scopeProvider;

    public RepositoryModule_ProvideSPOHistoryRepositoryFactory(Provider daoProvider, Provider scopeProvider) {
        this.daoProvider = daoProvider;
        this.scopeProvider = scopeProvider;
    }

    @Override
    public SPOHistoryRepository get() {
        return provideSPOHistoryRepository((SPOHistoryDao) this.daoProvider.get(), (CoroutineScope) this.scopeProvider.get());
    }

    public static RepositoryModule_ProvideSPOHistoryRepositoryFactory create(Provider daoProvider, Provider scopeProvider) {
        return new RepositoryModule_ProvideSPOHistoryRepositoryFactory(daoProvider, scopeProvider);
    }

    /**
     * checkNotNullFromProvides throws NullPointerException if the module returns null.
     */
    public static SPOHistoryRepository provideSPOHistoryRepository(SPOHistoryDao sPOHistoryDao, CoroutineScope coroutineScope) {
        SPOHistoryRepository repository = RepositoryModule.INSTANCE.provideSPOHistoryRepository(sPOHistoryDao, coroutineScope);
        dagger.internal.Preconditions.checkNotNullFromProvides(repository);
        return repository;
    }
}
