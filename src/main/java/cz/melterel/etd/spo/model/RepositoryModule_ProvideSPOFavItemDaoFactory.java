/*
 * Dagger factory that reads a DatabaseInstance from dbProvider and returns the SPOFavoriteDao that
 * RepositoryModule.provideSPOFavItemDao derives from it. Nothing is cached, so every get() repeats
 * both steps.
 */
package cz.melterel.etd.spo.model;

import javax.inject.Provider;

import cz.melterel.etd.model.database.DatabaseInstance;
import cz.melterel.etd.spo.model.database.dao.SPOFavoriteDao;

import dagger.internal.Factory;

public final class RepositoryModule_ProvideSPOFavItemDaoFactory implements Factory<SPOFavoriteDao> {
    private final Provider dbProvider;

    public RepositoryModule_ProvideSPOFavItemDaoFactory(Provider dbProvider) {
        this.dbProvider = dbProvider;
    }

    @Override
    public SPOFavoriteDao get() {
        // dbProvider must yield a DatabaseInstance, or the cast throws ClassCastException.
        return provideSPOFavItemDao((DatabaseInstance) this.dbProvider.get());
    }

    public static RepositoryModule_ProvideSPOFavItemDaoFactory create(Provider dbProvider) {
        return new RepositoryModule_ProvideSPOFavItemDaoFactory(dbProvider);
    }

    /**
     * checkNotNullFromProvides turns a null module result into a NullPointerException.
     */
    public static SPOFavoriteDao provideSPOFavItemDao(DatabaseInstance databaseInstance) {
        SPOFavoriteDao dao = RepositoryModule.INSTANCE.provideSPOFavItemDao(databaseInstance);
        dagger.internal.Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }
}
