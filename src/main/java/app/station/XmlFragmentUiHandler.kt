/*
 * Observes three kinds of values for the fragment, chosen by kind: 0 only type-checks a Boolean, 1
 * receives the timetable rows, and any other kind receives an XmlMenuEvent. For rows it refreshes
 * view model state from the main view model's settings and rebuilds the row marker and rows
 * controller. It also creates the report obligation module once. It then either publishes
 * renumbered station rows or hands the full list to the table controller, depending on the
 * activity type. Menu events open dialogs or flip flags in the main, GPS and report obligation
 * state.
 */
package app.station

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.model.repositories.NotificationResultRepository
import cz.melterel.etd.xmlttp.fragments.xml.XMLFragment
import dialogs.ChooseCrossingDialog
import dialogs.ChooseVdDialog
import dialogs.SpoTestDialog
import garmin.GarminDialog
import layoutdialogs.LayoutRatio
import layoutdialogs.LayoutRatioDialog
import layoutdialogs.SectionDialog
import reporting.ReportObligationModule
import rowcontrollers.TrainRowsController
import app.ui.station.SortOrder
import rows.StationRow
import rows.TimetableRow
import startmode.StartMode
import table.TableController
import table.TableData
import app.util.AppUtils
import app.railway.ActivityType
import zstdialog.ZstDialog
import java.util.ArrayList

/**
 * Universal handler class for various LiveData events in [XMLFragment].
 *
 * @property fragment Reference to the hosting fragment.
 * @property kind Selects which observed value this instance handles.
 */
