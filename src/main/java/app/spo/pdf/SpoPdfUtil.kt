@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.spo.pdf

import app.garmin.ui.MultiContent
import spo.pdf.PdfScreenActions
import spo.pdf.PdfScreenState
import spo.pdf.SpoPdfActivityScreen
import android.location.Location
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.spo.model.FilterType
import spo.pdf.AvailableDateFilter
import spo.pdf.DateRowBuilder
import spo.pdf.PdfDialogCallback
import spo.pdf.PdfScreenDismissInvoker
import spo.pdf.RouteSegmentData
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import app.compose.util.restartGroup
import app.prefs.DispatchAction
import app.widgets.SubtitleText
import spo.pdf.PdfScreenInvoker
import spo.pdf.PdfScreenLaunch
import spo.pdf.SelectableDateFilter
import java.time.LocalDate
import java.time.format.DateTimeFormatter

object SpoPdfUtil {

    /** The point of [locations] closest to [location], or null when there are none. */
    @JvmStatic
    fun findNearestLocation(location: Location, locations: List<Location>): Location? =
        locations.minByOrNull { it.distanceTo(location) }

    /** Metres along the points in order; items that are not locations are skipped. */
    @JvmStatic
    fun totalDistance(locations: List<*>): Float =
        locations.filterIsInstance<Location>().zipWithNext { a, b -> a.distanceTo(b) }.sum()

