@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package d0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl

// The Compose runtime members that this package's copies of runtime internals call under their
// R8 names.

/** Composer.Empty: nothing remembered in the slot yet. */
val Composer.Companion.a: Any
    get() = Composer.Empty

/** Starts a movable group under the key and data key. */
fun Composer.Z(key: Int, dataKey: Any?) = startMovableGroup(key, dataKey)

/** The value remembered in the current slot. */
fun Composer.Q(): Any? = rememberedValue()

/** Remembers the value in the current slot. */
fun Composer.l0(value: Any?) = updateRememberedValue(value)

/** Ends the movable group that Z started. */
@Suppress("UNUSED_PARAMETER")
fun Composer.r(isNode: Boolean) = endMovableGroup()

/** Gives the lambda its new body. */
internal fun ComposableLambdaImpl.i(block: Any) = update(block)

/** Whether the scope can still be recomposed. */
internal fun RecomposeScopeImpl.b(): Boolean = valid

/** The scope's anchor in the slot table. */
internal val RecomposeScopeImpl.c
    get() = anchor
