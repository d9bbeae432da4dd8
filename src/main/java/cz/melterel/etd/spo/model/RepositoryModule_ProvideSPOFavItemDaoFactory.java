package cz.melterel.etd.spo.model;

import Ia.a_2;

import cz.melterel.etd.model.database.DatabaseInstance;
import cz.melterel.etd.spo.model.database.dao.SPOFavoriteDao;

import dagger.internal.Factory;

/**
 * Dagger factory that asks RepositoryModule for a SPOFavoriteDao built from the DatabaseInstance
 * provided at each get.
 */
public final class RepositoryModule_ProvideSPOFavItemDaoFactory implements Factory<SPOFavoriteDao> {
    private final a_2 dbProvider;

    public RepositoryModule_ProvideSPOFavItemDaoFactory(a_2 dbProvider) {
        this.dbProvider = dbProvider;
    }

    @Override
    public SPOFavoriteDao get() {
        return provideSPOFavItemDao((DatabaseInstance) this.dbProvider.get());
    }

    public static RepositoryModule_ProvideSPOFavItemDaoFactory create(a_2 dbProvider) {
        return new RepositoryModule_ProvideSPOFavItemDaoFactory(dbProvider);
    }

    /**
     * Static, so it can be called without a factory or provider.
     */
    public static SPOFavoriteDao provideSPOFavItemDao(DatabaseInstance databaseInstance) {
        SPOFavoriteDao dao = RepositoryModule.INSTANCE.provideSPOFavItemDao(databaseInstance);
        dagger.internal.Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }
}
