package cz.melterel.etd.spo.model;

import Ia.a_2;

import dagger.internal.Factory;

import repository.SPOVRepository;

/**
 * Dagger factory combining the SPODatabaseRepository and the SPORemoteRepository into a
 * SPOVRepository.
 */
public final class RepositoryModule_ProvideSPOVRepositoryFactory implements Factory<SPOVRepository> {
    private final a_2 databaseProvider;
    private final a_2 repositoryProvider;

    public RepositoryModule_ProvideSPOVRepositoryFactory(a_2 databaseProvider, a_2 repositoryProvider) {
        this.databaseProvider = databaseProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public SPOVRepository get() {
        // databaseProvider must yield the SPODatabaseRepository and repositoryProvider the remote
        // one; swapping them throws ClassCastException here.
        return provideSPOVRepository((SPODatabaseRepository) this.databaseProvider.get(), (SPORemoteRepository) this.repositoryProvider.get());
    }

    public static RepositoryModule_ProvideSPOVRepositoryFactory create(a_2 databaseProvider, a_2 repositoryProvider) {
        return new RepositoryModule_ProvideSPOVRepositoryFactory(databaseProvider, repositoryProvider);
    }

    public static SPOVRepository provideSPOVRepository(SPODatabaseRepository sPODatabaseRepository, SPORemoteRepository sPORemoteRepository) {
        SPOVRepository repository = RepositoryModule.INSTANCE.provideSPOVRepository(sPODatabaseRepository, sPORemoteRepository);
        dagger.internal.Preconditions.checkNotNullFromProvides(repository);
        return repository;
    }
}
