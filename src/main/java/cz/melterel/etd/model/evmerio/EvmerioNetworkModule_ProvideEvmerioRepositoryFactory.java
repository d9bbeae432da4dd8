/*
 * Dagger factory that turns an SZAPI taken from its provider into an SZRepository through
 * EvmerioNetworkModule.INSTANCE.provideEvmerioRepository. Each get() call queries the provider
 * again and passes the result to the static method. That method rejects a null module result via
 * Preconditions.checkNotNullFromProvides.
 */
package cz.melterel.etd.model.evmerio;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class EvmerioNetworkModule_ProvideEvmerioRepositoryFactory implements Factory {

    private final Provider apiProvider;

    @Override
    public SZRepository get() {
        return provideEvmerioRepository((SZAPI) apiProvider.get());
    }

    public EvmerioNetworkModule_ProvideEvmerioRepositoryFactory(Provider apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static EvmerioNetworkModule_ProvideEvmerioRepositoryFactory create(Provider apiProvider) {
        return new EvmerioNetworkModule_ProvideEvmerioRepositoryFactory(apiProvider);
    }

    public static SZRepository provideEvmerioRepository(SZAPI api) {
        return Preconditions.checkNotNullFromProvides(EvmerioNetworkModule.INSTANCE.provideEvmerioRepository(api));
    }
}
