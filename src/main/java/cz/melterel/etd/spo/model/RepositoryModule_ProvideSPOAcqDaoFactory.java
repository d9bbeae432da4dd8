package cz.melterel.etd.spo.model;

import Ia.a_2;

import cz.melterel.etd.model.database.DatabaseInstance;
import cz.melterel.etd.spo.model.database.entity.SPOAcquaintedDao;

import dagger.internal.Factory;

/**
 * Dagger factory that builds a SPOAcquaintedDao from the DatabaseInstance the provider returns at
 * each get.
 */
public final class RepositoryModule_ProvideSPOAcqDaoFactory implements Factory<SPOAcquaintedDao> {
    private final a_2 dbProvider;

    public RepositoryModule_ProvideSPOAcqDaoFactory(a_2 dbProvider) {
        this.dbProvider = dbProvider;
    }

    @Override
    public SPOAcquaintedDao get() {
        // The cast requires dbProvider to yield a DatabaseInstance.
        return provideSPOAcqDao((DatabaseInstance) this.dbProvider.get());
    }

    public static RepositoryModule_ProvideSPOAcqDaoFactory create(a_2 dbProvider) {
        return new RepositoryModule_ProvideSPOAcqDaoFactory(dbProvider);
    }

    public static SPOAcquaintedDao provideSPOAcqDao(DatabaseInstance databaseInstance) {
        SPOAcquaintedDao dao = RepositoryModule.INSTANCE.provideSPOAcqDao(databaseInstance);
        dagger.internal.Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }
}
