/*
 * Single-instance marker whose serializer comes from a lazy value created through
 * StateCollector.lazy with ResetStateCallback(1). The serializer method returns that value cast to
 * KSerializer, so the cast fails if the callback yields another type.
 */
package app.norravex.nav;

import app.bluetooth.ui.ResetStateCallback;
import lazy.Lazy;
import lazy.LazyThreadSafetyMode;
import serialization.KSerializer;
import serialization.Serializable;
import util.StateCollector;

@Serializable
public final class ScreenCSerializable {

    public static final ScreenCSerializable INSTANCE = new ScreenCSerializable();
    public static final Lazy serializerLazy = StateCollector.lazy(LazyThreadSafetyMode.PUBLICATION, new ResetStateCallback(1));

    public final KSerializer serializer() {
        return (KSerializer) serializerLazy.getValue();
    }
}
