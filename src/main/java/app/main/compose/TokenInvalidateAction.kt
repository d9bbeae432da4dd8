/*
 * Acts as a no-argument action that launches restartApp in the given scope, passing a block that
 * calls onInvalidateToken with the stored context.
 */
package app.main.compose

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TokenInvalidateAction(
    private val scope: CoroutineScope,
    private val onInvalidateToken: (Context) -> Unit,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // Each invocation launches its own coroutine, so repeated calls start repeated restartApp
        // runs.
        scope.launch {
            restartApp({ onInvalidateToken(context) }, context)
        }
    }
}
