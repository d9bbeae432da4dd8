/*
 * ContentLambda is a two-argument function taking a Composer and change flags, wrapped by
 * composableLambdaInstance and invoked as a composable body, as ComposeDialogFragment does. The
 * kind value picks one of six screens: the dialog scaffold (0), an SPO record card or list (1),
 * the PDF files dialog built from view model flows (2), train information (3), the TJR and SPO
 * button row (4), or the Evmerio PDF header (any other kind). Every branch first checks whether
 * the body can be skipped, and every startReplaceGroup is matched by an endReplaceGroup on each
 * path.
 */
package app.gps2

import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.evmerio.EvmerioLambda
import app.garmin.ui.XmlPanelMode
import app.logging.DebugLog
import app.spo.ui.ViewActionLambda
import app.prefs.ViewActionsHandler
import app.search.TaggedScreenCallback
import app.spo.callbacks.NoticeDismissLambda
import app.spo.callbacks.SpoClickLambda
import app.spo.callbacks.TjrClickLambda
import uihelpers.SpoRecordCard
import app.spo.data.SpoRecordList
import androidx.compose.foundation.lazy.rememberLazyListState
import app.spo.dialog.FilesSelectionLambda
import app.spo.ui.TrainPdfFragment as SpoFilesDialog
import app.spo.filter.FilterSelectionLambda
import app.spo.format.LineNameLambda
import app.spo.model.SpoRecord
import app.spo.ui.FileType as InitialTab
import app.spo.tabs.ScreenContentLambda
import spo.pdf.PdfScreenActions
import spo.pdf.PdfScreenState
import app.ui.scaffold.ScaffoldComposable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.collectAsState
import app.train.TrainInfoView
import app.ui.common.CommonUi
import app.ui.common.IconSet
import app.bluetooth.BluetoothUi
import androidx.compose.ui.unit.sp
import uihelpers.renderLegendItems
import cz.melterel.etd.main.fragments.search.TrainInfoData
import cz.melterel.etd.pdfactivity.PDFActivity
import cz.melterel.etd.pdfactivity.evmerio.PDFEvmerioActivity

