/*
 * Single-instance marker object whose serializer is created once by ScreenCSerializerFactory(0)
 * and reused. Kind 0 makes the factory return an ObjectSerializer that always yields INSTANCE.
 */
package app.norravex.nav;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class ScreenCObject {

    public static final ScreenCObject INSTANCE = new ScreenCObject();
    /**
     * Under PUBLICATION, racing threads may each build a serializer, but all callers end up with
     * the single stored one.
     */
    public static final Lazy serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ScreenCSerializerFactory(0));

    public final KSerializer serializer() {
        return (KSerializer) serializerLazy.getValue();
    }
}
