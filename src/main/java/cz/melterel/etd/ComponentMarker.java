package cz.melterel.etd;

/**
 * Injector for {@link EtdApp}; the application's generated component is cast to it on creation.
 */
public interface ComponentMarker {
}
