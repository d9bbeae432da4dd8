/*
 * Creates or reuses a ComposableLambdaImpl for a Composer. Each helper reads a value with Q; when
 * that value is identical to n_2.a, it builds a new instance and passes it to l0, and otherwise it
 * casts the value read and hands it the new block through i. The other declarations are a shared
 * identity key, an empty ThreadMap and two pure helpers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package d0

import androidx.compose.runtime.Composer.Companion as n_2
import androidx.compose.runtime.Composer as t_2
import androidx.compose.runtime.RecomposeScopeImpl as w0_2
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ThreadMap as j

val sentinelKey = Any()

val emptyNode = j(0, LongArray(0), arrayOf())

fun shiftByIndexBits(keys: Int, index: Int): Int {
    // Index 2 and index 12 both shift by 7, and indices 0 to 9 give shifts of 1 to 28.
    return keys shl ((index % 10) * 3 + 1)
}

fun rememberComposableLambda(
    composer: t_2,
    key: Int,
    block: Function<*>,
): ComposableLambdaImpl {
    composer.Z(key.rotateLeft(1), sentinelKey)
    val cached = composer.Q()
    val instance =
        if (cached === n_2.a) {
            val lambda = ComposableLambdaImpl(key, true, block)
            composer.l0(lambda)
            lambda
        } else {
            val lambda = cached as ComposableLambdaImpl
            lambda.i(block)
            lambda
        }
    composer.r(false)
    return instance
}

/**
 * Unlike rememberComposableLambda, no Z and r calls surround this, and i also runs on a newly
 * built instance.
 */
fun rememberComposableLambdaImpl(key: Int, block: Function<*>, composer: t_2): ComposableLambdaImpl {
    var cached = composer.Q()
    if (cached === n_2.a) {
        cached = ComposableLambdaImpl(key, true, block)
        composer.l0(cached)
    }
    val instance = cached as ComposableLambdaImpl
    instance.i(block)
    return instance
}

fun isCompatibleRecord(
    a: w0_2?,
    b: w0_2,
): Boolean {
    return a == null || !a.b() || a == b || a.c == b.c
}

/**
 * A remembered, tracked composable lambda for a lowered (Java) caller: the instance kept under
 * [key] gets [block] as its new body.
 */
fun composableLambda(key: Int, block: Any, composer: t_2): ComposableLambda =
    rememberComposableLambda(composer, key, block as Function<*>)
