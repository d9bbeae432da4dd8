/*
 * Dagger factory that wraps the SPOFavoriteDao from daoProvider into an SPOFavoriteRepository via
 * RepositoryModule.provideSPOFavouriteRepository. It takes the same DAO type that the
 * SPOFavItemDao factory returns.
 */
package cz.melterel.etd.spo.model;

import javax.inject.Provider;

import cz.melterel.etd.spo.model.database.dao.SPOFavoriteDao;
import cz.melterel.etd.spo.model.database.repository.SPOFavoriteRepository;

import dagger.internal.Factory;

public final class RepositoryModule_ProvideSPOFavouriteRepositoryFactory implements Factory<SPOFavoriteRepository> {
    private final Provider daoProvider;

    public RepositoryModule_ProvideSPOFavouriteRepositoryFactory(Provider daoProvider) {
        this.daoProvider = daoProvider;
    }

    @Override
    public SPOFavoriteRepository get() {
        // Each get() fetches the DAO anew and calls the module again; a provider of the wrong type
        // fails here with ClassCastException.
        return provideSPOFavouriteRepository((SPOFavoriteDao) this.daoProvider.get());
    }

    public static RepositoryModule_ProvideSPOFavouriteRepositoryFactory create(Provider daoProvider) {
        return new RepositoryModule_ProvideSPOFavouriteRepositoryFactory(daoProvider);
    }

    /**
     * A null repository from the module ends in NullPointerException.
     */
    public static SPOFavoriteRepository provideSPOFavouriteRepository(SPOFavoriteDao sPOFavoriteDao) {
        SPOFavoriteRepository repository = RepositoryModule.INSTANCE.provideSPOFavouriteRepository(sPOFavoriteDao);
        dagger.internal.Preconditions.checkNotNullFromProvides(repository);
        return repository;
    }
}
