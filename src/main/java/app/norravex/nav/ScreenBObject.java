package app.norravex.nav;

import lazy.Lazy;
import lazy.LazyThreadSafetyMode;
import serialization.KSerializer;
import serialization.Serializable;
import util.StateCollector;

import app.search2.ScreenValueProvider;

@Serializable
public final class ScreenBObject {

    public static final ScreenBObject INSTANCE = new ScreenBObject();
    /**
     * The cast in serializer() throws ClassCastException if this provider yields anything but a
     * KSerializer.
     */
    public static final Lazy serializerLazy = StateCollector.lazy(LazyThreadSafetyMode.PUBLICATION, new ScreenValueProvider(1));

    public final KSerializer serializer() {
        return (KSerializer) serializerLazy.getValue();
    }
}