// Composable content bodies, selected by [kind].
class ContentLambda(val kind: Int, val target: Any) :
    Function2<Any?, Any?, Any?> {

    /**
     * Each branch casts target to the type its kind needs, so a kind paired with the wrong target
     * fails with ClassCastException. Kinds above 4, and negative ones, fall through to the
     * PDFEvmerioActivity branch.
     */
    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        // The kind is fixed at construction, so one instance always renders the same screen; only
        // target and the observed state vary what is drawn.
        when (kind) {
            0 -> {
                val composer = composerArg as Composer
                // Masking changed with 0xb and finding 2 means the caller reports nothing changed;
                // if the composer is also skipping, skipToGroupEnd leaves the remembered slots in
                // place without running the body.
                if (((changed as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The content wraps a DialogContentLambda bound to the same fragment, and it
                    // is then invoked inside ScaffoldComposable with both flags false.
                    val content = d0.f_2.c(-1593785186, DialogContentLambda(0, target as ComposeDialogFragment), composer)
                    composableLambdaInstance(-1593785185, true, @Composable {
                        ScaffoldComposable(false, false) { content.invoke(currentComposer, 0) }
                    }).invoke(composer, 0)
                }
            }
            1 -> {
                val composer = composerArg as Composer
                if (((changed as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Exactly one record shows a single card; zero or several show the list, so an
                    // empty list still renders an empty SpoRecordList.
                    val records = target as List<*>
                    if (records.size == 1) {
                        // The card and list paths use different group keys, so a change in record
                        // count that switches between them replaces the group instead of reusing
                        // slots.
                        composer.startReplaceGroup(1443894868)
                        // Only this path casts the element, so a lone element that is not an
                        // SpoRecord throws here, while the list path drops such elements through
                        // filterIsInstance.
                        val spoRecord = records.first() as SpoRecord
                        val mode = XmlPanelMode.IN_XML_PANEL
                        composer.startReplaceGroup(323678875)
                        // Composer.Empty means nothing was stored yet in this slot (first
                        // composition); storing the lambda makes later recompositions reuse the
                        // same instance.
                        var remembered = composer.rememberedValue()
                        if (remembered === Composer.Empty) {
                            // The XML panel's card takes no selection (ViewActionLambda has no one-argument form).
                            remembered = { _: Boolean -> }
                            composer.updateRememberedValue(remembered)
                        }
                        val onAction = remembered as Function1<*, *>
                        composer.endReplaceGroup()
                        composableLambdaInstance(323678876, true, @Composable { SpoRecordCard(spoRecord) }).invoke(composer, 0)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1444141938)
                        composableLambdaInstance(1444141939, true, @Composable {
                            SpoRecordList(rememberLazyListState(), records.filterIsInstance<SpoRecord>(), false, {}, null) { _, _ -> }
                        }).invoke(composer, 0)
                        composer.endReplaceGroup()
                    }
                }
            }
            2 -> {
                val composer = composerArg as Composer
                if (((changed as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composableLambdaInstance(-964510639, true, @Composable {
                    val fragment = target as SpoFilesDialog
                    // Each collectAsState subscribes to a view model flow, and any new value
                    // recomposes this body with the latest state.
                    val files = fragment.pdfViewModel.value.files.collectAsState()
                    val trainViewModel = fragment.pdfViewModel
                    val lineNames = trainViewModel.value.lineNames.collectAsState()
                    val primaryTime = trainViewModel.value.primaryTimestamp.collectAsState()
                    val midnight = trainViewModel.value.midnight.collectAsState()
                    val close = trainViewModel.value.shouldClose.collectAsState()
                    val notice = trainViewModel.value.showNotice.collectAsState()
                    val read = fragment.spoReadViewModel.value.readState.collectAsState()
                    val filterTypeAvailable = trainViewModel.value.filterTypeAvailable.collectAsState()
                    val secondaryTime = trainViewModel.value.secondaryTimestamp.collectAsState()
                    val selectedFilter = trainViewModel.value.state.collectAsState()
                    val size = files.value.size
                    val lineNameList = lineNames.value
                    composer.startReplaceGroup(-964510638)
                    var remembered = composer.rememberedValue()
                    if (remembered === Composer.Empty) {
                        // LineNameLambda(3) is created only once per slot and then reused as the
                        // transform for joining line names.
                        remembered = LineNameLambda(3)
                        composer.updateRememberedValue(remembered)
                    }
                    val lineNameOf = remembered as Function1<Any?, CharSequence>
                    composer.endReplaceGroup()
                    // joinToString uses its default ", " separator, so two line names come out as
                    // two transformed names separated by a comma and a space.
                    val names = lineNameList.joinToString(transform = lineNameOf)
                    val isMidnight = midnight.value
                    val isClose = close.value
                    val filterAvailable = filterTypeAvailable.value
                    val filter = selectedFilter.value
                    DebugLog.log(
                        "dialog received: " + size + "  files  lineNames: " + names + " is midnight: " +
                            isMidnight + " close: " + isClose + " filterTypeAvailable: " + filterAvailable +
                            " filter selected: " + filter
                    )
                    val arguments = fragment.arguments
                    // A missing arguments bundle or key gives 0. Then 0 maps to INITIAL, 1 to
                    // NORMAL, 2 to DIFF_DAY, and any other value, for example 5, falls back to
                    // INITIAL.
                    val initialTabIndex = arguments?.getInt("initial_tab", 0) ?: 0
                    val initialTab = when (initialTabIndex) {
                        0 -> InitialTab.INITIAL
                        1 -> InitialTab.NORMAL
                        2 -> InitialTab.DIFF_DAY
                        else -> InitialTab.INITIAL
                    }
                    // prepare() is called on every composition of this body, not once.
                    fragment.prepare()
                    composer.startReplaceGroup(-964499115)
                    // The close state wins over the notice, and the notice wins over the full
                    // screen. Each replace group is ended in both of its branches before the next
                    // one starts, which keeps the groups balanced.
                    if (close.value) {
                        CommonUi.closeView(ViewActionLambda(6, fragment))
                        composer.endReplaceGroup()
                    } else {
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(-964493134)
                        if (notice.value) {
                            CommonUi.noticeView(NoticeDismissLambda(7, fragment))
                            composer.endReplaceGroup()
                        } else {
                            composer.endReplaceGroup()
                            // The state snapshots the current values of the collected flows, so a
                            // later emission rebuilds it on the next recomposition.
                            val state = PdfScreenState(
                                files.value,
                                lineNames.value,
                                midnight.value,
                                primaryTime.value,
                                secondaryTime.value,
                                selectedFilter.value,
                                initialTab,
                                filterTypeAvailable.value,
                                true,
                                read.value
                            )
                            // Closing from the screen goes through the same ViewActionLambda(6,
                            // fragment) used by the close view above.
                            val actions = PdfScreenActions(
                                { ViewActionLambda(6, fragment)() },
                                DialogActionLambda(2, fragment),
                                FilesSelectionLambda(fragment, files),
                                FilterSelectionLambda(fragment, filterTypeAvailable, files, 2),
                                TaggedScreenCallback(6, fragment),
                                saveIsAtEnd = { ViewActionsHandler(5, fragment)() }
                            )
                            // The assembled state and actions reach the screen only through
                            // ScreenContentLambda, which is then invoked inside ScaffoldComposable
                            // with both flags false.
                            val content = d0.f_2.c(-1031633764, ScreenContentLambda(state, 3, actions), composer)
                            composableLambdaInstance(-1031633763, true, @Composable {
                                ScaffoldComposable(false, false) { content.invoke(currentComposer, 0) }
                            }).invoke(composer, 0)
                        }
                    }
                    }).invoke(composer, 0)
                }
            }
            3 -> {
                val composer = composerArg as Composer
                if (((changed as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composableLambdaInstance(-1593785183, true, @Composable {
                    // The legend is drawn before the train details, so it appears above them in
                    // the composition order.
                    renderLegendItems(listOf(Pair("Informace o vlaku", 0.2f)))
                    // The target must be TrainInfoData, or the cast throws.
                    val details = target as TrainInfoData
                    TrainInfoView.show(
                        details.departure,
                        details.arrival,
                        details.from,
                        details.to,
                        details.trainNumber
                    )
                    }).invoke(composer, 0)
                }
            }
            4 -> {
                val composer = composerArg as Composer
                if (((changed as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composableLambdaInstance(-1593785184, true, @Composable {
                    val activity = target as PDFActivity
                    // The observeAsState initial values apply until each LiveData delivers: counts
                    // 0, availability false, and button visibility true.
                    val spoCount = activity.viewModel.spoState.count.observeAsState(0)
                    val spoAvailableData = activity.viewModel.spoState.available
                    val spoAvailable = spoAvailableData.observeAsState(false)
                    val tjrCount = activity.viewModel.tjrState.count.observeAsState(0)
                    val tjrAvailable = activity.viewModel.tjrState.available.observeAsState(false)
                    val buttonsVisible = activity.viewModel.buttonsVisible.observeAsState(true)
                    // When SPO data is available, the label is its count, for example "3". Until
                    // then it is the fixed "SPO" text. TJR follows the same rule.
                    val spoLabel = if (spoAvailable.value) "" + spoCount.value else "SPO"
                    val tjrLabel = if (tjrAvailable.value) "" + tjrCount.value else "TJ\u0158"
                    // Availability also picks the icon: CommonUi's active icon when data exists,
                    // IconSet's inactive icon otherwise.
                    val spoIcon = if (spoAvailable.value) CommonUi.activeIcon() else IconSet.inactiveIcon()
                    val tjrIcon = if (tjrAvailable.value) CommonUi.activeIcon() else IconSet.inactiveIcon()
                    // When buttonsVisible is false, nothing is composed for the row.
                    if (buttonsVisible.value) {
                        val modifier = Modifier
                        // A Row with the default arrangement (Start) and alignment (Top).
                        Row(modifier, Arrangement.Start, Alignment.Top) {
                        // The TJR button comes first, then an 8 spacer, then SPO, so the call
                        // order is the on-screen order.
                        BluetoothUi.IconTextButton(tjrLabel, tjrIcon, true, 16.sp, 24.dp, TjrClickLambda(5, activity))
                        Spacer(Modifier.width(8.dp))
                        BluetoothUi.IconTextButton(spoLabel, spoIcon, true, 16.sp, 24.dp, SpoClickLambda(5, activity))
                        }
                    }
                    }).invoke(composer, 0)
                }
            }
            else -> {
                val composer = composerArg as Composer
                if (((changed as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composableLambdaInstance(-1137505580, true, @Composable {
                    val activity2 = target as PDFEvmerioActivity
                                        // The sync controller may be absent, and then no LiveData
                                        // is observed.
                                        val blockedData = activity2.viewModel.etcsSyncController?.syncLiveData
                    composer.startReplaceGroup(-1137505581)
                    // The observation sits in its own replace group because it only happens when
                    // the controller exists, and that keeps the group structure the same in both
                    // cases. Until a value arrives it reads as true.
                    val blocked = if (blockedData != null) blockedData.observeAsState(true) else null
                    composer.endReplaceGroup()
                    // The second argument is true when the sync LiveData holds true, or when the
                    // allow_etcs preference is false. With no controller and no stored preference,
                    // it is false.
                    activity2.PdfHeader(
                        activity2.viewModel.isBusy.observeAsState(false).value,
                        blocked != null && blocked.value as Boolean
                            || !activity2.getSharedPreferences("shared_pref_2", 0).getBoolean("allow_etcs", true),
                        EvmerioLambda(10, activity2)
                    )
                    }).invoke(composer, 0)
                }
            }
        }
        // Every kind returns Unit, even when the body was skipped.
        return Unit
    }
}
