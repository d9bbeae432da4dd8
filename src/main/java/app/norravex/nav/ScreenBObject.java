/*
 * Stateless marker object with a single shared INSTANCE. Its serializer is built on first use by
 * ScreenValueProvider(1) and kept in a lazy holder, so later calls get the same object.
 */
package app.norravex.nav;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import app.search2.ScreenValueProvider;

@Serializable
public final class ScreenBObject {

    public static final ScreenBObject INSTANCE = new ScreenBObject();
    /**
     * PUBLICATION mode lets concurrent first calls each run the provider, but only one result is
     * stored and returned from then on.
     */
    public static final Lazy serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ScreenValueProvider(1));

    public final KSerializer serializer() {
        return (KSerializer) serializerLazy.getValue();
    }
}
