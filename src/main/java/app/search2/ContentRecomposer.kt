/*
 * Composable-content lambda that draws the search input field or the ModifiedCard, chosen by which
 * public constructor built it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.search2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.spo.helpers.SpoUiHelpers
import app.ui.util.EtcsActionButton as ModifiedCard

/**
 * Variant 0 casts state and actions back to the search types on invoke; any other variant casts
 * actions to the click handler.
 */
class ContentRecomposer private constructor(
    private val variant: Int, private val state: Any, private val actions: Any,
    private val enabled: Boolean, private val changed: Int
) : (Composer, Int) -> Unit {

    constructor(state: SearchScreenState, actions: SearchScreenActions, enabled: Boolean, changed: Int) :
        this(0, state, actions, enabled, changed)

    // The title is only held here, the card gets the flag and the click handler
    constructor(enabled: Boolean, onClick: () -> Unit, changed: Int) : this(1, "ETCS", onClick, enabled, changed)

    override fun invoke(composer: Composer, flags: Int) {
        when (variant) {
            // Bit 1 is or-ed into the stored changed flags before updateChangedFlags passes them
            // on.
            0 -> SpoUiHelpers.SearchInputField(state as SearchScreenState, actions as SearchScreenActions, enabled, composer, updateChangedFlags(changed or 1))
            else -> ModifiedCard(enabled, actions as () -> Unit, composer, updateChangedFlags(changed or 1))
        }
    }
}
