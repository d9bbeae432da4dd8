/*
 * Runs one of two bodies chosen by kind. Kind 0 passes firstArg and secondArg as strings, with a
 * copy of the args array, to formattedText. Any other kind builds content with f_2.c from args and
 * firstArg, then hands it to z_2.a together with secondArg.
 */
package app.compose

import I0.D0_2
import T.g4_2
import V.t_2
import d0.f_2
import i0.q_2
import java.io.Serializable
import kotlin.jvm.internal.Lambda
import z.e_2
import z.z_2

/**
 * Content lambda whose body is selected by [kind].
 */
public class ComposeContentLambda(val kind: Int, val args: Serializable?, val firstArg: Any?, val secondArg: Any?): Lambda<Unit>(2),
    Function2<t_2, Int, Unit> {
    override fun invoke(composer: t_2, changed: Int) {
        when (kind) {
            0 -> {
                // For example, with changed = 6, 6 and 3 gives 2, so when composer.G() returns
                // true only composer.V() runs; the other branch makes the same check.
                if ((changed and 3) == 2 && composer.G()) {
                    composer.V()
                } else {
                    val formatArgs = args as Array<Any?>
                    formattedText(firstArg as String, secondArg as String, composer, formatArgs.copyOf(formatArgs.size))
                }
            }
            else -> {
                if ((changed and 3) == 2 && composer.G()) {
                    composer.V()
                } else {
                    val state = firstArg as e_2
                    val content = f_2.c(1156688164, g4_2(1, args as D0_2, state), composer)
                    z_2.a(state, secondArg as q_2, content, composer, 384)
                }
            }
        }
    }
}
