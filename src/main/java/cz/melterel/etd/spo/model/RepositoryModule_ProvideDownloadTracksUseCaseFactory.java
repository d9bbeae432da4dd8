/*
 * Dagger factory for DownloadTracksUseCase: get() pulls a SPORemoteRepository and an
 * SPOTracksRepository from its two providers and passes them, in that order, to
 * RepositoryModule.provideDownloadTracksUseCase. The factory keeps no built instance, so each
 * get() asks both providers and the module again.
 */
package cz.melterel.etd.spo.model;

import javax.inject.Provider;

import cz.melterel.etd.spo.model.database.repository.SPOTracksRepository;

import dagger.internal.Factory;

import usecase.DownloadTracksUseCase;

public final class RepositoryModule_ProvideDownloadTracksUseCaseFactory implements Factory<DownloadTracksUseCase> {
    /**
     * Raw Provider whose value get() casts to SPORemoteRepository, so a provider of another type
     * fails with ClassCastException at get() time, not at construction.
     */
    private final Provider spoNetworkRepositoryProvider;
    private final Provider spoTracksRepositoryProvider;

    public RepositoryModule_ProvideDownloadTracksUseCaseFactory(Provider spoNetworkRepositoryProvider, Provider spoTracksRepositoryProvider) {
        this.spoNetworkRepositoryProvider = spoNetworkRepositoryProvider;
        this.spoTracksRepositoryProvider = spoTracksRepositoryProvider;
    }

    @Override
    public DownloadTracksUseCase get() {
        return provideDownloadTracksUseCase((SPORemoteRepository) this.spoNetworkRepositoryProvider.get(), (SPOTracksRepository) this.spoTracksRepositoryProvider.get());
    }

    public static RepositoryModule_ProvideDownloadTracksUseCaseFactory create(Provider spoNetworkRepositoryProvider, Provider spoTracksRepositoryProvider) {
        return new RepositoryModule_ProvideDownloadTracksUseCaseFactory(spoNetworkRepositoryProvider, spoTracksRepositoryProvider);
    }

    /**
     * Static entry for callers that already hold both repositories and skip the providers; a null
     * module result ends in NullPointerException.
     */
    public static DownloadTracksUseCase provideDownloadTracksUseCase(SPORemoteRepository sPORemoteRepository, SPOTracksRepository sPOTracksRepository) {
        // The module result passes through Preconditions.checkNotNullFromProvides before it is returned.
        DownloadTracksUseCase useCase = RepositoryModule.INSTANCE.provideDownloadTracksUseCase(sPORemoteRepository, sPOTracksRepository);
        dagger.internal.Preconditions.checkNotNullFromProvides(useCase);
        return useCase;
    }
}
