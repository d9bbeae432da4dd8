package app.norravex.nav;

import serialization.KSerializer;

/**
 * The serializer method always returns the shared ScreenBSerializer.INSTANCE.
 */
public final class ScreenSerializers {
    public final KSerializer serializer() {
        return ScreenBSerializer.INSTANCE;
    }
}
