/*
 * Dagger factory that builds an SPODatabaseRepository from three repositories. get() pulls an
 * SPOHistoryRepository, an SPOFavoriteRepository and an SPOAcquaintedRepository from their
 * providers. It passes them, in that order, to RepositoryModule.provideSPOSavedDataSPOController.
 * Nothing is cached, so each get() asks all three providers and the module again.
 */
package cz.melterel.etd.spo.model;

import javax.inject.Provider;

import cz.melterel.etd.spo.model.database.repository.SPOAcquaintedRepository;
import cz.melterel.etd.spo.model.database.repository.SPOFavoriteRepository;
import cz.melterel.etd.spo.model.database.repository.SPOHistoryRepository;

import dagger.internal.Factory;

public final class RepositoryModule_ProvideSPOSavedDataSPOControllerFactory implements Factory<SPODatabaseRepository> {
    /**
     * The fields are declared in the order acquainted, favorite, history, but the constructor and
     * create take them in the order history, favorite, acquainted; wire by parameter order, not
     * field order.
     */
    private final Provider acqRepoProvider;
    private final Provider favRepoProvider;
    /**
     * Despite its general name, this provider must yield an SPOHistoryRepository, as the cast in
     * get() shows.
     */
    private final Provider repositoryProvider;

    public RepositoryModule_ProvideSPOSavedDataSPOControllerFactory(Provider repositoryProvider, Provider favRepoProvider, Provider acqRepoProvider) {
        this.repositoryProvider = repositoryProvider;
        this.favRepoProvider = favRepoProvider;
        this.acqRepoProvider = acqRepoProvider;
    }

    @Override
    public SPODatabaseRepository get() {
        return provideSPOSavedDataSPOController((SPOHistoryRepository) this.repositoryProvider.get(), (SPOFavoriteRepository) this.favRepoProvider.get(), (SPOAcquaintedRepository) this.acqRepoProvider.get());
    }

    public static RepositoryModule_ProvideSPOSavedDataSPOControllerFactory create(Provider repositoryProvider, Provider favRepoProvider, Provider acqRepoProvider) {
        return new RepositoryModule_ProvideSPOSavedDataSPOControllerFactory(repositoryProvider, favRepoProvider, acqRepoProvider);
    }

    /**
     * A null module result ends in NullPointerException.
     */
    public static SPODatabaseRepository provideSPOSavedDataSPOController(SPOHistoryRepository sPOHistoryRepository, SPOFavoriteRepository sPOFavoriteRepository, SPOAcquaintedRepository sPOAcquaintedRepository) {
        SPODatabaseRepository repository = RepositoryModule.INSTANCE.provideSPOSavedDataSPOController(sPOHistoryRepository, sPOFavoriteRepository, sPOAcquaintedRepository);
        dagger.internal.Preconditions.checkNotNullFromProvides(repository);
        return repository;
    }
}
