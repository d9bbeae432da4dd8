/*
 * Activity-retained component: it hands each caller a new activity component builder tied to
 * itself and the app module, and keeps one retained lifecycle object for its whole life.
 */
package cz.melterel.etd;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ServiceComponent extends ActivityBaseComponent {
    public final ServiceComponent selfComponent = this;

    public final AppModule appComponent;
    public final Provider<Object> serviceProvider;

    public ServiceComponent(AppModule appComponentarg) {
        this.appComponent = appComponentarg;
        // DoubleCheck calls DefaultProvider only on the first get and caches the result, so every
        // getActivityRetainedLifecycle call on this component returns the same object.
        this.serviceProvider = DoubleCheck.provider(new DefaultProvider());
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilderImpl(this.appComponent, this.selfComponent);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) this.serviceProvider.get();
    }

}
