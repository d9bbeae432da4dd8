/*
 * Dagger factory that builds an SPOCheckedRepository from a single SPOCheckedDao provider; get()
 * resolves the provider and delegates to newInstance, which only runs the repository constructor.
 */
package cz.melterel.etd.model.repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

import cz.melterel.etd.model.database.daos.SPOCheckedDao;

public final class SPOCheckedRepository_Factory implements Factory<SPOCheckedRepository> {
    private final Provider<SPOCheckedDao> spoCheckedDaoProvider;

    @Override
    public SPOCheckedRepository get() {
        // Nothing is cached in the factory, so each get() call yields a new repository instance.
        return newInstance(this.spoCheckedDaoProvider.get());
    }

    public SPOCheckedRepository_Factory(Provider<SPOCheckedDao> spoCheckedDaoProvider) {
        this.spoCheckedDaoProvider = spoCheckedDaoProvider;
    }

    public static SPOCheckedRepository_Factory create(Provider<SPOCheckedDao> spoCheckedDaoProvider) {
        return new SPOCheckedRepository_Factory(spoCheckedDaoProvider);
    }

    public static SPOCheckedRepository newInstance(SPOCheckedDao spoCheckedDao) {
        return new SPOCheckedRepository(spoCheckedDao);
    }
}
