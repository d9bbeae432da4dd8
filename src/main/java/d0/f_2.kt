package d0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda

/** Lowered code's rememberComposableLambda: the lambda kept in the composition, updated with block. */
object f_2 {
    @JvmStatic
    fun c(key: Int, block: Any, composer: Composer): ComposableLambda = composableLambda(composer, key, true, block)
}
