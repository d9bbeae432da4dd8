/*
 * Wires an EVMERIORepository from an EvmerioAPI client, a UserDao and a RegistrationKeyStore, each
 * held as a javax.inject Provider stored at construction. get() resolves the three providers and
 * passes the values to the static newInstance, which only calls the repository constructor. create
 * is a static wrapper around the constructor with the same parameter order.
 */
package cz.melterel.etd.model.repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.gps2.RegistrationKeyStore;

import cz.melterel.etd.model.database.daos.UserDao;
import cz.melterel.etd.model.network.api.EvmerioAPI;

/**
 * Dagger factory: each get() builds a new EVMERIORepository and asks every provider once.
 */
public final class EVMERIORepository_Factory implements Factory<EVMERIORepository> {
    private final Provider<EvmerioAPI> apiServiceProvider;
    private final Provider<RegistrationKeyStore> registrationKeyHolderProvider;
    private final Provider<UserDao> userDaoProvider;

    @Override
    public EVMERIORepository get() {
        // Resolution order is API, DAO, key store, matching newInstance's parameters rather than
        // the order the fields are declared in.
        return newInstance(this.apiServiceProvider.get(), this.userDaoProvider.get(), this.registrationKeyHolderProvider.get());
    }

    /**
     * Parameters must be given as API, DAO, key store; the field named
     * registrationKeyHolderProvider receives the RegistrationKeyStore provider.
     */
    public EVMERIORepository_Factory(Provider<EvmerioAPI> apiServiceProvider, Provider<UserDao> userDaoProvider, Provider<RegistrationKeyStore> registrationKeyHolderProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.userDaoProvider = userDaoProvider;
        this.registrationKeyHolderProvider = registrationKeyHolderProvider;
    }

    public static EVMERIORepository_Factory create(Provider<EvmerioAPI> apiServiceProvider, Provider<UserDao> userDaoProvider, Provider<RegistrationKeyStore> registrationKeyHolderProvider) {
        return new EVMERIORepository_Factory(apiServiceProvider, userDaoProvider, registrationKeyHolderProvider);
    }

    public static EVMERIORepository newInstance(EvmerioAPI evmerioAPI, UserDao userDao, RegistrationKeyStore registrationKeyStore) {
        return new EVMERIORepository(evmerioAPI, userDao, registrationKeyStore);
    }
}