class XmlFragmentUiHandler(
    val fragment: XMLFragment,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val fragment = fragment
        when (kind) {
            0 -> {
                // Only the type of the value is checked, the value itself is not used
                p1 as Boolean?
            }

            1 -> {
                // A null list still updates the midnight flag and the notes adapter below, but
                // nothing else is built.
                val list = p1 as List<TimetableRow>?
                val xmlViewModel = fragment.xmlViewModel
                val mainViewModel = fragment.mainViewModel
                // Midnight is taken from the loaded file and counts as false while no file is set.
                val midnight =
                    if (mainViewModel.file != null) mainViewModel.requireFile().isMidnight else false
                xmlViewModel.state.midnight = midnight
                val pictograms = mainViewModel.timetableState.timetable
                    ?.pictograms
                // When a notes adapter exists, it gets the current pictograms and report
                // obligations on every emission, before the list is checked for null.
                fragment.notesAdapter?.let { adapter ->
                    adapter.pictograms = pictograms
                    adapter.obligations = mainViewModel.reportObligationState.obligations
                }
                list?.let {
                    // A missing autoScroll setting counts as off.
                    val autoScroll = mainViewModel.xmlSettings.autoScroll ?: false

                    // The countdown is built once, from the mode and midnight values at that
                    // moment; later emissions keep the same instance and only refresh its
                    // autoScroll flag below.
                    if (mainViewModel.xmlSettings.countdownEnabled && xmlViewModel.countdown == null) {
                        xmlViewModel.countdown = CountdownState(
                            xmlViewModel,
                            xmlViewModel.state.mode,
                            xmlViewModel.state.midnight
                        )
                    }

                    xmlViewModel.state.autoScroll = autoScroll
                    xmlViewModel.state.reportObligationEnabled =
                        mainViewModel.xmlSettings.isReportObligationEnabled()

                    fragment.hideLoading()

                    val fileName = mainViewModel.requireFile().fileName
                    val fileType = mainViewModel.activityType
                    val selectedVd =
                        xmlViewModel.selection.selected.value?.label
                            ?: ""
                    val autoMode = mainViewModel.autoMode
                    // A missing received row count is passed on as zero.
                    val receivedRowsCount = mainViewModel.receivedRowsCount ?: 0L

                    xmlViewModel.state.autoScroll = autoScroll

                    xmlViewModel.countdown?.autoScroll = autoScroll

                    // Only the StationRow entries, as the same objects, are copied into a new
                    // list; this list feeds the report obligation module in both branches below.
                    val trainRows = ArrayList(it.filterIsInstance<StationRow>())

                    when {
                        // Activity types other than INTEGRATED and NORMAL_XML build the marker and
                        // rows controller on station rows only, while INTEGRATED and NORMAL_XML
                        // use the full row list.
                        fileType != ActivityType.INTEGRATED &&
                                fileType != ActivityType.NORMAL_XML -> {
                            // isFirst is true only for the first row list this view model
                            // receives; each later list replaces the marker and the rows
                            // controller with new instances.
                            val isFirst = xmlViewModel.rowMarker == null
                            xmlViewModel.rowMarker =
                                AdvertiseRowMarker(
                                    trainRows,
                                    xmlViewModel.rowRedrawer,
                                    xmlViewModel.selection,
                                    isFirst,
                                    selectedVd
                                )

                            xmlViewModel.rowsController = TrainRowsController(
                                trainRows, xmlViewModel, fileType, xmlViewModel.activeSelection, autoMode,
                                xmlViewModel.viewModelScope, xmlViewModel.rowsConfig
                            )

                            // The report obligation module is created at most once per view model,
                            // and only when the setting is enabled; later row lists do not rebuild
                            // it.
                            if (xmlViewModel.reportObligationModule == null && xmlViewModel.state.reportObligationEnabled) {
                                val repo = NotificationResultRepository(
                                    xmlViewModel.database.notificationResultDao
                                )

                                xmlViewModel.reportObligationModule = ReportObligationModule(
                                    xmlViewModel.repository, fileName,
                                    trainRows,
                                    repo, xmlViewModel.database.userDao,
                                    xmlViewModel, autoMode,
                                    receivedRowsCount,
                                    xmlViewModel.notificationManager,
                                    xmlViewModel.state
                                )
                            }
                        }

                        else -> {
                            // Same construction as the branch above, but with the full list it, so
                            // non-station rows reach the marker and rows controller too.
                            val isFirst = xmlViewModel.rowMarker == null
                            xmlViewModel.rowMarker =
                                AdvertiseRowMarker(
                                    it,
                                    xmlViewModel.rowRedrawer,
                                    xmlViewModel.selection,
                                    isFirst,
                                    selectedVd
                                )

                            xmlViewModel.rowsController = TrainRowsController(
                                it, xmlViewModel, fileType, xmlViewModel.activeSelection, autoMode,
                                xmlViewModel.viewModelScope, xmlViewModel.rowsConfig
                            )

                            if (xmlViewModel.reportObligationModule == null && xmlViewModel.state.reportObligationEnabled) {
                                val repo = NotificationResultRepository(
                                    xmlViewModel.database.notificationResultDao
                                )

                                xmlViewModel.reportObligationModule = ReportObligationModule(
                                    xmlViewModel.repository, fileName,
                                    trainRows,
                                    repo, xmlViewModel.database.userDao,
                                    xmlViewModel, autoMode,
                                    receivedRowsCount,
                                    xmlViewModel.notificationManager,
                                    xmlViewModel.state
                                )
                            }
                        }
                    }

                    // Repeats the activity type test used above, this time to choose how the rows
                    // are published.
                    if (mainViewModel.activityType != ActivityType.INTEGRATED &&
                        mainViewModel.activityType != ActivityType.NORMAL_XML
                    ) {
                        AppUtils.logDebug("rows received")

                        val itemsToRedraw = ArrayList(it.filterIsInstance<StationRow>())

                        // Renumbers each station row in place by its position among station rows:
                        // with three rows, index becomes 0, 1, 2 and reverseIndex becomes 2, 1, 0.
                        // Because apply returns the same objects, the rows held in it and in
                        // trainRows carry the new numbers too.
                        val finalItems = ArrayList(itemsToRedraw.mapIndexed { index, item ->
                            item.apply {
                                this.index = index
                                position.index = index
                                position.reverseIndex = itemsToRedraw.size - index - 1
                            }
                        })

                        // The same renumbered list is published both as warning rows and as the
                        // fragment's rows.
                        mainViewModel.timetableState.warningRows.value = finalItems
                        fragment.xmlViewModel.rows.value = finalItems
                    } else {
                        val sortOrder = xmlViewModel.state.sortOrder
                        // integratedXml counts as false when unset.
                        val integratedXml = mainViewModel.timetableState.integratedXml.value ?: false

                        // The table controller receives the full list, wrapped together with the
                        // sort order, the autoScroll flag and the integrated flag.
                        val tableData = TableData(
                            it,
                            sortOrder,
                            autoScroll,
                            integratedXml
                        )

                        val controller =
                            fragment.uiController.controller as TableController
                        controller.setTableData(
                            tableData,
                            xmlViewModel.state.sortOrder,
                            fragment.spoViewModel
                        )
                    }
                }
            }

            else -> {
                // Any other kind carries an XmlMenuEvent; each branch runs with the fragment as
                // receiver, so mainViewModel, requireActivity and the dialog helpers refer to the
                // fragment's members.
                val event = p1 as XmlMenuEvent
                fragment.apply {
                    when (event) {
                        // Dialogs shown through childFragmentManager belong to this fragment,
                        // while those shown below through the activity's supportFragmentManager
                        // belong to the activity; each uses a fixed tag.
                        ShowSpoTest -> {
                            SpoTestDialog()
                                .show(childFragmentManager, "DialogSPOTest")
                        }

                        ShowCrossingList -> {
                            Logger.userInput("User clicked on button: display crossing list")
                            ChooseCrossingDialog()
                                .show(childFragmentManager, "DialogChooseCrossing")
                        }

                        // The hurry-up flag flips only while the timer is not locked, and a null
                        // flag counts as off. The refresh interval is then set from the resulting
                        // flag in either case, and only if a refresh timer exists: 5000 ms when
                        // hurry-up is on, 60000 ms otherwise.
                        ToggleHurryUp -> {
                            val timer = mainViewModel.hurryUpMode
                            if (!timer.locked) {
                                timer.switchHurryUp(!(timer.hurryUp.value ?: false))
                            }

                            val isHurryUp = timer.hurryUp.value == true

                            mainViewModel.refreshTimer?.let { xmlTimer ->
                                when (isHurryUp) {
                                    true -> xmlTimer.setInterval(5000L)
                                    false -> xmlTimer.setInterval(60000L)
                                }
                            }
                        }

                        // Setting true and then null delivers a one-shot refresh signal without
                        // leaving the flag set; ReloadRows below does the same.
                        RefreshRows -> {
                            val refreshEvent = mainViewModel.timetableState.refreshEvent
                            refreshEvent.value = true
                            refreshEvent.value = null
                        }

                        // Page numbers are passed as 1, 2 and 3, and the Clicked and Selected
                        // events for the same page make the same call.
                        FirstPageClicked -> {
                            mainViewModel.timetableState.pageSwitcher.select(1)
                        }

                        ThirdPageClicked -> {
                            mainViewModel.timetableState.pageSwitcher.select(3)
                        }

                        FirstPageSelected -> {
                            mainViewModel.timetableState.pageSwitcher.select(1)
                        }

                        ShowSectionDialog -> {
                            SectionDialog()
                                .show(
                                    requireActivity().supportFragmentManager,
                                    "SectionDialog"
                                )
                        }

                        // The current order is the stored sortOrder, or the start mode's default
                        // when none is stored. ASC requests DSC, DSC requests ASC, and any other
                        // value requests nothing. Only requestedSortOrder is written here, not
                        // sortOrder itself.
                        ToggleSortOrder -> {
                            val model = mainViewModel
                            val startMode = model.startModeSettings.startMode.value as StartMode
                            val timetableState = model.timetableState
                            val currentOrder =
                                timetableState.sortOrder.value ?: startMode.defaultSortOrder()
                            val requestedOrder = timetableState.requestedSortOrder
                            if (currentOrder == SortOrder.ASC) {
                                requestedOrder.value = SortOrder.DSC
                            } else if (currentOrder == SortOrder.DSC) {
                                requestedOrder.value = SortOrder.ASC
                            }
                        }

                        // Writes the inverse of expanded into expandedInput; a null expanded
                        // counts as collapsed, so the first toggle requests true.
                        ToggleExpanded -> {
                            val timetableState = mainViewModel.timetableState
                            val current = timetableState.expanded.value ?: false
                            timetableState.expandedInput.value = !current
                        }

                        ShowZstDialog -> {
                            ZstDialog()
                                .show(
                                    requireActivity().supportFragmentManager,
                                    "ZSTDialog"
                                )
                        }

                        ShowLayoutRatioDialog -> {
                            // The preferences wrapper is created on first use and kept on the
                            // fragment for later dialogs.
                            if (layoutRatioPref == null) {
                                layoutRatioPref = LayoutRatioPreferences(requireContext())
                            }
                            val preferences = layoutRatioPref!!
                            var currentRatio = LayoutRatioPreferences.DEFAULT_RATIO
                            // The ratio name stored under layout_ratio is parsed with valueOf; a
                            // name that matches no LayoutRatio leaves DEFAULT_RATIO in place.
                            val storedRatio =
                                preferences.prefs.getString("layout_ratio", currentRatio.name)
                            try {
                                currentRatio = LayoutRatio.valueOf(storedRatio ?: "RATIO_60_40")
                            } catch (e: IllegalArgumentException) {
                                // Unknown stored value: keep the default ratio
                            }

                            // The dialog gets the current ratio name as its current_ratio argument
                            // and passes a chosen ratio back to the UI controller, which applies
                            // it; nothing is written to the preferences here.
                            val dialog = LayoutRatioDialog()
                            val bundle = Bundle()
                            bundle.putString("current_ratio", currentRatio.name)
                            dialog.arguments = bundle
                            dialog.onRatioChanged = { ratio ->
                                uiController.applyLayoutRatio(ratio)
                            }
                            dialog.show(
                                requireActivity().supportFragmentManager,
                                "LayoutRatioDialog"
                            )
                        }

                        ShowVd -> {
                            Logger.userInput("User clicked on button to display VD")
                            showTrainDialog()
                        }

                        ShowChooseVd -> {
                            ChooseVdDialog()
                                .show(childFragmentManager, "DialogChooseVD")
                        }

                        MainViewModelRequested -> {
                            mainViewModel
                        }

                        ReloadRows -> {
                            val refreshEvent = mainViewModel.timetableState.refreshEvent
                            refreshEvent.value = true
                            refreshEvent.value = null
                        }

                        // Requires Bluetooth permission, and without it only a long toast is
                        // shown. When connecting is enabled, the tap disconnects, clears both
                        // flags, and cancels and drops the pending connect job.
                        ToggleGpsConnection -> {
                            val activity = requireActivity()
                            if (AppUtils.hasPermissionForBluetooth(activity)) {
                                val gps = gpsViewModel
                                val connectEnabled = gps.connectEnabled
                                if (connectEnabled.value) {
                                    gps.log("Disconnect call")
                                    gps.connection.disconnect()
                                    connectEnabled.value = false
                                    gps.isConnecting = false
                                    gps.connectJob?.cancel()
                                    gps.connectJob = null
                                } else {
                                    connectEnabled.value = true
                                    // isConnecting keeps a second tap from starting another
                                    // connection while one is still in progress.
                                    if (!gps.isConnecting) {
                                        gps.isConnecting = true
                                        gps.startConnection()
                                    }
                                }
                            } else {
                                Toast.makeText(
                                    requireContext(),
                                    "Nejsou p\u0159id\u011blen\u00e1 opr\u00e1vn\u011bn\u00ed pro BT",
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }

                        ToggleReportObligations -> {
                            val obligationState = mainViewModel.reportObligationState
                            // Toggles only while a train is active, then calls update with the
                            // current state's position so the obligation state reflects the new
                            // flag.
                            if (obligationState.activeTrain != null) {
                                val enabled = obligationState.enabled
                                enabled.value = !enabled.value
                                obligationState.update(obligationState.currentState().position)
                            }
                        }

                        SecondPageClicked -> {
                            mainViewModel.timetableState.pageSwitcher.select(2)
                        }

                        SecondPageSelected -> {
                            mainViewModel.timetableState.pageSwitcher.select(2)
                        }

                        // Shows the Garmin dialog and then starts the Bluetooth scanner.
                        ShowGarminDialog -> {
                            GarminDialog().show(
                                requireActivity().supportFragmentManager,
                                "bt_garmin_dialog"
                            )
                            bluetoothViewModel.scanner.startScanning()
                        }
                    }
                }
            }
        }
    }
}
