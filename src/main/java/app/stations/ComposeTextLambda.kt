/*
 * Replays a title composable with a stored string: kind 0 draws SectionTitle and any other kind
 * draws ErrorMessageTitle. Each is given the saved changedFlags with the lowest bit set, and the
 * incoming p2 is not used.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.stations

import app.errors.ui.ErrorMessageTitle
import app.components.SectionTitle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ComposeTextLambda(
    val text: String,
    val changedFlags: Int,
    val kind: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, p2: Int) {
        when (kind) {
            0 -> {

            SectionTitle(text, composer, updateChangedFlags(changedFlags or 1))

            }
            else -> {

            ErrorMessageTitle(text, composer, updateChangedFlags(changedFlags or 1))

            }
        }
    }
}
