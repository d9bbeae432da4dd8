/*
 * Dispatches on kind to one of four Compose targets, casting captured to the parameter type that
 * target expects, so a kind paired with the wrong captured value throws ClassCastException. Kinds
 * 0 to 2 each have their own branch, and every other value goes to the else branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.spo.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.connection.ConnectionRepository
import app.errors.ui.TrainDetailNavigator
import helpers.LayoutHelpers
import app.traininfo.UiHelpers
import cz.melterel.etd.main.fragments.search.TrainInfoData
import cz.melterel.etd.spo.ui.viewmodel.SPOTracksViewModel

/**
 * Recompose callback that calls again the composable chosen by [kind],
 * passing [captured] and the [changed] flags of the first call.
 */
class BinaryActionLambda(
    val changed: Int,
    val kind: Int,
    val captured: Any?,
) : (Composer, Int) -> Unit {

    /**
     * Kind 3 matches none of branches 0 to 2, so this constructor always leads to the else branch
     * and TrainDetailNavigator.showText.
     */
    constructor(changed: Int) : this(changed, 3, "Odeslání hlášení")

    override operator fun invoke(composer: Composer, flags: Int) {
        when (kind) {
            0 -> {
                // Every branch ORs bit 0 into the stored flags before updateChangedFlags, so the
                // target receives that bit set whatever the first call passed.
                val c = updateChangedFlags(changed or 0x1)
                ConnectionRepository.showTracks(captured as SPOTracksViewModel, composer, c)
            }
            1 -> {
                val onConnect = captured as () -> Unit
                LayoutHelpers.ConnectButton(onConnect, composer, updateChangedFlags(changed or 0x1))
            }
            2 -> {
                val c = updateChangedFlags(changed or 0x1)
                UiHelpers.TrainInfoSection(captured as TrainInfoData, composer, c)
            }
            else -> {
                TrainDetailNavigator.showText(updateChangedFlags(changed or 0x1), composer)
            }
        }
    }
}