    /** Sets the dialog's width to [percent] of the screen width. */
    @JvmStatic
    fun setDialogWidthPercent(fragment: DialogFragment, percent: Int) {
        val width = fragment.resources.displayMetrics.widthPixels * percent / 100
        fragment.dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /** Registers a navigation route whose content is a lowered composable (the screen, entry, composer and changed flags). */
    @JvmStatic
    fun addDeepLink(builder: NavGraphBuilder, route: String, content: ComposableLambda) {
        builder.composable(route) { entry -> content.invoke(this, entry, currentComposer, 0) }
    }

    @JvmStatic
    fun <T> singletonListOf(item: T): List<T> = listOf(item)

    /**
     * Writes the low [count] bytes of [value] as lowercase hex, most significant first, into
     * [dst] from [offset] (two characters a byte).
     */
    @JvmStatic
    fun encodeBigEndian(offset: Int, count: Int, value: Long, dst: ByteArray) {
        for (i in 0 until count * 2) {
            val nibble = (value ushr ((count * 2 - 1 - i) * 4)).toInt() and 0xf
            dst[offset + i] = "0123456789abcdef"[nibble].code.toByte()
        }
    }

    /**
     * The SPO PDF dialog's found files in lowered form: the chosen lines' names, the files (showing
     * the last one calls [onAccept]: the list has been read) and "Seznámen", which hands the files
     * and [midnight] to [acqTrack]. Without files, the notice that none is issued stands instead of
     * the list. [dateMillis] is carried with the arguments.
     */
    @JvmStatic
    fun pdfSelectionContent(
        pdfFiles: List<String>,
        selectedTrackName: String,
        dateMillis: Long,
        midnight: Boolean,
        acqTrack: (List<String>, Boolean) -> Unit,
        onAccept: () -> Unit,
        composer: Composer,
        changed: Int
    ) {
        val restartComposer = composer.startRestartGroup(-1031633770)
        if (pdfFiles.isEmpty()) {
            composableLambdaInstance(-1031633771, true, @Composable {
                Column {
                    SubtitleText(selectedTrackName, currentComposer, 0)
                    Text("Pro pojížděný úsek trati není vydán žádný pokyn v SPO")
                    TextButton(onClick = { acqTrack(pdfFiles, midnight) }) { Text("Seznámen") }
                }
            }).invoke(restartComposer, 0)
            restartComposer.endRestartGroup()?.updateScope(
                PdfScreenLaunch(pdfFiles, selectedTrackName, dateMillis, midnight, acqTrack, onAccept, changed))
            return
        }
        composableLambdaInstance(-1031633772, true, @Composable {
            Column {
                SubtitleText(selectedTrackName, currentComposer, 0)
                LazyColumn(Modifier.weight(1f, fill = false)) {
                    itemsIndexed(pdfFiles) { index, file ->
                        Text(file, Modifier.padding(vertical = 4.dp))
                        if (index == pdfFiles.lastIndex) {
                            LaunchedEffect(file) { onAccept() }
                        }
                    }
                }
                TextButton(onClick = { acqTrack(pdfFiles, midnight) }) { Text("Seznámen") }
            }
        }).invoke(restartComposer, 0)
        restartComposer.endRestartGroup()?.updateScope(
            PdfScreenInvoker(pdfFiles, selectedTrackName, dateMillis, midnight, acqTrack, onAccept, changed))
    }

    /**
     * The SPO PDF dialog's found files with "Zavřít" closing it ([closeDialog]): pdfSelectionContent, whose "Seznámen"
     * hands the files and [midnight] to [acqTrack] as one RouteSegmentData. It restarts through
     * spo.pdf.PdfScreenDismissInvoker; the first commit names it only in that restart scope.
     */
    @JvmStatic
    fun pdfSelectionWithClose(
        pdfFiles: List<String>,
        selectedTrackName: String,
        dateMillis: Long,
        midnight: Boolean,
        acqTrack: (RouteSegmentData) -> Unit,
        onAccept: () -> Unit,
        closeDialog: () -> Unit,
        composer: Composer,
        changed: Int
    ) = restartGroup(composer, -1031633775, PdfScreenDismissInvoker(pdfFiles, selectedTrackName, dateMillis, midnight, acqTrack, onAccept,
        closeDialog, changed)) {
        Column {
            pdfSelectionContent(pdfFiles, selectedTrackName, dateMillis, midnight, { files, m -> acqTrack(RouteSegmentData(files, m)) },
                onAccept, currentComposer, 0)
            TextButton(onClick = closeDialog) { Text("Zavřít") }
        }
    }

    /**
     * A button running [action] (lowered; restarts through spo.pdf.PdfDialogCallback variant 0). The first commit names
     * it only in that restart scope.
     */
    @JvmStatic
    fun annotationContent(action: DispatchAction, composer: Composer, changed: Int) =
        restartGroup(composer, -1031633777, PdfDialogCallback(changed, 0, action)) {
            IconButton(onClick = { action() }) { Icon(Icons.Filled.Info, null) }
        }

    /**
     * The days the dialog's available day filter covers (spo.pdf.DateRowBuilder's buttons, today
     * marked " (Dnes)"): [startDay], the dialog's day, chosen at first, with the next day for
     * TOMORROW or the day before for YESTERDAY; a tap on one hands it to [onDateSelected]. Nothing
     * while no other filter is available ([FilterType.NONE]). [isAcqRow] is carried with the
     * arguments.
     */
    @JvmStatic
    fun filterDateContent(
        filterTypeAvailable: FilterType,
        isAcqRow: Boolean,
        startDay: LocalDate,
        onDateSelected: (LocalDate) -> Unit,
        composer: Composer,
        changed: Int
    ) {
        val restartComposer = composer.startRestartGroup(-857978870)
        if (filterTypeAvailable == FilterType.NONE) {
            restartComposer.endRestartGroup()?.updateScope(
                AvailableDateFilter(filterTypeAvailable, isAcqRow, startDay, onDateSelected, changed))
            return
        }
        composableLambdaInstance(-857978871, true, @Composable {
            val dates = if (filterTypeAvailable == FilterType.YESTERDAY) listOf(startDay.minusDays(1), startDay)
                else listOf(startDay, startDay.plusDays(1))
            val selectedDate = remember(startDay) { mutableStateOf<LocalDate?>(null) }
            val hasAutoClicked = remember(startDay) { mutableStateOf(false) }
            LazyRow(content = DateRowBuilder(dates, LocalDate.now(), DateTimeFormatter.ofPattern("d.M."), filterTypeAvailable,
                selectedDate, onDateSelected, hasAutoClicked, emptyList()))
        }).invoke(restartComposer, 0)
        restartComposer.endRestartGroup()?.updateScope(
            SelectableDateFilter(filterTypeAvailable, isAcqRow, startDay, onDateSelected, changed))
    }

    /** The SPO PDF dialog's screen (SpoPdfActivityScreen) in lowered form; it restarts through MultiContent kind 3. */
    @JvmStatic
    fun spoPdfActivityScreen(state: PdfScreenState, actions: PdfScreenActions, composer: Composer, changed: Int) {
        val restartComposer = composer.startRestartGroup(-1031633773)
        composableLambdaInstance(-1031633774, true, @Composable { SpoPdfActivityScreen(state, actions) }).invoke(restartComposer, 0)
        restartComposer.endRestartGroup()?.updateScope(MultiContent(changed, 3, state, actions))
    }
}
