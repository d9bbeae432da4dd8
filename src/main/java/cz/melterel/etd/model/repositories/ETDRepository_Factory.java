/*
 * Dagger factory that builds ETDRepository instances from three javax.inject providers: the EtdAPI
 * client, the UserDao and the RegistrationKeyStore. get() resolves all three and hands the values
 * to the static newInstance, which only calls the repository constructor, so nothing is cached
 * here. create is a static wrapper around the constructor.
 */
package cz.melterel.etd.model.repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.gps2.RegistrationKeyStore;

import cz.melterel.etd.model.database.daos.UserDao;
import cz.melterel.etd.model.network.api.EtdAPI;

public final class ETDRepository_Factory implements Factory<ETDRepository> {
    private final Provider<EtdAPI> apiServiceProvider;
    private final Provider<RegistrationKeyStore> registrationKeyHolderProvider;
    private final Provider<UserDao> userDaoProvider;

    @Override
    public ETDRepository get() {
        // Providers are resolved in API, DAO, key store order to match newInstance's parameter
        // list, not the field declaration order.
        return newInstance(this.apiServiceProvider.get(), this.userDaoProvider.get(), this.registrationKeyHolderProvider.get());
    }

    /**
     * Callers must pass the providers as API, DAO, key store; the field named
     * registrationKeyHolderProvider holds the RegistrationKeyStore provider.
     */
    public ETDRepository_Factory(Provider<EtdAPI> apiServiceProvider, Provider<UserDao> userDaoProvider, Provider<RegistrationKeyStore> registrationKeyHolderProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.userDaoProvider = userDaoProvider;
        this.registrationKeyHolderProvider = registrationKeyHolderProvider;
    }

    public static ETDRepository_Factory create(Provider<EtdAPI> apiServiceProvider, Provider<UserDao> userDaoProvider, Provider<RegistrationKeyStore> registrationKeyHolderProvider) {
        return new ETDRepository_Factory(apiServiceProvider, userDaoProvider, registrationKeyHolderProvider);
    }

    /**
     * Builds the repository from already-resolved dependencies, without any provider lookup.
     */
    public static ETDRepository newInstance(EtdAPI etdAPI, UserDao userDao, RegistrationKeyStore registrationKeyStore) {
        return new ETDRepository(etdAPI, userDao, registrationKeyStore);
    }
}
