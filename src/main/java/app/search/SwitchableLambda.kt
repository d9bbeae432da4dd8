/*
 * Calls source and either casts its result to ViewModelStoreOwner for variant 0 or, for any other
 * variant, converts it to a Float clamped to 0..1.
 */
package app.search

import androidx.lifecycle.ViewModelStoreOwner

class SwitchableLambda(
    val source: Function0<Any?>,
    val variant: Int,
) : Function0<Any?> {
    public override fun invoke(): Any? {
        var result: Any
        when (this.variant) {
            0 -> {
                result = source.invoke() as ViewModelStoreOwner
            }
            else -> {
                // For example, 1.4 becomes 1.0f, -2 becomes 0.0f and 0.5 stays 0.5f.
                result = (source.invoke() as Number).toFloat().coerceIn(0.0f, 1.0f)
            }
        }
        return result
    }
}
