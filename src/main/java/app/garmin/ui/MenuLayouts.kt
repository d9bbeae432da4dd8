package app.garmin.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.bluetooth.test.BluetoothTestConfig
import app.spo.items.SpoItemsActions
import app.spo.model.SpoItem
import app.spo.ui2.SpoItemRow
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.ui.Alignment
import app.ui.section.RatioOptionButton
import app.ui.section.SectionRatio
import app.ui.util.ComposeUtilsKt

/** The timetable menu on a phone, in lowered form; it restarts through ListItemContent kind 2. */
fun CompactLayout(buttonsState: BluetoothTestConfig, addButtonVisible: Boolean, onItemEvent: (Any) -> Unit, composer: Composer, updateFlags: Int) {
    val restartComposer = composer.startRestartGroup(-1524816001)
    composableLambdaInstance(-1524816002, true, @Composable {
        ComposeUtilsKt.MenuContent(buttonsState, onItemEvent)
    }).invoke(restartComposer, 0)
    restartComposer.endRestartGroup()?.updateScope(ListItemContent(buttonsState, addButtonVisible, onItemEvent, updateFlags, 2))
}

/** The timetable menu on a tablet, in lowered form; it restarts through ScreenContentLambda kind 3. */
fun WideLayout(buttonsState: BluetoothTestConfig, addButtonVisible: Boolean, onItemEvent: (Any) -> Unit, composer: Composer, updateFlags: Int) {
    val restartComposer = composer.startRestartGroup(-1524816003)
    composableLambdaInstance(-1524816004, true, @Composable {
        ComposeUtilsKt.MenuContent(buttonsState, onItemEvent)
    }).invoke(restartComposer, 0)
    restartComposer.endRestartGroup()?.updateScope(ScreenContentLambda(buttonsState, addButtonVisible, onItemEvent, updateFlags, 3))
}

/** An SPO file row (SpoItemRow: tick and favourite star), in lowered form; it restarts through ScreenContentLambda kind 0. */
fun FavoriteItemRow(item: SpoItem, selected: Boolean, itemsAction: SpoItemsActions, composer: Composer, changedFlags: Int) {
    val restartComposer = composer.startRestartGroup(-1524816005)
    composableLambdaInstance(-1524816006, true, @Composable {
        SpoItemRow(item, selected, itemsAction)
    }).invoke(restartComposer, 0)
    restartComposer.endRestartGroup()?.updateScope(ScreenContentLambda(item, selected, itemsAction, changedFlags, 0))
}

/**
 * One split option of the section dialog (filled when it is the chosen one), in lowered form; it
 * restarts through ScreenContentLambda kind 1.
 */
fun ratioSection(ratio: SectionRatio, forceValue: Boolean, onValueChange: () -> Unit, composer: Composer, updateFlags: Int) {
    val restartComposer = composer.startRestartGroup(-1524816007)
    composableLambdaInstance(-1524816008, true, @Composable {
        RatioOptionButton(ratio, forceValue, onValueChange)
    }).invoke(restartComposer, 0)
    restartComposer.endRestartGroup()?.updateScope(ScreenContentLambda(ratio, forceValue, onValueChange, updateFlags, 1))
}

/**
 * An SPO file row (SpoItemRow: tick and favourite star) marked when [flag] (downloaded), in lowered form; it restarts
 * through ItemRowContent.
 */
fun TrackItemRow(item: SpoItem, selected: Boolean, flag: Boolean, itemsAction: SpoItemsActions, composer: Composer, changedFlags: Int) {
    val restartComposer = composer.startRestartGroup(-1524816028)
    composableLambdaInstance(-1524816029, true, @Composable {
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (flag) Icon(Icons.Filled.CheckCircle, null)
            SpoItemRow(item, selected, itemsAction)
        }
    }).invoke(restartComposer, 0)
    restartComposer.endRestartGroup()?.updateScope(ItemRowContent(item, selected, flag, itemsAction, changedFlags))
}
