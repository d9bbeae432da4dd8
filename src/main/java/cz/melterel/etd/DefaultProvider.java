package cz.melterel.etd;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.Provider;

/**
 * get() builds a new RetainedLifecycleImpl on every call. ServiceComponent holds it only through DoubleCheck.provider.
 */
public final class DefaultProvider implements Provider<Object> {
    @Override
    public final Object get() {
        return new RetainedLifecycleImpl();
    }
}
