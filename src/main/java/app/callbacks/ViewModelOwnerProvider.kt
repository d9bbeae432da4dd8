/*
 * Resolves the view-model store owner by invoking the wrapped producer and casting its result.
 * Every switchId branch does the same, and a non-owner result throws ClassCastException.
 */
package app.callbacks

import androidx.lifecycle.ViewModelStoreOwner as F0_2
import kotlin.jvm.internal.Lambda

class ViewModelOwnerProvider(private val producer: Function0<*>, private val switchId: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return when (switchId) {
            0 -> producer.invoke() as F0_2
            1 -> producer.invoke() as F0_2
            else -> producer.invoke() as F0_2
        }
    }
}
