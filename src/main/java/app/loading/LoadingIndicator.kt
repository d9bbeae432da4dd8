/*
 * Runs a circular progress indicator for callers that hold a raw Composer; the file-level
 * suppression allows references to members not otherwise visible here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.loading

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/** The progress shown while a search runs, for lowered callers. */
object LoadingIndicator {
    fun show(changed: Int, composer: Composer) {
        // The caller's change flags are passed straight to the lambda.
        composableLambdaInstance(-1531519807, true, @Composable { CircularProgressIndicator() }).invoke(composer, changed)
    }
}
