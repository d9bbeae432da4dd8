/*
 * Dagger factory that derives an SPOTrackDao from the DatabaseInstance in dbProvider through
 * RepositoryModule.provideSPOItemDao. It keeps no instance between get() calls.
 */
package cz.melterel.etd.spo.model;

import javax.inject.Provider;

import cz.melterel.etd.model.database.DatabaseInstance;
import cz.melterel.etd.spo.model.database.dao.SPOTrackDao;

import dagger.internal.Factory;

public final class RepositoryModule_ProvideSPOItemDaoFactory implements Factory<SPOTrackDao> {
    private final Provider dbProvider;

    public RepositoryModule_ProvideSPOItemDaoFactory(Provider dbProvider) {
        this.dbProvider = dbProvider;
    }

    @Override
    public SPOTrackDao get() {
        // A provider of a type other than DatabaseInstance fails here with ClassCastException.
        return provideSPOItemDao((DatabaseInstance) this.dbProvider.get());
    }

    public static RepositoryModule_ProvideSPOItemDaoFactory create(Provider dbProvider) {
        return new RepositoryModule_ProvideSPOItemDaoFactory(dbProvider);
    }

    /**
     * A null from the module is turned into a NullPointerException.
     */
    public static SPOTrackDao provideSPOItemDao(DatabaseInstance databaseInstance) {
        SPOTrackDao dao = RepositoryModule.INSTANCE.provideSPOItemDao(databaseInstance);
        dagger.internal.Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }
}
