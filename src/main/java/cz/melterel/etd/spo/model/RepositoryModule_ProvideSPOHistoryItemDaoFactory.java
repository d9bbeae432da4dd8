/*
 * Dagger factory that maps a DatabaseInstance from dbProvider to an SPOHistoryDao through
 * RepositoryModule.provideSPOHistoryItemDao. It keeps no instance, so every get() repeats both
 * steps.
 */
package cz.melterel.etd.spo.model;

import javax.inject.Provider;

import cz.melterel.etd.model.database.DatabaseInstance;
import cz.melterel.etd.spo.model.database.dao.SPOHistoryDao;

import dagger.internal.Factory;

public final class RepositoryModule_ProvideSPOHistoryItemDaoFactory implements Factory<SPOHistoryDao> {
    private final Provider dbProvider;

    public RepositoryModule_ProvideSPOHistoryItemDaoFactory(Provider dbProvider) {
        this.dbProvider = dbProvider;
    }

    @Override
    public SPOHistoryDao get() {
        // The cast throws ClassCastException if dbProvider yields something other than a
        // DatabaseInstance.
        return provideSPOHistoryItemDao((DatabaseInstance) this.dbProvider.get());
    }

    public static RepositoryModule_ProvideSPOHistoryItemDaoFactory create(Provider dbProvider) {
        return new RepositoryModule_ProvideSPOHistoryItemDaoFactory(dbProvider);
    }

    /**
     * The module result passes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static SPOHistoryDao provideSPOHistoryItemDao(DatabaseInstance databaseInstance) {
        // If the module returns null, the check below throws NullPointerException rather than
        // passing null on.
        SPOHistoryDao dao = RepositoryModule.INSTANCE.provideSPOHistoryItemDao(databaseInstance);
        dagger.internal.Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }
}
