/*
 * Composes the FAB menu row through direct Compose runtime calls: an action button shown only when
 * showModeToggle is false, a tile to switch day or night mode, and a lock tile. Each tile gets a
 * small action object that hands a fixed value to onFabClick. That object is remembered in the
 * composition and rebuilt only when onFabClick changes or nothing is stored yet. On every path
 * each startReplaceableGroup has a matching endReplaceableGroup, so the group nesting stays
 * balanced.
 */
package app.pdf.ui

import androidx.compose.runtime.Composer
import app.actions.ClickForwarder
import app.garmin.ui.LambdaAction
import app.spo.ui2.MultiActionRunner
import androidx.compose.foundation.layout.RowScope as PaddingModifierBuilder
import app.ui.util.ActionTile
import app.ui.util.EtcsActionButton
import app.ui.util.loadVectorResource
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.pdfactivity.PDFActivity

/** Content for the various icons within Row FAB (Floating Action Button) menu. */
class RowFabMenuContent(
    val showModeToggle: Boolean,
    val onFabClick: LambdaAction,
    val activity: PDFActivity,
    val locked: Boolean,
) : Function3<PaddingModifierBuilder, Composer, Int, Unit> {
    override operator fun invoke(
        modifier: PaddingModifierBuilder,
        composer: Composer,
        changed: Int,
    ) {
        // Skips all content when the changed flags, masked with 0x51 (bits 0, 4 and 6), equal
        // exactly 16, so only bit 4 is set, and the composer also reports that it may skip.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // This group is opened and closed whether or not the action button inside it is
            // composed.
            composer.startReplaceableGroup(-478891048)
            val empty = Composer.Empty
            if (!showModeToggle) {
                composer.startReplaceableGroup(-478887564)
                val callbackChanged = composer.changed(onFabClick)
                var action = composer.rememberedValue()
                // Matching Composer.Empty means nothing has been remembered in this slot yet, as
                // on the first composition, so a new action is created and stored.
                if (callbackChanged || action == empty) {
                    action = ClickForwarder(1, onFabClick)
                    composer.updateRememberedValue(action)
                }
                composer.endReplaceableGroup()
                EtcsActionButton(false, action as () -> Unit, composer, 6)
            }
            composer.endReplaceableGroup()
            // An empty group pair; keep start and end together so the group nesting stays
            // balanced.
            composer.startReplaceableGroup(-478883494)
            composer.endReplaceableGroup()
            // The mode tile shows the mode to switch to: the day icon while night mode is on, the
            // night icon otherwise.
            if (activity.nightModeEnabled) {
                composer.startReplaceableGroup(-1960175618)
                val icon = loadVectorResource(R.drawable.ic_day, composer)
                composer.startReplaceableGroup(-478868399)
                val callbackChanged = composer.changed(onFabClick)
                var action = composer.rememberedValue()
                if (callbackChanged || action == empty) {
                    action = MultiActionRunner(5, onFabClick)
                    composer.updateRememberedValue(action)
                }
                composer.endReplaceableGroup()
                ActionTile("Denní režim", icon, null, false, 0, 0L, action as () -> Unit, composer, 6)
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-1959911684)
                val icon = loadVectorResource(R.drawable.ic_night, composer)
                composer.startReplaceableGroup(-478859823)
                val callbackChanged = composer.changed(onFabClick)
                var action = composer.rememberedValue()
                if (callbackChanged || action == empty) {
                    // NavigationAction kind 0 passes CanceledListener, so the night tile sends
                    // that value to onFabClick.
                    action = NavigationAction(0, onFabClick)
                    composer.updateRememberedValue(action)
                }
                composer.endReplaceableGroup()
                ActionTile("Noční režim", icon, null, false, 0, 0L, action as () -> Unit, composer, 6)
                composer.endReplaceableGroup()
            }
            // When locked, the tile offers unlocking, and its click passes PriveLorListener
            // through SelectionAction kind 0.
            if (locked) {
                composer.startReplaceableGroup(-1959623105)
                val lockIcon = loadVectorResource(R.drawable.ic_lock_icon, composer)
                composer.startReplaceableGroup(-478850452)
                // Each tile keeps its action in its own group slot, separate from the other tiles'
                // cached actions.
                val callbackChanged = composer.changed(onFabClick)
                var lockAction = composer.rememberedValue()
                if (callbackChanged || lockAction == empty) {
                    lockAction = SelectionAction(0, onFabClick)
                    composer.updateRememberedValue(lockAction)
                }
                composer.endReplaceableGroup()
                ActionTile("Odemknout", lockIcon, null, false, 0, 0L, lockAction as () -> Unit, composer, 6)
                composer.endReplaceableGroup()
            } else {
                // Each branch uses its own group key, so a change in locked replaces the tile's
                // group instead of reusing the other branch's remembered action.
                composer.startReplaceableGroup(-1959360101)
                val lockIcon = loadVectorResource(R.drawable.ic_lock_icon_open, composer)
                composer.startReplaceableGroup(-478841844)
                val callbackChanged = composer.changed(onFabClick)
                var lockAction = composer.rememberedValue()
                if (callbackChanged || lockAction == empty) {
                    // Kind 0 also passes PriveLorListener, so lock and unlock send the same value
                    // to onFabClick.
                    lockAction = FabClickAction(0, onFabClick)
                    composer.updateRememberedValue(lockAction)
                }
                composer.endReplaceableGroup()
                ActionTile("Zamknout", lockIcon, null, false, 0, 0L, lockAction as () -> Unit, composer, 6)
                composer.endReplaceableGroup()
            }
        }
    }
}
