/*
 * Dagger factory for SPOAcquaintedController. get() pulls three dependencies from their providers
 * in this order: an SPOAcquaintedRepository, a SPORemoteRepository and a SPORecordRepository. It
 * hands them in the same order to RepositoryModule.provideSPOAcquaintedController. No instance is
 * kept, so each get() goes through the providers and the module again. create and the constructor
 * take the providers in the same order as the module takes their values.
 */
package cz.melterel.etd.spo.model;

import javax.inject.Provider;

import cz.melterel.etd.spo.model.database.repository.SPOAcquaintedRepository;

import dagger.internal.Factory;

import spo.storage.SPORecordRepository;

public final class RepositoryModule_ProvideSPOAcquaintedControllerFactory implements Factory<SPOAcquaintedController> {
    private final Provider spoAcquaintedRepositoryProvider;
    private final Provider spoNetworkRepositoryProvider;
    /**
     * Supplies the SPORecordRepository, whose type does not match this field's name, so wire it by
     * position as the third argument.
     */
    private final Provider spoRecordToSendRepositoryProvider;

    public RepositoryModule_ProvideSPOAcquaintedControllerFactory(Provider spoAcquaintedRepositoryProvider, Provider spoNetworkRepositoryProvider, Provider spoRecordToSendRepositoryProvider) {
        this.spoAcquaintedRepositoryProvider = spoAcquaintedRepositoryProvider;
        this.spoNetworkRepositoryProvider = spoNetworkRepositoryProvider;
        this.spoRecordToSendRepositoryProvider = spoRecordToSendRepositoryProvider;
    }

    @Override
    public SPOAcquaintedController get() {
        return provideSPOAcquaintedController((SPOAcquaintedRepository) this.spoAcquaintedRepositoryProvider.get(), (SPORemoteRepository) this.spoNetworkRepositoryProvider.get(), (SPORecordRepository) this.spoRecordToSendRepositoryProvider.get());
    }

    public static RepositoryModule_ProvideSPOAcquaintedControllerFactory create(Provider spoAcquaintedRepositoryProvider, Provider spoNetworkRepositoryProvider, Provider spoRecordToSendRepositoryProvider) {
        return new RepositoryModule_ProvideSPOAcquaintedControllerFactory(spoAcquaintedRepositoryProvider, spoNetworkRepositoryProvider, spoRecordToSendRepositoryProvider);
    }

    /**
     * A null controller from the module ends in NullPointerException from
     * checkNotNullFromProvides.
     */
    public static SPOAcquaintedController provideSPOAcquaintedController(SPOAcquaintedRepository sPOAcquaintedRepository, SPORemoteRepository sPORemoteRepository, SPORecordRepository sPORecordRepository) {
        SPOAcquaintedController controller = RepositoryModule.INSTANCE.provideSPOAcquaintedController(sPOAcquaintedRepository, sPORemoteRepository, sPORecordRepository);
        dagger.internal.Preconditions.checkNotNullFromProvides(controller);
        return controller;
    }
}
