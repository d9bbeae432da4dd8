package app.util

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.garmin.ui.DualModeContent
import app.garmin.ui.SpoRecordRenderer
import app.spo.model.SpoRecord
import app.ui.BorderDrawer
import app.ui.spoRecordItem
import app.ui.spoRecordLine
import cz.melterel.etd.evmerio.test.R

/** A record's first line, its number and places (app.ui.spoRecordLine 0), on AppUtils. It restarts through DualModeContent kind 0. */
fun AppUtils.SpoRecordTitle(record: SpoRecord, composer: Composer, changed: Int) {
    val restarted = composer.startRestartGroup(-1093870388)
    composableLambdaInstance(-1093870389, true, @Composable {
        spoRecordLine(record, null, 0, false, currentComposer, 0, 2)
    }).invoke(restarted, 0)
    restarted.endRestartGroup()?.updateScope(DualModeContent(changed, 0, record))
}

/**
 * A record's card while [isVisible] (app.ui.spoRecordItem), its border open at the bottom when [isActive] (BorderDrawer);
 * a tap hands the record to [onAction]. On AppUtils; it restarts through SpoRecordRenderer.
 */
fun AppUtils.SpoRecordCard(record: SpoRecord, isActive: Boolean, isVisible: Boolean, onAction: (Any?) -> Unit, composer: Composer, changed: Int) {
    val restarted = composer.startRestartGroup(-1093870390)
    composableLambdaInstance(-1093870391, true, @Composable {
        if (isVisible) {
            val border = colorResource(R.color.color_cd_dark_blue)
            spoRecordItem(0, 0, currentComposer,
                Modifier.fillMaxWidth().drawBehind(BorderDrawer(border, isActive)).clickable { onAction(record) }.padding(8.dp), record, false)
        }
    }).invoke(restarted, 0)
    restarted.endRestartGroup()?.updateScope(SpoRecordRenderer(record, isActive, isVisible, onAction, changed))
}
