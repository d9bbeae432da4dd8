/*
 * Dagger factory that turns the Android Context from applicationContextProvider into a
 * SpoDataContext through RepositoryModule.provideSPOViewmodelDataBuilder. No instance is kept, so
 * each get() calls the module again.
 */
package cz.melterel.etd.spo.model;

import javax.inject.Provider;

import android.content.Context;

import dagger.internal.Factory;

import app.spo.data.SpoDataContext;

public final class RepositoryModule_ProvideSPOViewmodelDataBuilderFactory implements Factory<SpoDataContext> {
    private final Provider applicationContextProvider;

    public RepositoryModule_ProvideSPOViewmodelDataBuilderFactory(Provider applicationContextProvider) {
        this.applicationContextProvider = applicationContextProvider;
    }

    @Override
    public SpoDataContext get() {
        // The provider must yield an android.content.Context, or the cast throws
        // ClassCastException.
        return provideSPOViewmodelDataBuilder((Context) this.applicationContextProvider.get());
    }

    public static RepositoryModule_ProvideSPOViewmodelDataBuilderFactory create(Provider applicationContextProvider) {
        return new RepositoryModule_ProvideSPOViewmodelDataBuilderFactory(applicationContextProvider);
    }

    /**
     * checkNotNullFromProvides throws NullPointerException if the module returns null.
     */
    public static SpoDataContext provideSPOViewmodelDataBuilder(Context context) {
        SpoDataContext builder = RepositoryModule.INSTANCE.provideSPOViewmodelDataBuilder(context);
        dagger.internal.Preconditions.checkNotNullFromProvides(builder);
        return builder;
    }
}
