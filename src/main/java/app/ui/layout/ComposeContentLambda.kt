/*
 * Acts as a three-argument composable function whose variant picks the work. Variant 0 returns a
 * remembered CallbackHolder for the callback in content. Any other value emits a layout node
 * arranged from the start that puts a spacer before the content.
 */
package app.ui.layout

import androidx.compose.ui.semantics.ClearAndSetSemanticsElement
import app.compose.NodeHelpers
import app.train.ColorToken
import app.train.SpacingToken

class ComposeContentLambda(
    val content: Function<*>,
    val variant: Int
) : Function3<Any, V.t_2, Int, Any> {
    override fun invoke(scope: Any, composer: V.t_2, changed: Int): Any {
        return when (variant) {
            0 -> {
                // Remembers a holder for the callback, rebuilt when the callback changes.
                composer.b0(-1608161351)
                val callback = content as Function1<Any?, Any?>
                val callbackChanged = composer.g(callback)
                var holder = composer.Q()
                // The holder is replaced when composer.g flags the callback or the stored slot is
                // the V.n_2.a value, and l0 stores the new holder for later passes.
                if (callbackChanged || holder === V.n_2.a) {
                    holder = CallbackHolder(callback)
                    composer.l0(holder)
                }
                val result = holder as CallbackHolder
                composer.r(false)
                result
            }
            else -> {
                // Emits a node with cleared semantics holding a spacer and the content.
                val modifier = i0.n_2.b
                val properties = ColorToken.instance
                val idCounter = O0.l_2.a
                val element = ClearAndSetSemanticsElement(properties)
                composer.c0(693286680)
                val measurePolicy = TrainRepository.measurePolicy(androidx.compose.foundation.layout.Arrangement.Start, i0.b_2.j, composer, 0)
                composer.c0(-1323940314)
                val keyHash = composer.P
                val locals = composer.n()
                val factory = H0.m_2.b
                val materializer = F0.j0_2.i(element)
                // If composer.a is not a V.e_2, the call ends here with V.u_2.K() and a
                // NullPointerException, so nothing is emitted.
                if (composer.a !is V.e_2) {
                    V.u_2.K()
                    throw NullPointerException()
                }
                composer.f0()
                // When O is set the node is created with m(factory); otherwise o0() runs instead.
                if (composer.O) {
                    composer.m(factory)
                } else {
                    composer.o0()
                }
                V.u_2.W(composer, H0.m_2.e, measurePolicy)
                V.u_2.W(composer, H0.m_2.d, locals)
                val setKeyHash = H0.m_2.f
                // updateKeyHash runs only when O is set or the stored slot differs from keyHash,
                // so an unchanged key is not written again.
                if (composer.O || composer.Q() != keyHash) {
                    NodeHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                NodeHelpers.materialize(0, materializer, V.L0_2(composer), composer, 2058660585)
                // The spacer is placed before content is invoked with the composer and 0, so the
                // spacer comes first in the node.
                SpacerLayout.place(composer, androidx.compose.foundation.layout.c_2.o(modifier, SpacingToken.gap))
                (content as Function2<Any?, Any?, Any?>).invoke(composer, 0)
                composer.r(false)
                composer.r(true)
                composer.r(false)
                composer.r(false)
                Unit
            }
        }
    }
}
