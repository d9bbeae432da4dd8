/*
 * Dagger factory that builds the SZAPI client by handing an OkHttpClient and a Gson, each pulled
 * from its own provider, to EvmerioNetworkModule.INSTANCE.provideEvmerioApiClient. Each get() call
 * resolves both providers again and delegates to the static provideEvmerioApiClient. That method
 * throws through Preconditions.checkNotNullFromProvides if the module returns null.
 */
package cz.melterel.etd.model.evmerio;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

public final class EvmerioNetworkModule_ProvideEvmerioApiClientFactory implements Factory {

    private final Provider okHttpClientProvider;

    private final Provider gsonProvider;

    /**
     * The providers are untyped, so their results are cast here; a provider yielding another type
     * fails with ClassCastException.
     */
    @Override
    public SZAPI get() {
        return provideEvmerioApiClient((OkHttpClient) okHttpClientProvider.get(), (Gson) gsonProvider.get());
    }

    public EvmerioNetworkModule_ProvideEvmerioApiClientFactory(Provider okHttpClientProvider, Provider gsonProvider) {
        this.okHttpClientProvider = okHttpClientProvider;
        this.gsonProvider = gsonProvider;
    }

    public static EvmerioNetworkModule_ProvideEvmerioApiClientFactory create(Provider okHttpClientProvider, Provider gsonProvider) {
        return new EvmerioNetworkModule_ProvideEvmerioApiClientFactory(okHttpClientProvider, gsonProvider);
    }

    public static SZAPI provideEvmerioApiClient(OkHttpClient okHttpClient, Gson gson) {
        return Preconditions.checkNotNullFromProvides(EvmerioNetworkModule.INSTANCE.provideEvmerioApiClient(okHttpClient, gson));
    }
}
