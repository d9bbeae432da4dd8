/*
 * Dagger factory for SPORepository: get() takes an SPODatabaseRepository from databaseProvider and
 * a SPORemoteRepository from repositoryProvider, then hands both to
 * RepositoryModule.provideSPOVRepository. SPODatabaseRepository is the type the
 * SavedDataSPOController factory returns, so this factory takes that factory's product type as
 * input. Each get() asks both providers and the module again.
 */
package cz.melterel.etd.spo.model;

import javax.inject.Provider;

import dagger.internal.Factory;

import repository.SPORepository;

/**
 * Dagger factory combining the SPODatabaseRepository and the SPORemoteRepository into a
 * SPORepository.
 */
public final class RepositoryModule_ProvideSPOVRepositoryFactory implements Factory<SPORepository> {
    private final Provider databaseProvider;
    /**
     * Supplies the SPORemoteRepository, not a database repository; the cast in get() throws
     * ClassCastException otherwise.
     */
    private final Provider repositoryProvider;

    public RepositoryModule_ProvideSPOVRepositoryFactory(Provider databaseProvider, Provider repositoryProvider) {
        this.databaseProvider = databaseProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public SPORepository get() {
        return provideSPOVRepository((SPODatabaseRepository) this.databaseProvider.get(), (SPORemoteRepository) this.repositoryProvider.get());
    }

    public static RepositoryModule_ProvideSPOVRepositoryFactory create(Provider databaseProvider, Provider repositoryProvider) {
        return new RepositoryModule_ProvideSPOVRepositoryFactory(databaseProvider, repositoryProvider);
    }

    /**
     * A null from the module becomes a NullPointerException.
     */
    public static SPORepository provideSPOVRepository(SPODatabaseRepository sPODatabaseRepository, SPORemoteRepository sPORemoteRepository) {
        SPORepository repository = RepositoryModule.INSTANCE.provideSPOVRepository(sPODatabaseRepository, sPORemoteRepository);
        dagger.internal.Preconditions.checkNotNullFromProvides(repository);
        return repository;
    }
}
