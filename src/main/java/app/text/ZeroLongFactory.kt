/*
 * Returns a new PackedValue built from 0L on each call, as a no-argument function.
 */
package app.text

import kotlin.jvm.internal.Lambda
import unit.PackedValue

object ZeroLongFactory : Lambda<PackedValue>(0), () -> PackedValue {

    override fun invoke(): PackedValue {
        return PackedValue(0L)
    }
}
