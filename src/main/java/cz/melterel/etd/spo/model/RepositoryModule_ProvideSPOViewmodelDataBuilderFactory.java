package cz.melterel.etd.spo.model;

import Ia.a_2;

import android.content.Context;

import dagger.internal.Factory;

import app.spo.data.SpoDataContext;

/**
 * Dagger factory for SpoDataContext; despite the DataBuilder name, it returns a SpoDataContext
 * made from an Android Context.
 */
public final class RepositoryModule_ProvideSPOViewmodelDataBuilderFactory implements Factory<SpoDataContext> {
    private final a_2 applicationContextProvider;

    public RepositoryModule_ProvideSPOViewmodelDataBuilderFactory(a_2 applicationContextProvider) {
        this.applicationContextProvider = applicationContextProvider;
    }

    @Override
    public SpoDataContext get() {
        // The cast accepts any Context, although the field name points to the application context.
        return provideSPOViewmodelDataBuilder((Context) this.applicationContextProvider.get());
    }

    public static RepositoryModule_ProvideSPOViewmodelDataBuilderFactory create(a_2 applicationContextProvider) {
        return new RepositoryModule_ProvideSPOViewmodelDataBuilderFactory(applicationContextProvider);
    }

    public static SpoDataContext provideSPOViewmodelDataBuilder(Context context) {
        SpoDataContext builder = RepositoryModule.INSTANCE.provideSPOViewmodelDataBuilder(context);
        dagger.internal.Preconditions.checkNotNullFromProvides(builder);
        return builder;
    }
}
