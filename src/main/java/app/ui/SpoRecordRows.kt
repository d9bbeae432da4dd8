@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.spo.data.getValidityState
import app.spo.data.showValidityColumn
import app.spo.model.FilterType
import app.spo.model.SpoRecord
import app.spo.model.ValidityState
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.xmlttp.model.DailyValidity

/*
 * The SPO record views in lowered form (composer, changed flags, default-argument mask), each
 * registering its restart scope. [compact] (a phone's screen, a dialog) takes the smaller text.
 */

/** One SPO record: its validity mark beside its three lines. Default bit 0: no [modifier]. */
fun spoRecordItem(defaults: Int, changed: Int, composer: Composer, modifier: Modifier?, item: SpoRecord, compact: Boolean) {
    val restartComposer = composer.startRestartGroup(-1270391616)
    val rowModifier = if (defaults and 1 != 0) Modifier else modifier ?: Modifier
    composableLambdaInstance(-1270391617, true, @Composable {
        Row(rowModifier, verticalAlignment = Alignment.CenterVertically) {
            SpoRecordIcon(0, 1, currentComposer, null, item, compact)
            Column(Modifier.padding(start = 8.dp)) {
                for (line in 0..2) spoRecordLine(item, null, line, compact, currentComposer, 0, 2)
            }
        }
    }).invoke(restartComposer, 0)
    restartComposer.endRestartGroup()?.updateScope(SpoRecordItemBlock(defaults, changed, modifier, item, compact))
}

/**
 * Whether the record is in force now (getValidityState of its validities): a filled red mark
 * within its dates and daily times, a red ring within its dates outside its daily times, an empty
 * place otherwise. Default bit 0: no [modifier].
 */
fun SpoRecordIcon(changed: Int, defaults: Int, composer: Composer, modifier: Modifier?, item: SpoRecord, compact: Boolean) {
    val restartComposer = composer.startRestartGroup(-1270391618)
    val size = if (compact) 16.dp else 24.dp
    val markModifier = (if (defaults and 1 != 0) Modifier else modifier ?: Modifier).size(size)
    when (getValidityState(item.spoValidity.orEmpty())) {
        ValidityState.OUT_OF_RANGE -> {
            composableLambdaInstance(-1270391619, true, @Composable { Spacer(markModifier) }).invoke(restartComposer, 0)
            restartComposer.endRestartGroup()?.updateScope(SpoRecordPanelCopy(changed, defaults, modifier, item, compact))
            return
        }
        ValidityState.IN_RANGE -> {
            composableLambdaInstance(-1270391620, true, @Composable {
                Spacer(markModifier.border(3.dp, colorResource(R.color.color_cdt_red), CircleShape))
            }).invoke(restartComposer, 0)
            restartComposer.endRestartGroup()?.updateScope(SpoRecordBlock(changed, defaults, modifier, item, compact))
            return
        }
        ValidityState.IN_DAY_TIME -> composableLambdaInstance(-1270391621, true, @Composable {
            Spacer(markModifier.background(colorResource(R.color.color_cdt_red), CircleShape))
        }).invoke(restartComposer, 0)
    }
    restartComposer.endRestartGroup()?.updateScope(SpoRecordPanel(changed, defaults, modifier, item, compact))
}

/**
 * Line [index] of an SPO record: 0 its number and places, 1 its section, km and speed, 2 its
 * text. Default bit 1: no [modifier].
 */
fun spoRecordLine(item: SpoRecord, modifier: Modifier?, index: Int, compact: Boolean, composer: Composer, changed: Int, defaults: Int) {
    val restartComposer = composer.startRestartGroup(-1270391622)
    val lineModifier = if (defaults and 2 != 0) Modifier else modifier ?: Modifier
    val text = when (index) {
        0 -> "${item.id}  ${item.startLocation} - ${item.endLocation}"
        1 -> "${item.trackSection}  km ${item.kilometers?.from ?: ""} - ${item.kilometers?.to ?: ""}" +
            (if (item.speed > 0) "  ${item.speed} km/h" else "")
        else -> item.text
    }
    composableLambdaInstance(-1270391623, true, @Composable {
        Text(text, lineModifier, color = colorResource(R.color.textcolor), fontSize = if (compact) 14.sp else 16.sp)
    }).invoke(restartComposer, 0)
    restartComposer.endRestartGroup()?.updateScope(SpoRecordDetailBlock(item, modifier, index, compact, changed, defaults))
}

