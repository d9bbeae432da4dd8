/*
 * Dagger factory that turns the SPOAcquaintedDao from daoProvider into an SPOAcquaintedRepository
 * through RepositoryModule.provideSPOAcquaintedRepository. It consumes the same SPOAcquaintedDao
 * type that the SPOAcqDao factory produces.
 */
package cz.melterel.etd.spo.model;

import javax.inject.Provider;

import cz.melterel.etd.spo.model.database.entity.SPOAcquaintedDao;
import cz.melterel.etd.spo.model.database.repository.SPOAcquaintedRepository;

import dagger.internal.Factory;

public final class RepositoryModule_ProvideSPOAcquaintedRepositoryFactory implements Factory<SPOAcquaintedRepository> {
    private final Provider daoProvider;

    public RepositoryModule_ProvideSPOAcquaintedRepositoryFactory(Provider daoProvider) {
        this.daoProvider = daoProvider;
    }

    @Override
    public SPOAcquaintedRepository get() {
        // Each call asks daoProvider again; the cast throws ClassCastException if that provider
        // yields another type.
        return provideSPOAcquaintedRepository((SPOAcquaintedDao) this.daoProvider.get());
    }

    public static RepositoryModule_ProvideSPOAcquaintedRepositoryFactory create(Provider daoProvider) {
        return new RepositoryModule_ProvideSPOAcquaintedRepositoryFactory(daoProvider);
    }

    /**
     * Rejects a null module result with NullPointerException.
     */
    public static SPOAcquaintedRepository provideSPOAcquaintedRepository(SPOAcquaintedDao sPOAcquaintedDao) {
        SPOAcquaintedRepository repository = RepositoryModule.INSTANCE.provideSPOAcquaintedRepository(sPOAcquaintedDao);
        dagger.internal.Preconditions.checkNotNullFromProvides(repository);
        return repository;
    }
}
