package cz.melterel.etd;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ServiceComponent extends ActivityBaseComponent {
    public final ServiceComponent selfComponent = this;

    public final AppModule appComponent;
    public final Provider<Object> serviceProvider;

    public ServiceComponent(AppModule appComponentarg) {
        this.appComponent = appComponentarg;
        // This wrapped provider is created once per ServiceComponent, when the constructor runs.
        this.serviceProvider = DoubleCheck.provider(new DefaultProvider());
    }

}