/** One daily window of an SPO validity, "from - to", in [textSize] sp. */
fun DailyValidityView(validity: DailyValidity, textSize: Int, composer: Composer, changed: Int) {
    val restartComposer = composer.startRestartGroup(-1270391624)
    composableLambdaInstance(-1270391625, true, @Composable {
        Text(text = "${validity.validTimeFrom ?: ""} - ${validity.validTimeTo ?: ""}", fontSize = textSize.sp)
    }).invoke(restartComposer, 0)
    restartComposer.endRestartGroup()?.updateScope(DailyValidityBlock(validity, textSize, changed))
}

/** A filled button with [text] in 20 sp. Default bit 1: enabled. */
fun ActionButton(text: String, enabled: Boolean, onClick: () -> Unit, composer: Composer, changed: Int, defaults: Int) {
    val restartComposer = composer.startRestartGroup(-1270391626)
    val isEnabled = if (defaults and 2 != 0) true else enabled
    composableLambdaInstance(-1270391627, true, @Composable {
        Button(onClick = onClick, enabled = isEnabled, modifier = Modifier.padding(4.dp)) { Text(text, fontSize = 20.sp) }
    }).invoke(restartComposer, 0)
    restartComposer.endRestartGroup()?.updateScope(SpoRecordBlock(text, enabled, onClick, changed, defaults))
}

/** An outlined button with [text] in 20 sp, beside a primary one. Default bit 1: enabled. */
fun SecondaryActionButton(text: String, enabled: Boolean, onClick: () -> Unit, composer: Composer, changed: Int, defaults: Int) {
    val restartComposer = composer.startRestartGroup(-1270391628)
    val isEnabled = if (defaults and 2 != 0) true else enabled
    composableLambdaInstance(-1270391629, true, @Composable {
        OutlinedButton(onClick = onClick, enabled = isEnabled, modifier = Modifier.padding(8.dp)) { Text(text = text, fontSize = 20.sp) }
    }).invoke(restartComposer, 0)
    restartComposer.endRestartGroup()?.updateScope(SpoRecordItemBlock(text, enabled, onClick, changed, defaults))
}

/**
 * A record's validity ranges under the day filter [filter] (showValidityColumn). Default bit 1: no filter (the
 * run's own day).
 */
fun SpoRecordFilter(item: SpoRecord, filter: FilterType?, composer: Composer, changed: Int, defaults: Int) {
    val restartComposer = composer.startRestartGroup(-1270391630)
    val filterType = if (defaults and 2 != 0) FilterType.NONE else filter ?: FilterType.NONE
    composableLambdaInstance(-1270391631, true, @Composable {
        showValidityColumn(spoRecord = item, filterType = filterType)
    }).invoke(restartComposer, 0)
    restartComposer.endRestartGroup()?.updateScope(IndexSelectorBlock(item, filter, changed, defaults))
}

/** A row of a record list: the record (spoRecordItem, smaller in a dialog: [compact]); a tap calls [onClick]. */
fun SpoRecordListItem(item: SpoRecord, compact: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) {
    val restartComposer = composer.startRestartGroup(-1270391632)
    composableLambdaInstance(-1270391633, true, @Composable {
        spoRecordItem(0, 0, currentComposer, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(8.dp), item, compact)
        HorizontalDivider()
    }).invoke(restartComposer, 0)
    restartComposer.endRestartGroup()?.updateScope(ItemListBlock(item, compact, onClick, changed, 0))
}

/** [text] in [style], painted as a picture of its measured text (TextPainter). */
fun SpoText(text: String, style: TextStyle, modifier: Modifier?, composer: Composer, changed: Int) {
    val restartComposer = composer.startRestartGroup(-1270391634)
    composableLambdaInstance(-1270391635, true, @Composable {
        val measurer = rememberTextMeasurer()
        Image(TextPainter(measurer, text, style), text, modifier ?: Modifier)
    }).invoke(restartComposer, 0)
    restartComposer.endRestartGroup()?.updateScope(TrainSelectionBlock(text, style, modifier, changed, 0))
}
