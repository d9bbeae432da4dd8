package app.norravex.nav;

import lazy.Lazy;
import lazy.LazyThreadSafetyMode;
import serialization.KSerializer;
import serialization.Serializable;
import util.StateCollector;

@Serializable
public final class ScreenCObject {

    public static final ScreenCObject INSTANCE = new ScreenCObject();
    /**
     * Kind 0 selects the ObjectSerializer for INSTANCE; the cast in serializer() fails for any
     * other kind.
     */
    public static final Lazy serializerLazy = StateCollector.lazy(LazyThreadSafetyMode.PUBLICATION, new ScreenCSerializerFactory(0));

    public final KSerializer serializer() {
        return (KSerializer) serializerLazy.getValue();
    }
}
