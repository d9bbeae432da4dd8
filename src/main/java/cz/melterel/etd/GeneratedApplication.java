/*
 * Application base that owns the singleton component manager. On the first onCreate it gets the
 * component through generatedComponent() and requires it to be a ComponentMarker before the
 * platform's onCreate runs, and later generatedComponent calls go to the same manager.
 */
package cz.melterel.etd;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Application;

import java.util.Objects;

public abstract class GeneratedApplication extends Application implements GeneratedComponentManager<Object> {
    public boolean injected = false;

    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new AppComponentSupplier(this));

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The flag limits the component fetch and cast to the first onCreate call.
        if (!injected) {
            injected = true;
            // EtdApp has no injected members; the component only has to be its injector.
            Objects.requireNonNull((ComponentMarker) generatedComponent());
        }
        super.onCreate();
    }
}
