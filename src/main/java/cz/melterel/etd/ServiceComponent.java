package cz.melterel.etd;

public final class ServiceComponent extends ActivityBaseComponent {
    public final ServiceComponent selfComponent = this;

    public final AppModule appComponent;
    public final Ha.c_2 serviceProvider;

    public ServiceComponent(AppModule appComponentarg) {
        this.appComponent = appComponentarg;
        // This wrapped provider is created once per ServiceComponent, when the constructor runs.
        this.serviceProvider = Ha.a_2.a(new DefaultProvider());
    }

}
