/*
 * Dagger factory that gets a DatabaseInstance from dbProvider and turns it into an
 * SPOAcquaintedDao via RepositoryModule.provideSPOAcqDao, asking both again on every get().
 */
package cz.melterel.etd.spo.model;

import javax.inject.Provider;

import cz.melterel.etd.model.database.DatabaseInstance;
import cz.melterel.etd.spo.model.database.entity.SPOAcquaintedDao;

import dagger.internal.Factory;

public final class RepositoryModule_ProvideSPOAcqDaoFactory implements Factory<SPOAcquaintedDao> {
    private final Provider dbProvider;

    public RepositoryModule_ProvideSPOAcqDaoFactory(Provider dbProvider) {
        this.dbProvider = dbProvider;
    }

    @Override
    public SPOAcquaintedDao get() {
        // The cast throws ClassCastException if dbProvider yields anything other than a
        // DatabaseInstance.
        return provideSPOAcqDao((DatabaseInstance) this.dbProvider.get());
    }

    public static RepositoryModule_ProvideSPOAcqDaoFactory create(Provider dbProvider) {
        return new RepositoryModule_ProvideSPOAcqDaoFactory(dbProvider);
    }

    /**
     * checkNotNullFromProvides rejects a null from the module with a NullPointerException.
     */
    public static SPOAcquaintedDao provideSPOAcqDao(DatabaseInstance databaseInstance) {
        SPOAcquaintedDao dao = RepositoryModule.INSTANCE.provideSPOAcqDao(databaseInstance);
        dagger.internal.Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }
}
