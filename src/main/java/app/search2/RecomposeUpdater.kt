/*
 * Composable-content lambda that draws either the search section from state and actions or the
 * view model's BrakeModeSection, depending on the constructor used; both paths pass the stored
 * changed flags with bit 1 set through updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.search2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.spo.helpers.SpoUiHelpers
import app.ui.util.BrakeModeSection
import cz.melterel.etd.norravex.viewmodel.NorraVexActivityViewModel

/**
 * Variant 0 means primary and secondary are the search state and actions; variant 1 keeps the view
 * model in primary.
 */
class RecomposeUpdater private constructor(
    private val variant: Int, private val primary: Any, private val secondary: Any, private val changed: Int
) : (Composer, Int) -> Unit {

    constructor(state: SearchScreenState, actions: SearchScreenActions, changed: Int) : this(0, state, actions, changed)

    // The dial list is only held here, the section gets the view model alone
    constructor(mainViewModel: NorraVexActivityViewModel, changed: Int) : this(1, mainViewModel, emptyList<Any>(), changed)

    override fun invoke(composer: Composer, flags: Int) {
        when (variant) {
            0 -> SpoUiHelpers.SearchSection(primary as SearchScreenState, secondary as SearchScreenActions, composer, updateChangedFlags(changed or 1))
            else -> (primary as NorraVexActivityViewModel).BrakeModeSection(composer, updateChangedFlags(changed or 1))
        }
    }
}
